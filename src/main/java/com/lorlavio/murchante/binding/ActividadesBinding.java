/*
 * Binds a detail layout to the view fields of ActividadesBaseBinding. The public constructor walks
 * the inflated view tree once with mapBindings. The private constructor then casts each slot,
 * passes the views up, tags the root and requests the first pass. The layout binds no expressions,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under a lock.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlavio.murchante.R;

public class ActividadesBinding extends ActividadesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slots run from 1 to
     * 38 without gaps, which leaves slot 0 for the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBanner, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imgTipo, 3);
        sViewsWithIds.put(R.id.titleTipo, 4);
        sViewsWithIds.put(R.id.scrollView2, 5);
        sViewsWithIds.put(R.id.card_view_outer, 6);
        sViewsWithIds.put(R.id.linearTop, 7);
        sViewsWithIds.put(R.id.fondototalactividades, 8);
        sViewsWithIds.put(R.id.linearDate, 9);
        sViewsWithIds.put(R.id.txtMonth, 10);
        sViewsWithIds.put(R.id.txtYear, 11);
        sViewsWithIds.put(R.id.txtDay, 12);
        sViewsWithIds.put(R.id.txtDayOther, 13);
        sViewsWithIds.put(R.id.linearTime, 14);
        sViewsWithIds.put(R.id.txtTime, 15);
        sViewsWithIds.put(R.id.linearOpenMap, 16);
        sViewsWithIds.put(R.id.txtLocation, 17);
        sViewsWithIds.put(R.id.linearTitleDesc, 18);
        sViewsWithIds.put(R.id.linearActividadesTitle, 19);
        sViewsWithIds.put(R.id.txtTitle, 20);
        sViewsWithIds.put(R.id.txtDesc, 21);
        sViewsWithIds.put(R.id.linearActividadesBottom, 22);
        sViewsWithIds.put(R.id.imgInfo, 23);
        sViewsWithIds.put(R.id.txtOrganiza, 24);
        sViewsWithIds.put(R.id.viewLocalidad, 25);
        sViewsWithIds.put(R.id.linearLocalidad, 26);
        sViewsWithIds.put(R.id.txtLocalidad, 27);
        sViewsWithIds.put(R.id.imgShare, 28);
        sViewsWithIds.put(R.id.relImgList, 29);
        sViewsWithIds.put(R.id.recycleImageList, 30);
        sViewsWithIds.put(R.id.linearSave, 31);
        sViewsWithIds.put(R.id.imgSave, 32);
        sViewsWithIds.put(R.id.imgHome, 33);
        sViewsWithIds.put(R.id.imageBack, 34);
        sViewsWithIds.put(R.id.logoMunicipio, 35);
        sViewsWithIds.put(R.id.imgFilter, 36);
        sViewsWithIds.put(R.id.imageLatest, 37);
        sViewsWithIds.put(R.id.imgFavoritos, 38);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ActividadesBinding(DataBindingComponent bindingComponent, View root) {
        // 39 is the 38 ids above plus slot 0, so every index read below fits in the array; adding
        // an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ActividadesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast reads the slot given in the
        // table; for example, bindings[6] is card_view_outer as a CardView. A view whose class
        // differs from its cast throws ClassCastException here, while the binding is being built.
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[34]
                , (ImageView) bindings[37]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[38]
                , (ImageView) bindings[36]
                , (ImageView) bindings[33]
                , (Button) bindings[23]
                , (ImageView) bindings[32]
                , (ImageView) bindings[28]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[18]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[35]
                , (RecyclerView) bindings[30]
                , (RelativeLayout) bindings[29]
                , (ScrollView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[21]
                , (TextView) bindings[27]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (View) bindings[25]
        );

        // Slot 0 is the root and must be a RelativeLayout; its tag is cleared once mapping has
        // placed it in the array.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        // Tags the root with this binding so the binding can be found again from the view.
        this.setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a complete
        // binding.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, because the constructor's invalidateAll leaves
     * the flag at 1.
     */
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
     * The read and the reset happen in one locked step. An invalidateAll racing with this pass is
     * therefore either consumed now or leaves 1 for the next pass.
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
