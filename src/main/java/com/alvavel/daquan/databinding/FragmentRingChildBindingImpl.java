/*
 * Concrete binding for a ring page whose layout has no id-tagged views. It keeps the root as
 * rootLayout, stores itself on that view, and runs the same dirty-flag cycle as the other
 * bindings: set in the constructor and invalidateAll, cleared in executeBindings.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a ring page, with no variables.
 */
public class FragmentRingChildBindingImpl extends FragmentRingChildBinding {

    /**
     * The map stays empty, so mapBindings has no ids to look up.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the root is bound, at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentRingChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 1 leaves room only for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private FragmentRingChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no views, only a count of 0 observable fields.
        super(bindingComponent, root, 0);
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flags to 1 and requests the first rebind.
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
     * Returns true until executeBindings has cleared the flags.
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
     * There are no variables, so any id returns true and the value is not kept.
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

    /**
     * The layout has no expressions, so clearing the flags is the whole pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
