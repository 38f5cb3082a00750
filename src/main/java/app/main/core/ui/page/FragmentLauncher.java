package app.main.core.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavel.daquan.call.middle.BaseFragment;
import com.alvavel.daquan.call.middle.ModuleActivity;

// ModuleActivity 안에 프래그먼트 페이지 열기
public final class FragmentLauncher {
    /**
     * Opens ModuleActivity, which builds a new instance of the fragment's class from its name.
     */
    public static void startActivity(Context context, BaseFragment fragment, Bundle extras) {
        Intent intent = new Intent(context, ModuleActivity.class);
        intent.putExtra("fragmentName", fragment.getClass().getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
