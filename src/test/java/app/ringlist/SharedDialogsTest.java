/*
 * Checks under Robolectric that the agreement dialog and the confirm dialog each send a button
 * click to the right callback and then close. Each test builds a real activity and constructs a
 * dialog, relying on the constructor to show it. answer then takes the latest dialog, clicks one
 * button and compares the recorded answers. Both callback objects append to one shared list, so a
 * test also fails when a click fires the wrong callback or more than one.
 */
package app.ringlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alvavel.daquan.R;
import com.alvavel.daquan.btyymf5.Wtyeazd103Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.privacy.PrivacyCallback;

/** The agreement and confirm dialogs, shown on a real screen and answered through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    /**
     * Starts empty in each test, because JUnit makes a new instance for every test method.
     */
    private final List<String> answers = new ArrayList<>();

    private Activity screen() {
        // setup runs create, start and resume, which gives the dialog a live activity window to
        // attach to.
        return Robolectric.buildActivity(Wtyeazd103Activity.class).setup().get();
    }

    private final PrivacyCallback privacyCallback = new PrivacyCallback() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onDisagree() {
            answers.add("disagree");
        }
    };

    private final ConfirmDialog.ConfirmListener confirmListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
            answers.add("confirm");
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    };

    private void answer(int buttonId, String expected) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        // Exactly one entry means the click produced one callback, the expected one, and nothing
        // else.
        assertEquals(List.of(expected), answers);
    }

    @Test
    public void agreeingReachesOnAgree() {
        new AgreementDialog(screen(), privacyCallback);
        answer(R.id.agree_button, "agree");
    }

    @Test
    public void disagreeingReachesOnDisagree() {
        new AgreementDialog(screen(), privacyCallback);
        answer(R.id.disagree_button, "disagree");
    }

    @Test
    public void confirmingReachesTheListener() {
        new ConfirmDialog(screen(), "确定退出登录吗？", confirmListener);
        answer(R.id.confirm_button, "confirm");
    }

    @Test
    public void cancellingReachesTheListener() {
        new ConfirmDialog(screen(), "确定退出登录吗？", confirmListener);
        answer(R.id.cancel_button, "cancel");
    }
}
