/*
 * Builds and caches the Retrofit service for the app backend; ConfigNet, DataNet and LoginNet
 * build theirs through retrofit(false). api() builds the service on first use and reuses it
 * afterwards. retrofit(true) reads the stored token once, when the client is built, and the
 * interceptor keeps that copy. After the token changes, clear() has to run before the next api()
 * for requests to carry the new value.
 */
package com.alvavel.daquan.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;

import app.userstore.LocalDataStore;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holder of the app backend's Retrofit service. The stored token goes out in the "Authorization"
 * header; clear() drops the cached service so that the next api() picks up a new token. Replies
 * are delivered on the main thread.
 */
public class Net {
    private static final Net INSTANCE = new Net();
    private Api api;

    public static Net get() {
        return INSTANCE;
    }

    /**
     * Builds the service with the token header on the first call after start or after clear();
     * later calls return the cached one.
     */
    public static synchronized Api api() {
        if (INSTANCE.api == null) {
            INSTANCE.api = retrofit(true).create(Api.class);
        }
        return INSTANCE.api;
    }

    public synchronized void clear() {
        api = null;
    }

    /** A Retrofit on the base URL resource, with or without the token header. */
    static Retrofit retrofit(boolean withToken) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (withToken) {
            // Read here, once per built client, not once per request.
            String token = LocalDataStore.getToken(MyApplication.getInstance());
            client.addInterceptor(chain -> {
                Request request = chain.request();
                // A null or empty token sends the request with no Authorization header at all,
                // rather than an empty one.
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("Authorization", token).build();
                }
                return chain.proceed(request);
            });
        }
        // Retrofit's enqueue callbacks run through Handler.post on the main looper, so listeners
        // may touch views directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end with a slash, and the relative paths in Api, such
        // as app/game, are appended to it. No converter is added, so calls take and return raw
        // RequestBody and ResponseBody, which Retrofit handles without one.
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.server_base_url))
                .client(client.build())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public interface Api {
        @POST("app/game")
        Call<ResponseBody> postGame(@Query("deviceId") String deviceId);

        @POST("app/life")
        Call<ResponseBody> postLife(@Query("deviceId") String deviceId);

        @POST("app/payType")
        Call<ResponseBody> postPayType(@Query("type") int type);

        @GET("vip/packages")
        Call<ResponseBody> getSignMember();

        @GET("vip/barrages")
        Call<ResponseBody> getBulletScreens();

        @GET("app/config")
        Call<ResponseBody> getSystemConfig(@Query("type") int type, @Query("deviceId") String deviceId);

        @GET("music/recommend")
        Call<ResponseBody> getRecommendMusicList();

        @GET("ringList/list")
        Call<ResponseBody> getRingList();

        @GET("resource/first")
        Call<ResponseBody> getFirstHomeResources(@Query("type") int type);

        @GET("resource/list")
        Call<ResponseBody> getResourceList(@Query("type") int type);

        @POST("resource/category")
        Call<ResponseBody> getResourceByCategoryId(@Body RequestBody body);

        @POST("resource/uploads")
        Call<ResponseBody> getUploadResources(@Body RequestBody body);

        @POST("operation/list")
        Call<ResponseBody> getOperationList(@Body RequestBody body);

        @POST("music/list")
        Call<ResponseBody> getMusic(@Body RequestBody body);

        @POST("ringList/details")
        Call<ResponseBody> getRingListDetails(@Body RequestBody body);

        @POST("ringList/add")
        Call<ResponseBody> addMusicToRingList(@Body RequestBody body);

        @POST("ringList/delete")
        Call<ResponseBody> deleteRingListDetails(@Body RequestBody body);

        @POST("ringList/update")
        Call<ResponseBody> updateRingListDetails(@Body RequestBody body);

        @POST("ringList/create")
        Call<ResponseBody> createRingList(@Body RequestBody body);

        @POST("vip/buy")
        Call<ResponseBody> memberBuy(@Body RequestBody body);

        @POST("resource/search")
        Call<ResponseBody> searchResources(@Body RequestBody body);

        @POST("operation/add")
        Call<ResponseBody> addOperation(@Body RequestBody body);

        @POST("resource/watch")
        Call<ResponseBody> postWatch(@Body RequestBody body);

        /**
         * MultipartBody is a RequestBody, so the upload needs no converter either.
         */
        @POST("resource/upload")
        Call<ResponseBody> uploadFile(@Body MultipartBody body);

        @POST("user/unregister")
        Call<ResponseBody> unregister();
    }
}
