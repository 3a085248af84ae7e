/*
 * Binds a banner detail layout to BannerDetailsBinding. mapBindings returns nine slots: the root
 * in slot 0 and eight id-mapped views in slots 1 to 8. The private constructor passes seven
 * ImageViews and one TextView up. It binds no expressions, so the dirty flag only records that a
 * pass is due.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavio.murchante.R;

public class HomeBannerBinding extends BannerDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBanner, 1);
        sViewsWithIds.put(R.id.visitarweb, 2);
        sViewsWithIds.put(R.id.imgHome, 3);
        sViewsWithIds.put(R.id.imageBack, 4);
        sViewsWithIds.put(R.id.logoMunicipio, 5);
        sViewsWithIds.put(R.id.imgFilter, 6);
        sViewsWithIds.put(R.id.imageLatest, 7);
        sViewsWithIds.put(R.id.imgFavoritos, 8);
    }

    // views
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll then narrows it to 1;
     * either way hasPendingBindings reports true.
     */
    private long mDirtyFlags = -1L;

    public HomeBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView in slot 2, visitarweb, is passed last, after the seven ImageViews, matching
        // BannerDetailsBinding's constructor.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Overrides the ViewDataBinding method even without the annotation; it marks the flag under
     * the lock, then schedules a pass.
     */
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
