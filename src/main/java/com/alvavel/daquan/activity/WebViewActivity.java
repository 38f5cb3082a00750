/*
 * Opens a text page whose title and body are both taken from two string arrays at the same index,
 * and shows the body in a WebView.
 */
package com.alvavel.daquan.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

/**
 * Shows one of the app's fixed pages by index: 0 user agreement, 1 privacy policy, 2 VIP service
 * agreement, 3 auto-renew agreement.
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void setupViews() {
        // A missing extra gives 0; the index must fit both web_page_titles and web_page_texts, or
        // the array lookups throw.
        int type = getIntent().getIntExtra("type", 0);
        setTitleText(getResources().getStringArray(R.array.web_page_titles)[type]);
        String text = getResources().getStringArray(R.array.web_page_texts)[type];
        WebView webView = findViewById(R.id.web_view);
        // The text is wrapped in one paragraph and loaded as HTML with no base URL, so it may
        // carry its own markup.
        webView.loadDataWithBaseURL(null, "<p>" + text + "</p>", "text/html", "utf-8", null);
    }
}
