/*
 * Lists each file in the app's save folder on external storage as a thumbnail grid, creating the
 * folder first if needed. The inner adapter reads the activity's imagePaths, and a placeholder
 * image is shown only when that list is empty. Tapping a thumbnail stores its bitmap and path in
 * AppGlobals and opens the share screen with a custom transition, and that screen reads those same
 * globals.
 */
package com.briledor.newsphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppGlobals;

public class Activity_SaveImageView_News extends Activity {

    public ImageView saveImage;
    /**
     * Filled once in onCreate through the adapter, which also reads it directly, so both use this
     * one list.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ImageAdapter imageAdapter;
    public int selectImage;

    @Override
    public void onBackPressed() {
        Intent exit = new Intent("ACTION_CLOSE");
        sendBroadcast(exit);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savesimageview_news);

        GridView gridView = findViewById(R.id.LaGridviews_news);
        saveImage = findViewById(R.id.La_ImgSave_news);

        imageAdapter = new ImageAdapter(this);

        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImage = position;
            }
        });
        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root + "/" + AppGlobals.appFolder);
        myDir.mkdirs();


        // Same folder as myDir, built again from the absolute path.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppGlobals.appFolder;
        File targetDirector = new File(targetPath);

        File[] files = targetDirector.listFiles();
        // listFiles() returns null when the folder cannot be read
        if (files != null) {
            for (File file : files) {
                imageAdapter.addImagePath(file.getAbsolutePath());
            }
        }
        // The placeholder is shown only when the folder held no files or could not be listed.
        if (imagePaths.isEmpty()) {
            saveImage.setVisibility(View.VISIBLE);
        } else {
            saveImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class so it can read the enclosing activity's imagePaths; getItem returns null and
     * getItemId returns 0, so callers must read paths from imagePaths.
     */
    public class ImageAdapter extends BaseAdapter {
        public Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void addImagePath(String path) {
            imagePaths.add(path);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InlinedApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView img;

            // New views get a 300-pixel height, center crop and 8-pixel padding; recycled views
            // keep the settings they already have.
            if (convertView == null) {
                img = new ImageView(context);
                img.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.WRAP_CONTENT, 300));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setPadding(8, 8, 8, 8);
            } else
                img = (ImageView) convertView;

            // Decodes the full file on every bind without scaling; a file that is not a decodable
            // image yields null and an empty cell.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
            img.setImageBitmap(bitmap);
            img.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {

                    Intent img = new Intent(getApplicationContext(), Activity_ShareImageView_News.class);
                    // Handed over through AppGlobals rather than the intent; the share screen
                    // reads selectedBitmap and selectedImagePath.
                    AppGlobals.selectedBitmap = bitmap;
                    AppGlobals.selectedImagePath = imagePaths.get(position);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation1,
                                    R.anim.animation2).toBundle();
                    startActivity(img, bndlanimation);
                }
            });
            return img;
        }
    }
}
