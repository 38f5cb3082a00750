/*
 * Binds the views of a layout that declares no data variables. The public constructor has
 * mapBindings walk the root view and fill a 14-slot array, using sViewsWithIds to place each id.
 * The private constructor then casts the slots, hands them to the base class and keeps slot 0 as
 * rootLayout. dirtyFlags, read and written under the instance lock, marks a pending rebind:
 * invalidateAll sets it to 1 and calls requestRebind, and executeBindings only clears it, since
 * there is nothing to evaluate.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBecomeVipByServiceBindingImpl extends ActivityBecomeVipByServiceBinding {

    /**
     * Maps each view id to its slot in the bindings array. The slots run 1 to 13 because slot 0
     * holds the root, which is why 14 is passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296608, 1);
        sViewsWithIds.put(2131296664, 2);
        sViewsWithIds.put(2131296651, 3);
        sViewsWithIds.put(2131299052, 4);
        sViewsWithIds.put(2131297801, 5);
        sViewsWithIds.put(2131297786, 6);
        sViewsWithIds.put(2131297671, 7);
        sViewsWithIds.put(2131296612, 8);
        sViewsWithIds.put(2131299060, 9);
        sViewsWithIds.put(2131297777, 10);
        sViewsWithIds.put(2131299059, 11);
        sViewsWithIds.put(2131297359, 12);
        sViewsWithIds.put(2131299041, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityBecomeVipByServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityBecomeVipByServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the view type found at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.lihang.ShadowLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it turns the all-ones starting value of dirtyFlags
        // into 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * No variables exist in this layout, so every id is reported as set and the value is ignored.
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
