/*
 * Abstract AppCompat base screen: onCreate inflates a shared layout by raw resource ID and then
 * calls the onContentReady hook, while results from started activities are only logged.
 */
package com.alvavel.daquan.call.middle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493202);
        onContentReady();
    }

    /**
     * Empty by default; an override can look up views here, since setContentView has already run
     * before this call.
     */
    public void onContentReady() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BaseActivity::", "onActivityResult: " + "requestCode: " + requestCode + ", resultCode: " + resultCode);
    }
}
