/*
 * Keeps final, public references to the views of the activity detail layout, so activities reach
 * them without findViewById. The constructor is protected and the class abstract, so only a
 * subclass creates it, passing each view once while ViewDataBinding receives the root and the
 * count of local observable fields. Because every field is final, none can be replaced after
 * construction.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shared view holder for the activity detail layout: date, time, place, organiser, image list
 * and the save/share buttons.
 */
public abstract class ActividadesBaseBinding extends ViewDataBinding {

    // views
    public final CardView cardViewOuter;
    public final LinearLayout fondototalactividades;
    public final ImageView imageBack;
    public final ImageView imageLatest;
    /**
     * imageBack and imgBack are two distinct views despite their close names.
     */
    public final ImageView imgBack;
    public final ImageView imgBanner;
    public final ImageView imgFavoritos;
    public final ImageView imgFilter;
    public final ImageView imgHome;
    /**
     * imgInfo is typed Button, unlike the img fields around it, so it offers Button methods and
     * cannot be passed where an ImageView is required.
     */
    public final Button imgInfo;
    public final ImageView imgSave;
    public final ImageView imgShare;
    public final ImageView imgTipo;
    public final LinearLayout linearActividadesBottom;
    public final LinearLayout linearActividadesTitle;
    public final LinearLayout linearDate;
    public final LinearLayout linearLocalidad;
    public final LinearLayout linearOpenMap;
    public final LinearLayout linearSave;
    public final LinearLayout linearTime;
    public final LinearLayout linearTitleDesc;
    /**
     * linearTop is a RelativeLayout despite the linear prefix, so layout params for its children
     * must be RelativeLayout ones.
     */
    public final RelativeLayout linearTop;
    public final ImageView logoMunicipio;
    /**
     * A RecyclerView for the image list; no adapter or layout manager is set here, so it shows
     * nothing until its user sets them.
     */
    public final RecyclerView recycleImageList;
    public final RelativeLayout relImgList;
    public final ScrollView scrollView2;
    public final TextView titleTipo;
    public final TextView txtDay;
    public final TextView txtDayOther;
    public final TextView txtDesc;
    public final TextView txtLocalidad;
    public final TextView txtLocation;
    public final TextView txtMonth;
    public final TextView txtOrganiza;
    public final TextView txtTime;
    public final TextView txtTitle;
    public final TextView txtYear;
    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View viewLocalidad;

    /**
     * Parameters are in alphabetical order of field name, as ActividadesBinding passes its slots.
     */
    protected ActividadesBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , CardView cardViewOuter
            , LinearLayout fondototalactividades
            , ImageView imageBack
            , ImageView imageLatest
            , ImageView imgBack
            , ImageView imgBanner
            , ImageView imgFavoritos
            , ImageView imgFilter
            , ImageView imgHome
            , Button imgInfo
            , ImageView imgSave
            , ImageView imgShare
            , ImageView imgTipo
            , LinearLayout linearActividadesBottom
            , LinearLayout linearActividadesTitle
            , LinearLayout linearDate
            , LinearLayout linearLocalidad
            , LinearLayout linearOpenMap
            , LinearLayout linearSave
            , LinearLayout linearTime
            , LinearLayout linearTitleDesc
            , RelativeLayout linearTop
            , ImageView logoMunicipio
            , RecyclerView recycleImageList
            , RelativeLayout relImgList
            , ScrollView scrollView2
            , TextView titleTipo
            , TextView txtDay
            , TextView txtDayOther
            , TextView txtDesc
            , TextView txtLocalidad
            , TextView txtLocation
            , TextView txtMonth
            , TextView txtOrganiza
            , TextView txtTime
            , TextView txtTitle
            , TextView txtYear
            , View viewLocalidad
    ) {
        // super must be the first statement; ViewDataBinding keeps the root view and sizes its
        // listener tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes to the field of the same name. With eleven TextView and eleven
        // ImageView parameters, two swapped arguments of one type still compile, so a caller and
        // this list must keep the same order or views land in the wrong fields.
        this.cardViewOuter = cardViewOuter;
        this.fondototalactividades = fondototalactividades;
        this.imageBack = imageBack;
        this.imageLatest = imageLatest;
        this.imgBack = imgBack;
        this.imgBanner = imgBanner;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.imgInfo = imgInfo;
        this.imgSave = imgSave;
        this.imgShare = imgShare;
        this.imgTipo = imgTipo;
        this.linearActividadesBottom = linearActividadesBottom;
        this.linearActividadesTitle = linearActividadesTitle;
        this.linearDate = linearDate;
        this.linearLocalidad = linearLocalidad;
        this.linearOpenMap = linearOpenMap;
        this.linearSave = linearSave;
        this.linearTime = linearTime;
        this.linearTitleDesc = linearTitleDesc;
        this.linearTop = linearTop;
        this.logoMunicipio = logoMunicipio;
        this.recycleImageList = recycleImageList;
        this.relImgList = relImgList;
        this.scrollView2 = scrollView2;
        this.titleTipo = titleTipo;
        this.txtDay = txtDay;
        this.txtDayOther = txtDayOther;
        this.txtDesc = txtDesc;
        this.txtLocalidad = txtLocalidad;
        this.txtLocation = txtLocation;
        this.txtMonth = txtMonth;
        this.txtOrganiza = txtOrganiza;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtYear = txtYear;
        // A field added to the class needs a parameter and an assignment here, since a final field
        // left unassigned does not compile.
        this.viewLocalidad = viewLocalidad;
    }
}
