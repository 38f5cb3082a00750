/*
 * Shows the agreement notice with two tappable title spans and asks the server for the current
 * user's info, whose response LoginMobileResponseListener handles.
 */
package com.alvavel.daquan.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.net.ServerApi;

import app.account.flow.AgreementSpan;
import app.account.flow.LoginMobileResponseListener;
import app.account.flow.PrivacySpan;

/**
 * After a phone login: shows the number the account is bound to, under the agreement links.
 */
public class LoginMobileAfterActivity extends AppCompatActivity {
    public EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile_after);
        et_phone = findViewById(R.id.et_phone);
        String notice = "登录即同意《用户协议》和《隐私政策》";
        SpannableString text = new SpannableString(notice);
        // Each span starts where its title is found and covers 6 characters, the title plus its
        // two brackets.
        text.setSpan(new AgreementSpan(this), notice.indexOf("《用户协议》"), notice.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new PrivacySpan(this), notice.indexOf("《隐私政策》"), notice.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView noticeView = findViewById(R.id.tv_notice);
        noticeView.setText(text);
        // Without a link movement method the spans would show but taps would not reach them.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        ServerApi.getUserInfo(MyApplication.getUserId(), new LoginMobileResponseListener(this));
    }
}
