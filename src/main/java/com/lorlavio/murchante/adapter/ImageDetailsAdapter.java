/*
 * Shows a list of CodeLabel items as images in a RecyclerView and opens a full-screen view of an
 * image when its row is tapped. Each item's label string serves both as the Picasso image source
 * and as the value passed to ImageFullScreenActivity. onCreateViewHolder hands off to
 * inflateViewHolder, and onBindViewHolder hands off to bindImage.
 */
package com.lorlavio.murchante.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavio.murchante.ImageFullScreenActivity;
import com.lorlavio.murchante.R;
import com.lorlavio.murchante.data.CodeLabel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageDetailsAdapter extends RecyclerView.Adapter<ImageDetailsAdapter.ImageViewHolder>{
    Context context;
    String logTag = "ButtonAdapter";
    String selectedName = "";
    /**
     * The constructor replaces this default with the caller's list itself, not a copy, so later
     * changes to that list show up in getItemCount.
     */
    ArrayList<CodeLabel> items = new ArrayList<>();

    public ImageDetailsAdapter(Context context, ArrayList<CodeLabel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageDetailsAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImage(holder, position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public RelativeLayout buttonLayout;

        public ImageViewHolder (View itemView) {
            super(itemView);
            // The click listener goes on this layout, not on the ImageView, so a tap anywhere on
            // the row opens the image.
            buttonLayout = itemView.findViewById(R.id.linearBtn);
            image = itemView.findViewById(R.id.imgEvent);

        }
    }

    public void bindImage(ImageDetailsAdapter.ImageViewHolder holder, final int position) {
        // Picasso loads the label string as an image path or URL in the background and sets it
        // into this holder's ImageView once it arrives.
        Picasso.get().load(items.get(position).getLabel()).into(holder.image);

        // Opens the image in full screen when the item is tapped
        holder.buttonLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Log.d(logTag,"buttonListArrayList Name ["+items.get(position).getLabel()+" ]" );
                Intent intent = new Intent(context, ImageFullScreenActivity.class);
                // The full-screen screen gets the same label string that was loaded here, under
                // the key "imgEvent".
                intent.putExtra("imgEvent",items.get(position).getLabel());
                // Under Android's rules, a context that is not an Activity can start this activity
                // only if the intent has FLAG_ACTIVITY_NEW_TASK, and that flag is not set here.
                context.startActivity(intent);
            }
        });
    }

    public ImageDetailsAdapter.ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, while false leaves attaching the row
        // to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_details, parent, false);
        return new ImageDetailsAdapter.ImageViewHolder(v);
    }
}
