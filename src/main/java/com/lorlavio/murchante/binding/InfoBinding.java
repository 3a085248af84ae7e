/*
 * Maps an info screen built around a WebView onto InfoWebBaseBinding. mapBindings collects the
 * root and eleven views by id into twelve slots, and the private constructor casts them and passes
 * them up in the superclass's order. No expressions are bound, so the three flag methods just
 * mark, report and clear a pending pass.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.R;

public class InfoBinding extends InfoWebBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBanner, 1);
        sViewsWithIds.put(R.id.imgBackward, 2);
        sViewsWithIds.put(R.id.infoicon, 3);
        sViewsWithIds.put(R.id.webViewInfo, 4);
        sViewsWithIds.put(R.id.linearBottom, 5);
        sViewsWithIds.put(R.id.imgHome, 6);
        sViewsWithIds.put(R.id.imageViewCalender, 7);
        sViewsWithIds.put(R.id.logoMunicipio, 8);
        sViewsWithIds.put(R.id.imgFilter, 9);
        sViewsWithIds.put(R.id.imageLatest, 10);
        sViewsWithIds.put(R.id.imgFavoritos, 11);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public InfoBinding(DataBindingComponent bindingComponent, View root) {
        // 12 = root slot 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] must really be a WebView and bindings[5] a LinearLayout; the rest are cast
        // to ImageView. The order follows InfoWebBaseBinding, starting with imageLatest from slot
        // 10.
        super(bindingComponent, root, 0
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[8]
                , (WebView) bindings[4]
        );

        // The root RelativeLayout from slot 0 has its tag cleared before this binding tags it
        // through setRootTag.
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

    /**
     * Clearing the flags under the lock is all a pass does; afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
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
