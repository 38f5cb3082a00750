// Stand-in for com.lihang.ShadowLayout (the shadow-drawing layout library is not served): a plain
// FrameLayout, which the bindings and layouts use as a clickable container.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
