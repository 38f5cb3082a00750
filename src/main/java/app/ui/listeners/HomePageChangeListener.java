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
    public void onPageScrolled(final int n, final float n2, final int n3) {
    }
    
    @Override
    public void onPageSelected(final int d) {
        // The page index is recorded before the child is notified. Page 1 also releases all videos.
        this.fragment.currentIndex = d;
        if (d == 1) Jzvd.releaseAllVideos();
        // Every pager fragment is cast to HomeChildFragment, so any other type there throws.
        HomeChildFragment child = (HomeChildFragment) this.fragment.pagerAdapter.fragments.get(d);
        if (child != null) child.onSelected();
    }
    
    @Override
    public void onPageScrollStateChanged(final int n) {
        System.out.println("viewPager onPageScrollStateChanged" + n);
    }
}
