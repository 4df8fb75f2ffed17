/*
 * Robolectric tests that open Activity_ImageEdit_news and drive it through its tools list and
 * buttons, checking the views and files it produces. They cover frame choice from the "data"
 * extra, camera and gallery photos with drag and pinch, saving and its failure, and the text,
 * emoji and sticker tools. Each test builds a fresh activity, and tool taps go through the real
 * list items.
 */
package com.briledor.newsphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.PhotoTouchView;
import unnamed.StickerView;
import unnamed.ToolType;
import unnamed.ToolsAdapter;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the tests need to decode the saved
 * file and to scan text pixels for a colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static Activity_ImageEdit_news open(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so the tests see
        // its views laid out.
        return Robolectric.buildActivity(Activity_ImageEdit_news.class, intent).setup().get();
    }

    private static Activity_ImageEdit_news open() {
        // Frame 3 serves as the default for tests that don't care which frame is shown.
        return open(new Intent().putExtra("data", 3));
    }

    /** Taps the tools list item of that tool. */
    private static void tap(Activity_ImageEdit_news editor, ToolType tool) {
        // getChildAt uses the child index, not the adapter position, so this works only while all
        // four tool rows are attached in ordinal order.
        editor.toolRecycler.getChildAt(tool.ordinal()).performClick();
        // Runs posted main-thread work, such as dialogs and fragment transactions, before the test
        // looks for their results.
        ShadowLooper.idleMainLooper();
    }

    /** A two-finger event, the fingers spread apart by spread px around (100, 100). */
    private static MotionEvent pinch(int action, int spread, long time) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100 - spread / 2f;
        at[1].x = 100 + spread / 2f;
        at[0].y = at[1].y = 100;
        // Arguments: down time 0, the given event time and action, two pointers, no meta or button
        // state, unit precision, and device, edge and source flags of 0.
        return MotionEvent.obtain(0, time, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opensOnTheFrameThatDataNames() {
        Activity_ImageEdit_news editor = open(new Intent().putExtra("data", 5));
        // The drawable's source resource id shows which frame was loaded: "data" 5 gives fm2, and
        // a missing extra gives fm_14.
        assertEquals(R.drawable.fm2, shadowOf(editor.backgroundImage.getDrawable()).getCreatedFromResId());
        editor = open(new Intent());
        assertEquals(R.drawable.fm_14, shadowOf(editor.backgroundImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cameraOrGalleryPhotoReplacesTheShownOneAndDragsAndPinches() throws Exception {
        Activity_ImageEdit_news editor = open();
        editor.findViewById(R.id.laCamera_news).performClick();
        // The camera request is captured so that its result can be delivered with a thumbnail
        // bitmap in the "data" extra.
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        Bitmap thumb = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        // The container holds one child, so the camera photo arrives as a new PhotoTouchView.
        assertEquals(1, editor.changeContainer.getChildCount());
        PhotoTouchView fromCamera = (PhotoTouchView) editor.changeContainer.getChildAt(0);
        assertSame(thumb, ((BitmapDrawable) fromCamera.getDrawable()).getBitmap());

        editor.findViewById(R.id.laGallery_news).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled gallery result leaves the current photo view in place.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertSame(fromCamera, editor.changeContainer.getChildAt(0));
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // A successful gallery result replaces the child rather than adding a second one.
        assertEquals(1, editor.changeContainer.getChildCount());
        PhotoTouchView photo = (PhotoTouchView) editor.changeContainer.getChildAt(0);
        assertNotSame(fromCamera, photo);

        // Lets pending main-thread work run before the baseline matrix is read.
        ShadowLooper.idleMainLooper();
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 50, 0));
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        // Matrix entries 2 and 5 are the x and y translations: a move from (10, 10) to (30, 50)
        // adds 20 and 40.
        assertEquals(before[2] + 20, after[2], 0.01);
        assertEquals(before[5] + 40, after[5], 0.01);

        // The second finger goes down at pointer index 1, encoded in the action's index bits, with
        // a spread of 200.
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 20));
        // The spread grows from 200 to 450 in steps of 50, a total factor of 2.25, at rising event
        // times so the detector accepts each step.
        for (int spread = 250; spread <= 450; spread += 50) {
            photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, spread, 20 + spread));
        }
        photo.getImageMatrix().getValues(after);
        // Entry 0 is the x scale; it must grow past 1.5 times its starting value.
        assertTrue(after[0] > before[0] * 1.5f);
    }

    @Test
    public void toolsListHandsEachToolToOnToolSelected() {
        Activity_ImageEdit_news editor = open();
        final List<ToolType> selected = new ArrayList<>();
        // Swapping in a recording callback tests the adapter's routing alone, without running the
        // editor's tool actions.
        editor.toolAdapter.onToolSelected = new ToolsAdapter.OnToolSelected() {
            @Override
            public void onToolSelected(ToolType toolType) {
                selected.add(toolType);
            }
        };
        // The words the rows must show, in ordinal order.
        String[] words = {"Save", "Text", "Emoji", "Sticker"};
        for (ToolType tool : ToolType.values()) {
            assertEquals(words[tool.ordinal()], ((TextView) editor.toolRecycler.getChildAt(tool.ordinal())).getText());
            tap(editor, tool);
        }
        assertEquals(Arrays.asList(ToolType.values()), selected);
    }

    @Test
    public void saveWritesThePictureIntoTheAppFolderAndScansIt() {
        Activity_ImageEdit_news editor = open();
        tap(editor, ToolType.savepic);
        // Exactly one file must appear in the app folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppGlobals.appFolder).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture has the width of saveContainer, the view that gets saved.
        assertEquals(editor.saveContainer.getWidth(), picture.getWidth());
        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // The last broadcast must be a media scan naming the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // The toast text must match exactly.
        assertEquals("Succesfully Save In Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveIsNotReportedAsSavedNorScanned() throws Exception {
        Activity_ImageEdit_news editor = open();
        // A plain file where the app folder should be makes the write fail.
        new File(Environment.getExternalStorageDirectory(), AppGlobals.appFolder).createNewFile();
        // The broadcast count before the save lets the test prove that no scan was added.
        int broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents().size();
        tap(editor, ToolType.savepic);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(broadcasts, shadowOf(editor.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void textToolAddsTextInTheChosenFontAndColour() {
        Activity_ImageEdit_news editor = open();
        tap(editor, ToolType.TEXT);
        Dialog textDialog = ShadowDialog.getLatestDialog();
        GridView fonts = textDialog.findViewById(R.id.news_Lists_item11);
        // The text dialog's font grid offers 14 fonts.
        assertEquals(14, fonts.getAdapter().getCount());
        // Choosing a font while the input is empty only shows the "Add Text" toast and adds no
        // sticker.
        fonts.performItemClick(null, 2, 2);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.stickerContainer.getChildCount());

        tap(editor, ToolType.TEXT);
        textDialog = ShadowDialog.getLatestDialog();
        // The colour button opens a picker dialog; child 4 of its first group is the swatch
        // tapped.
        textDialog.findViewById(R.id.news_Text_Colors).performClick();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(4).performClick();
        int blue = Color.parseColor("#FF042AFD");
        // The text input must take the chosen colour before the text is added.
        assertEquals(blue, editor.textInput.getCurrentTextColor());
        editor.textInput.setText("Hi");
        ((GridView) textDialog.findViewById(R.id.news_Lists_item11)).performItemClick(null, 2, 2);

        assertEquals(1, editor.stickerContainer.getChildCount());
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        Bitmap text = ((BitmapDrawable) sticker.image.getDrawable()).getBitmap();
        boolean blueText = false;
        // Scans every pixel for an exact match, so the rendered text must contain at least one
        // pixel of precisely the chosen colour.
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                blueText |= text.getPixel(x, y) == blue;
            }
        }
        assertTrue(blueText);
    }

    @Test
    public void emojiToolAddsThePickedEmoji() {
        Activity_ImageEdit_news editor = open();
        // Counting the children first shows that the emoji adds exactly one view.
        int views = editor.photoEditorView.getChildCount();
        tap(editor, ToolType.EMOJI);
        assertTrue(editor.emojiFragment.isAdded());
        GridView emojis = (GridView) editor.emojiFragment.getView();
        emojis.performItemClick(null, 0, 0);
        // Lets the dismissal and the emoji insertion finish.
        ShadowLooper.idleMainLooper();
        assertEquals(views + 1, editor.photoEditorView.getChildCount());
        // toolText shows the emoji tool's label once it is in use.
        assertEquals(editor.getString(R.string.a_emojis), editor.toolText.getText().toString());
        // No dialog remains once the picker has dismissed itself.
        assertNull(editor.emojiFragment.getDialog());
    }

    @Test
    public void stickerToolTogglesTheStripAndAddsStickers() {
        Activity_ImageEdit_news editor = open();
        tap(editor, ToolType.STICKER);
        assertEquals(View.VISIBLE, editor.frameGallery.getVisibility());
        // Positions 0 and 1 each add a sticker; the ids 1000 and 1001 show they are numbered in
        // the order added.
        editor.frameGallery.performItemClick(null, 0, 0);
        editor.frameGallery.performItemClick(null, 1, 1);
        assertEquals(1000, editor.stickerContainer.getChildAt(0).getId());
        assertEquals(1001, editor.stickerContainer.getChildAt(1).getId());
        // A second tap on the sticker tool hides the strip.
        tap(editor, ToolType.STICKER);
        assertEquals(View.GONE, editor.frameGallery.getVisibility());

        // The strip is shown again so that the container click below can be shown to hide it.
        tap(editor, ToolType.STICKER);
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // ACTION_DOWN selects the sticker, which shows the border as its background.
        assertNotNull(sticker.getBackground());
        // A click on the container clears the selection border and hides the strip.
        editor.stickerContainer.performClick();
        assertNull(sticker.getBackground());
        assertEquals(View.GONE, editor.frameGallery.getVisibility());
    }
}
