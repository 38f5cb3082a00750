/*
 * Fills the search layout's base binding from an inflated view tree. mapBindings walks the root
 * and places thirteen views into a 14-slot array by id, with slot 3 keyed by R.id.scrollView and
 * the rest by literal ids. The private constructor casts each slot in the base constructor's
 * order, and the base drops slots 7 and 9, the hotLayout and latestLayout arguments. dirtyFlags,
 * kept under the instance lock, tracks whether a binding pass is due.
 */
package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvavel.daquan.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296608, 1);
        sViewsWithIds.put(2131296552, 2);
        // Slot 3 becomes the NestedScrollView, the last constructor argument, which the base
        // stores as scrollContainer.
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(2131297331, 4);
        sViewsWithIds.put(2131296627, 5);
        sViewsWithIds.put(2131296581, 6);
        sViewsWithIds.put(2131297332, 7);
        sViewsWithIds.put(2131296582, 8);
        sViewsWithIds.put(2131297345, 9);
        sViewsWithIds.put(2131297558, 10);
        sViewsWithIds.put(2131297346, 11);
        sViewsWithIds.put(2131297491, 12);
        sViewsWithIds.put(2131296631, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With this order, suggestionList gets slot 12, resultList slot 10 and tagsLayout slot 4.
        // Each cast must match the view at that id, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.alvavel.daquan.widget.MyGridView) bindings[6]
            , (com.alvavel.daquan.widget.MyGridView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view.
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
     * Non-zero dirtyFlags means a pass is still due. After executeBindings it returns false until
     * invalidateAll runs again.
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
     * No variables belong to this layout, so every call succeeds without storing anything.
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
