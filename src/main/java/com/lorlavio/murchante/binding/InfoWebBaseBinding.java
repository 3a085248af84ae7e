/*
 * Holds the eleven views of an info layout as public final fields: a WebView, a LinearLayout and
 * nine ImageViews. A subclass constructor supplies every view. The base ViewDataBinding is set up
 * first with the root and field count, then each argument is stored as given, so the fields stay
 * fixed for the binding's life.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class InfoWebBaseBinding extends ViewDataBinding {

    // views
    public final LinearLayout linearBottom;
    public final WebView webViewInfo;
    public final ImageView imageLatest;
    public final ImageView imageViewCalender;
    public final ImageView imgBackward;
    public final ImageView imgBanner;
    public final ImageView imgFavoritos;
    public final ImageView imgFilter;
    public final ImageView imgHome;
    public final ImageView infoicon;
    public final ImageView logoMunicipio;

    /**
     * Parameter order is the contract with subclasses, and InfoBinding passes views in exactly
     * this order. Nine parameters share the ImageView type, so a swap would still compile and wire
     * the wrong view.
     */
    protected InfoWebBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , ImageView imageLatest
            , ImageView imageViewCalender
            , ImageView imgBackward
            , ImageView imgBanner
            , ImageView imgFavoritos
            , ImageView imgFilter
            , ImageView imgHome
            , ImageView infoicon
            , LinearLayout linearBottom
            , ImageView logoMunicipio
            , WebView webViewInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageLatest = imageLatest;
        this.imageViewCalender = imageViewCalender;
        this.imgBackward = imgBackward;
        this.imgBanner = imgBanner;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.infoicon = infoicon;
        this.linearBottom = linearBottom;
        this.logoMunicipio = logoMunicipio;
        this.webViewInfo = webViewInfo;
    }
}
