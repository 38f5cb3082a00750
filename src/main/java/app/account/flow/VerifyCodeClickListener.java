/*
 * Once the agreement box is checked, submits the typed phone number and verification code as a
 * JSON body and hands the reply to VerifyCodeResultListener; otherwise it asks the user to tick
 * the agreement.
 */
package app.account.flow;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.alvavel.daquan.activity.LoginByPhoneActivity;

import java.util.HashMap;

import app.music.core.util.ToastUtils;
import app.trackz.sdk.ResponseCallback;
import app.trackz.sdk.TrackZManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public VerifyCodeClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.agreementChecked) {
            TrackZManager manager = TrackZManager.Holder.INSTANCE;
            String phone = activity.binding.phoneValue.getText().toString();
            // Neither field is checked for content; empty text is sent as an empty string.
            String code = activity.binding.verifyValue.getText().toString();
            VerifyCodeResultListener listener = new VerifyCodeResultListener(activity);
            HashMap<String, String> map = new HashMap<>();
            map.put("phoneNo", phone);
            map.put("verificationCode", code);
            // Gson turns the map into one JSON object, e.g. phone 555 and code 1234 give phoneNo
            // 555 and verificationCode 1234 as string values; key order follows the HashMap.
            String json = new Gson().toJson(map);
            // the request body carries the phone number and code, so it is not logged
            Log.d("TrackZ-Manager::", "submitVerificationCode");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            manager.api.submitVerificationCode(body).enqueue(new ResponseCallback<>(manager, listener));
        } else {
            ToastUtils.show(activity, "请先勾选并同意协议");
        }
    }
}
