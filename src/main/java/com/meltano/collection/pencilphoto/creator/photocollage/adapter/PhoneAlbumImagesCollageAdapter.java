/*
 * Binds each path in photoPaths to an item_collage_image cell and loads it through Universal Image
 * Loader with shared DisplayImageOptions. Taps go to the OnItemClickListener with the bound
 * position. The list is held by reference, so a caller that changes it must also notify the
 * adapter.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltano.collection.pencilphoto.creator.R;

import java.util.ArrayList;

/** One album's photos from their file paths; a tap hands the cell and its position to the listener. */
public class PhoneAlbumImagesCollageAdapter extends RecyclerView.Adapter<PhoneAlbumImagesCollageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final ArrayList<String> photoPaths;
    private final OnItemClickListener listener;
    private final DisplayImageOptions options;

    public PhoneAlbumImagesCollageAdapter(Activity activity, ArrayList<String> photoPaths, OnItemClickListener listener) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.listener = listener;
        // Shows progress_animation while loading, caches in memory and on disk, and decodes as
        // RGB_565, which takes two bytes per pixel instead of four and has no alpha.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_animation).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_collage_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The path is turned into a file URI for the loader.
        ImageLoader.getInstance().displayImage("file:///" + photoPaths.get(position), holder.image, options);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and it goes stale if items move
                // without a rebind.
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does not search the view tree each time.
            image = view.findViewById(R.id.iv_album_image);
        }
    }
}
