/*
 * Abstract base holding public final references to sixteen views of one layout: ten ImageViews,
 * three LinearLayouts, a ListView, a TextView and a WebView. A subclass such as EventListBinding
 * supplies them once through the constructor. The constructor passes localFieldCount to
 * ViewDataBinding and stores each argument in the field of the same name, and the class has no
 * binding logic of its own.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class WebContentBinding extends android.databinding.ViewDataBinding {


    // views
    public final android.widget.ImageView imageLatest;
    /**
     * Each field is final and set once in the constructor, so a reference cannot be replaced after
     * construction.
     */
    public final android.widget.ImageView imageViewCalender;
    public final android.widget.ImageView imgBackward;
    public final android.widget.ImageView imgBackward1;
    public final android.widget.ImageView imgBanner;
    public final android.widget.ImageView imgEventTitle;
    public final android.widget.ImageView imgFavoritos;
    public final android.widget.ImageView imgFilter;
    public final android.widget.ImageView imgHome;
    public final android.widget.LinearLayout linearBottom;
    public final android.widget.LinearLayout linearNoEvents;
    public final android.widget.LinearLayout linearTab;
    public final android.widget.ListView listViewEvents;
    public final android.widget.ImageView logoMunicipio;
    public final android.widget.TextView txtTitle;
    public final android.webkit.WebView webViewListEvents;

    /**
     * Parameters are in alphabetical order and ten share the ImageView type. Any subclass's
     * slot-to-parameter casts must match this order exactly, since a swapped pair compiles but
     * binds the wrong view.
     */
    protected WebContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageLatest
        , android.widget.ImageView imageViewCalender
        , android.widget.ImageView imgBackward
        , android.widget.ImageView imgBackward1
        , android.widget.ImageView imgBanner
        , android.widget.ImageView imgEventTitle
        , android.widget.ImageView imgFavoritos
        , android.widget.ImageView imgFilter
        , android.widget.ImageView imgHome
        , android.widget.LinearLayout linearBottom
        , android.widget.LinearLayout linearNoEvents
        , android.widget.LinearLayout linearTab
        , android.widget.ListView listViewEvents
        , android.widget.ImageView logoMunicipio
        , android.widget.TextView txtTitle
        , android.webkit.WebView webViewListEvents
    ) {
        // localFieldCount, which is 0 from EventListBinding, tells ViewDataBinding how many
        // observable variables to track; no field is set before this call.
        super(bindingComponent, root, localFieldCount);
        this.imageLatest = imageLatest;
        this.imageViewCalender = imageViewCalender;
        this.imgBackward = imgBackward;
        this.imgBackward1 = imgBackward1;
        this.imgBanner = imgBanner;
        this.imgEventTitle = imgEventTitle;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.linearBottom = linearBottom;
        this.linearNoEvents = linearNoEvents;
        this.linearTab = linearTab;
        this.listViewEvents = listViewEvents;
        this.logoMunicipio = logoMunicipio;
        this.txtTitle = txtTitle;
        this.webViewListEvents = webViewListEvents;
    }
}
