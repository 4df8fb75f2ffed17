/*
 * Adapter for the sticker strip: position i shows drawable stickerIds[i] in a 160 by 160 cell, and
 * getItem returns that drawable id boxed as an Integer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The sticker strip: one image per sticker drawable.
 */
public class StickerAdapter extends BaseAdapter {

    public Context context;
    public int[] stickerIds;

    public StickerAdapter(Context context, int[] stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        return stickerIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Gallery.LayoutParams ties the cell to a Gallery parent; the size is in raw pixels, not
        // scaled by density.
        image.setLayoutParams(new Gallery.LayoutParams(160, 160));
        image.setImageResource(stickerIds[position]);
        return image;
    }
}
