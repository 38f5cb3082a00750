package app.listeners.core.call.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.alvavel.daquan.call.fragment.PermissionFragment;

// 권한 행 클릭: 해당 권한 요청 또는 시스템 설정 화면 열기
public final class ItemClickListener implements View.OnClickListener {
    public final PermissionFragment.SettingItem item;
    public final PermissionFragment fragment;

    public ItemClickListener(PermissionFragment.SettingItem item, PermissionFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (item.getPosition()) {
            case 0:
                fragment.requestOverlayPermission(false);
                break;
            case 1:
                PermissionFragment.Companion.requestWriteSettings(fragment, false);
                break;
            case 2:
                fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            default:
                // Lock-screen display and auto start are set in the app's system page; the next
                // onResume asks whether they were turned on.
                fragment.setPendingDialogType(item.getPosition());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
                fragment.startActivity(intent);
                break;
        }
    }
}
