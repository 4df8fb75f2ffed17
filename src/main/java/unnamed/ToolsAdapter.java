/*
 * RecyclerView adapter that shows one padded text row per tool, labelled from TOOL_NAMES. A tap
 * turns the row's adapter position into a ToolType through values() and passes it to the
 * onToolSelected callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

/**
 * The editor's tools list: one item per ToolType with its word; a tap hands the tool to
 * onToolSelected.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {

    /**
     * This array is indexed by the same position as ToolType.values(), so it and the enum must
     * keep the same length and order; getItemCount follows this array, so an extra enum value gets
     * no row.
     */
    public static final int[] TOOL_NAMES = {R.string.a_save, R.string.a_text, R.string.a_emojis,
            R.string.a_sticker};
    public OnToolSelected onToolSelected;

    public ToolsAdapter(OnToolSelected onToolSelected) {
        this.onToolSelected = onToolSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setPadding(24, 32, 24, 32);
        item.setTextSize(16);
        item.setBackgroundResource(android.R.drawable.list_selector_background);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(TOOL_NAMES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the position and the callback field are read at tap time, so a callback set
                // after construction is the one that gets called.
                onToolSelected.onToolSelected(ToolType.values()[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return TOOL_NAMES.length;
    }

    public interface OnToolSelected {
        void onToolSelected(ToolType toolType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
