/*
 * Shows a list of BarrageInfo messages as a vertical stack of plain TextViews, one per message.
 */
package com.alvavel.daquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvavel.daquan.bean.BarrageInfo;

import java.util.ArrayList;

/**
 * The messages running over the VIP page, one line each.
 */
public class MyBarrageView extends LinearLayout {
    public MyBarrageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBarrageInfos(ArrayList<BarrageInfo> barrageInfos) {
        // Clearing first makes each call replace the earlier lines rather than append to them. An
        // empty list leaves the view empty.
        removeAllViews();
        for (BarrageInfo barrageInfo : barrageInfos) {
            TextView line = new TextView(getContext());
            line.setText(barrageInfo.getMessage());
            addView(line);
        }
    }
}
