/*
 * Item-click handler for the VIP package adapter; the selection is kept in the adapter's
 * selectedPosition field.
 */
package app.account.flow;

import com.alvavel.daquan.activity.BecomeVipActivityNew;
import com.alvavel.daquan.adapter.VipPackageAdapterNew;

/**
 * Selects the tapped package.
 */
public class PackageClickListener implements VipPackageAdapterNew.OnItemClickListener {
    public final BecomeVipActivityNew activity;

    public PackageClickListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.packageAdapter.selectedPosition = position;
        // A full refresh rebinds every row, including the one that was selected before.
        activity.packageAdapter.notifyDataSetChanged();
    }
}
