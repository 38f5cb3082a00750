package app.listeners;

import com.alvavel.daquan.MainActivity;

import app.userstore.LocalDataStore;

/**
 * Cache listener for LocalDataStore bound to one MainActivity.
 */
public final class MainActivityCacheListener implements LocalDataStore.CacheListener {

    public final MainActivity activity;

    public MainActivityCacheListener(MainActivity activity) {
        this.activity = activity;
    }
}
