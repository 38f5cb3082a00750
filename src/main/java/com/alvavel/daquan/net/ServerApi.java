/*
 * Turns app actions into asynchronous server calls. Most methods put parameters in a HashMap, turn
 * it into a JSON body with getRequestBody, take a Retrofit Call from Net, LoginNet, ConfigNet or
 * DataNet, and pass it to request or requestArray. Those helpers enqueue the call and hand the
 * reply to dealResponse or dealArrayResponse. Both read the {code, message, content} envelope and
 * turn it into one listener callback. User identity is read from MyApplication each time a call is
 * made. createRingList and both object-taking addOperation overloads also change stored lists
 * before they enqueue, so that local state changes whatever the server answers.
 */
package com.alvavel.daquan.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.ADConfigInfo;
import com.alvavel.daquan.bean.AudioHistoryData;
import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.bean.MyAppServerConfigInfo;
import com.alvavel.daquan.bean.OrderInofBean;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.bean.UploadFileResult;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.bean.VideoHistoryData;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.alvavel.daquan.net.utils.AppUtils;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.bean.UserBean;
import com.svkj.lib_trackz.bean.WxLoginBean;

import app.userstore.LocalDataStore;
import app.music.core.util.ToastUtils;
import vendor.text.util.builders.StringBuilders;
import app.trackz.sdk.ResponseCallback;
import app.trackz.sdk.TrackZManager;
import sdk.core.net.callback.ApiCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Static helpers for the app's HTTP calls. Most build a JSON body from a map and route the reply
 * through request or requestArray to an OnResponseListener. Member, sign-in, user and WeChat calls
 * go through the shared TrackZManager instead.
 */
public class ServerApi {

    /**
     * Error codes reach listeners as strings: "-3" means the request never completed, "-2" means a
     * non-200 status or an unreadable body. Any other value is the server's own "code". Calls that
     * go through TrackZManager report "" or "400" instead.
     */
    public final static int SUCCESS_CODE = 100;
    public final static int API_RESULT_ERROR = -2;
    public final static int API_NET_ERROR = -3;

