package com.alvavel.daquan.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Holder of the login service: it runs before there is a token, so it sends none. */
public class LoginNet {
    private static Api api;

    public static synchronized Api api() {
        if (api == null) {
            api = Net.retrofit(false).create(Api.class);
        }
        return api;
    }

    public interface Api {
        @POST("login/device")
        Call<ResponseBody> login(@Body RequestBody body);

        @POST("login/phone")
        Call<ResponseBody> loginByPhone(@Body RequestBody body);

        @POST("login/qq")
        Call<ResponseBody> loginByQQ(@Body RequestBody body);
    }
}
