package app.music.core.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.userstore.GsonProvider;

/** Small shared helpers: toasts, JSON and number formatting. */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static String toJson(Object object) {
        return GsonProvider.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonProvider.getInstance().getGson().fromJson(json, clazz);
    }

    /** number / divisor with the given decimals, rounded half up: (12345, 10000.0, 1) gives "1.2". */
    public static String formatNumber(long number, double divisor, int decimals) {
        return new BigDecimal(number).divide(BigDecimal.valueOf(divisor), decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
