// Stand-in for the data binding runtime's ViewDataBinding: finds a layout's views by id and runs executeBindings when asked.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class ViewDataBinding {

    /** Included layouts of a binding; this app's layouts include none. */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }

    /** Slot 0 holds the root, slot N the view whose id viewsWithIds maps to N. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        for (int i = 0; i < viewsWithIds.size(); i++) {
            bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
        }
        return bindings;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        // Binds at once. The library posts the rebind to the next frame.
        executeBindings();
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();
}
