package com.alvavel.daquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.userstore.LocalDataStore;

/**
 * Launcher splash. On create, MyApplication's lifecycle tracker asks the server for the init mode;
 * InitModeResponseListener then shows the privacy agreement or calls enterApp() directly.
 * splashContainer hosts a splash ad's view; the ad SDK here loads none.
 */
public class HomeSplashActivity extends AppCompatActivity {

    public ViewGroup splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.splash_container);
    }

    /**
     * Opens the main screen. A device without a user id first logs in by its device id, so that
     * the main screen's requests carry a user.
     */
    public void enterApp() {
        if (!TextUtils.isEmpty(LocalDataStore.getUserId(this))) {
            openMainScreen();
            return;
        }
        ServerApi.login(new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                LoginNewBean bean = (LoginNewBean) result;
                if (bean != null) {
                    Net.get().clear();
                    LocalDataStore.saveToken(HomeSplashActivity.this, bean.getAuthorization());
                    MyApplication.setUserId(bean.getUserId());
                }
                openMainScreen();
            }

            @Override
            public void onError(String code, String message, String data) {
                openMainScreen();
            }
        });
    }

    private void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
