/*
 * Click handler in MyFragment for the version-check entry. It makes no request and always shows
 * the same fixed toast text through ToastUtils.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.MyFragment;

import app.music.core.util.ToastUtils;

public final class VersionCheckClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public VersionCheckClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.showToast(myFragment.getActivity(), "\u5f53\u524d\u5df2\u4e3a\u6700\u65b0\u7248\u672c");
    }
}
