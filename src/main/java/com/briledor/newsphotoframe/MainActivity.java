/*
 * Shows a banner ad and a horizontal strip of frame images, and asks for storage and camera
 * permissions as soon as the screen is created. onCreate loads the ad, calls
 * checkStoragePermission (request code 102), measures the display into the static sw, and binds
 * frameImages to a FrameAdapter. The system's answer comes back in onRequestPermissionsResult,
 * which opens showPermissionDeniedDialog when the write permission is refused. That dialog either
 * asks again with the same request code or sends the user to the app's system settings page.
 */
package com.briledor.newsphotoframe;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.breakingnewsphotoeditor.photo.editor.frame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.FrameAdapter;

public class MainActivity extends Activity {

    /**
     * Display width in pixels, written on every onCreate; it stays 0 until an onCreate has run.
     */
    public static int sw;
    /**
     * Only this permission decides whether a request is made and which denial dialog appears; read
     * and camera are requested with it but are never checked on their own.
     */
    public static String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Keep write storage first: onRequestPermissionsResult reads grant index 0 as the answer for
     * it.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public AdView adView;
    /**
     * Holds this instance so the anonymous dialog listener can pass it to requestPermissions.
     */
    public Activity activity = MainActivity.this;
    // frames files code start
    public RecyclerView recyclerView;
    public FrameAdapter frameAdapter;
    public LinearLayoutManager MyLayoutManager;
    /**
     * Twenty drawable ids, shown in this array order by the adapter.
     */
    public int[] frameImages = new int[]{R.drawable.fm_12, R.drawable.fm_14, R.drawable.fm_15, R.drawable.fm1,
            R.drawable.fm_23, R.drawable.fm2, R.drawable.fm3, R.drawable.fm4, R.drawable.fm5, R.drawable.fm6, R.drawable.fm7, R.drawable.fm8,
            R.drawable.fm9, R.drawable.fm_13, R.drawable.fm_17, R.drawable.fm_18, R.drawable.fm_19, R.drawable.fm_20, R.drawable.fm_21,
            R.drawable.fm_22};

    // frames files code end

    public void showPermissionDeniedDialog() {
        // After a denial this is true while the system will still show its prompt, so the first
        // branch asks again; otherwise the second branch sends the user to settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_denied));
            builder.setMessage(getString(R.string.permission_storage_save));

            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the same code 102, so the answer returns to onRequestPermissionsResult
                    // and a second denial reopens this dialog.
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 102);
                }
            });
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                // Only dismisses; the permission stays denied.
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_denied));
            builder.setMessage(getString(R.string.permission_storage_save_settings));
            builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package-scheme URI makes the settings screen open this app's own details
                    // page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    MainActivity.this.startActivityForResult(intent, 102);
                }
            });
            // A null listener just closes the dialog.
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        }
    }

    /**
     * Returns true only if storagePermission is already granted; otherwise it starts a request and
     * returns false before the user answers, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        final int res = ContextCompat.checkSelfPermission(this, storagePermission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            // Request the permissions when they are not granted
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    102);
            return false;
        }
        return true;
    }

    /**
     * Sends an "ACTION_CLOSE" broadcast to any receivers registered for that action, then finishes
     * this activity.
     */
    public void onBackPressed() {
        Intent intent = new Intent("ACTION_CLOSE");
        this.sendBroadcast(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The result is ignored, so the frame list is built whether or not permission is granted
        // and the system prompt appears over it.
        checkStoragePermission();
        // frames files code start
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // he is used only in the log line below.
        int he = displayMetrics.heightPixels;
        sw = displayMetrics.widthPixels;
        // Logs at ASSERT priority with tag "hight"+he and message "width"+sw; a 1080x2340 screen
        // logs tag "hight2340" and message "width1080".
        Log.println(Log.ASSERT, "hight" + he, "width" + sw);
        recyclerView = findViewById(R.id.larecycler_view);
        frameAdapter = new FrameAdapter(this, frameImages);

        // Horizontal and not reversed, so frameImages[0] sits at the start edge.
        MyLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(MyLayoutManager);
        recyclerView.setAdapter(frameAdapter);

        // frames files code end
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Explain the denial when the first permission was not granted
        if (!(grantResults.length > 0)) {
            // The system passes an empty array when the request is interrupted, so there is no
            // answer to act on.
            return;
        }
        // Index 0 is WRITE_EXTERNAL_STORAGE, the first entry of PERMISSIONS_STORAGE, so denying
        // only read or camera never calls showPermissionDeniedDialog; the request code is not
        // checked.
        final int res = grantResults[0];
        if (res != PackageManager.PERMISSION_GRANTED) {
            showPermissionDeniedDialog();
        }
    }
}
