/*
 * Drives a photo-frame editing screen: a frame drawable chosen by index sits over a photo taken
 * with the camera or picked from the gallery, and text or image stickers are stacked on top. The
 * tool list adapter is built with this activity as its listener, and onToolSelected maps each tool
 * to saving, a text dialog, the emoji picker or the sticker gallery. Text stickers are drawn into
 * bitmaps with an asset font and the shared textColor, which the color picker updates. Each
 * sticker takes a fresh id from nextViewId and is added to stickerContainer. Saving writes
 * saveContainer's drawing cache as a PNG on external storage and asks the media scanner to index
 * it.
 */
package com.briledor.newsphotoframe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import petrov.kristiyan.colorpicker.ColorPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.BaseActivity;
import unnamed.EmojiPickerFragment;
import unnamed.FontAdapter;
import unnamed.PhotoTouchView;
import unnamed.StickerAdapter;
import unnamed.StickerView;
import unnamed.ToolType;
import unnamed.ToolsAdapter;

public class Activity_ImageEdit_news extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, EmojiPickerFragment.EmojiListener, ToolsAdapter.OnToolSelected {

    /**
     * Color for new text stickers and for the dialog's text field; starts white and is replaced by
     * each color picked in showColorPicker.
     */
    public int textColor = Color.WHITE;

    public static final String TAG = Activity_ImageEdit_news.class.getSimpleName();
    public RelativeLayout changeContainer;
    public PhotoEditorView photoEditorView;
    public Gallery frameGallery;
    public PhotoTouchView photoView;
    public RelativeLayout stickerContainer;
    public RecyclerView toolRecycler;
    /**
     * Built with this activity as its listener, so tool taps arrive in onToolSelected.
     */
    public ToolsAdapter toolAdapter = new ToolsAdapter(this);
    /**
     * Next view id for a new sticker; it is incremented after each use, so stickers added in one
     * session get distinct ids counting up from 1000.
     */
    public int nextViewId = 1000;
    public TextView toolText;
    public PhotoEditor editor;
    /**
     * Index into frameIds, read from the launching intent's "data" extra and defaulting to 1 when
     * the extra is absent.
     */
    public int selectedFrame;

    public EmojiPickerFragment emojiFragment;

    public EditText textInput;
    /**
     * Asset font file names; the position tapped in the font grid indexes this array in
     * addTextSticker, so the grid shows fonts in this order.
     */
    public String[] fontFiles = {"k.TTF", "m.TTF", "f.ttf",
            "b.ttf", "c.ttf", "n.OTF",
            "o.TTF", "j.TTF", "e.TTF",
            "g.TTF", "d.TTF", "l.TTF",
            "a.ttf", "h.TTF",
    };

    public Button colorButton;
    /**
     * View whose drawing cache becomes the saved image, so whatever it shows at save time is what
     * gets written.
     */
    public ViewGroup saveContainer;
    public ImageView backgroundImage;

    /**
     * Frame drawables selected by index; twenty entries, so valid indexes are 0 through 19.
     */
    public Integer[] frameIds = {R.drawable.fm_12,
            R.drawable.fm_14,
            R.drawable.fm_15,
            R.drawable.fm1,
            R.drawable.fm_23,
            R.drawable.fm2,
            R.drawable.fm3,
            R.drawable.fm4,
            R.drawable.fm5,
            R.drawable.fm6,
            R.drawable.fm7,
            R.drawable.fm8,
            R.drawable.fm9,
            R.drawable.fm_13,
            R.drawable.fm_17,
            R.drawable.fm_18,
            R.drawable.fm_19,
            R.drawable.fm_20,
            R.drawable.fm_21,
            R.drawable.fm_22,
    };

