// Stand-in for the Android support library's RecyclerView: a LinearLayout, oriented as its
// LinearLayoutManager says, that creates and binds one view holder per item (no recycling) and
// rebuilds them on setAdapter, addItemDecoration and notifyDataSetChanged; an item decoration's
// offsets are added to its item view's margins.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only a LinearLayoutManager passes this cast here, while the library takes any
        // LayoutManager.
        setOrientation(((LinearLayoutManager) layout).orientation);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while the library accepts null to clear the list.
        adapter.recyclerView = this;
        fill();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        if (adapter != null) {
            fill();
        }
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0 here, while the library passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                // The state is null here, while the library passes a non-null State.
                decoration.getItemOffsets(offsets, holder.itemView, this, null);
                MarginLayoutParams params = (MarginLayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                        params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
