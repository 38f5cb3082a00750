/*
 * Gives typed access to the views of an inflated list-item layout without any data expressions.
 * The public constructor has mapBindings collect 18 views into an array using the id-to-slot
 * table. The private constructor casts those slots and passes them to the superclass. The
 * dirty-flag methods then track a pending rebind that executeBindings only clears.
 */
package com.alvavel.daquan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alvavel.daquan.R;

public class LisitemMusicBindingImpl extends LisitemMusicBinding {

    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is not listed and is read as
     * the root ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit is set before the first invalidateAll, then becomes 1 and drops
     * to 0 once executeBindings runs.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296626, 1);
        sViewsWithIds.put(2131296648, 2);
        sViewsWithIds.put(2131297749, 3);
        sViewsWithIds.put(2131299050, 4);
        sViewsWithIds.put(2131297585, 5);
        sViewsWithIds.put(2131296624, 6);
        sViewsWithIds.put(2131296635, 7);
        sViewsWithIds.put(2131296629, 8);
        sViewsWithIds.put(2131296657, 9);
        sViewsWithIds.put(2131297514, 10);
        sViewsWithIds.put(2131296634, 11);
        sViewsWithIds.put(2131299044, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(2131297721, 14);
        sViewsWithIds.put(2131297784, 15);
        sViewsWithIds.put(2131297822, 16);
        sViewsWithIds.put(2131297751, 17);
    }
    public LisitemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the 17 ids in the table plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private LisitemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: the second takes slot 6 and the third
        // takes slot 1, so changing the table changes which view each field receives.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[11]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (SeekBar) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[4]
            );
        // Clears the mapped view's tag; setRootTag then tags root with this binding so it can be
        // found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the same lock that hasPendingBindings and executeBindings use, so reads and
        // resets stay consistent.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since the local field count is 0, so no change is ever
        // reported.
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
            // No expressions are evaluated; clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
