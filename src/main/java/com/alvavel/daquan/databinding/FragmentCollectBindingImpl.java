/*
 * Creates the binding for fragment_collect from its inflated views. mapBindings fills a 10-slot
 * array using nine ids, the private constructor casts the slots in the base constructor's order,
 * and the root ConstraintLayout in slot 0 becomes rootLayout. dirtyFlags, guarded by the instance
 * lock, is 1 after construction and drops to 0 when executeBindings runs.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCollectBindingImpl extends FragmentCollectBinding {

    /**
     * Nine ids map to slots 1 to 9; slot 0 holds the root, giving the 10 passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296546, 1);
        sViewsWithIds.put(2131297676, 2);
        sViewsWithIds.put(2131297490, 3);
        sViewsWithIds.put(2131297686, 4);
        sViewsWithIds.put(2131297589, 5);
        sViewsWithIds.put(2131296541, 6);
        sViewsWithIds.put(2131297421, 7);
        sViewsWithIds.put(2131297489, 8);
        sViewsWithIds.put(2131296481, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through this order, footerCard gets slot 9, bottomCard slot 6, topCard slot 2,
        // listContainer slot 1 and emptyContainer slot 3. Slot 4 arrives as bindingS1 and is
        // dropped.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[9]
            , (com.lihang.ShadowLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag with 1 and schedules the first pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false; no observable fields were registered, as the count passed up is 0.
     */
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
