// Stand-in for the lib_trackz SDK client (the maker's SDK is not available). It talks over HTTP
// to the same backend stand-in as the app (stubs/backend), at the app's server_base_url.
package app.trackz.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.net.utils.AppUtils;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.bean.UserBean;
import com.svkj.lib_trackz.bean.WxLoginBean;

import java.util.List;

import app.userstore.LocalDataStore;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import sdk.core.net.callback.ApiCallback;

/** The SDK's one client: member packages, users, sign-in and pay. */
public class TrackZManager {

    public static final class Holder {
        public static final TrackZManager INSTANCE = new TrackZManager();
        public static final TrackZManager instance = INSTANCE;
    }

    /** Marks a listener of the splash; the SDK calls nothing on it. */
    public interface SplashCallback {
    }

    public final Service service;
    public final Service api;
    public final DeviceConfig deviceConfig;
    /** The signed-in user's id and token, and the session that fetch reads. */
    public String userUuid;
    public String token;
    public String session;

    private TrackZManager() {
        MyApplication context = MyApplication.getInstance();
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(Service.class);
        api = service;
        deviceConfig = new DeviceConfig(AppUtils.getChannelId("xiaomi"), MyApplication.oaid, context.getPackageName());
        userUuid = LocalDataStore.getUserId(context);
        token = LocalDataStore.getToken(context);
        session = token;
    }

    /** Signs in with a WeChat authorisation code. */
    public void Login(String code, ApiCallback<? super WxLoginBean> callback) {
        service.wxLogin(code).enqueue(new ResponseCallback<>(this, callback));
    }

    public void wxLogin(String code, ApiCallback<WxLoginBean> callback) {
        Login(code, callback);
    }

    public void request(String code, ApiCallback<? super WxLoginBean> callback) {
        Login(code, callback);
    }

    /** Opens an order for a VIP package. The order stays unpaid until the payment provider says so. */
    public static void pay(BuyRequestBean request, ApiCallback<BuyResultBean> callback) {
        TrackZManager client = Holder.INSTANCE;
        client.service.pay(client.userUuid, request).enqueue(new ResponseCallback<>(client, callback));
    }

    public static class DeviceConfig {
        private final String channel;
        private final String oaid;
        private final String packageName;

        public DeviceConfig(String channel, String oaid, String packageName) {
            this.channel = channel;
            this.oaid = oaid;
            this.packageName = packageName;
        }

        public String getChannel() {
            return channel;
        }

        public String getOaid() {
            return oaid;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /** The SDK server's reply: code 100 is a success, message tells why not. */
    public static class Reply<T> {
        public int code;
        public String message;
        public T content;
    }

    public interface Service {
        @POST("trackz/member/detail")
        Call<Reply<List<MemberBean>>> getMemberDetail(@Body RequestBody body);

        @POST("trackz/user/sign")
        Call<Reply<String>> userSign(@Body RequestBody body);

        @GET("trackz/user/{uuid}")
        Call<Reply<UserBean>> getUser(@Path("uuid") String uuid);

        @POST("trackz/user/{uuid}/delete")
        Call<Reply<Void>> deleteUser(@Path("uuid") String uuid);

        @GET("trackz/session")
        Call<Reply<UserBean>> fetch(@Query("session") String session);

        @POST("trackz/login")
        Call<Reply<UserBean>> login(@Body RequestBody body);

        @POST("trackz/login/wx")
        Call<Reply<WxLoginBean>> wxLogin(@Query("code") String code);

        @POST("trackz/sms/send")
        Call<Reply<Void>> sendVerificationCode(@Query("phone") String phone);

        @POST("trackz/sms/verify")
        Call<Reply<UserBean>> submitVerificationCode(@Body RequestBody body);

        @POST("trackz/logout")
        Call<Reply<Void>> logout(@Query("token") String token);

        @POST("trackz/pay")
        Call<Reply<BuyResultBean>> pay(@Query("userUuid") String userUuid, @Body BuyRequestBean request);
    }
}
