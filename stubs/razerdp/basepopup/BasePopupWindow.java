// Stand-in for BasePopup's razerdp.basepopup.BasePopupWindow (io.github.razerdp:BasePopup 3.x):
// the members the app's popups call, on an android.widget.PopupWindow shown over the activity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;
    private EditText keyboardTarget;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a tap outside or the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background is fully transparent and no dimmed mask is drawn behind the content,
        // unlike BasePopup, whose popups get a semi-transparent dark backdrop by default.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(View view) {
        popupWindow.setContentView(view);
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    public void setSoftInputMode(int mode) {
        popupWindow.setSoftInputMode(mode);
    }

    public void setAutoShowKeyboard(EditText editText, boolean autoShow) {
        keyboardTarget = autoShow ? editText : null;
    }

    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), popupGravity, 0, 0);
        View content = popupWindow.getContentView();
        Animation showAnimation = onCreateShowAnimation();
        if (content != null && showAnimation != null) {
            content.startAnimation(showAnimation);
        }
        if (keyboardTarget != null) {
            final EditText editText = keyboardTarget;
            editText.requestFocus();
            editText.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    public void dismiss() {
        if (!popupWindow.isShowing()) {
            return;
        }
        View content = popupWindow.getContentView();
        Animation dismissAnimation = onCreateDismissAnimation();
        if (content == null || dismissAnimation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(dismissAnimation);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
