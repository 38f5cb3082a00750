/*
 * Builds a WindowRingListCreateBinding from an inflated window_ring_list_create layout.
 * mapBindings fills ten slots using the id table, and the private constructor casts each slot and
 * passes it to the superclass. The root FrameLayout from slot 0 is stored here. mDirtyFlags,
 * guarded by the instance lock, records whether a rebind is pending, and executeBindings only
 * resets it.
 */
package com.alvavel.daquan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alvavel.daquan.R;

import com.lihang.ShadowLayout;

public class WindowRingListCreateBindingImpl extends WindowRingListCreateBinding {

    /**
     * Each entry maps a view id to the array slot where mapBindings puts that view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * -1 until invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296381, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131296494, 3);
        sViewsWithIds.put(2131296458, 4);
        sViewsWithIds.put(2131297397, 5);
        sViewsWithIds.put(2131297396, 6);
        sViewsWithIds.put(2131296484, 7);
        sViewsWithIds.put(2131296483, 8);
        sViewsWithIds.put(2131296459, 9);
    }
    public WindowRingListCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private WindowRingListCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the superclass, shadowLayout ends up as slot 9 via headLayout, and
        // inputText as slot 6, while the other EditText in slot 8 goes to notice.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ShadowLayout) bindings[9]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[3]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Throws ClassCastException if the layout root is not a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags root with this binding for later lookup from the view.
        setRootTag(root);
        // Requests the first rebind; must come after the views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Updated under the lock that hasPendingBindings and executeBindings also take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, the initial -1 included, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Evaluates no expressions; only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
}
