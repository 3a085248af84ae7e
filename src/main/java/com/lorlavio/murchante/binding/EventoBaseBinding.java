/*
 * Keeps final, public references to the views of the event detail layout, set once by a subclass
 * through the protected constructor, which hands the root and the local observable field count to
 * ViewDataBinding. Compared with the activity detail holder it has a single imgEvent and relImg in
 * place of an image list, and no save, filter, banner, type or place-name views.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shared view holder for the event detail layout (obituaries and similar): date, time, place,
 * organiser, one event image and the share button.
 */
public abstract class EventoBaseBinding extends ViewDataBinding {

    // views
    public final CardView cardViewOuter;
    public final LinearLayout fondototalactividades;
    public final ImageView imageBack;
    public final ImageView imageLatest;
    public final ImageView imageView5;
    /**
     * imgBack and imageBack are separate views despite their near names.
     */
    public final ImageView imgBack;
    public final ImageView imgEvent;
    public final ImageView imgFavoritos;
    public final ImageView imgHome;
    /**
     * imgInfo is a Button, not an ImageView, though it shares the img prefix.
     */
    public final Button imgInfo;
    public final ImageView imgShare;
    public final LinearLayout linearActividadesBottom;
    public final LinearLayout linearActividadesTitle;
    public final LinearLayout linearDate;
    public final LinearLayout linearTime;
    public final LinearLayout linearTitleDesc;
    /**
     * A RelativeLayout despite the linear prefix, so its children need RelativeLayout layout
     * params.
     */
    public final RelativeLayout linearTop;
    public final ImageView logoMunicipio;
    public final RelativeLayout relImg;
    public final ScrollView scrollView2;
    public final TextView titulo1;
    public final TextView txtDay;
    public final TextView txtDayOther;
    public final TextView txtDesc;
    public final TextView txtLocation;
    public final TextView txtMonth;
    public final TextView txtOrganiza;
    public final TextView txtTime;
    public final TextView txtTitle;
    public final TextView txtYear;

    /**
     * Parameters are in alphabetical order of field name, as EventoBinding passes its slots.
     */
    protected EventoBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , CardView cardViewOuter
            , LinearLayout fondototalactividades
            , ImageView imageBack
            , ImageView imageLatest
            , ImageView imageView5
            , ImageView imgBack
            , ImageView imgEvent
            , ImageView imgFavoritos
            , ImageView imgHome
            , Button imgInfo
            , ImageView imgShare
            , LinearLayout linearActividadesBottom
            , LinearLayout linearActividadesTitle
            , LinearLayout linearDate
            , LinearLayout linearTime
            , LinearLayout linearTitleDesc
            , RelativeLayout linearTop
            , ImageView logoMunicipio
            , RelativeLayout relImg
            , ScrollView scrollView2
            , TextView titulo1
            , TextView txtDay
            , TextView txtDayOther
            , TextView txtDesc
            , TextView txtLocation
            , TextView txtMonth
            , TextView txtOrganiza
            , TextView txtTime
            , TextView txtTitle
            , TextView txtYear
    ) {
        // ViewDataBinding keeps the root view and sizes its listener tracking from
        // localFieldCount; this call must come first.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes to its same-named field. With ten TextView and nine ImageView
        // parameters, swapped arguments of one type still compile, so the caller's order must
        // match this list exactly or text and images end up in the wrong views.
        this.cardViewOuter = cardViewOuter;
        this.fondototalactividades = fondototalactividades;
        this.imageBack = imageBack;
        this.imageLatest = imageLatest;
        this.imageView5 = imageView5;
        this.imgBack = imgBack;
        this.imgEvent = imgEvent;
        this.imgFavoritos = imgFavoritos;
        this.imgHome = imgHome;
        this.imgInfo = imgInfo;
        this.imgShare = imgShare;
        this.linearActividadesBottom = linearActividadesBottom;
        this.linearActividadesTitle = linearActividadesTitle;
        this.linearDate = linearDate;
        this.linearTime = linearTime;
        this.linearTitleDesc = linearTitleDesc;
        this.linearTop = linearTop;
        this.logoMunicipio = logoMunicipio;
        this.relImg = relImg;
        this.scrollView2 = scrollView2;
        this.titulo1 = titulo1;
        this.txtDay = txtDay;
        this.txtDayOther = txtDayOther;
        this.txtDesc = txtDesc;
        this.txtLocation = txtLocation;
        this.txtMonth = txtMonth;
        this.txtOrganiza = txtOrganiza;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        // A new field needs a parameter and an assignment here, as a final field left unassigned
        // will not compile.
        this.txtYear = txtYear;
    }
}
