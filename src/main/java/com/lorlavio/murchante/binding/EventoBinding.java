/*
 * Connects an event detail layout to the view fields of EventoBaseBinding. The public constructor
 * asks mapBindings for a 31-slot array. The private one casts slots 1 to 30 to their widget types
 * and passes them up, keeping slot 0 for the root. Because no binding expressions exist, the flag
 * methods only mark and clear a pending pass: the constructor calls invalidateAll, which schedules
 * executeBindings, which resets the flags to 0.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlavio.murchante.R;

public class EventoBinding extends EventoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers differ from ActividadesBinding's table for the same ids, such as imgBack at 1
     * here and 2 there, so the casts below must follow this table only.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.titulo1, 2);
        sViewsWithIds.put(R.id.scrollView2, 3);
        sViewsWithIds.put(R.id.card_view_outer, 4);
        sViewsWithIds.put(R.id.linearTop, 5);
        sViewsWithIds.put(R.id.fondototalactividades, 6);
        sViewsWithIds.put(R.id.linearDate, 7);
        sViewsWithIds.put(R.id.txtMonth, 8);
        sViewsWithIds.put(R.id.txtYear, 9);
        sViewsWithIds.put(R.id.txtDay, 10);
        sViewsWithIds.put(R.id.txtDayOther, 11);
        sViewsWithIds.put(R.id.linearTime, 12);
        sViewsWithIds.put(R.id.txtTime, 13);
        sViewsWithIds.put(R.id.txtLocation, 14);
        sViewsWithIds.put(R.id.linearTitleDesc, 15);
        sViewsWithIds.put(R.id.linearActividadesTitle, 16);
        sViewsWithIds.put(R.id.txtTitle, 17);
        sViewsWithIds.put(R.id.txtDesc, 18);
        sViewsWithIds.put(R.id.imgInfo, 19);
        sViewsWithIds.put(R.id.linearActividadesBottom, 20);
        sViewsWithIds.put(R.id.txtOrganiza, 21);
        sViewsWithIds.put(R.id.relImg, 22);
        sViewsWithIds.put(R.id.imgEvent, 23);
        sViewsWithIds.put(R.id.imgShare, 24);
        sViewsWithIds.put(R.id.imgHome, 25);
        sViewsWithIds.put(R.id.imageBack, 26);
        sViewsWithIds.put(R.id.logoMunicipio, 27);
        sViewsWithIds.put(R.id.imageView5, 28);
        sViewsWithIds.put(R.id.imageLatest, 29);
        sViewsWithIds.put(R.id.imgFavoritos, 30);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public EventoBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is 30 mapped ids plus the root slot, so index 30, imgFavoritos, is the highest valid
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private EventoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. The argument order follows EventoBaseBinding's
        // constructor, not the slot order; for example, bindings[26], imageBack, comes third. A
        // view whose class differs from its cast makes this constructor throw.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[26]
                , (ImageView) bindings[29]
                , (ImageView) bindings[28]
                , (ImageView) bindings[1]
                , (ImageView) bindings[23]
                , (ImageView) bindings[30]
                , (ImageView) bindings[25]
                , (Button) bindings[19]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[27]
                , (RelativeLayout) bindings[22]
                , (ScrollView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[9]
        );

        // The root in slot 0 must be a RelativeLayout; its tag is reset to null after mapping.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        // Stores this binding on the root view before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * A single bit is enough because the layout has no separate expressions to track. Setting it
     * under the lock keeps it visible to the pass that requestRebind schedules.
     */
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
     * Reads and zeroes the flags atomically, which is what makes hasPendingBindings turn false
     * after a pass; no views are updated.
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
