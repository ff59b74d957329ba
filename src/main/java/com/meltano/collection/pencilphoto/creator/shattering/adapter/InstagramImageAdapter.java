/*
 * Shows a grid of remote images, each described by a JSON object, and loads each cell's
 * "low_resolution" url with Picasso into the item_phone_photo layout. A tap hides two static views
 * on FaceActivity, sets its is_closed flag, and passes the item's "standard_resolution" url on. If
 * the host activity's intent has an "activity" extra, the url is saved in preferences under
 * "camera_file" and MainActivity opens in social mode. Otherwise the url goes into Share.imageUrl
 * and CropImageActivity opens with it. The choice reaches the next screen through static state in
 * FaceActivity and Share.
 */
package com.meltano.collection.pencilphoto.creator.shattering.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FaceActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.MainActivity;
import com.meltano.collection.pencilphoto.creator.shattering.share.Share;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramImageAdapter extends RecyclerView.Adapter<InstagramImageAdapter.ViewHolder> {
    private Activity activity;
    /**
     * The constructor replaces this initial empty list with the caller's list, so getItemCount
     * reports that list's size.
     */
    private ArrayList<JSONObject> imageList = new ArrayList<>();

    public InstagramImageAdapter(Activity activity, ArrayList<JSONObject> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public InstagramImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InstagramImageAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_photo, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(InstagramImageAdapter.ViewHolder viewHolder, final int i) {
        try {
            // If either JSON key is missing, the JSONException skips the rest of the try block. No
            // image is requested and the album name keeps its layout visibility.
            Picasso.with(this.activity).load(this.imageList.get(i).getJSONObject("low_resolution").getString("url")).placeholder(R.drawable.progress_animation).centerCrop().fit().into(viewHolder.albumImage);
            viewHolder.albumName.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cell height is a quarter of the "screen_height" preference, using integer division:
        // 1920 gives 480 px. Picasso's fit() waits for layout, so setting the height after the
        // load call still sizes the image.
        viewHolder.albumImage.getLayoutParams().height = SharedPrefs.getInt(this.activity, "screen_height") / 4;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs before the route is chosen, so FaceActivity is hidden and marked
                // closed even if a JSON lookup below throws.
                FaceActivity.iv_blast.setVisibility(View.GONE);
                FaceActivity.iv_more_app.setVisibility(View.GONE);
                FaceActivity.is_closed = true;
                try {
                    // An "activity" extra on the host intent selects the social route. That route
                    // returns early and never touches Share.imageUrl or CropImageActivity.
                    if (activity.getIntent().hasExtra("activity")) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        SharedPrefs.save(activity, "camera_file", imageList.get(i).getJSONObject("standard_resolution").getString("url"));
                        intent.putExtra("is_social", "true");
                        Share.is_social = true;
                        Share.modeBackground = Share.MODE_BACKGROUND.CAMETA;
                        activity.startActivity(intent);
                        return;
                    }
                    // Only this route raises isFromHomeAgain, and only when isFromHomeForChange is
                    // already set.
                    Share.imageUrl = imageList.get(i).getJSONObject("standard_resolution").getString("url");
                    if (Share.isFromHomeForChange) {
                        Share.isFromHomeAgain = true;
                    }
                    Intent intent2 = new Intent(activity, CropImageActivity.class);
                    intent2.putExtra("selected_image", imageList.get(i).getJSONObject("standard_resolution").getString("url"));
                    activity.startActivity(intent2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * albumName is looked up but always hidden in this adapter.
         */
        ImageView albumImage;
        TextView albumName;

        public ViewHolder(View view) {
            super(view);
            this.albumImage = view.findViewById(R.id.iv_album_image);
            this.albumName = view.findViewById(R.id.tv_album_name);
        }
    }
}
