/*
 * Lists Instagram images in a RecyclerView. Each image is loaded with Picasso from the item's
 * "low_resolution" URL into a cell whose height is a quarter of the stored screen height. A tap
 * parses the same item's "standard_resolution" URL into the static BG_GALLERY, starts
 * CropImageActivity with isFromGallery set, and finishes the current activity. The cell layout is
 * shared with the phone-photo list, so the album-name text is hidden here.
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

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramImageAdapter extends RecyclerView.Adapter<InstagramImageAdapter.ViewHolder> {


    private Activity activity;
    private ArrayList<JSONObject> al_image = new ArrayList<JSONObject>();


    public InstagramImageAdapter(Activity activity, ArrayList<JSONObject> al_image) {
        this.activity = activity;
        this.al_image = al_image;
    }

    @Override
    public int getItemCount(){
        return al_image.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {

        try {
            holder.setIsRecyclable(false);
            // centerCrop with fit scales the image to the view's measured size, and the progress
            // drawable shows until the load finishes. A missing "low_resolution" or "url" key
            // throws before the name text is hidden, so that text stays visible for such a row.
            Picasso.with(activity).load(al_image.get(position).getJSONObject("low_resolution").getString("url")).centerCrop().fit().placeholder(R.drawable.progress_animation)
                    .into(holder.imageView);
            holder.nameText.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The height comes from screenHeight in the creator.share Share class, not the coloreffect
        // one used for BG_GALLERY; a 1920-pixel screen height gives 480-pixel cells.
        holder.imageView.getLayoutParams().height = Share.screenHeight / 4;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The full class name is needed because the imported Share is the other
                    // package's class. A missing "standard_resolution" key is caught, and the tap
                    // then does nothing.
                    com.meltano.collection.pencilphoto.creator.coloreffect.share.Share.BG_GALLERY = Uri.parse(al_image.get(position).getJSONObject("standard_resolution").getString("url"));
                    Intent in = new Intent(activity, CropImageActivity.class);
                    in.putExtra("isFromGallery", true);
                    activity.startActivity(in);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
        ImageView imageView;
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_album_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_album_name);

        }
    }
}
