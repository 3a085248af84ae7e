/*
 * Exposes twelve views of a list layout as public final fields: nine ImageViews, a LinearLayout, a
 * ListView and a TextView. A subclass such as FavoritosBinding supplies them all in one
 * constructor call. ViewDataBinding is initialised with the root first, then each view is stored
 * as given.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListBaseBinding extends ViewDataBinding {

    // views
    public final ImageView imageBack;
    public final ImageView imageLatest;
    public final ImageView imgBackFav;
    public final ImageView imgBackFav1;
    public final ImageView imgBanner;
    public final ImageView imgFavoritos;
    public final ImageView imgFilter;
    public final ImageView imgHome;
    public final LinearLayout linearNoEvents;
    public final ListView listViewFavoritos;
    public final ImageView logoMunicipio;
    public final TextView titulo1;

    /**
     * Nine parameters share the ImageView type, so a subclass that passes them out of this order
     * still compiles but wires the wrong view; FavoritosBinding follows this exact order.
     */
    protected ListBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , ImageView imageBack
            , ImageView imageLatest
            , ImageView imgBackFav
            , ImageView imgBackFav1
            , ImageView imgBanner
            , ImageView imgFavoritos
            , ImageView imgFilter
            , ImageView imgHome
            , LinearLayout linearNoEvents
            , ListView listViewFavoritos
            , ImageView logoMunicipio
            , TextView titulo1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageBack = imageBack;
        this.imageLatest = imageLatest;
        this.imgBackFav = imgBackFav;
        this.imgBackFav1 = imgBackFav1;
        this.imgBanner = imgBanner;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.linearNoEvents = linearNoEvents;
        this.listViewFavoritos = listViewFavoritos;
        this.logoMunicipio = logoMunicipio;
        this.titulo1 = titulo1;
    }
}
