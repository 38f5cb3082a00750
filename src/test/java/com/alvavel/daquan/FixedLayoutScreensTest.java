/*
 * Reads every activity the manifest declares and keeps those whose class name contains .btyymf5.
 * or .ddmoje4.. It launches each one and checks that the first view in its root layout is a
 * visible TextView. That text must equal the class's simple name with Activity removed. The final
 * count pins the number of such screens, so adding or dropping one fails the test.
 */
package com.alvavel.daquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 67 fixed-layout screens: each, launched as the manifest declares it, shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class FixedLayoutScreensTest {

    @Test
    public void everyDeclaredScreenShowsItsLayout() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int screens = 0;
        for (ActivityInfo info : activities) {
            if (!info.name.contains(".btyymf5.") && !info.name.contains(".ddmoje4.")) continue;
            // Any other layout shape makes the casts below throw, which fails the test.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            View shown = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            String simpleName = info.name.substring(info.name.lastIndexOf('.') + 1);
            // For example, Wtyeazd103Activity must show Wtyeazd103. replace removes every
            // occurrence of Activity in the name, not only the suffix.
            assertEquals(simpleName.replace("Activity", ""), ((TextView) shown).getText().toString());
            assertTrue(shown.isShown());
            screens++;
        }
        // Fails if the manifest declares more or fewer matching screens than 67.
        assertEquals(67, screens);
    }
}
