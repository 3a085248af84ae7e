package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the banner details screen: the big banner image, the town logo and the
 * banner text. Fields are named as BannerDetailsActivity uses them: imgLogo holds the
 * logoMunicipio view and txtBanner the visitarweb view.
 */
public abstract class BannerDetailsBinding extends ViewDataBinding {

    // views
    public final ImageView imageBack;
    public final ImageView imageLatest;
    public final ImageView imgBanner;
    public final ImageView imgFavoritos;
    public final ImageView imgFilter;
    public final ImageView imgHome;
    public final ImageView imgLogo;
    /**
     * txtBanner is the only TextView here. The other seven fields are all ImageViews.
     */
    public final TextView txtBanner;

    /**
     * Parameters are in alphabetical order of field name, as HomeBannerBinding passes its slots.
     */
    protected BannerDetailsBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , ImageView imageBack
            , ImageView imageLatest
            , ImageView imgBanner
            , ImageView imgFavoritos
            , ImageView imgFilter
            , ImageView imgHome
            , ImageView imgLogo
            , TextView txtBanner
    ) {
        // localFieldCount is the number of observable slots the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // The first seven parameters are all ImageView, so two of them swapped still compile but
        // bind each other's views.
        this.imageBack = imageBack;
        this.imageLatest = imageLatest;
        this.imgBanner = imgBanner;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.imgLogo = imgLogo;
        this.txtBanner = txtBanner;
    }
}