    /**
     * bindViews runs first because PhotoEditor.Builder needs photoEditorView and the recycler
     * setup needs toolRecycler, and both are set there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news);
        bindViews();

        changeContainer = findViewById(R.id.laChange_news);
        stickerContainer = findViewById(R.id.laPhotoSortr_news);

        frameGallery = findViewById(R.id.laGridViewGallery_news);
        saveContainer = findViewById(R.id.relative);
        backgroundImage = findViewById(R.id.laImage_news);

        // Example: an extra of 3 shows frameIds[3], the fm1 drawable.
        selectedFrame = getIntent().getIntExtra("data", 1);

        backgroundImage.setImageResource(frameIds[selectedFrame]);
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");

        emojiFragment = new EmojiPickerFragment();
        emojiFragment.setEmojiListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        toolRecycler.setLayoutManager(linearLayoutManager);
        toolRecycler.setAdapter(toolAdapter);

        PhotoEditor.Builder editorBuilder = new PhotoEditor.Builder(this, photoEditorView);
        editorBuilder.setPinchTextScalable(true);
        editor = editorBuilder.build();
        editor.setOnPhotoEditorListener(this);

        // Tapping empty space in the sticker layer clears every sticker's selection and hides the
        // sticker gallery.
        stickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectAllStickers();
                frameGallery.setVisibility(View.GONE);
            }
        });


        String tempName = "temp_photo.jpg";
        File tempFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), tempName);
        } else {
            tempFile = new File(getFilesDir(), tempName);
        }

    }


    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        }, 2000);
    }

    /**
     * Also registers this activity as the click handler for the camera, gallery and back buttons,
     * which onClick tells apart by view id.
     */
    public final void bindViews() {
        photoEditorView = findViewById(R.id.gbPhotoEditorView_news);
        toolText = findViewById(R.id.yh_txtTool_news);
        toolRecycler = findViewById(R.id.dc_ConstraintTool_news);


        ImageView cameraButton = findViewById(R.id.laCamera_news);
        cameraButton.setOnClickListener(this);
        ImageView galleryButton = findViewById(R.id.laGallery_news);
        galleryButton.setOnClickListener(this);
        ImageView backButton = findViewById(R.id.Back_news);
        backButton.setOnClickListener(this);
    }

