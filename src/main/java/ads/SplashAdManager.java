/*
 * Holds one shared set of splash-ad state: the current splash ad behind a SoftReference, which the
 * garbage collector may clear, plus sizes and timing for the floating eye view. The constructor
 * converts a 16 dp margin and a 100 dp eye size to pixels through the application instance.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.alvavel.daquan.MyApplication;

import app.core.util.common.ScreenUtils;

import java.lang.ref.SoftReference;

//闪屏广告管理类
public class SplashAdManager {

    public int index;
    public SoftReference<CSJSplashAd> splashAd; // 泛型为CSJSplashAd

    public int margin; // 周围留白区域
    public int eyeSize; // 悬浮窗尺寸
    /**
     * SplashClickEyeAnimationListener uses width and height as the floating layout's size. Both
     * start at 0.
     */
    public int width;
    public int height;
    public int[] location = new int[2];

    public int duration;
    public int gap;
    public int mode;

    public boolean clickEyeShown = false;

    public SplashAdManager() {
        MyApplication instance = MyApplication.getInstance();
        margin = ScreenUtils.dp2px(instance, 16);
        eyeSize = ScreenUtils.dp2px(instance, 100);
        mode = 1;
        duration = 300;
    }

    public static volatile SplashAdManager instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock keep
     * two threads from creating two instances.
     */
    public static SplashAdManager getInstance() {
        SplashAdManager result = instance;
        if (null == result) {
            synchronized (SplashAdManager.class) {
                result = instance;
                if (null == result) {
                    instance = result = new SplashAdManager();
                }
            }
        }
        return result;
    }

    public interface ClickEyeCallback {
    }
}
