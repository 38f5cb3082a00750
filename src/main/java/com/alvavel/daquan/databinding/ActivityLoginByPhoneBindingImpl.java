/*
 * Gives typed access to thirteen views of a layout and manages a single pending-rebind flag.
 * mapBindings fills a 14-slot array from the root using sViewsWithIds, where slot 1 is keyed by
 * R.id.title and the rest by literal ids. The private constructor casts those slots into the base
 * constructor's order and keeps slot 0 as rootLayout. After construction dirtyFlags is 1, and
 * executeBindings, the only work done per pass, sets it back to 0.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvavel.daquan.R;

public class ActivityLoginByPhoneBindingImpl extends ActivityLoginByPhoneBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This entry ties R.id.title to slot 1, which reaches the base constructor as its ninth
        // view argument, a TextView.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297444, 2);
        sViewsWithIds.put(2131297445, 3);
        sViewsWithIds.put(2131299090, 4);
        sViewsWithIds.put(2131299089, 5);
        sViewsWithIds.put(2131299091, 6);
        sViewsWithIds.put(2131297378, 7);
        sViewsWithIds.put(2131297469, 8);
        sViewsWithIds.put(2131297470, 9);
        sViewsWithIds.put(2131299088, 10);
        sViewsWithIds.put(2131297460, 11);
        sViewsWithIds.put(2131297377, 12);
        sViewsWithIds.put(2131297379, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityLoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: slot 12 comes first and slot 6 last, matching the
        // base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (com.lihang.ShadowLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first binding pass.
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
     * True from construction until executeBindings runs, and again after each invalidateAll.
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
     * Returns true for every id and stores nothing, since the layout has no variables.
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
