/*
 * Robolectric tests for PermissionSettingActivity's list: a row's toggle is selected exactly when
 * its permission is granted, the state is read again on resume, a toggle click opens the app's
 * system settings page, and the close button finishes the activity. The tests rely on row 0 being
 * the read-storage permission and row 3 being call-phone.
 */
package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permission page: each row's toggle shows whether the permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so callers make the
     * activity visible first.
     */
    private static View toggle(PermissionSettingActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.permission_list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.permission_toggle);
    }

    @Test
    public void grantedShowsOnDeniedShowsOffAndResumeReadsThemAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Row 0 is granted and row 3 denied before creation, so the first layout must show one of
        // each state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<PermissionSettingActivity> controller =
                Robolectric.buildActivity(PermissionSettingActivity.class).setup().visible();
        PermissionSettingActivity activity = controller.get();
        assertTrue(toggle(activity, 0).isSelected());
        assertFalse(toggle(activity, 3).isSelected());

        // Granting alone changes nothing on screen; the pause and resume that follow make the
        // activity read the permissions again.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        controller.pause().resume();
        // Runs any work the resume posted before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toggle(activity, 3).isSelected());
    }

    @Test
    public void aToggleOpensTheAppsSystemSettings() {
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class).setup().visible().get();
        // Row 1 is clicked; any row's toggle leads to the same settings action.
        toggle(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI is "package:" followed by the app's own package name, so the settings page
        // opened is the one for this app.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void closeFinishes() {
        // Only the close click is tested, so the activity is not made visible.
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        activity.findViewById(R.id.title_close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
