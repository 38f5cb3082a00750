package com.alvavel.daquan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.EditRingListActivity;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.music.core.util.ToastUtils;
import app.ui.listeners.RingOptionShowAction;
import app.userstore.LocalDataStore;
import backend.BackendServer;

/** Ring lists made, filled, renamed and deleted through the app's windows and editor, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RingListWindowsTest {
    private static BackendServer server;
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(BackendServer.DEFAULT_PORT);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // the device login, as the start chain does it
        LoginNewBean login = (LoginNewBean) reply(ServerApi::login);
        Net.get().clear();
        LocalDataStore.saveToken(RuntimeEnvironment.getApplication(), login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
        MyApplication.setUserInfo((UserInfo) reply(l -> ServerApi.getUserInfo(MyApplication.getDeviceId(), l)));
        host = Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    @Test
    public void theCreateWindowCreatesAListUnderTheTypedName() throws Exception {
        Boolean[] created = new Boolean[1];
        new RingListCreateWindow(host, result -> {
            created[0] = result;
            return null;
        }).showPopupWindow();
        View window = latestPopup();
        ((EditText) window.findViewById(R.id.name_input)).setText("晨跑铃声");
        window.findViewById(R.id.title_text).performClick();
        waitFor(() -> created[0] != null);
        assertTrue(created[0]);
        assertEquals("晨跑铃声", ringLists().get(0).getRingtoneName());
    }

    @Test
    public void theOptionWindowAddsTheTrackToThePickedList() throws Exception {
        reply(l -> ServerApi.createRingList("通勤", l));
        MusicBean track = ((MusicListBean) reply(l -> ServerApi.getMusic(0, 1, l))).getList().get(0);
        RingOptionWindow options = new RingOptionWindow(host);
        options.setCancelCallback(new RingOptionShowAction(options, track));
        options.showPopupWindow();
        latestPopup().findViewById(R.id.add_ring_list).performClick();
        RecyclerView rows = latestPopup().findViewById(R.id.recycler_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        waitFor(() -> !latestPopupWindow().isShowing());

        String listId = ringLists().get(0).getId();
        MusicListBean inList = (MusicListBean) reply(l -> ServerApi.getRingListDetails(listId, 1, l));
        assertEquals(track.getId(), inList.getList().get(0).getId());
    }

    @Test
    public void theEditorRenamesTheList() throws Exception {
        EditRingListActivity editor = openEditor("旧名字");
        editor.et_name.setText("新名字");
        editor.findViewById(R.id.tv_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals("新名字", ringLists().get(0).getRingtoneName());
    }

    @Test
    public void theEditorDeletesTheListAfterConfirming() throws Exception {
        EditRingListActivity editor = openEditor("要删除");
        editor.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(editor::isFinishing);
        assertTrue(ringLists().isEmpty());
    }

    private EditRingListActivity openEditor(String name) throws InterruptedException {
        reply(l -> ServerApi.createRingList(name, l));
        Intent intent = new Intent(host, EditRingListActivity.class).putExtra("data", ringLists().get(0));
        return Robolectric.buildActivity(EditRingListActivity.class, intent).setup().visible().get();
    }

    private static List<RingListDetails> ringLists() throws InterruptedException {
        JSONArray array = (JSONArray) reply(ServerApi::getRingList);
        List<RingListDetails> lists = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            lists.add(ToastUtils.fromJson(array.optString(i), RingListDetails.class));
        }
        return lists;
    }

    private static Object reply(Consumer<OnResponseListener> request) throws InterruptedException {
        Object[] data = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                data[0] = o;
                done[0] = true;
            }

            @Override
            public void onError(String code, String message, String detail) {
                throw new AssertionError(code + " " + message);
            }
        });
        waitFor(() -> done[0]);
        return data[0];
    }

    private static PopupWindow latestPopupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View latestPopup() throws InterruptedException {
        idle();
        assertTrue(latestPopupWindow().isShowing());
        return latestPopupWindow().getContentView();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
