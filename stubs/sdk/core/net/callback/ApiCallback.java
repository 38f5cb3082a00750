// Stand-in for the lib_trackz SDK's result callback (the maker's SDK is not available).
package sdk.core.net.callback;

/** Result of one SDK call, on the main thread. */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);
}
