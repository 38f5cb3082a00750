/*
 * Robolectric tests of the caller-show module. openPermissionPage grants the runtime permissions,
 * starts PermissionFragment through FragmentLauncher from a plain FragmentActivity, and builds the
 * ModuleActivity that was started. A row counts as on when its icon shows and its status text is
 * gone. Row states come from MMKV keys named "position" plus the row index and from the overlay
 * permission, and a pause and resume makes the page re-read them. ForegroundActivity forwards the
 * phone number to CallListenerService, then finishes within 500 ms. The service keeps its video
 * overlay while the phone rings and stops itself once the call goes off-hook.
 */
package com.alvavel.daquan.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.call.activity.ForegroundActivity;
import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.alvavel.daquan.call.middle.ModuleActivity;
import com.alvavel.daquan.call.service.CallListenerService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.main.core.ui.page.FragmentLauncher;
import app.music.core.storage.prefs.PrefsHolder;

/** The caller-show module: its permission page and the incoming-call chain. */
@RunWith(RobolectricTestRunner.class)
public class CallShowTest {

    /** Opens the permission page as the video screen's caller-show button does. */
    private static ActivityController<ModuleActivity> openPermissionPage() {
        // The page asks for these at once; granted here, so it shows no rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        // This activity only serves as the context that FragmentLauncher starts from.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentLauncher.startActivity(from, new PermissionFragment(), null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // visible() lets the permission list lay out its rows, which row() relies on.
        ActivityController<ModuleActivity> controller = Robolectric.buildActivity(ModuleActivity.class, next).setup().visible();
        // Idling lets the fragment attach and bind its rows before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View row(ModuleActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Throws a NullPointerException if that position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean isOn(ModuleActivity activity, int position) {
        View row = row(activity, position);
        // On means the icon is visible and the status text is gone; any other mix counts as off.
        return row.findViewById(R.id.ivIcon).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.statusTv).getVisibility() == View.GONE;
    }

    @Test
    public void thePermissionPageShowsEachRowsState() {
        // Storing position4 as true before the page opens must show row 4 as on.
        MMKV.defaultMMKV().encode("position4", true);
        ModuleActivity activity = openPermissionPage().get();
        assertTrue(activity.getCurrentFragment() instanceof PermissionFragment);
        // The page lists five rows.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("锁屏后显示", ((TextView) row(activity, 3).findViewById(R.id.title)).getText().toString());
        // Row 0 is off and its status text reads 未开启.
        assertEquals("未开启", ((TextView) row(activity, 0).findViewById(R.id.statusTv)).getText().toString());
        assertFalse(isOn(activity, 0));
        assertFalse(isOn(activity, 3));
        assertTrue(isOn(activity, 4));
    }

    @Test
    public void grantingTheOverlayPermissionTurnsItsRowOn() {
        // Overlay permission is denied first, so row 0 starts off.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<ModuleActivity> controller = openPermissionPage();
        assertFalse(isOn(controller.get(), 0));
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming mimics a return from the system settings; the page re-reads the
        // overlay permission, and row 0 turns on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isOn(controller.get(), 0));
    }

    @Test
    public void confirmingShowAfterLockStoresItAndTurnsItsRowOn() {
        ActivityController<ModuleActivity> controller = openPermissionPage();
        ModuleActivity activity = controller.get();
        // The click may record more than one started activity, so the loop skips the rest until it
        // reaches the app-details settings intent.
        row(activity, 3).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(settings);
        // Coming back shows a confirmation dialog; its positive button must store position3 as
        // true and turn row 3 on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeBool("position3", false));
        assertTrue(isOn(activity, 3));
    }

    @Test
    public void foregroundActivityHandsItsIntentToTheCallServiceAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone number goes in as an extra, and the service intent must carry the same value.
        Intent call = new Intent(app, ForegroundActivity.class).putExtra("phoneNumber", "10086");
        ForegroundActivity activity = Robolectric.buildActivity(ForegroundActivity.class, call).setup().get();
        // The started service's intent is recorded by Robolectric and read back here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("action_phone_call", started.getAction());
        assertEquals(CallListenerService.class.getName(), started.getComponent().getClassName());
        assertEquals("10086", started.getStringExtra("phoneNumber"));
        assertFalse(activity.isFinishing());
        // The activity is still open right after creation; 500 ms of main looper time runs its
        // delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCallerShowVideoPlaysWhileRingingAndGoesWhenAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores a video path under sp_video_key, allows overlays and sets the ringing state
        // before the service starts, so it has all it needs to show the video.
        PrefsHolder.spLazy.getValue().edit().putString("sp_video_key", "/sdcard/Download/show.mp4").commit();
        ShadowSettings.setCanDrawOverlays(true);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ServiceController<CallListenerService> controller = Robolectric.buildService(CallListenerService.class,
                new Intent("action_phone_call")).create().startCommand(0, 1);
        CallListenerService service = controller.get();
        assertNotNull(service.videoView);
        // A non-null parent means the video view has been added to a view hierarchy.
        assertNotNull(service.videoView.getParent());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Once the call goes off-hook the service must stop itself, as checked on the very next
        // line.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // Destroying the service must release its video view.
        assertNull(service.videoView);
    }
}
