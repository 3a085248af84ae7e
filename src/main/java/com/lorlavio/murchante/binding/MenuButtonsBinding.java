/*
 * Abstract base holding public final references to the views of a menu layout. That layout has
 * nine numbered groups, rel0/imgBtn0/noti0 through rel8/imgBtn8/noti8, each a RelativeLayout, an
 * ImageView and a Button. It also has seven other ImageViews and four LinearLayouts. A subclass
 * such as NotificationMenuBinding locates the views with mapBindings and passes them once through
 * the constructor, and callers then read them as fields. Dirty tracking and executeBindings live
 * in the subclass, not here.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class MenuButtonsBinding extends android.databinding.ViewDataBinding {


    // views
    public final android.widget.ImageView fondo;
    /**
     * Every view field is final and assigned exactly once in the constructor, so a reference
     * cannot change after the binding is built.
     */
    public final android.widget.ImageView imageLatest;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imgBtn0;
    public final android.widget.ImageView imgBtn1;
    public final android.widget.ImageView imgBtn2;
    public final android.widget.ImageView imgBtn3;
    public final android.widget.ImageView imgBtn4;
    public final android.widget.ImageView imgBtn5;
    public final android.widget.ImageView imgBtn6;
    public final android.widget.ImageView imgBtn7;
    public final android.widget.ImageView imgBtn8;
    public final android.widget.ImageView imgFavoritos;
    public final android.widget.ImageView imgFilter;
    public final android.widget.LinearLayout linearBottom;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearMiddle;
    public final android.widget.LinearLayout linearTop;
    public final android.widget.ImageView logoMunicipio;
    /**
     * Each notiN button pairs by index with imgBtnN and relN; for example, noti3 goes with imgBtn3
     * and rel3.
     */
    public final android.widget.Button noti0;
    public final android.widget.Button noti1;
    public final android.widget.Button noti2;
    public final android.widget.Button noti3;
    public final android.widget.Button noti4;
    public final android.widget.Button noti5;
    public final android.widget.Button noti6;
    public final android.widget.Button noti7;
    public final android.widget.Button noti8;
    public final android.widget.RelativeLayout rel0;
    public final android.widget.RelativeLayout rel1;
    public final android.widget.RelativeLayout rel2;
    public final android.widget.RelativeLayout rel3;
    public final android.widget.RelativeLayout rel4;
    public final android.widget.RelativeLayout rel5;
    public final android.widget.RelativeLayout rel6;
    public final android.widget.RelativeLayout rel7;
    public final android.widget.RelativeLayout rel8;

    /**
     * Parameters are in alphabetical name order, not layout order. There are 16 ImageViews, 9
     * Buttons, 9 RelativeLayouts and 4 LinearLayouts, 38 in all. A subclass that passes two
     * same-typed views in swapped positions compiles but binds the wrong view.
     */
    protected MenuButtonsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView fondo
        , android.widget.ImageView imageLatest
        , android.widget.ImageView imageView
        , android.widget.ImageView imageView2
        , android.widget.ImageView imgBtn0
        , android.widget.ImageView imgBtn1
        , android.widget.ImageView imgBtn2
        , android.widget.ImageView imgBtn3
        , android.widget.ImageView imgBtn4
        , android.widget.ImageView imgBtn5
        , android.widget.ImageView imgBtn6
        , android.widget.ImageView imgBtn7
        , android.widget.ImageView imgBtn8
        , android.widget.ImageView imgFavoritos
        , android.widget.ImageView imgFilter
        , android.widget.LinearLayout linearBottom
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout linearMiddle
        , android.widget.LinearLayout linearTop
        , android.widget.ImageView logoMunicipio
        , android.widget.Button noti0
        , android.widget.Button noti1
        , android.widget.Button noti2
        , android.widget.Button noti3
        , android.widget.Button noti4
        , android.widget.Button noti5
        , android.widget.Button noti6
        , android.widget.Button noti7
        , android.widget.Button noti8
        , android.widget.RelativeLayout rel0
        , android.widget.RelativeLayout rel1
        , android.widget.RelativeLayout rel2
        , android.widget.RelativeLayout rel3
        , android.widget.RelativeLayout rel4
        , android.widget.RelativeLayout rel5
        , android.widget.RelativeLayout rel6
        , android.widget.RelativeLayout rel7
        , android.widget.RelativeLayout rel8
    ) {
        // localFieldCount is handed to ViewDataBinding as the number of observable variables it
        // tracks; NotificationMenuBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.fondo = fondo;
        this.imageLatest = imageLatest;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imgBtn0 = imgBtn0;
        this.imgBtn1 = imgBtn1;
        this.imgBtn2 = imgBtn2;
        this.imgBtn3 = imgBtn3;
        this.imgBtn4 = imgBtn4;
        this.imgBtn5 = imgBtn5;
        this.imgBtn6 = imgBtn6;
        this.imgBtn7 = imgBtn7;
        this.imgBtn8 = imgBtn8;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.linearBottom = linearBottom;
        this.linearLayout = linearLayout;
        this.linearMiddle = linearMiddle;
        this.linearTop = linearTop;
        this.logoMunicipio = logoMunicipio;
        this.noti0 = noti0;
        this.noti1 = noti1;
        this.noti2 = noti2;
        this.noti3 = noti3;
        this.noti4 = noti4;
        this.noti5 = noti5;
        this.noti6 = noti6;
        this.noti7 = noti7;
        this.noti8 = noti8;
        this.rel0 = rel0;
        this.rel1 = rel1;
        this.rel2 = rel2;
        this.rel3 = rel3;
        this.rel4 = rel4;
        this.rel5 = rel5;
        this.rel6 = rel6;
        this.rel7 = rel7;
        this.rel8 = rel8;
    }
}
