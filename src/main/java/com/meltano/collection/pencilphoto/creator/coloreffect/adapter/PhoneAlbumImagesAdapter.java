/*
 * Shows photos from a phone album, given as file-system paths, in a RecyclerView and opens the
 * crop screen for the one tapped. Thumbnails load through Universal Image Loader into cells one
 * fifth of the stored screen height. The progress drawable shows while loading, on failure and for
 * empty paths. A tap turns the path into a file URI in the static BG_GALLERY and starts
 * CropImageActivity, leaving this activity open beneath it.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.Share;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlbumImagesAdapter extends RecyclerView.Adapter<PhoneAlbumImagesAdapter.ViewHolder> {

    private Activity activity;
    private List<String> al_album = new ArrayList<String>();
    ImageLoader imageLoader;

    public PhoneAlbumImagesAdapter(Activity activity, ArrayList<String> al_album) {
        this.activity = activity;
        this.al_album = al_album;
        // The loader is a process-wide singleton; it is initialised here with a default
        // configuration so displayImage below has one to use.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
    }

    @Override
    public int getItemCount() {
        return al_album.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Unlike the web-based adapters, holders are reused here. Every bind reassigns the image,
        // height and listener, so a reused holder does not keep an earlier row's values.
        holder.setIsRecyclable(true);
        holder.albumName.setVisibility(View.GONE);

        // Memory caching is off, so each bind decodes the file again instead of reusing a cached
        // bitmap.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .resetViewBeforeLoading(false)
                .showImageOnFail(R.drawable.progress_animation)
                .showImageForEmptyUri(R.drawable.progress_animation)
                .showImageOnLoading(R.drawable.progress_animation)
                .build();
        this.imageLoader.displayImage("file:///" + al_album.get(position), holder.albumImage, options);

        // With a stored screen height of 1920 pixels, this gives 384-pixel cells.
        holder.albumImage.getLayoutParams().height = com.meltano.collection.pencilphoto.creator.share.Share.screenHeight / 5;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirect(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater inflates the cell layout from xml when needed
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(view);
    }

    // Stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView albumImage;
        TextView albumName;

        public ViewHolder(View itemView) {
            super(itemView);
            albumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            albumImage = (ImageView) itemView.findViewById(R.id.iv_album_image);
        }
    }

    private void redirect(int pos) {
        Share.BG_GALLERY = Uri.parse("file:///" + al_album.get(pos));
        Intent in1 = new Intent(activity, CropImageActivity.class);
        in1.putExtra("isFromGallery", true);
        // No finish call follows, so Back from the crop screen returns to this list.
        activity.startActivity(in1);
        activity.overridePendingTransition(R.anim.right_in,
                R.anim.left_out);
    }
}
