/*
 * Holds final, public references to the views of the tabbed events screen: one ViewFlipper, six
 * tabs, six titles, six ListViews, two sets of six arrow images, and header icons. A subclass sets
 * them all once through the protected constructor, which passes the root and the local observable
 * field count to ViewDataBinding. Types are written fully qualified instead of imported, so every
 * widget type carries the android.widget prefix.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Base binding for the tabbed events screen: a ViewFlipper page per section, each with its tab,
 * title, arrows and list.
 */
public abstract class MainTabsBaseBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageView flechaderechaComarcas;
    /**
     * Section names are spelled two ways: the tab fields use Esquelas, Informacion and
     * Interesante, while the arrow, title and list fields use Esqualas, Information and
     * Intersante, so a search for one spelling misses the other group.
     */
    public final android.widget.ImageView flechaderechaEsqualas;
    public final android.widget.ImageView flechaderechaInformation;
    public final android.widget.ImageView flechaderechaIntersante;
    public final android.widget.ImageView flechaderechaNoticias;
    /**
     * The sixth member of each group breaks the suffix pattern: flechaderechamodulo1 here,
     * flechavaciaactividades, recyclerViewActividades, tabActividades and titulo1.
     */
    public final android.widget.ImageView flechaderechamodulo1;
    public final android.widget.ImageView flechavaciaComarcas;
    public final android.widget.ImageView flechavaciaEsqualas;
    public final android.widget.ImageView flechavaciaInformation;
    public final android.widget.ImageView flechavaciaIntersante;
    public final android.widget.ImageView flechavaciaNoticias;
    public final android.widget.ImageView flechavaciaactividades;
    public final android.widget.ImageView imageLatest;
    public final android.widget.ImageView imageViewCalender;
    public final android.widget.ImageView imgFavoritos;
    public final android.widget.ImageView imgFilter;
    public final android.widget.ImageView imgHome;
    public final android.widget.ImageView logoMunicipio;
    /**
     * A ViewFlipper shows one child at a time; which page is visible follows its displayed child
     * index, which nothing here sets.
     */
    public final android.widget.ViewFlipper paginacion;
    /**
     * Despite the recyclerView prefix these six are ListView, so they take a ListAdapter, not a
     * RecyclerView.Adapter.
     */
    public final android.widget.ListView recyclerViewActividades;
    public final android.widget.ListView recyclerViewComarcas;
    public final android.widget.ListView recyclerViewEsqualas;
    public final android.widget.ListView recyclerViewInformation;
    public final android.widget.ListView recyclerViewIntersante;
    public final android.widget.ListView recyclerViewNoticias;
    /**
     * Six LinearLayout tabs; no click listener is attached here.
     */
    public final android.widget.LinearLayout tabActividades;
    public final android.widget.LinearLayout tabComarcas;
    public final android.widget.LinearLayout tabEsquelas;
    public final android.widget.LinearLayout tabInformacion;
    public final android.widget.LinearLayout tabInteresante;
    public final android.widget.LinearLayout tabNoticias;
    public final android.widget.TextView titulo1;
    public final android.widget.TextView tituloComarcas;
    public final android.widget.TextView tituloEsqualas;
    public final android.widget.TextView tituloInformation;
    public final android.widget.TextView tituloIntersante;
    public final android.widget.TextView tituloNoticias;

    /**
     * Parameters are in alphabetical order of field name, as MainTabsBinding passes its slots.
     */
    protected MainTabsBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , android.widget.ImageView flechaderechaComarcas
            , android.widget.ImageView flechaderechaEsqualas
            , android.widget.ImageView flechaderechaInformation
            , android.widget.ImageView flechaderechaIntersante
            , android.widget.ImageView flechaderechaNoticias
            , android.widget.ImageView flechaderechamodulo1
            , android.widget.ImageView flechavaciaComarcas
            , android.widget.ImageView flechavaciaEsqualas
            , android.widget.ImageView flechavaciaInformation
            , android.widget.ImageView flechavaciaIntersante
            , android.widget.ImageView flechavaciaNoticias
            , android.widget.ImageView flechavaciaactividades
            , android.widget.ImageView imageLatest
            , android.widget.ImageView imageViewCalender
            , android.widget.ImageView imgFavoritos
            , android.widget.ImageView imgFilter
            , android.widget.ImageView imgHome
            , android.widget.ImageView logoMunicipio
            , android.widget.ViewFlipper paginacion
            , android.widget.ListView recyclerViewActividades
            , android.widget.ListView recyclerViewComarcas
            , android.widget.ListView recyclerViewEsqualas
            , android.widget.ListView recyclerViewInformation
            , android.widget.ListView recyclerViewIntersante
            , android.widget.ListView recyclerViewNoticias
            , android.widget.LinearLayout tabActividades
            , android.widget.LinearLayout tabComarcas
            , android.widget.LinearLayout tabEsquelas
            , android.widget.LinearLayout tabInformacion
            , android.widget.LinearLayout tabInteresante
            , android.widget.LinearLayout tabNoticias
            , android.widget.TextView titulo1
            , android.widget.TextView tituloComarcas
            , android.widget.TextView tituloEsqualas
            , android.widget.TextView tituloInformation
            , android.widget.TextView tituloIntersante
            , android.widget.TextView tituloNoticias
    ) {
        // Runs first; ViewDataBinding keeps the root and sizes its listener tracking from
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes to its same-named field. With eighteen ImageView parameters and six
        // each of ListView, LinearLayout and TextView, two swapped arguments of one type still
        // compile, so the caller must pass them in this exact order or, for example, one list
        // field would hold the view meant for another.
        this.flechaderechaComarcas = flechaderechaComarcas;
        this.flechaderechaEsqualas = flechaderechaEsqualas;
        this.flechaderechaInformation = flechaderechaInformation;
        this.flechaderechaIntersante = flechaderechaIntersante;
        this.flechaderechaNoticias = flechaderechaNoticias;
        this.flechaderechamodulo1 = flechaderechamodulo1;
        this.flechavaciaComarcas = flechavaciaComarcas;
        this.flechavaciaEsqualas = flechavaciaEsqualas;
        this.flechavaciaInformation = flechavaciaInformation;
        this.flechavaciaIntersante = flechavaciaIntersante;
        this.flechavaciaNoticias = flechavaciaNoticias;
        this.flechavaciaactividades = flechavaciaactividades;
        this.imageLatest = imageLatest;
        this.imageViewCalender = imageViewCalender;
        this.imgFavoritos = imgFavoritos;
        this.imgFilter = imgFilter;
        this.imgHome = imgHome;
        this.logoMunicipio = logoMunicipio;
        // paginacion is the only ViewFlipper parameter, so a wrong argument in its slot fails to
        // compile.
        this.paginacion = paginacion;
        this.recyclerViewActividades = recyclerViewActividades;
        this.recyclerViewComarcas = recyclerViewComarcas;
        this.recyclerViewEsqualas = recyclerViewEsqualas;
        this.recyclerViewInformation = recyclerViewInformation;
        this.recyclerViewIntersante = recyclerViewIntersante;
        this.recyclerViewNoticias = recyclerViewNoticias;
        this.tabActividades = tabActividades;
        this.tabComarcas = tabComarcas;
        this.tabEsquelas = tabEsquelas;
        this.tabInformacion = tabInformacion;
        this.tabInteresante = tabInteresante;
        this.tabNoticias = tabNoticias;
        this.titulo1 = titulo1;
        this.tituloComarcas = tituloComarcas;
        this.tituloEsqualas = tituloEsqualas;
        this.tituloInformation = tituloInformation;
        this.tituloIntersante = tituloIntersante;
        // A field added to the class needs a parameter and an assignment here, since an unassigned
        // final field will not compile.
        this.tituloNoticias = tituloNoticias;
    }
}
