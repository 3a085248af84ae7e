/*
 * Holds the two views of a zoomable image layout as final fields. A subclass constructor such as
 * EventImageBinding fills them once, after ViewDataBinding's own constructor has run with the root
 * and field count.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.lorlavio.murchante.util.TouchImageView;

public abstract class ImageZoomBinding extends ViewDataBinding {

    // views
    public final ImageView imgClose;
    public final TouchImageView imgEvent;

    protected ImageZoomBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , ImageView imgClose
            , TouchImageView imgEvent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgClose = imgClose;
        this.imgEvent = imgEvent;
    }
}
