// Stand-in for SpringView's default footer (com.liaoinstan.springview.container.DefaultFooter): one
// line of text that follows the load-more state.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultFooter extends BaseFooter {
    private final Context context;
    private TextView textView;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Builds a bare centered TextView and leaves the inflater and parent unused, where
        // SpringView's own default footer inflates its layout.
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("上拉加载");
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        textView.setText(pastLimit ? "松开加载" : "上拉加载");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在加载...");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("上拉加载");
    }
}
