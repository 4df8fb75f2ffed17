/*
 * RecyclerView adapter that turns an array of frame drawable ids into fixed-size image cells. Each
 * bound cell starts the editor activity with the frame's adapter position in the "data" extra, so
 * the order of frameImages must match the order the editor uses to pick a frame.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briledor.newsphotoframe.Activity_ImageEdit_news;
import com.briledor.newsphotoframe.MainActivity;

/**
 * The frame strip: one image per frame, a third of MainActivity.sw wide. A tap opens the editor
 * with extra "data" set to the frame's position.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    public Activity activity;
    public int[] frameImages;

    public FrameAdapter(Activity activity, int[] frameImages) {
        this.activity = activity;
        this.frameImages = frameImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // Sizes come from the static screen width, read when each holder is created, using integer
        // division: for sw 1080 a cell is 360 wide and 480 tall.
        int width = MainActivity.sw / 3;
        image.setLayoutParams(new RecyclerView.LayoutParams(width, width * 4 / 3));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setPadding(8, 8, 8, 8);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(frameImages[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, Activity_ImageEdit_news.class);
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct if items move after binding.
                intent.putExtra("data", holder.getAdapterPosition());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frameImages.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
