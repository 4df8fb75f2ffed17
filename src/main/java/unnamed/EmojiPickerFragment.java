/*
 * A dialog fragment whose view is a five-column grid built in code over the emojis string array. A
 * tap passes the tapped string to emojiListener, if one is set, and then dismisses the dialog, so
 * setEmojiListener must be called before the user taps.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

/**
 * A grid of emoji; a tap hands that emoji to the listener and closes the picker.
 */
public class EmojiPickerFragment extends DialogFragment {

    public EmojiListener emojiListener;

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The array is final so the click listener can index it; grid position i is the array
        // index because the ArrayAdapter wraps the array in order.
        final String[] emojis = getResources().getStringArray(R.array.emojis);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(5);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emojis));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (emojiListener != null) {
                    emojiListener.onEmojiClick(emojis[i]);
                }
                dismiss();
            }
        });
        return grid;
    }

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }
}
