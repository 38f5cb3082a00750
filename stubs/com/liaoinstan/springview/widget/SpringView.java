// Stand-in for SpringView (com.liaoinstan.springview.widget.SpringView): wraps one scrolling child;
// pulling it down past its top edge refreshes, pulling it up past its bottom edge loads more. The
// header or footer stays shown until onFinishFreshAndLoad().
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private final int limitHeight;
    private BaseHeader header;
    private BaseFooter footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private int state = IDLE;
    private float downY;
    private float offset;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release line is fixed at 60dp, and the header and footer are sized to it. In the
        // library, the release line follows the height of the header or footer view.
        limitHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, limitHeight, Gravity.TOP));
        headerView.setVisibility(INVISIBLE);
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, limitHeight, Gravity.BOTTOM));
        footerView.setVisibility(INVISIBLE);
    }

    /** Ends a refresh or a load: the header or footer slides away and pulling works again. */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING && header != null) header.onFinishAnim();
        if (state == LOADING && footer != null) footer.onFinishAnim();
        state = IDLE;
        moveTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || state != IDLE) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) return true;
                return dy < -touchSlop && footer != null && !content.canScrollVertically(1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != IDLE) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                if (header == null) dy = Math.min(dy, 0);
                if (footer == null) dy = Math.max(dy, 0);
                moveTo(dy);
                boolean past = Math.abs(dy) >= limitHeight;
                if (past != pastLimit) {
                    pastLimit = past;
                    if (dy > 0) header.onLimitDes(headerView, past);
                    else if (dy < 0) footer.onLimitDes(footerView, past);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        pastLimit = false;
        if (offset >= limitHeight && header != null) {
            state = REFRESHING;
            moveTo(limitHeight);
            header.onStartAnim();
            if (listener != null) listener.onRefresh();
        } else if (-offset >= limitHeight && footer != null) {
            state = LOADING;
            moveTo(-limitHeight);
            footer.onStartAnim();
            if (listener != null) listener.onLoadmore();
        } else {
            moveTo(0);
        }
    }

    /**
     * Translations are set at once with no animation. So releasing and onFinishFreshAndLoad() snap
     * the content into place instead of scrolling it there as the library does.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(offset - limitHeight);
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(offset + limitHeight);
        }
    }
}
