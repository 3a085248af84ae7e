/*
 * Connects a layout of a ViewFlipper, six tab groups and six bottom-row images to
 * MainTabsBaseBinding. Each tab group is a LinearLayout, two ImageViews, a TextView and a
 * ListView. A static table assigns every view ID a slot, and mapBindings fills a 38-slot array
 * from the root. The private constructor casts the slots into the base class, tags the root and
 * marks the binding dirty. executeBindings later takes and clears the flags under the instance
 * lock.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.R;

public class MainTabsBinding extends MainTabsBaseBinding {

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
     * All bits set initially, so hasPendingBindings is true from construction until
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the ViewFlipper. Each tab then takes five consecutive slots in the same order:
        // container, image, title, image, list. For example, tabActividades spans slots 2 to 6 and
        // tabComarcas spans 17 to 21.
        sViewsWithIds.put(R.id.paginacion, 1);
        sViewsWithIds.put(R.id.tabActividades, 2);
        sViewsWithIds.put(R.id.flechavaciaactividades, 3);
        sViewsWithIds.put(R.id.titulo1, 4);
        sViewsWithIds.put(R.id.flechaderechamodulo1, 5);
        sViewsWithIds.put(R.id.recyclerViewActividades, 6);
        sViewsWithIds.put(R.id.tabEsquelas, 7);
        sViewsWithIds.put(R.id.flechavaciaEsqualas, 8);
        sViewsWithIds.put(R.id.tituloEsqualas, 9);
        sViewsWithIds.put(R.id.flechaderechaEsqualas, 10);
        sViewsWithIds.put(R.id.recyclerViewEsqualas, 11);
        sViewsWithIds.put(R.id.tabInformacion, 12);
        sViewsWithIds.put(R.id.flechavaciaInformation, 13);
        sViewsWithIds.put(R.id.tituloInformation, 14);
        sViewsWithIds.put(R.id.flechaderechaInformation, 15);
        sViewsWithIds.put(R.id.recyclerViewInformation, 16);
        sViewsWithIds.put(R.id.tabComarcas, 17);
        sViewsWithIds.put(R.id.flechavaciaComarcas, 18);
        sViewsWithIds.put(R.id.tituloComarcas, 19);
        sViewsWithIds.put(R.id.flechaderechaComarcas, 20);
        sViewsWithIds.put(R.id.recyclerViewComarcas, 21);
        sViewsWithIds.put(R.id.tabNoticias, 22);
        sViewsWithIds.put(R.id.flechavaciaNoticias, 23);
        sViewsWithIds.put(R.id.tituloNoticias, 24);
        sViewsWithIds.put(R.id.flechaderechaNoticias, 25);
        sViewsWithIds.put(R.id.recyclerViewNoticias, 26);
        sViewsWithIds.put(R.id.tabInteresante, 27);
        sViewsWithIds.put(R.id.flechavaciaIntersante, 28);
        sViewsWithIds.put(R.id.tituloIntersante, 29);
        sViewsWithIds.put(R.id.flechaderechaIntersante, 30);
        sViewsWithIds.put(R.id.recyclerViewIntersante, 31);
        // Slots 32 to 37 hold the bottom-row images. Highest slot 37 plus root slot 0 gives the 38
        // passed to mapBindings.
        sViewsWithIds.put(R.id.imgHome, 32);
        sViewsWithIds.put(R.id.imageViewCalender, 33);
        sViewsWithIds.put(R.id.logoMunicipio, 34);
        sViewsWithIds.put(R.id.imgFilter, 35);
        sViewsWithIds.put(R.id.imageLatest, 36);
        sViewsWithIds.put(R.id.imgFavoritos, 37);
    }

    public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow MainTabsBaseBinding's parameter order, grouped by type rather than by tab.
        // So the first ImageView comes from slot 20 and the ListViews come from slots 6, 21, 11,
        // 16, 31 and 26. Many arguments share a type, so swapping two would still compile and wire
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ViewFlipper) bindings[1]
            , (android.widget.ListView) bindings[6]
            , (android.widget.ListView) bindings[21]
            , (android.widget.ListView) bindings[11]
            , (android.widget.ListView) bindings[16]
            , (android.widget.ListView) bindings[31]
            , (android.widget.ListView) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag registers this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here. requestRebind runs after the synchronized block, so the
                // lock covers just the flag write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed atomically, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