    /**
     * Tool types not matched by a case do nothing.
     */
    @Override
    public void onToolSelected(ToolType toolType) {
        switch (toolType) {
            case savepic:
                saveImage();
                break;
            case TEXT:
                showTextDialog();
                frameGallery.setVisibility(View.GONE);
                break;
            case EMOJI:
                emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                break;
            case STICKER:
                showStickerGallery();
                if (frameGallery.getVisibility() == View.GONE) {
                    showStickerGallery();
                    frameGallery.setVisibility(View.VISIBLE);
                } else {
                    frameGallery.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The emoji goes into the PhotoEditor layer, not stickerContainer, so the clearAllViews calls
     * in onActivityResult remove it while stickers in stickerContainer are not touched by them.
     */
    @Override
    public void onEmojiClick(String emojiUnicode) {
        editor.addEmoji(emojiUnicode);
        toolText.setText(R.string.a_emojis);
    }

    /**
     * The PhotoEditor callbacks below only log or do nothing; they exist to satisfy
     * OnPhotoEditorListener.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    /**
     * Broadcasts the "ACTION_CLOSE" action before finishing so any receiver registered for it can
     * react; the default back handling is not called.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        Intent exit = new Intent("ACTION_CLOSE");
        sendBroadcast(exit);
        finish();
    }

    /**
     * Request codes 50 for the camera and 55 for the gallery, started here, are the ones
     * onActivityResult matches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.laGallery_news:
                Intent gallery = new Intent();
                gallery.setType("image/*");
                gallery.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(gallery, "Select Picture"), 55);
                break;

            case R.id.Back_news:
                this.onBackPressed();
                break;

            case R.id.laCamera_news:
                // With no output Uri given, the camera app returns only a small thumbnail bitmap
                // in the "data" extra, which onActivityResult reads.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, 50);

                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a canceled pick leaves the current photo, editor views and
     * stickers as they were. Both codes replace changeContainer's content with a single new
     * PhotoTouchView of the returned bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                // The camera branch clears editor views before reading the bitmap, while the
                // gallery branch clears them only after loading succeeds.
                editor.clearAllViews();
                Bitmap thumb = (Bitmap) intent.getExtras().get("data");
                frameGallery.setVisibility(View.GONE);
                changeContainer.removeAllViews();
                photoView = new PhotoTouchView(this, thumb);
                changeContainer.addView(photoView);
            } else if (requestCode == 55) {

                Uri contentURI = null;
                try {
                    contentURI = intent.getData();
                    // If loading throws IOException, the previous photo and editor views stay.
                    Bitmap thumb = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    editor.clearAllViews();
                    frameGallery.setVisibility(View.GONE);
                    changeContainer.removeAllViews();
                    photoView = new PhotoTouchView(this, thumb);
                    changeContainer.addView(photoView);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Draws userText into a bitmap with fontFiles[selectedFont] at text size 100 in textColor,
     * then wraps it in a new StickerView inside stickerContainer. Any exception, such as an
     * out-of-range font index, is swallowed and no sticker is added.
     */
    public final void addTextSticker(String userText, int selectedFont) {

        try {
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), fontFiles[selectedFont]);
            Paint paint = new Paint();
            paint.setTextSize(100);
            paint.setTypeface(myTypeface);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(textColor);

            // Rounded distance from the top to the baseline; for example an ascent() of -92.6
            // gives (int) 93.1 = 93, so text drawn at y = 93 reaches the bitmap's top edge.
            float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
            int width = (int) (paint.measureText(userText) + 0.5f);
            // Height is baseline plus descent plus 50 pixels of spare room below; with baseline 93
            // and descent 24.4 that is (int) 167.4 = 167.
            int height = (int) (baseline + paint.descent() + 50f);
            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawText(userText, 0, baseline, paint);

            BitmapDrawable textDrawable = new BitmapDrawable(getResources(), image);

            // The layer is made visible on first use so the new sticker can be seen.
            if (stickerContainer.getVisibility() == View.GONE) {
                stickerContainer.setVisibility(View.VISIBLE);
            }


            final RelativeLayout motionView = new StickerView(this);
            StickerView.stickerImage.setImageDrawable(textDrawable);
            stickerContainer.addView(motionView);
            // Id is assigned after adding; for example the first sticker gets 1000 and nextViewId
            // becomes 1001.
            motionView.setId(nextViewId++);
            motionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    frameGallery.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Builds a fresh StickerAdapter over AppGlobals.stickerIds on each call and replaces the
     * gallery's adapter and click handler. The tapped position i picks the drawable from
     * stickerIds, so the adapter must list stickers in array order.
     */
    public final void showStickerGallery() {

        StickerAdapter stickerGalleryAdapter = new StickerAdapter(this, AppGlobals.stickerIds);

        frameGallery.setAdapter(stickerGalleryAdapter);
        frameGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (stickerContainer.getVisibility() == View.GONE) {
                    stickerContainer.setVisibility(View.VISIBLE);
                }
                final RelativeLayout motionView = new StickerView(Activity_ImageEdit_news.this);
                StickerView.stickerImage.setImageResource(AppGlobals.stickerIds[i]);
                stickerContainer.addView(motionView);
                motionView.setId(nextViewId++);
                motionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        frameGallery.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    /**
     * Opens a translucent dialog with a text field, a color button and a font grid; tapping a font
     * adds the sticker and closes the dialog. textInput and colorButton are replaced each time it
     * opens, and showColorPicker writes into the latest textInput. Any exception while building
     * the dialog is swallowed, so nothing appears.
     */
    public final void showTextDialog() {
        try {
            final Dialog pickerDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            pickerDialog.setCancelable(true);
            pickerDialog.setContentView(R.layout.textdialog_news);
            textInput = pickerDialog.findViewById(R.id.news_Edits_Text);
            colorButton = pickerDialog.findViewById(R.id.news_Text_Colors);
            textInput.setTextColor(textColor);
            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showColorPicker();
                }
            });


            final FontAdapter fontAdapter = new FontAdapter(Activity_ImageEdit_news.this, fontFiles);

            final GridView gridView = pickerDialog.findViewById(R.id.news_Lists_item11);
            gridView.setAdapter(fontAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Empty text shows a prompt instead of adding a sticker, but the dialog still
                    // closes below either way.
                    if (textInput.getText().toString().equals("")) {
                        Toast.makeText(Activity_ImageEdit_news.this, "Add Text", Toast.LENGTH_SHORT).show();
                    } else {
                        addTextSticker(textInput.getText().toString(), i);
                    }
                    // Runs even when no sticker was added, so the layer becomes visible after any
                    // font tap.
                    if (stickerContainer.getVisibility() == View.GONE) {
                        stickerContainer.setVisibility(View.VISIBLE);
                    }

                    pickerDialog.cancel();
                }
            });

            pickerDialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * Offers 24 fixed colors in 6 columns, which gives 4 rows; a pick recolors the dialog's text
     * field and sets textColor for the next text sticker. Six-digit codes parse as fully opaque,
     * while eight-digit codes carry alpha first.
     */
    public void showColorPicker() {
        final ColorPicker colorPicker = new ColorPicker(this);

        ArrayList<String> colorCodes = new ArrayList<>();
        colorCodes.add("#FFFD1504");
        colorCodes.add("#FFFF0057");
        colorCodes.add("#FFD402F8");
        colorCodes.add("#FF5D04FA");
        colorCodes.add("#FF042AFD");
        colorCodes.add("#FF028FFF");
        colorCodes.add("#FF02B0FF");
        colorCodes.add("#FF03DEFA");
        colorCodes.add("#FFFF3D00");
        colorCodes.add("#FFFF9800");
        colorCodes.add("#FFFFC107");
        colorCodes.add("#FFFBE204");
        colorCodes.add("#FFE8FF02");
        colorCodes.add("#FF8BFF03");
        colorCodes.add("#FF05FB0F");
        colorCodes.add("#FF02F6DF");
        colorCodes.add("#AF593E");
        colorCodes.add("#C5E17A");
        colorCodes.add("#01A368");
        colorCodes.add("#FF861F");
        colorCodes.add("#8359A3");
        colorCodes.add("#76D7EA");
        colorCodes.add("#FBE870");
        colorCodes.add("#8359A3");
        // Only onChooseColor writes textColor, so this default alone does not change textColor.
        colorPicker.setDefaultColor(Color.parseColor("#f84c44"));
        colorPicker.setColors(colorCodes);
        colorPicker.setColumns(6);
        colorPicker.setRoundColorButton(true);

        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {
                textInput.setTextColor(color);
                textColor = color;
                Log.d("position", "" + position);
            }

            @Override
            public void onCancel() {

            }
        });

