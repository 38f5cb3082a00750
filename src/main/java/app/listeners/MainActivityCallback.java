/*
 * Registers the main activity as a LocalDataStore cache listener. It overrides nothing, so it
 * keeps only the interface's default behaviour.
 */
package app.listeners;

import com.alvavel.daquan.MainActivity;

import app.userstore.LocalDataStore;

public final class MainActivityCallback implements LocalDataStore.CacheListener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
