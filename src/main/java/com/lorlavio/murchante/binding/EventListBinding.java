/*
 * Connects an inflated layout's views to the typed fields of WebContentBinding. A static table
 * gives each view ID a slot, and mapBindings fills a 17-slot array from the root. The private
 * constructor casts those slots into the base-class fields, tags the root and marks the binding
 * dirty. Dirty flags are read and written only under the instance lock.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.R;

public class EventListBinding extends WebContentBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to array slots. Slot 0 is the root and is not listed, so the highest
     * slot, 16, plus the root gives the 17 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;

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
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearTab, 1);
        sViewsWithIds.put(R.id.imgBanner, 2);
        sViewsWithIds.put(R.id.imgBackward, 3);
        sViewsWithIds.put(R.id.imgEventTitle, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.imgBackward1, 6);
        sViewsWithIds.put(R.id.listViewEvents, 7);
        sViewsWithIds.put(R.id.webViewListEvents, 8);
        sViewsWithIds.put(R.id.linearNoEvents, 9);
        sViewsWithIds.put(R.id.linearBottom, 10);
        sViewsWithIds.put(R.id.imgHome, 11);
        sViewsWithIds.put(R.id.imageViewCalender, 12);
        sViewsWithIds.put(R.id.logoMunicipio, 13);
        sViewsWithIds.put(R.id.imgFilter, 14);
        sViewsWithIds.put(R.id.imageLatest, 15);
        sViewsWithIds.put(R.id.imgFavoritos, 16);
    }

    public EventListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // imageLatest comes first from slot 15 and imageViewCalender second from slot 12. A
        // localFieldCount of 0 means no observable variables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock means an invalidateAll running
            // concurrently is either taken here or left set for the next pass.
            mDirtyFlags = 0;
        }
    }
}