    /**
     * The raw user id is sent, even when empty, with no listener. request therefore returns before
     * reading the reply, and the String.class argument has no effect.
     */
    public static void postGame() {
        String deviceId = MyApplication.getUserId();
        Call<ResponseBody> call = Net.api().postGame(deviceId);
        request(call, null, String.class);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case sends "0" instead of an empty
     * id. The reply is never read because the listener is null.
     */
    public static void postLife() {
        String deviceId = MyApplication.getUserId();
        Call<ResponseBody> call = Net.api().postLife(TextUtils.isEmpty(deviceId) ? "0" : deviceId);
        request(call, null, null);
    }

    /**
     * Sent with no listener, so the pay type is reported and any reply or failure goes unseen.
     */
    public static void postPayType(int type) {
        Call<ResponseBody> call = Net.api().postPayType(type);
        request(call, null, String.class);
    }

    /**
     * The listener gets the envelope's "content" as a raw JSONArray from dealArrayResponse, with
     * no mapping into beans.
     */
    public static void getSignMember(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getSignMember();
        requestArray(call, listener);
    }

    /**
     * Also goes through requestArray, so success delivers a JSONArray, or null when the envelope
     * has no "content".
     */
    public static void getBulletScreens(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getBulletScreens();
        requestArray(call, listener);
    }

    /**
     * The first argument is the fixed value 2, and the user id falls back to "0" when empty. On
     * success "content" is parsed into a MyAppServerConfigInfo.
     */
    public static void getSystemConfig(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getSystemConfig(2, TextUtils.isEmpty(MyApplication.getUserId()) ? "0" : MyApplication.getUserId());
        request(call, listener, MyAppServerConfigInfo.class);
    }

    /**
     * Delivers the raw "content" JSONArray, with no conversion to a music bean list.
     */
    public static void getRecommendMusicList(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getRecommendMusicList();
        requestArray(call, listener);
    }

    /**
     * Delivers the raw "content" JSONArray, like the other requestArray calls.
     */
    public static void getRingList(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getRingList();
        requestArray(call, listener);
    }


    /**
     * Signs in with the device alone, through LoginNet. The body also carries the fixed-default
     * channel id and the app version code, and a successful "content" is parsed into LoginNewBean.
     */
    public static void login(OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", AppUtils.getChannelId("xiaomi"));
        params.put("codeVersion", AppUtils.getVersionCode(MyApplication.getInstance()));
        // The deviceId is chosen in order: MyApplication.oaid if it is non-empty and does not
        // contain the all-zero prefix, then the IMEI, then the locally stored random id.
        // loginByPhone and loginByQQ repeat this order, so keep all three in step.
        if (!TextUtils.isEmpty(MyApplication.oaid) && !MyApplication.oaid.contains("00000000-0000-0000")) {
            params.put("deviceId", MyApplication.oaid);
        } else {
            if (!TextUtils.isEmpty(AppUtils.getImei(MyApplication.getInstance()))) {
                params.put("deviceId", AppUtils.getImei(MyApplication.getInstance()));
            } else {
                params.put("deviceId", LocalDataStore.getRandomId(MyApplication.getInstance()));
            }
        }
        // phoneNo and position go out as empty strings rather than being left out, so both keys
        // are always in the JSON.
        params.put("phoneNo", "");
        params.put("position", "");
        Call<ResponseBody> call = LoginNet.api().login(getRequestBody(params));
        request(call, listener, LoginNewBean.class);
    }

    /**
     * Unlike login, this sends no codeVersion and adds the caller's code under "phoneCode". The
     * result is still parsed into LoginNewBean.
     */
    public static void loginByPhone(String code, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", AppUtils.getChannelId("xiaomi"));
        if (!TextUtils.isEmpty(MyApplication.oaid) && !MyApplication.oaid.contains("00000000-0000-0000")) {
            params.put("deviceId", MyApplication.oaid);
        } else {
            if (!TextUtils.isEmpty(AppUtils.getImei(MyApplication.getInstance()))) {
                params.put("deviceId", AppUtils.getImei(MyApplication.getInstance()));
            } else {
                params.put("deviceId", LocalDataStore.getRandomId(MyApplication.getInstance()));
            }
        }
        params.put("phoneCode", code);
        Call<ResponseBody> call = LoginNet.api().loginByPhone(getRequestBody(params));
        request(call, listener, LoginNewBean.class);
    }

    /**
     * The caller's map is changed in place: "channel" and "deviceId" overwrite any values already
     * under those keys. The same map object then becomes the body.
     */
    public static void loginByQQ(HashMap<String, Object> params, OnResponseListener listener) {
        params.put("channel", AppUtils.getChannelId("xiaomi"));
        if (!TextUtils.isEmpty(MyApplication.oaid) && !MyApplication.oaid.contains("00000000-0000-0000")) {
            params.put("deviceId", MyApplication.oaid);
        } else {
            if (!TextUtils.isEmpty(AppUtils.getImei(MyApplication.getInstance()))) {
                params.put("deviceId", AppUtils.getImei(MyApplication.getInstance()));
            } else {
                params.put("deviceId", LocalDataStore.getRandomId(MyApplication.getInstance()));
            }
        }
        Call<ResponseBody> call = LoginNet.api().loginByQQ(getRequestBody(params));
        request(call, listener, LoginNewBean.class);
    }

    /**
     * Only type 0 is read as VideoListBean. Every other type, 2 included, is parsed as
     * ImageListBean.
     */
    public static void getFirstHomeResourceListByType(int type, OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getFirstHomeResources(type);
        request(call, listener, type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /**
     * Chooses the bean class the same way as getFirstHomeResourceListByType: 0 gives
     * VideoListBean, anything else gives ImageListBean.
     */
    public static void getResourceListByType(int type, OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().getResourceList(type);
        request(call, listener, type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /**
     * The category id is sent under "type" and the media kind under "resourcesType". Pages are a
     * fixed 12 items. userId may be whatever MyApplication.getUserId returns, with no "0"
     * fallback.
     */
    public static void getResourceListByCategoryId(int type, int page, int categoryId, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", categoryId);
        params.put("page", page);
        params.put("pageSize", 12);
        params.put("resourcesType", type);
        params.put("userId", MyApplication.getUserId());
        Call<ResponseBody> call = null;
        // All three cases send the same body to the same endpoint and differ only in the bean
        // class. For example, type 2 parses into MusicListBean. Any type other than 0, 1 or 2
        // sends nothing and never calls the listener.
        switch (type) {
            case 0://视频
                call = Net.api().getResourceByCategoryId(getRequestBody(params));
                request(call, listener, VideoListBean.class);
                break;
            case 1://壁纸
                call = Net.api().getResourceByCategoryId(getRequestBody(params));
                request(call, listener, ImageListBean.class);
                break;
            case 2
                :
                call = Net.api().getResourceByCategoryId(getRequestBody(params));
                request(call, listener, MusicListBean.class);
                break;
        }

    }

    /**
     * Lists the user's uploads, 12 per page. Types 0 and 1 go to getUploadResources, while type 2
     * sends the same body to getOperationList instead. Other types send nothing.
     */
    public static void getUploadResources(int type, int page, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 12);
        params.put("resourcesType", type);
        params.put("userId", MyApplication.getUserId());
        Call<ResponseBody> call = null;
        switch (type) {
            case 0://视频
                call = Net.api().getUploadResources(getRequestBody(params));
                request(call, listener, VideoListBean.class);
                break;
            case 1://壁纸
                call = Net.api().getUploadResources(getRequestBody(params));
                request(call, listener, ImageListBean.class);
                break;
            case 2:
                call = Net.api().getOperationList(getRequestBody(params));
                request(call, listener, MusicListBean.class);
                break;
        }


    }

    /**
     * Sends the package name as a fixed literal rather than reading it from the Context, and
     * parses "content" into ADConfigInfo.
     */
    public static void getAdConfig(OnResponseListener listener) {
        Call<ResponseBody> call = ConfigNet.api().getAdConfig("com.alvavel.daquan");
        request(call, listener, ADConfigInfo.class);
    }

    /**
     * Goes through DataNet with channel, version code and the runtime package name. String.class
     * makes dealResponse pass "content" as its text.
     */
    public static void getInitMode(OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", AppUtils.getChannelId("xiaomi"));
        params.put("codeVersion", AppUtils.getVersionCode(MyApplication.getInstance()));
        params.put("packageName", AppUtils.getPackageName(MyApplication.getInstance()));
        Call<ResponseBody> call = DataNet.api().getInitMode(getRequestBody(params));
        request(call, listener, String.class);
    }


    /**
     * The music category goes under "type" with a fixed page size of 10. Results are parsed into
     * MusicListBean.
     */
    public static void getMusic(int musicType, int page, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", musicType);
        params.put("page", page);
        params.put("pageSize", 10);
        Call<ResponseBody> call = Net.api().getMusic(getRequestBody(params));
        request(call, listener, MusicListBean.class);
    }


    /**
     * The ring list id goes under "ringtoneId", 10 items per page, and entries are parsed into
     * MusicListBean.
     */
    public static void getRingListDetails(String id, int page, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ringtoneId", id);
        params.put("page", page);
        params.put("pageSize", 10);
        Call<ResponseBody> call = Net.api().getRingListDetails(getRequestBody(params));
        request(call, listener, MusicListBean.class);
    }

    /**
     * Links one music item (resId) to one ring list (ringtoneId). Success delivers "content" as a
     * string.
     */
    public static void addMusicToRingList(String musicId, String ringListId, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resId", musicId);
        params.put("ringtoneId", ringListId);
        Call<ResponseBody> call = Net.api().addMusicToRingList(getRequestBody(params));
        request(call, listener, String.class);
    }

    /**
     * The user id comes from MyApplication.getUserInfo().getUserId(), not
     * MyApplication.getUserId(). getUserInfo() must therefore return a non-null object when this
     * is called, or a NullPointerException is thrown before anything is sent.
     */
    public static void deleteRingListDetails(String id, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", MyApplication.getUserInfo().getUserId());
        Call<ResponseBody> call = Net.api().deleteRingListDetails(getRequestBody(params));
        request(call, listener, String.class);

    }

    /**
     * Only the id and userId are always sent. photoUrl, ringtoneName and desc are left out of the
     * JSON when null or empty, so a partial update names just the fields given. The reply is
     * parsed into MusicListBean.
     */
    public static void updateRingListDetails(String id, String photoUrl, String name, String desc, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (!TextUtils.isEmpty(photoUrl)) {
            params.put("photoUrl", photoUrl);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("ringtoneName", name);
        }
        if (!TextUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }
        params.put("userId", MyApplication.getUserInfo().getUserId());
        Call<ResponseBody> call = Net.api().updateRingListDetails(getRequestBody(params));
        request(call, listener, MusicListBean.class);
    }

    /**
     * The server call is only enqueued. The local list is then changed straight away, without
     * waiting for the result, so the stored entry exists even if the request fails.
     */
    public static void createRingList(String name, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ringtoneName", name);
        params.put("userId", MyApplication.getUserInfo().getUserId());
        Call<ResponseBody> call = Net.api().createRingList(getRequestBody(params));
        request(call, listener, String.class);
        List<RingListDetails> list = LocalDataStore.getRingDetailsList(MyApplication.getInstance());
        RingListDetails bean = new RingListDetails();
        bean.setRingtoneName(name);
        // The local id is the list size plus one. For example, with 3 stored entries the new one
        // gets "4". It is not the id the server assigns.
        bean.setId(String.valueOf(list.size() + 1));
        list.add(bean);
        LocalDataStore.saveRingDetailsList(MyApplication.getInstance(), list);

    }


    public static void getMemberDetail(OnResponseListener listener) {
        TrackZManager apiClient = TrackZManager.Holder.INSTANCE;
        // TrackZManager callbacks are adapted to OnResponseListener. Failures carry an empty code and
        // the TrackZManager error text as the message.
        ApiCallback callback = new ApiCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError("", error, null);
                }
            }
        };
        // Gson writes the empty map as "{}", so the member-detail request sends no fields. The
        // user is identified by whatever the TrackZManager client adds.
        HashMap<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        RequestBody body = StringBuilders.createLoggedBody("getMemberDetail: map: ", json, "TrackZ-Manager::",
                "application/json", json);
        apiClient.service.getMemberDetail(body).enqueue(new ResponseCallback<>(apiClient, callback));
    }

    /**
     * Failures pass "" as the third argument, where getMemberDetail passes null, so listeners must
     * handle both for this error data.
     */
    public static void userSign(String oaid, OnResponseListener listener) {
        TrackZManager apiClient = TrackZManager.Holder.INSTANCE;
        ApiCallback callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError("", error, "");
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // Every body field comes from the shared TrackZManager's device config and user uuid.
        map.put("channel", apiClient.deviceConfig.getChannel());
        map.put("oaid", apiClient.deviceConfig.getOaid());
        map.put("packageName", apiClient.deviceConfig.getPackageName());
        map.put("userUuid", apiClient.userUuid);
        String json = new Gson().toJson(map);
        RequestBody body = StringBuilders.createLoggedBody("userSign: map: ", json, "TrackZ-Manager::",
                "application/json", json);
        apiClient.service.userSign(body).enqueue(new ResponseCallback<>(apiClient, callback));
    }


    /**
     * orderType is sent as "cheapStatus", orderNo as "firstSignPay", and "code" is fixed at 1.
     * "userValue" is the stored app config value turned into a string, so
     * LocalDataStore.getAppConfig must not return null here. oaid is sent as is, without the
     * filtering used in login. The reply is parsed into OrderInofBean.OrderInfoBean.
     */
    public static void memberBuy(int orderType, int payType, int type, String orderNo, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cheapStatus", orderType);
        params.put("userValue", "" + LocalDataStore.getAppConfig(MyApplication.getInstance()).getValue());
        params.put("payType", payType);
        params.put("userId", MyApplication.getUserId());
        params.put("type", type);
        params.put("firstSignPay", orderNo);
        params.put("code", 1);
        params.put("channel", AppUtils.getChannelId("xiaomi"));
        params.put("oaid", MyApplication.oaid);
        Call<ResponseBody> call = Net.api().memberBuy(getRequestBody(params));
        request(call, listener, OrderInofBean.OrderInfoBean.class);
    }

    /**
     * listener is called without a null check on both paths, so callers must pass one. Failures
     * carry the code "400" and the error text prefixed with "", so a null error arrives as "null".
     */
    public static void getUserInfo(String uuid, OnResponseListener listener) {
        TrackZManager apiClient = TrackZManager.Holder.INSTANCE;
        ApiCallback callback = new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                System.out.println("LIUMING======获取用户信息：" + ToastUtils.toJson(result));
                // UserBean becomes UserInfo by a JSON round trip through ToastUtils. Fields are
                // matched by their JSON names, and fields with no counterpart in UserInfo are
                // dropped.
                UserInfo info = ToastUtils.fromJson(ToastUtils.toJson(result), UserInfo.class);
                listener.onSuccess(info);
            }

            @Override
            public void onFailure(String error) {
                listener.onError("400", "" + error, null);
            }
        };
        // The request is keyed by the TrackZManager's stored user uuid.
        apiClient.service.getUser(apiClient.userUuid).enqueue(new ResponseCallback<>(apiClient, callback));

    }

    /**
     * Deletes the account keyed by the TrackZManager's stored user uuid. Success passes null and
     * failure passes code "400".
     */
    public static void deleteUser(OnResponseListener listener) {
        TrackZManager apiClient = TrackZManager.Holder.INSTANCE;
        ApiCallback callback = new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError("400", error, null);
                }
            }
        };
        apiClient.service.deleteUser(apiClient.userUuid).enqueue(new ResponseCallback<>(apiClient, callback));
    }

    /**
     * Hands the code to TrackZManager.Login and passes on its WxLoginBean or error text. Errors
     * carry an empty code.
     */
    public static void loginByWx(int event, String code, OnResponseListener listener) {
        TrackZManager.Holder.INSTANCE.Login(code, new ApiCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError("", error, null);
                }
            }
        });
    }


    /**
     * resourcesType is 2 for type 2 and 1 for everything else, so a video search (type 0) goes out
     * as 1. The listener gets the raw "content" JSONArray.
     */
    public static void getResourcesBySearch(int type, String keyword, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", keyword);
        params.put("resourcesType", type == 2 ? type : 1);
        params.put("userId", MyApplication.getUserId());
        Call<ResponseBody> call = Net.api().searchResources(getRequestBody(params));
        requestArray(call, listener);
    }

    /**
     * pageSize 500 fetches at most 500 items per request. operationType 0 selects collected items,
     * and resourcesType is mapped as in the search call.
     */
    public static void getCollectionList(int type, int page, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationType", 0);// 0=收藏 1=取消收藏
        params.put("page", page);
        params.put("pageSize", 500);
        params.put("resourcesType", type == 2 ? type : 1);
        params.put("userId", MyApplication.getUserId());
        // The switch body is one block, so the call declared in case 0 is in scope for cases 1 and
        // 2, which assign it before use. Types other than 0, 1 or 2 send nothing.
        switch (type) {
            case 0:
                Call<ResponseBody> call = Net.api().getOperationList(getRequestBody(params));
                request(call, listener, VideoListBean.class);
                break;
            case 1:
                call = Net.api().getOperationList(getRequestBody(params));
                request(call, listener, ImageListBean.class);
                break;
            case 2
                    :
                call = Net.api().getOperationList(getRequestBody(params));
                request(call, listener, MusicListBean.class);
                break;
        }
    }


    /**
     * Sends only the id. Unlike the MediaDetailsInfo and MusicBean overloads, it leaves stored
     * collection lists untouched. Success delivers "content" as a string.
     */
    public static void addOperation(String musicId, boolean isCollection, int type, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationType", isCollection ? 0 : 1);// 0=收藏 1=取消收藏
        params.put("resourcesType", type == 2 ? type : 1);
        params.put("userId", MyApplication.getUserId());
        params.put("resId", musicId);
        Call<ResponseBody> call = Net.api().addOperation(getRequestBody(params));
        request(call, listener, String.class);
    }

    /**
     * Unlike addOperation, type is sent unmapped and the id goes under "videoId" rather than
     * "resId". With no listener the reply is not read.
     */
    public static void postOperation(String id, int operationType, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("opeartionType", operationType);
        params.put("resourcesType", type);  // 0=视频 1=图片 2=音乐
        params.put("userId", MyApplication.getUserId());
        params.put("videoId", id);
        Call<ResponseBody> call = Net.api().addOperation(getRequestBody(params));
        request(call, null, String.class);
    }

    /** Reports that the user viewed a video or wallpaper; the reply is not read. */
    public static void postServerWatch(String mediaType, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourcesType", mediaType);
        params.put("resId", id);
        params.put("userId", MyApplication.getUserId());
        Call<ResponseBody> call = Net.api().postWatch(getRequestBody(params));
        request(call, null, null);
    }

    /**
     * A null listener means the reply is never parsed. Otherwise dealResponse turns it into
     * exactly one listener call, or none for a runtime exception it does not catch. A transport
     * failure such as no connection or a timeout reports "-3" with null content.
     */
    private static void request(Call<ResponseBody> call, final OnResponseListener listener, final Class clazz) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (listener == null) {
                    return;
                }
                dealResponse(response, listener, clazz);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("answer", "onFailure: 网络请求失败" + t.getMessage());
                t.printStackTrace();
                if (listener != null) {
                    listener.onError(API_NET_ERROR + "", "网络错误", null);
                }
            }
        });
    }

    /**
     * Unlike request, onResponse passes the listener to dealArrayResponse with no null check.
     * Transport failures report "-3" with "" as content.
     */
    private static void requestArray(Call<ResponseBody> call, final OnResponseListener listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                dealArrayResponse(response, listener);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.onError(API_NET_ERROR + "", "网络错误", "");
            }
        });
    }

    /**
     * Example: a 200 reply {"code":100,"content":[{...}]} delivers that JSONArray.
     * {"code":5,"message":"m"} delivers onError("5","m",null). A non-200 status reports "-2" with
     * the HTTP reason phrase.
     */
    private static void dealArrayResponse(retrofit2.Response<ResponseBody> response, OnResponseListener listener) {
        // The catch takes every Exception, including a missing "code" or "message", a "content"
        // that is not an array, and any exception thrown by the listener's own onSuccess. All of
        // these end up as onError("-2","","").
        try {
            if (response.code() == 200) {
                String body = response.body().string();
                JSONObject object = new JSONObject(body);
                int code = object.getInt("code");
                System.out.println("返回数据：" + object.toString());
                if (code == SUCCESS_CODE) {
                    if (object.has("content")) {
                        listener.onSuccess(object.getJSONArray("content"));
                    } else {
                        listener.onSuccess(null);
                    }
                } else {
                    if (object.has("content")) {
                        listener.onError(code + "", object.getString("message"), object.getString("content"));
                    } else {
                        listener.onError(code + "", object.getString("message"), null);
                    }
                }
            } else {
                listener.onError(API_RESULT_ERROR + "", response.message(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(API_RESULT_ERROR + "", "", "");
        }
    }

    /**
     * clazz decides what success delivers. null gives onSuccess(null) even when "content" exists.
     * String.class gives the content text via optString, so an object arrives as its JSON text.
     * Any other class is parsed with ToastUtils.fromJson.
     */
    private static void dealResponse(retrofit2.Response<ResponseBody> response, OnResponseListener listener, Class clazz) {
        try {
            Log.d("ServerApi", "开始处理返回数据");
            // Only status 200 is parsed. Any other status, even another 2xx, reports "-2" with the
            // HTTP reason phrase and null content.
            if (response.code() == 200) {

                String body = response.body().string();
                JSONObject object = new JSONObject(body);
                int code = object.getInt("code");
                System.out.println("返回数据：" + object.toString());
                Log.d("ServerApi", object.toString());
                // A missing "content" on a success code still counts as success and delivers null,
                // so listeners must accept null results.
                if (code == SUCCESS_CODE) {
                    if (object.has("content")) {
                        if (clazz != null) {
                            System.out.println("返回对象：" + object.getString("content"));
                            if (clazz == String.class) {
                                listener.onSuccess(object.optString("content"));
                            } else {
                                listener.onSuccess(ToastUtils.fromJson(object.optString("content"), clazz));
                            }
                        } else {
                            listener.onSuccess(null);
                        }
                    } else {
                        listener.onSuccess(null);
                    }
                } else {
                    if (object.has("content")) {
                        Log.d("ServerApi", "成功码不为100");
                        listener.onError(code + "", object.getString("message"), object.getString("content"));
                    } else {
                        Log.d("ServerApi", "不存在content");
                        listener.onError(code + "", object.getString("message"), null);
                    }
                }
            } else {
                Log.d("ServerApi", "返回码不是200==" + response.code() + response.message());
                listener.onError(String.valueOf(API_RESULT_ERROR), response.message(), null);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            Log.d("ServerApi", "处理数据错误" + e.getMessage());
            listener.onError(API_RESULT_ERROR + "", "", null);
        }

    }

    public static void uploadPicture(int resourceType, File file, OnResponseListener listener) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(resourceType == 0 ? "video/*" : "image/png"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表单类型
        builder.addFormDataPart("file", file.getName(), requestFile);
        builder.addFormDataPart("resourcesType", resourceType + "");
        Call<ResponseBody> call = Net.api().uploadFile(builder.build());
        request(call, listener, UploadFileResult.class);
    }

    /**
     * Null class means success always delivers null, whatever "content" holds.
     */
    public static void unregister(OnResponseListener listener) {
        Call<ResponseBody> call = Net.api().unregister();
        request(call, listener, null);
    }


    /**
     * The body is JSON text but declared as text/plain; charset=utf-8. Every map-based call in
     * this class uses this one body format.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> params) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), ToastUtils.toJson(params));
    }

    /**
     * Builds a single-part form under the given key, always typed image/png whatever the file
     * holds.
     */
    public static RequestBody getFileRequestBody(String key, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表单类型
        builder.addFormDataPart(key, file.getName(), requestFile);
        return builder.build();
    }

    /**
     * Collecting replaces the first entry with the same id in place, keeping its position, or
     * appends when none exists. Un-collecting removes that entry, and does nothing if absent. For
     * example, with ids [a,b], collecting b sets index 1, and un-collecting c leaves the list as
     * it was. Stored entries must have non-null ids for equals to work.
     */
    public static void addOperation(MediaDetailsInfo bean, boolean isCollection, int type, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationType", isCollection ? 0 : 1);// 0=收藏 1=取消收藏
        params.put("resourcesType", type == 2 ? 2 : 1);
        params.put("userId", MyApplication.getUserId());
        params.put("resId", bean.getId());
        ArrayList<MediaDetailsInfo> list = LocalDataStore.getWallpaperCollect(MyApplication.getInstance());
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(bean.getId())) {
                index = i;
                break;
            }
        }
        if (isCollection) {
            if (index != -1) {
                list.set(index, bean);
            } else {
                list.add(bean);
            }
        } else {
            if (index != -1) {
                list.remove(index);
            }
        }
        Context context = MyApplication.getInstance();
        VideoHistoryData wallpaperData = new VideoHistoryData();
        wallpaperData.list = list;
        // The list, wrapped in VideoHistoryData, is written under "wallpaperCollectList" in the
        // JUZHEN_WALLPAPER_NEW_DATA preferences file. commit writes on the calling thread before
        // the server call is enqueued, so the local change stays even if the request later fails.
        SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < list.size(); i++) {
            Log.d("saveMusicCollectList", "getMusicCollectList: " + list.get(i).toString());
        }
        editor.putString("wallpaperCollectList", ToastUtils.toJson(wallpaperData));
        editor.commit();

        Call<ResponseBody> call = Net.api().addOperation(getRequestBody(params));
        request(call, listener, String.class);
    }

    /**
     * Follows the same find, replace, append or remove steps as the MediaDetailsInfo overload, but
     * on the stored music collection list, with MusicBean ids compared by equals.
     */
    public static void addOperation(MusicBean musicBean, boolean isCollection, int type, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationType", isCollection ? 0 : 1);// 0=收藏 1=取消收藏
        params.put("resourcesType", type == 2 ? 2 : 1);
        params.put("userId", MyApplication.getUserId());
        params.put("resId", musicBean.getId());
        ArrayList<MusicBean> list = LocalDataStore.getMusicCollect(MyApplication.getInstance());
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(musicBean.getId())) {
                index = i;
                break;
            }
        }
        if (isCollection) {
            if (index != -1) {
                list.set(index, musicBean);
            } else {
                list.add(musicBean);
            }
        } else {
            if (index != -1) {
                list.remove(index);
            }
        }
        Context context = MyApplication.getInstance();
        AudioHistoryData audioData = new AudioHistoryData();
        audioData.list = list;
        // Shares the JUZHEN_WALLPAPER_NEW_DATA file with the wallpaper list, stored under the
        // separate key "musicCollectList" in an AudioHistoryData wrapper, so the two keys must
        // stay distinct. commit completes before the request is enqueued.
        SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < list.size(); i++) {
            Log.d("saveMusicCollectList", "getMusicCollectList: " + list.get(i).toString());
        }
        editor.putString("musicCollectList", ToastUtils.toJson(audioData));
        editor.commit();

        Call<ResponseBody> call = Net.api().addOperation(getRequestBody(params));
        request(call, listener, String.class);
    }
}
