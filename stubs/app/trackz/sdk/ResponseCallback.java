// Stand-in for the lib_trackz SDK's Retrofit callback (the maker's SDK is not available).
package app.trackz.sdk;

import com.svkj.lib_trackz.bean.UserBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sdk.core.net.callback.ApiCallback;

/**
 * Turns one SDK reply into onSuccess(content) or onFailure(message). A reply that signs a user in
 * makes that user the client's current one.
 */
public class ResponseCallback<T> implements Callback<TrackZManager.Reply<T>> {
    private final TrackZManager client;
    private final ApiCallback<? super T> callback;

    public ResponseCallback(TrackZManager client, ApiCallback<? super T> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<TrackZManager.Reply<T>> call, Response<TrackZManager.Reply<T>> response) {
        TrackZManager.Reply<T> reply = response.body();
        if (!response.isSuccessful() || reply == null) {
            callback.onFailure(response.code() + " " + response.message());
        } else if (reply.code != 100) {
            callback.onFailure(reply.message);
        } else {
            if (reply.content instanceof UserBean && ((UserBean) reply.content).token != null) {
                UserBean user = (UserBean) reply.content;
                client.userUuid = user.userId;
                client.token = user.token;
                client.session = user.token;
            }
            callback.onSuccess(reply.content);
        }
    }

    @Override
    public void onFailure(Call<TrackZManager.Reply<T>> call, Throwable t) {
        callback.onFailure(String.valueOf(t.getMessage()));
    }
}
