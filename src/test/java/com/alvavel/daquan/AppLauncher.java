package com.alvavel.daquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Starts the app under Robolectric (the host): starts the backend stand-in on this machine, launches the launcher
 * activity as the manifest declares it, follows the activities that the start chain opens until the main screen, and
 * prints the visible texts of its view tree. With -Dactivity=.activity.Name (and -Dextra.KEY=VALUE extras) it then
 * launches that declared activity and prints what it shows instead.
 * Not a test (surefire's default patterns leave it out); the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(java.net.URI.create(RuntimeEnvironment.getApplication()
                .getString(R.string.server_base_url)).getPort());
        server.start();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) {
            System.out.println("No launcher activity is declared yet.");
            return;
        }
        Activity activity = launch(intent);
        for (int step = 0; step < 50 && !isMainScreen(activity); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100); // the stand-in answers on its own threads
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = launch(next);
        }
        String name = System.getProperty("activity");
        if (name != null) {
            // from the main screen (the device logged in), the named activity with its -Dextra.KEY=VALUE extras
            Intent named = new Intent().setClassName(activity, name.startsWith(".") ? activity.getPackageName() + name : name);
            for (String key : System.getProperties().stringPropertyNames()) {
                if (!key.startsWith("extra.")) continue;
                String value = System.getProperty(key);
                if (value.matches("-?\\d{1,9}")) named.putExtra(key.substring(6), Integer.parseInt(value));
                else named.putExtra(key.substring(6), value);
            }
            activity = launch(named);
        }
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println(text);
        }
    }

    private static boolean isMainScreen(Activity activity) {
        return activity.getClass().getName().equals("com.alvavel.daquan.MainActivity");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
