/*
 * A BaseActivity screen that sets its title and adds CollectFragment into its container.
 */
package com.alvavel.daquan.activity;

import android.content.Context;
import android.content.Intent;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;
import com.alvavel.daquan.fragment.CollectFragment;

/**
 * The user's collected ringtones: the liked list of the Listened tab on a screen of its own.
 */
public class MyCollectActivity extends BaseActivity {

    /**
     * Puts type and isEditing into the intent before starting this screen from the given context.
     */
    public static void start(Context context, int type, boolean isEditing) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isEditing", isEditing);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void setupViews() {
        setTitleText("我的收藏");
        // add puts the fragment in on each setupViews call.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new CollectFragment()).commit();
    }
}