        // This extra button only logs the position and changes no color.
        colorPicker.addListenerButton("newButton", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                Log.d("position", "" + position);
            }
        });

        colorPicker.show();
    }


    /**
     * Captures saveContainer's drawing cache and writes it into AppGlobals.appFolder on external
     * storage. The success toast appears once the file is written; a failed write shows "Save
     * Failed" and asks for no media scan. Always returns null.
     */
    public final String saveImage() {
        try {
            saveContainer.setDrawingCacheEnabled(true);
            Bitmap b = saveContainer.getDrawingCache();
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/" + AppGlobals.appFolder);
            // The mkdirs result is ignored; if the folder cannot be made, the write below throws
            // and the "Save Failed" toast is shown.
            myDir.mkdirs();

            String n = String.valueOf(System.currentTimeMillis());
            // Name is built from the current time in milliseconds; for example a clock value of
            // 12345 gives "Cake 12345.png".
            String fname = "Cake " + n + ".png";
            File file = new File(myDir, fname);
            // A file with the same name, possible only within the same millisecond, is deleted
            // first and so replaced.
            if (file.exists())
                file.delete();
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument 10 has no effect on the output.
                    b.compress(Bitmap.CompressFormat.PNG, 10, out);
                }
                saveContainer.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_LONG).show();
                return null;
            }

            // Reached only after a successful write; asks the media scanner to index the file so
            // gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri picUri = Uri.fromFile(file);
            intent.setData(picUri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Succesfully Save In Gallery", Toast.LENGTH_LONG).show();
        } catch (OutOfMemoryError e) {
            // A bitmap too large for memory ends up here, and the method still returns null.
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Only direct children that are StickerView instances are deselected; other children are
     * skipped.
     */
    public void deselectAllStickers() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).deselect();
            }
        }
    }
}
