/*
 * Calls ServerApi against a BackendServer listening on the port in the app's server_base_url, so
 * the app's requests reach it unchanged. Before each test the device logs in, and the token and
 * user id from the reply are stored. call passes a listener to a request and pumps the main looper
 * until onSuccess or onError fills a Reply; ok also requires success and returns the data. Tests
 * cover paging, search, collecting tracks, ring lists, login and VIP, and how server errors,
 * unreadable requests and an unreachable server reach the listener.
 */
package com.alvavel.daquan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** ServerApi and LocalDataStore against the backend stand-in, on the port the app is set to use. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private static BackendServer server;
    /**
     * Kept with the server so tests can build the expected audio URLs and the admin request on the
     * same port.
     */
    private static int port;
    private Application app;

    /** What reached the listener. */
    static class Reply {
        /**
         * done is set by either callback, success only by onSuccess, so a finished call with
         * success false was an error.
         */
        boolean done;
        boolean success;
        Object data;
        String code;
        String message;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            // URI.getPort gives -1 when the URL names no port, and that value would then be passed
            // to BackendServer.
            port = URI.create(app.getString(R.string.server_base_url)).getPort();
            server = new BackendServer(port);
            server.start();
        }
        // The device login, then what the app does with its reply (LogoutRequestListener).
        LoginNewBean login = (LoginNewBean) ok(ServerApi::login);
        Net.get().clear();
        LocalDataStore.saveToken(app, login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    private static Reply call(Consumer<OnResponseListener> request) {
        Reply reply = new Reply();
        request.accept(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // onSuccess must be delivered on the main thread.
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                reply.done = true;
                reply.success = true;
                reply.data = o;
            }

            @Override
            public void onError(String code, String message, String data) {
                reply.done = true;
                reply.code = code;
                reply.message = message;
            }
        });
        // The main looper is the test's own thread, so the listener can only run while this loop
        // idles it. yield gives the worker thread time to finish the request, and after 10000 ms
        // the loop gives up.
        long end = System.currentTimeMillis() + 10000;
        while (!reply.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    private static Object ok(Consumer<OnResponseListener> request) {
        Reply reply = call(request);
        assertTrue("error " + reply.code + " " + reply.message, reply.success);
        return reply.data;
    }

    /**
     * Keeps the list's order, so equality checks on the result also compare order.
     */
    private static List<String> ids(List<MusicBean> list) {
        List<String> ids = new ArrayList<>();
        for (MusicBean bean : list) ids.add(bean.getId());
        return ids;
    }

    @Test
    public void tracksOfACategoryComePageByPage() {
        MusicListBean first = (MusicListBean) ok(l -> ServerApi.getMusic(0, 1, l));
        MusicListBean second = (MusicListBean) ok(l -> ServerApi.getMusic(0, 2, l));
        // Page 1 of category 0 is full at 10 tracks and is not the last page; page 2 is the last
        // page.
        assertEquals(10, first.getList().size());
        assertFalse(first.isLastPage());
        assertTrue(second.isLastPage());
        Set<String> all = new HashSet<>(ids(first.getList()));
        all.addAll(ids(second.getList()));
        // The set is as large as the two lists combined only if no track id repeats, within a page
        // or across the two pages.
        assertEquals(first.getList().size() + second.getList().size(), all.size());
        MusicBean track = first.getList().get(0);
        // duration is a string that must parse as a positive int, and each audio URL must point
        // back at this server.
        assertTrue(Integer.parseInt(track.duration) > 0);
        assertTrue(track.getAudioUrl().startsWith("http://localhost:" + port + "/"));
    }

    @Test
    public void searchFindsTracksByTitleOrSinger() throws JSONException {
        JSONArray found = (JSONArray) ok(l -> ServerApi.getResourcesBySearch(2, "古风", l));
        assertTrue(found.length() > 0);
        for (int i = 0; i < found.length(); i++) {
            // Every hit for search type 2 must contain the term in its muTitle field.
            assertTrue(found.getJSONObject(i).getString("muTitle").contains("古风"));
        }
        // A term that matches nothing gives an empty array, not an error.
        assertEquals(0, ((JSONArray) ok(l -> ServerApi.getResourcesBySearch(2, "没有这首歌", l))).length());
    }

    @Test
    public void likeAndUnlikeChangeTheCollection() {
        MusicBean track = ((MusicListBean) ok(l -> ServerApi.getMusic(3, 1, l))).getList().get(0);
        // Liking with type 2 must add exactly this one id to both the server's type-2 collection
        // and the locally stored collection, so both start out empty.
        ok(l -> ServerApi.addOperation(track, true, 2, l));
        List<MusicBean> liked = ((MusicListBean) ok(l -> ServerApi.getCollectionList(2, 1, l))).getList();
        assertEquals(List.of(track.getId()), ids(liked));
        assertTrue(liked.get(0).isLike());
        assertEquals(List.of(track.getId()), ids(LocalDataStore.getMusicCollect(app)));

        ok(l -> ServerApi.addOperation(track, false, 2, l));
        // Unliking the same track must empty both the server list and the local copy.
        assertTrue(((MusicListBean) ok(l -> ServerApi.getCollectionList(2, 1, l))).getList().isEmpty());
        assertTrue(LocalDataStore.getMusicCollect(app).isEmpty());
    }

    @Test
    public void ringListIsCreatedFilledReadAndDeleted() throws JSONException {
        // The user's info is loaded into MyApplication before the ring-list calls that follow.
        MyApplication.setUserInfo((UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l)));
        String id = (String) ok(l -> ServerApi.createRingList("晨跑", l));
        JSONArray lists = (JSONArray) ok(ServerApi::getRingList);
        // Exactly one list after a single create means the user had none before.
        assertEquals(1, lists.length());
        assertEquals("晨跑", lists.getJSONObject(0).getString("ringtoneName"));

        MusicBean track = ((MusicListBean) ok(l -> ServerApi.getMusic(5, 1, l))).getList().get(1);
        // Callers pass (music id, ring list id).
        ok(l -> ServerApi.addMusicToRingList(track.getId(), id, l));
        MusicListBean details = (MusicListBean) ok(l -> ServerApi.getRingListDetails(id, 1, l));
        assertEquals(List.of(track.getId()), ids(details.getList()));
        // The list summary's ringtoneCount reflects the track just added.
        assertEquals(1, ((JSONArray) ok(ServerApi::getRingList)).getJSONObject(0).getInt("ringtoneCount"));

        ok(l -> ServerApi.deleteRingListDetails(id, l));
        // deleteRingListDetails removes the whole list, not just its tracks, since the list count
        // drops to 0.
        assertEquals(0, ((JSONArray) ok(ServerApi::getRingList)).length());
    }

    @Test
    public void loginGivesTokenAndUserWhoseInfoShowsMembership() throws Exception {
        LoginNewBean login = (LoginNewBean) ok(ServerApi::login);
        assertFalse(login.getAuthorization().isEmpty());
        // A second device login returns the same user id that setUp stored, so every login in a
        // run maps to one user.
        assertEquals(MyApplication.getUserId(), login.getUserId());
        UserInfo info = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l));
        assertEquals(login.getUserId(), info.getUserId());
        assertFalse(info.isReallyVip());

        // Only a test's own call to the stand-in makes a VIP.
        HttpURLConnection admin = (HttpURLConnection) new URL("http://localhost:" + port + "/admin/vip?userId=" + login.getUserId()).openConnection();
        admin.setRequestMethod("POST");
        // The POST must return 200 before the user info is read again.
        assertEquals(200, admin.getResponseCode());
        // After that call, the same user's info reports a real VIP.
        assertTrue(((UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l))).isReallyVip());
    }

    @Test
    public void errorsReachTheListenerWithTheirCodes() {
        Reply serverCode = call(l -> ServerApi.getRingListDetails("no-such-list", 1, l));
        // A server-side error arrives with the server's own code and message.
        assertEquals("404", serverCode.code);
        assertEquals("铃单不存在", serverCode.message);

        // A request the server cannot read: HTTP 500.
        assertEquals("-2", call(l -> ServerApi.getRingListDetails(null, 1, l)).code);

        // With the server stopped, both a paged request and a plain one must report code -3.
        server.stop();
        try {
            assertEquals("-3", call(l -> ServerApi.getMusic(0, 1, l)).code);
            assertEquals("-3", call(ServerApi::getRingList).code);
        } finally {
            // Clearing the field in finally keeps @AfterClass from stopping the server a second
            // time and makes the next @Before start a new one.
            server = null;
        }
    }
}
