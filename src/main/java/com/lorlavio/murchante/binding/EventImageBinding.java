/*
 * Binds a two-view layout to ImageZoomBinding. mapBindings fills three slots: slot 1 with the
 * TouchImageView and slot 2 with the close ImageView. The private constructor passes them up in
 * the superclass's order, close image first. No expressions are bound, so the flag methods only
 * record whether a pass is pending.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.R;
import com.lorlavio.murchante.util.TouchImageView;

public class EventImageBinding extends ImageZoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgEvent, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public EventImageBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the two ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EventImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2 then 1 to match ImageZoomBinding's parameter order, imgClose then
        // imgEvent; swapping them would fail the TouchImageView cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TouchImageView) bindings[1]
        );

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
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
