/*
 * On click, launches PlayMusicActivity with the bean and a new list holding the fragment's
 * collected items, so later changes to the adapter's list do not change what was passed. This
 * happens only when the adapter's item listener is set, and that listener must be a
 * MyCollectRingFragmentCallback, or the cast throws.
 */
package ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.adapter.MyCollectMusicListAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.fragment.MyCollectRingFragment;

import java.util.ArrayList;

final public class MyCollectMusicClickListener implements View.OnClickListener {
    public final MyCollectMusicListAdapter adapter;
    public final MusicBean bean;

    public MyCollectMusicClickListener(MyCollectMusicListAdapter adapter, MusicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        MyCollectMusicListAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            MyCollectRingFragment.MyCollectRingFragmentCallback callback =
                    (MyCollectRingFragment.MyCollectRingFragmentCallback) listener;
            FragmentActivity activity = callback.fragment.getActivity();
            ArrayList<MusicBean> list = new ArrayList<>();
            list.addAll(callback.fragment.collectAdapter.dataList);
            PlayMusicActivity.launch(activity, bean, list);
        }
    }
}
