package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** The tests' session on the backend stand-in (a user logged in as the app stores one), and a user's taps. */
public class StandInSession {

    /** The port of the app's server_base_url, where the tests start the stand-in. */
    public static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
    }

    /** The backend stand-in on that port, started for one test class (a @ClassRule). */
    public static ExternalResource backend() {
        return new ExternalResource() {
            private BackendServer server;

            @Override
            protected void before() throws Exception {
                server = new BackendServer(BackendServer.DEFAULT_PORT);
                server.start();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** One call to the stand-in; returns its {code, message, content} reply. */
    public static JsonObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port() + "/" + path).openConnection();
        c.setRequestMethod(body == null ? "GET" : "POST");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs a phone user in (a new device each time), stores token and id, fetches the user; returns the id. */
    public static String logInPhoneUser(String phone, boolean vip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject login = call("login/phone", "{\"deviceId\":\"dev-" + System.nanoTime() + "\",\"phoneCode\":\"" + phone + "\"}")
                .getAsJsonObject("content");
        String userId = login.get("userId").getAsString();
        if (vip) {
            call("admin/vip?userId=" + userId, "");
        }
        Net.get().clear();
        LocalDataStore.saveToken(app, login.get("authorization").getAsString());
        MyApplication.setUserId(userId);
        MyApplication.setUserInfo(null);
        ServerApi.getUserInfo(userId, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                MyApplication.setUserInfo((UserInfo) o);
            }

            @Override
            public void onError(String code, String message, String data) {
            }
        });
        waitFor(() -> MyApplication.getUserInfo() != null);
        return userId;
    }

    /** The bytes the stand-in serves at url. */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** FileProvider keeps the roots of the first context it served; a test's storage goes with it. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** What a control says: its text, the first text in it, or the word lying on it (its parent's first text). */
    public static String label(View control) {
        String own = firstText(control);
        return own != null ? own : firstText((View) control.getParent());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null && !text.isEmpty()) return text;
        }
        return null;
    }

    /** A control as a user finds it on the laid-out screen: shown, with a size, saying word. */
    public static void assertShows(View control, String word) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame on: the screen as drawn
        assertEquals(word, label(control));
        for (View v = control; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals(word + " is hidden", View.VISIBLE, v.getVisibility());
        }
        assertTrue(word + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
    }

    /** A user's tap on the control that says word. */
    public static void tap(View control, String word) {
        assertShows(control, word);
        control.performClick();
        idle();
    }

    /** The title of the web page that started (a WebViewActivity) shows. */
    public static String pageOpened(Intent started) {
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.web_page_titles)[started.getIntExtra("type", -1)];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
