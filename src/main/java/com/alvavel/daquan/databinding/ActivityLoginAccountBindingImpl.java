/*
 * Passes seventeen views of a layout to its base binding and keeps no data variables. The public
 * constructor has mapBindings fill an 18-slot array from the root using sViewsWithIds. The private
 * constructor casts slots 1 to 17 into the base constructor's parameter order and keeps slot 0,
 * the root ConstraintLayout, as rootLayout. dirtyFlags, guarded by synchronized blocks, is 1 after
 * construction, so hasPendingBindings reports true until executeBindings resets it to 0.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginAccountBindingImpl extends ActivityLoginAccountBinding {

    /**
     * Seventeen ids fill slots 1 to 17, so the array length passed to mapBindings is 18.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297330, 1);
        sViewsWithIds.put(2131297528, 2);
        sViewsWithIds.put(2131296637, 3);
        sViewsWithIds.put(2131296442, 4);
        sViewsWithIds.put(2131296543, 5);
        sViewsWithIds.put(2131296605, 6);
        sViewsWithIds.put(2131296544, 7);
        sViewsWithIds.put(2131296647, 8);
        sViewsWithIds.put(2131297761, 9);
        sViewsWithIds.put(2131297338, 10);
        sViewsWithIds.put(2131299107, 11);
        sViewsWithIds.put(2131296619, 12);
        sViewsWithIds.put(2131297714, 13);
        sViewsWithIds.put(2131299054, 14);
        sViewsWithIds.put(2131297756, 15);
        sViewsWithIds.put(2131297818, 16);
        sViewsWithIds.put(2131299066, 17);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivityLoginAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 4 and the last is slot 17. The order is fixed by the base
        // constructor, and a cast that does not match the view at that id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view once mapping is done; setRootTag then attaches
        // this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind asks the library to schedule a pending-bindings pass instead of binding at
        // once.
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
     * With no layout variables, any variableId returns true and the passed object is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because the observed field count passed to the base is 0, so no field changes
     * are tracked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; there are no expressions, so the views keep what the
     * layout set.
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
