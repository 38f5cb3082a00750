// Stand-in for SpringView's default header (com.liaoinstan.springview.container.DefaultHeader): one
// line of text that follows the pull-to-refresh state.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultHeader extends BaseHeader {
    private final Context context;
    private TextView textView;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Builds a bare centered TextView and leaves the inflater and parent unused, where
        // SpringView's own default header inflates its layout.
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("下拉刷新");
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        textView.setText(pastLimit ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在刷新...");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("下拉刷新");
    }
}
