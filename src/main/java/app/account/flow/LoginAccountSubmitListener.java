/*
 * Handles the account/password login button. It checks that the agreement box is selected and that
 * neither field is blank, then posts the credentials as JSON to the TrackZManager login service.
 * The response is handled asynchronously by a LoginAccountCallback built with the same activity.
 */
package app.account.flow;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.alvavel.daquan.activity.LoginAccountActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.music.core.util.ToastUtils;
import app.trackz.sdk.ResponseCallback;
import app.trackz.sdk.TrackZManager;
import kotlin.text.StringsKt;

/**
 * 账号密码登录按钮点击
 */
public final class LoginAccountSubmitListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountSubmitListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The gate reads the view's selected flag; nothing else is checked until it is set.
        if (!activity.binding.agreementCheck.isSelected()) {
            ToastUtils.show(activity, "请先勾选同意《用户协议》和《隐私政策》");
        } else {
            String account = activity.binding.accountInput.getText().toString();
            String password = activity.binding.passwordInput.getText().toString();
            // isBlank treats whitespace-only input as empty, so "  " is rejected like "". Values
            // that pass are sent untrimmed.
            if (!StringsKt.isBlank(account) && !StringsKt.isBlank(password)) {
                TrackZManager manager = TrackZManager.Holder.INSTANCE;
                LoginAccountCallback callback = new LoginAccountCallback(activity);
                HashMap<String, String> map = new HashMap<>();
                map.put("userName", account);
                map.put("password", password);
                // Gson turns the map into a JSON object with the keys userName and password, such
                // as {"userName":"a","password":"b"}.
                String json = new Gson().toJson(map);
                Log.d("TrackZ-Manager::", "testLogin: userName: " + account);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                // enqueue returns at once. The response goes through ResponseCallback to
                // LoginAccountCallback.
                manager.service.login(requestBody).enqueue(new ResponseCallback<>(manager, callback));
            } else {
                ToastUtils.show(activity, "账号或密码不能为空！");
            }
        }
    }
}
