/*
 * Adapter for a grid of font samples: each position maps to one asset path in fontFiles. getView
 * renders a fixed "Abc" sample, white, centred and padded, in the typeface loaded from that asset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text dialog's font grid: each cell shows a sample in the font that its asset names. The
 * position is the index into fontFiles.
 */
public class FontAdapter extends BaseAdapter {

    public Context context;
    public String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to TextView, which holds only while this adapter alone supplies
        // the grid's views; every property is set again because a recycled view keeps the previous
        // cell's font.
        TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(8, 24, 8, 24);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return sample;
    }
}
