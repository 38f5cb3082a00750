/*
 * Maps the views of the window_ring_list layout into slots and hands them to
 * WindowRingListBinding. It also keeps its own FrameLayout root and tracks one dirty flag. The
 * public constructor runs mapBindings with the id-to-slot table, and the private one casts each
 * slot. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance
 * lock.
 */
package com.alvavel.daquan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;

import com.lihang.ShadowLayout;

public class WindowRingListBindingImpl extends WindowRingListBinding {

    /**
     * View id to array slot; ids 1 to 9 are listed, and slot 0 is left for the root FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * -1 means all bits are dirty before construction finishes, 1 means a rebind is requested, and
     * 0 means bound.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296381, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131296494, 3);
        sViewsWithIds.put(2131296546, 4);
        sViewsWithIds.put(2131296462, 5);
        sViewsWithIds.put(2131297492, 6);
        sViewsWithIds.put(2131296459, 7);
        sViewsWithIds.put(2131296495, 8);
        sViewsWithIds.put(2131297491, 9);
    }
    public  WindowRingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the nine table entries plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private  WindowRingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the superclass, contentLayout gets slot 4, footerLayout slot 6, titleText
        // slot 7, shadowLayout slot 5 via ringLayout, and recyclerView slot 9.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (TextView) bindings[7]
            , (ShadowLayout) bindings[5]
            , (View) bindings[3]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[2]
            );
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags root with this binding so a later lookup from the view returns this object.
        setRootTag(root);
        // Sets the flag and requests a rebind so the first frame calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Nothing is bound from variables; resetting the flag makes hasPendingBindings report
            // false.
            mDirtyFlags = 0;
        }
    }
}
