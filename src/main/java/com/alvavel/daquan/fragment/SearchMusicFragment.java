/*
 * Runs the music search inside a fragment that reuses the search activity's layout. onCreateView
 * only inflates the layout. onViewCreated finds the views, binds MusicListAdapter to musicList and
 * wires the search, back and like clicks. searchMusic sends the trimmed keyword with type 2 and
 * rebuilds musicList from the JSON reply. A like click sends the opposite of the row's state, with
 * a SearchMusicLikeResponseListener that gets the row position.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.MusicListAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.music.core.util.ToastUtils;
import app.ui.listeners.SearchMusicLikeResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment form of the music search (SearchMusicActivity): the search button lists the tracks of
 * the keyword, a row's like button toggles its like on the server, and the back button closes the screen.
 */
public class SearchMusicFragment extends Fragment {
    public EditText et_search;
    public MusicListAdapter adapter;
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_search = view.findViewById(R.id.et_search);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on musicList, the same list that searchMusic later refills.
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMusic();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click lands.
                requireActivity().finish();
            }
        });
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // 2131296624 is the row's like button.
                if (v.getId() == 2131296624) {
                    MusicBean bean = musicList.get(position);
                    // The request asks for the flipped state: a liked row sends false and an
                    // unliked one sends true.
                    ServerApi.addOperation(bean, !bean.isLike(), 2, new SearchMusicLikeResponseListener(SearchMusicFragment.this, position));
                }
                return false;
            }
        };
    }

    public void searchMusic() {
        // Whitespace is trimmed first, so a keyword of only spaces counts as empty.
        String keyword = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword clears the list and sends no request.
            adapter.setNewData(null);
            return;
        }
        ServerApi.getResourcesBySearch(2, keyword, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The reply is read as a JSONArray; a null reply leaves musicList empty after the
                // clear.
                JSONArray dataList = (JSONArray) data;
                // Cleared before parsing, so old results never mix with new ones.
                musicList.clear();
                if (dataList != null) {
                    for (int i = 0; i != dataList.length(); ++i) {
                        try {
                            // Each array element is turned back into a JSON string and then parsed
                            // into a MusicBean.
                            musicList.add(ToastUtils.fromJson(dataList.getJSONObject(i).toString(), MusicBean.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                adapter.setNewData(musicList);
            }

            @Override
            public void onError(String code, String message, String data) {
                // On error, the list is cleared and the server's message is shown as a toast.
                adapter.setNewData(null);
                ToastUtils.showToast(getActivity(), message);
            }
        });
    }
}
