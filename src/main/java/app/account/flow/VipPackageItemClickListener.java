/*
 * Marks the tapped package as selected in the package list and redraws the list so the highlight
 * moves. It then lets the activity update for the chosen package.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.BecomeVipNewActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

// VIP 패키지 선택 시
public class VipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public VipPackageItemClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.packageAdapter.selectedPosition = position;
        activity.packageAdapter.notifyDataSetChanged();
        activity.updateSelectedPackage();
    }
}
