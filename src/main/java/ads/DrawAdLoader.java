/*
 * Requests two full-screen draw-style express ads from the ad SDK and puts each one into a given
 * container once it has rendered. loadDrawAd sizes the request from the display metrics, switches
 * the activity window to an immersive layout, runs a chain of vendor notch probes whose results
 * are not used, then loads asynchronously. The load listener gives every returned ad its listeners
 * and calls render, and onRenderSuccess adds the ad's view to the container. The notch helpers use
 * reflection and report false when a lookup fails.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.core.util.common.ScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DrawAdLoader {
    /**
     * Must be an Activity, because loadDrawAd casts it and uses its window and class loader.
     */
    public Context context;
    /**
     * Replaced by a new native loader on every loadDrawAd call.
     */
    public TTAdNative adNative;

    public DrawAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns before any ad arrives, because views are added to container later from the SDK
     * callbacks, so container must still be usable then. codeId is passed unchanged as the ad slot
     * id.
     */
    public void loadDrawAd(FrameLayout container, String codeId) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
        float density = dm.density;
        // A zero or negative density would make the dp width infinite or negative, so it falls
        // back to 1, which treats pixels as dp.
        if (density <= 0) {
            density = 1;
        }
        // Pixel width converted to dp plus 0.5: 1080 px at density 3.0 gives 360 + 0.5 = 360.5 dp,
        // kept as a float.
        float expressViewWidth = screenWidth / density + .5f;

        Activity activity = (Activity) context;
        if (activity != null) {
            try {
                Window window = activity.getWindow();
                final View decorView = window.getDecorView();
                // Lets content lay out behind the status and navigation bars and hides the
                // navigation bar in immersive mode, so the ad can use the whole screen. A failure
                // here is printed and loading continues.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 刘海屏检测，结果不影响广告尺寸
        // 小米刘海屏判断.
        if (!hasNotchInScreenAtMi(activity)) {
            // Each probe runs only when the earlier ones found no notch: Huawei, then OPPO, then
            // vivo, and the generic cutout query last and only from Android P on.
            if (!hasNotchInScreenAtHuawei(activity) && !hasNotchInScreenAtOPPO(activity)) {
                if (!hasNotchAtVIVO(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The method returns void, so this call only performs the cutout lookup.
                    hasNotchInScreen(activity);
                }
            }
        }
        // The requested height is the screen height converted from pixels to dp: the ad fills the page.
        float height = ScreenUtils.px2dp(activity, dm.heightPixels);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressViewWidth, height) //期望模板广告view的size,单位dp
                .setAdCount(2) //请求广告数量为2
                .build();
        //请求Draw模板广告
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error is only logged, and the container is left unchanged.
            @Override
            public void onError(int code, String msg) {
                Log.d("DrawAD", "load draw ad error:i=" + code + ",msg=" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.isEmpty()) {
                    Log.d("DrawAD", " ad is null!");
                    return;
                }
                // Each ad in the list gets its own listeners and its own render call.
                for (int i = 0; i < list.size(); i++) {
                    TTNativeExpressAd drawExpressAd = list.get(i);
                    // Video events are ignored, except a retry click, which is only logged.
                    drawExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                        }

                        @Override
                        public void onVideoAdPaused() {
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                        }

                        @Override
                        public void onVideoAdComplete() {
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                        }

                        @Override
                        public void onClickRetry() {
                            Log.d("drawss", "onClickRetry!");
                        }
                    });
                    drawExpressAd.setCanInterruptVideoPlay(true);
                    drawExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float adWidth, float adHeight) {
                            // Views are added in the order their renders succeed, so with two ads
                            // the second view is drawn over the first in the FrameLayout.
                            container.addView(view);
                        }
                    });
                    //调用render后才可以被展示
                    drawExpressAd.render();
                }
            }
        });

    }

    /**
     * 华为
     */
    private boolean hasNotchInScreenAtHuawei(Context context) {
        // Loads the Huawei notch utility class through the context's class loader and calls its
        // hasNotchInScreen method. Any exception leaves ret false, and the return inside finally
        // also discards any other throwable.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            return ret;
        }
    }

    /**
     * OPPO
     * 是否有刘海屏
     */
    private boolean hasNotchInScreenAtOPPO(Context context) {
        // True when the package manager reports this OPPO feature name, with no reflection needed.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * vivo
     */
    private boolean hasNotchAtVIVO(Context context) {
        // Calls isFeatureSupport(int) of the vivo feature class with the flag 0x20 and returns its
        // result. A missing class or method, or any other exception, gives false.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            return ret;
        }
    }

    /**
     * Android P
     */
    private void hasNotchInScreen(Activity activity) {
        // android 刘海屏使用
        try {
            // Calls getDisplayCutout through reflection on the decor view's root window insets and
            // discards the result. Any exception is printed and ignored.
            Class<?> windowInsetsClass = Class.forName("android.view.WindowInsets");
            Method getDisplayCutout = windowInsetsClass.getMethod("getDisplayCutout");
            getDisplayCutout.invoke(activity.getWindow().getDecorView().getRootWindowInsets());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小米
     */
    private boolean hasNotchInScreenAtMi(Activity activity) {
        // MIUI is recognised by the presence of the class miui.os.Build. On other systems the
        // property lookup is skipped and false is returned.
        boolean ret = false;
        boolean isXiaoMi = false;
        try {
            Class.forName("miui.os.Build");
            isXiaoMi = true;
        } catch (Exception e) {
        }
        if (isXiaoMi) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                Method get = SystemProperties.getMethod("getInt", typeArgs);
                //参数
                Object[] valueArgs = new Object[2];
                valueArgs[0] = "ro.miui.notch";
                valueArgs[1] = 0;
                // Reads ro.miui.notch with default 0, so an unset property counts as no notch, and
                // only the value 1 means a notch: 1 gives true, 0 or 2 give false.
                ret = (int) get.invoke(SystemProperties, valueArgs) == 1;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
