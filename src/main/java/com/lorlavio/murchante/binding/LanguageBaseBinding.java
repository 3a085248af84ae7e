/*
 * Keeps a layout's Button and RecyclerView as final public fields. A subclass constructor passes
 * both after mapping, and they are assigned once, after ViewDataBinding's own constructor runs.
 */
package com.lorlavio.murchante.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

public abstract class LanguageBaseBinding extends ViewDataBinding {

    // views
    public final Button btnContinue;
    public final RecyclerView recycleLanguage;

    protected LanguageBaseBinding(DataBindingComponent bindingComponent, View root
            , int localFieldCount
            , Button btnContinue
            , RecyclerView recycleLanguage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.recycleLanguage = recycleLanguage;
    }
}
