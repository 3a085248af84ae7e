/*
 * Binds a two-view layout, a RecyclerView and a Button, to LanguageBaseBinding by mapping them
 * into slots 1 and 2, with the root in slot 0. It has no expressions, so the flag methods only
 * note and clear a pending pass.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.R;

public class LanguageBinding extends LanguageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleLanguage, 1);
        sViewsWithIds.put(R.id.btnContinue, 2);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Button from slot 2 comes first and the RecyclerView from slot 1 second, as
        // LanguageBaseBinding's parameters require; the casts would throw if the slots were
        // swapped.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RecyclerView) bindings[1]
        );

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
        // Leaves the flag set and schedules the first pass right away.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the flag so that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
}
