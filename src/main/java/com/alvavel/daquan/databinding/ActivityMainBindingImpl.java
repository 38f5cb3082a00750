/*
 * Builds the main layout's binding from a view tree whose root is a RelativeLayout. mapBindings
 * fills a 12-slot array using sViewsWithIds. The private constructor passes slots 1 to 11 to the
 * base in its parameter order, and only slots 6, 9 and 3 end up stored, as bottomLayout,
 * middleLayout and topLayout. dirtyFlags, changed only inside synchronized blocks, goes from all
 * ones to 1 in the constructor and to 0 when executeBindings runs.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Eleven ids map to slots 1 to 11; with slot 0 for the root this gives the 12 passed to
     * mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296569, 1);
        sViewsWithIds.put(2131297316, 2);
        sViewsWithIds.put(2131297348, 3);
        sViewsWithIds.put(2131296655, 4);
        sViewsWithIds.put(2131297814, 5);
        sViewsWithIds.put(2131297336, 6);
        sViewsWithIds.put(2131296636, 7);
        sViewsWithIds.put(2131297769, 8);
        sViewsWithIds.put(2131297339, 9);
        sViewsWithIds.put(2131296641, 10);
        sViewsWithIds.put(2131297778, 11);
    }
    /**
     * Slot 0 is cast to RelativeLayout, so the root view of activity_main must be one or
     * construction fails.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes in as the WindowInsetsFrameLayout. The base discards it, along with slots 7,
        // 10, 4, 2, 8, 11 and 5.
        super(bindingComponent, root, 0
            , (com.alvavel.daquan.widget.WindowInsetsFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while dirtyFlags is non-zero, which holds from construction until the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and keeps nothing, as the layout defines no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
