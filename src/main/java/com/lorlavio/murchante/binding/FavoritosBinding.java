/*
 * Wires a list layout into the fields of ListBaseBinding. mapBindings finds twelve views by id
 * plus the root, and the private constructor casts all twelve and passes them up in
 * ListBaseBinding's parameter order. With no binding expressions, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavio.murchante.R;

public class FavoritosBinding extends ListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBanner, 1);
        sViewsWithIds.put(R.id.imgBackFav, 2);
        sViewsWithIds.put(R.id.titulo1, 3);
        sViewsWithIds.put(R.id.imgBackFav1, 4);
        sViewsWithIds.put(R.id.listViewFavoritos, 5);
        sViewsWithIds.put(R.id.linearNoEvents, 6);
        sViewsWithIds.put(R.id.imgHome, 7);
        sViewsWithIds.put(R.id.imageBack, 8);
        sViewsWithIds.put(R.id.logoMunicipio, 9);
        sViewsWithIds.put(R.id.imgFilter, 10);
        sViewsWithIds.put(R.id.imageLatest, 11);
        sViewsWithIds.put(R.id.imgFavoritos, 12);
    }

    // views
    private final RelativeLayout mRootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public FavoritosBinding(DataBindingComponent bindingComponent, View root) {
        // 13 covers slots 0 to 12: the root and the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FavoritosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, bindings[8], imageBack, comes first
        // because ListBaseBinding takes imageBack first. Keep the table and this call in step when
        // either changes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (ListView) bindings[5]
                , (ImageView) bindings[9]
                , (TextView) bindings[3]
        );

        // Slot 0 is the root, cast to RelativeLayout and untagged before this binding tags it.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
        // Runs after all fields are assigned, so the first pass never meets an unset view.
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
     * True from construction until the first executeBindings, because invalidateAll in the
     * constructor leaves the flag at 1.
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
     * The locked read-and-clear is the whole pass here.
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
