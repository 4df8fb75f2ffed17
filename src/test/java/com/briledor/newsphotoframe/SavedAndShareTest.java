/*
 * Robolectric tests of the saved-images grid and the share screen, which talk through AppGlobals.
 * The grid lists the files in the app folder, shows a placeholder when there are none, and on a
 * tap sets the selected path and bitmap before starting the share screen. The share screen shows
 * that bitmap and sends the file through a content Uri, either to one named app package or through
 * a chooser.
 */
package com.briledor.newsphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class SavedAndShareTest {

    @Test
    public void savedImagesListsTheAppFolderOrShowsThePlaceholder() throws Exception {
        // With no saved files the placeholder view is visible.
        Activity_SaveImageView_News empty = Robolectric.buildActivity(Activity_SaveImageView_News.class).setup().get();
        assertEquals(View.VISIBLE, empty.saveImage.getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), AppGlobals.appFolder);
        // The files hold PNG data under .jpg names; the grid lists them all and decodes them.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // A fresh activity is needed because the folder is read when the screen is created.
        Activity_SaveImageView_News saved = Robolectric.buildActivity(Activity_SaveImageView_News.class).setup().get();
        GridView grid = saved.findViewById(R.id.LaGridviews_news);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, saved.saveImage.getVisibility());

        // Building the cell for position 1 and clicking it sets both globals and then starts the
        // share screen.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent share = shadowOf(saved).getNextStartedActivity();
        assertEquals(Activity_ShareImageView_News.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.imagePaths.get(1), AppGlobals.selectedImagePath);
        // The selected bitmap is decoded from the 20-pixel-wide file.
        assertEquals(20, AppGlobals.selectedBitmap.getWidth());
    }

    @Test
    public void shareScreenShowsTheImageAndTheAdAndSendsTheImage() throws Exception {
        // A one-byte file whose content can be read back through the share Uri.
        File picture = new File(Environment.getExternalStorageDirectory(), AppGlobals.appFolder + "/picture.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(7);
        }
        // The globals must be set before the activity is built, because the share screen reads
        // them during setup.
        AppGlobals.selectedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        AppGlobals.selectedImagePath = picture.getPath();
        Activity_ShareImageView_News share = Robolectric.buildActivity(Activity_ShareImageView_News.class).setup().get();
        assertSame(AppGlobals.selectedBitmap, ((BitmapDrawable) share.fullImage.getDrawable()).getBitmap());
        // Setup also shows the test interstitial ad, which announces itself with a toast.
        assertEquals("Test ad: interstitial", ShadowToast.getTextOfLatestToast());

        share.whatsappButton.performClick();
        Intent whatsapp = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        // The first button targets a single app by package.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The receiving app reads the picture through the stream's content Uri.
        Uri stream = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The first byte read through the Uri must be the 7 written above.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(7, in.read());
        }

        // With activity checking on, an intent that no installed app handles fails, so the button
        // shows a toast instead.
        shadowOf(share.getApplication()).checkActivities(true);
        share.whatsappButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(share.getApplication()).checkActivities(false);

        share.shareButton.performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The text is built as appFolder + " Create By : " + creatorName.
        assertEquals(AppGlobals.appFolder + " Create By : " + AppGlobals.creatorName, send.getStringExtra(Intent.EXTRA_TEXT));
        // Both buttons send the same stream Uri.
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
