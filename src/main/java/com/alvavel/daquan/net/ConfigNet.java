/*
 * Lazily builds one Retrofit service for the ad-config request, sent without the token header.
 */
package com.alvavel.daquan.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Holder of the ad-config service. */
public class ConfigNet {
    private static Api api;

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized Api api() {
        if (api == null) {
            api = Net.retrofit(false).create(Api.class);
        }
        return api;
    }

    public interface Api {
        @GET("config/ad")
        Call<ResponseBody> getAdConfig(@Query("packageName") String packageName);
    }
}
