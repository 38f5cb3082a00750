/*
 * ButterKnife view binding for MediaFragment. The constructor finds the required views, assigns
 * the annotated fields and routes the two button clicks to clickView. unbind reverses this and may
 * run only once.
 */
package com.alvavel.daquan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvavel.daquan.R;

public class MediaFragment_ViewBinding implements Unbinder {
    public MediaFragment target;
    public View setWallpaperView;
    public View callerView;

    @UiThread
    public MediaFragment_ViewBinding(final MediaFragment target, View source) {
        this.target = target;


        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'",
                ViewPager2.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        // The result is not stored, so this call only enforces that rl_setDesktop exists as a
        // RelativeLayout.
        Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field " +
                "'rl_setDesktop'", RelativeLayout.class);
        Utils.findRequiredViewAsType(source, R.id.rl_setLock,
                "field 'rl_setLock'", RelativeLayout.class);
        setWallpaperView = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'clickView'");
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so clickView is not run twice from a double tap.
        setWallpaperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        callerView = Utils.findRequiredView(source, R.id.iv_caller, "method 'clickView'");
        callerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFragment target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.swipeRefreshLayout=null;

        // Removing the listeners breaks the references from the views back to the fragment.
        setWallpaperView.setOnClickListener(null);
        setWallpaperView = null;
        callerView.setOnClickListener(null);
        callerView = null;
    }
}
