/*
 * Concrete binding for the numbered-menu layout held by MenuButtonsBinding. A static table gives
 * each of 38 view IDs a slot, and mapBindings fills a 39-slot array from the inflated root. The
 * private constructor casts each slot into the base fields in the base parameter order. It then
 * clears the root's tag, registers this binding and marks it dirty. hasPendingBindings and
 * executeBindings read the dirty flags under the instance lock, and executeBindings clears them.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class NotificationMenuBinding extends MenuButtonsBinding {

    private static final IncludedLayouts sIncludes;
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
     * Every bit set initially, so hasPendingBindings is true before invalidateAll in the
     * constructor narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 hold the unnumbered images and the first LinearLayout. After that, the
        // numbered groups follow in descending order, three slots each (rel, imgBtn, noti). For
        // example, group 8 occupies slots 10 to 12 and group 0 occupies 36 to 38.
        sViewsWithIds.put(com.lorlavio.murchante.R.id.fondo, 1);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.linearLayout, 2);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imageView2, 3);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imageView, 4);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.logoMunicipio, 5);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgFilter, 6);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imageLatest, 7);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgFavoritos, 8);
        // linearTop, linearMiddle and linearBottom take slots 9, 19 and 29, immediately before
        // groups 8-6, 5-3 and 2-0 respectively.
        sViewsWithIds.put(com.lorlavio.murchante.R.id.linearTop, 9);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel8, 10);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn8, 11);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti8, 12);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel7, 13);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn7, 14);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti7, 15);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel6, 16);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn6, 17);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti6, 18);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.linearMiddle, 19);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel5, 20);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn5, 21);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti5, 22);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel4, 23);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn4, 24);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti4, 25);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel3, 26);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn3, 27);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti3, 28);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.linearBottom, 29);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel2, 30);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn2, 31);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti2, 32);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel1, 33);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn1, 34);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti1, 35);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.rel0, 36);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.imgBtn0, 37);
        sViewsWithIds.put(com.lorlavio.murchante.R.id.noti0, 38);
    }

    public NotificationMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 39 is the highest slot, 38, plus one for the root at slot 0. The count must stay above
        // every slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private NotificationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are alphabetical while groups sit in descending slots, so each numbered
        // run reads backwards through the array. imgBtn0 through imgBtn8 come from slots 37, 34,
        // 31, 27, 24, 21, 17, 14, 11, and noti0 starts at 38 while rel0 starts at 36.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 marks the binding dirty; requestRebind is called after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under one lock means a concurrent invalidateAll either lands here
            // or stays set for the next pass.
            mDirtyFlags = 0;
        }
    }
}
