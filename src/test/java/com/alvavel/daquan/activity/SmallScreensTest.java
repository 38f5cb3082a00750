/*
 * Three independent screen checks that use no backend: AboutUsActivity saves its radio choices
 * into the app config held by LocalDataStore and finishes, SecretSettingActivity's button starts
 * PermissionSettingActivity, and WebViewActivity titles itself from its "type" extra.
 */
package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvavel.daquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.userstore.LocalDataStore;

/** The small screens that settings and the My tab open. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void aboutUsSavesTheAppConfig() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // With rb_ad_close checked and rb_qianyue unchecked, the stored config must read value 1
        // and signMemStatus 1.
        activity.rb_ad_close.setChecked(true);
        activity.rb_qianyue.setChecked(false);
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(1, LocalDataStore.getAppConfig(RuntimeEnvironment.getApplication()).getValue());
        assertEquals(1, LocalDataStore.getAppConfig(RuntimeEnvironment.getApplication()).signMemStatus);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secretSettingOpensThePermissionPage() {
        SecretSettingActivity activity = Robolectric.buildActivity(SecretSettingActivity.class).setup().get();
        activity.findViewById(R.id.permission_setting_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webViewShowsThePageOfItsIndex() {
        // Type 1 must give the title 隐私政策, the same index that pageOpened looks up in
        // web_page_titles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 1);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
