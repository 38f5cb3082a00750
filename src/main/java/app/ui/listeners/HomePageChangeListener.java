/*
 * Keeps a HomeFragment in step with the visible ViewPager page and tells the chosen child page
 * that it was selected; scroll offsets are ignored and scroll-state changes are only printed.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alvavel.daquan.fragment.HomeChildFragment;
import com.alvavel.daquan.fragment.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    
    public final HomeFragment fragment;
    
    public HomePageChangeListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(final int position) {
        // The page index is recorded before the child is notified. Page 1 also releases all videos.
        this.fragment.currentIndex = position;
        if (position == 1) Jzvd.releaseAllVideos();
        // The pager adapter's fragment list is indexed by page position; each entry is cast to
        // HomeChildFragment, and a null entry is skipped.
        HomeChildFragment child = (HomeChildFragment) this.fragment.pagerAdapter.fragments.get(position);
        if (child != null) child.onSelected();
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
        System.out.println("viewPager onPageScrollStateChanged" + state);
    }
}
