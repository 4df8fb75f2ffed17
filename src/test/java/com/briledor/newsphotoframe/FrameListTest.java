/*
 * Robolectric tests of MainActivity's frame strip and its permission handling. One test taps a
 * frame and checks the editor intent it starts. The others feed permission results into
 * onRequestPermissionsResult and check which dialog appears or which intent the dialog's positive
 * button starts.
 */
package com.briledor.newsphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    /**
     * Results with the first permission denied and the other two granted.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
            PackageManager.PERMISSION_GRANTED};

    @Test
    public void stripShowsTheFramesAndATapOpensTheEditorOnThatFrame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The strip lists 20 frames.
        assertEquals(20, main.recyclerView.getAdapter().getItemCount());
        main.recyclerView.scrollToPosition(3);
        // A manual layout after the scroll makes the holder at position 3 exist and be bound.
        main.recyclerView.layout(0, 0, main.recyclerView.getWidth(), main.recyclerView.getHeight());
        View frame = main.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(MainActivity.sw / 3, frame.getLayoutParams().width);
        frame.performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ImageEdit_news.class.getName(), editor.getComponent().getClassName());
        // The tapped frame's position arrives in the "data" extra.
        assertEquals(3, editor.getIntExtra("data", -1));
    }

    @Test
    public void permissionIsAskedAndADenialIsExplained() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request starts on setup with code 102 and three permissions; the results below reuse
        // that code.
        assertEquals(102, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // All three granted (0 is PERMISSION_GRANTED), so no explanation dialog appears.
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0, 0, 0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // When a rationale should be shown, the dialog's positive button requests the permissions
        // again with the same code.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(MainActivity.storagePermission, true);
        main.onRequestPermissionsResult(102, request.requestedPermissions, DENIED);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(102, again.requestCode);

        // Without a rationale, the positive button opens this app's details screen in system
        // settings.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(MainActivity.storagePermission, false);
        main.onRequestPermissionsResult(102, request.requestedPermissions, DENIED);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void noRequestWhenAlreadyGranted() {
        // Permissions granted before launch mean nothing is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
