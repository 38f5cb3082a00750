/*
 * Starts the account deletion request when the button is tapped; the reply is handled by
 * DeleteUserCallback, which receives the same activity.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.AboutUsActivity;
import com.alvavel.daquan.net.ServerApi;

// 계정 삭제 버튼 클릭 시
public final class DeleteUserClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public DeleteUserClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ServerApi.deleteUser(new DeleteUserCallback(activity));
    }
}
