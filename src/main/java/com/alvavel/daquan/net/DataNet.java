package com.alvavel.daquan.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Holder of the init-mode service, asked at start before any login. */
public class DataNet {
    private static Api api;

    public static synchronized Api api() {
        if (api == null) {
            api = Net.retrofit(false).create(Api.class);
        }
        return api;
    }

    public interface Api {
        @POST("config/initMode")
        Call<ResponseBody> getInitMode(@Body RequestBody body);
    }
}
