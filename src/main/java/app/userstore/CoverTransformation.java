/*
 * Glide transformation that passes each bitmap to TransformationUtils.circleCrop at the requested
 * output size. Its cache identity is the class alone: equals treats any two instances as equal,
 * and both hashCode and the disk cache key come from the class name. As a result, all instances
 * share Glide's cached results.
 */
package app.userstore;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the player's cover into a round disc.
 */
public class CoverTransformation extends BitmapTransformation {
    /**
     * The UTF-8 bytes of the class name, computed once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = CoverTransformation.class.getName().getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoverTransformation;
    }

    @Override
    public int hashCode() {
        return CoverTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
