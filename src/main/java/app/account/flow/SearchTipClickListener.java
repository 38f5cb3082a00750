package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.SearchActivity;
import com.alvavel.daquan.dialog.TipStyleDialog;

/**
 * 显示提示样式弹窗
 */
public final class SearchTipClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchTipClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is made on every click. Its listener is set before show so a confirmation
        // reaches SearchTipStyleListener.
        TipStyleDialog dialog = new TipStyleDialog();
        dialog.setConfirmCallback(new SearchTipStyleListener(activity));
        dialog.show(activity.getSupportFragmentManager(), "TipStyleDialog");
    }
}
