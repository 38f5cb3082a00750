package com.alvavel.daquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clickable pay-method button (WeChat or Alipay) on the VIP page.
 */
public class PayButtonView extends FrameLayout {
    public PayButtonView(Context context) {
        super(context);
    }

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
