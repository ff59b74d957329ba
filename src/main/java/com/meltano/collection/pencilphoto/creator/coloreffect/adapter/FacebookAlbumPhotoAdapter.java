/*
 * Shows a Facebook album's photos as a grid of SimpleDraweeView thumbnails and, on a tap, hands
 * the widest version of that photo to the crop screen. Each item is a JSONObject with a "picture"
 * URL for the thumbnail and an "images" array of sized sources. Binding reads both, picks the
 * widest source and captures its URL in a click listener. The click stores that URI in the static
 * Share.BG_GALLERY, starts CropImageActivity and finishes the hosting activity.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.Share;
import com.meltano.collection.pencilphoto.creator.widget.recycleview.CustomRecyclerViewAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAlbumPhotoAdapter extends CustomRecyclerViewAdapter {
    private static final String TAG = FacebookAlbumPhotoAdapter.class.getSimpleName();
    private Activity activity;
    private int screenWidth;
    private List<JSONObject> itemList;

    public FacebookAlbumPhotoAdapter(Activity activity, List<JSONObject> itemList) {
        this.activity = activity;
        this.itemList = itemList;

        // Reads the default display's size into a Point; only its x value, the width in pixels, is
        // kept.
        WindowManager display = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display hello = display.getDefaultDisplay();
        hello.getSize(point);
        screenWidth = point.x;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no rows instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_facebook_album_photo, parent, false);
        return new Holder(itemView);
    }

    public class Holder extends CustomRecyclerViewAdapter.CustomRecycleViewHolder {
        private SimpleDraweeView iv_album_img;

        public Holder(View view) {
            super(view);

            iv_album_img = (SimpleDraweeView) view.findViewById(R.id.iv_album_img);
        }
    }

    @Override
    public void onBindViewHolder(CustomRecycleViewHolder holder, int position) {

        try {
            // The cast holds because onCreateViewHolder only ever returns Holder instances.
            Holder holder1 = (Holder) holder;
            // Reuse is turned off for this holder, so the listener set below stays paired with
            // this row's URL.
            holder.setIsRecyclable(false);


            JSONObject item = itemList.get(position);
            String pictureString = item.getString("picture");
            JSONArray jsonArr = item.getJSONArray("images");
            int mMaxWidth = 0;
            int mIndex = 0;

            // pick the widest available image
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // Widths arrive as strings and are compared with a strict greater-than, so ties
                // keep the earlier entry: widths "320", "720", "720" leave mIndex at 1. If the
                // array is empty, mIndex stays 0 and the lookup below throws; the outer catch
                // prints it and the row's image stays unset.
                if (Integer.parseInt(jsonObj.getString("width")) > mMaxWidth) {
                    mMaxWidth = Integer.parseInt(jsonObj.getString("width"));
                    mIndex = i;
                }
            }

            final String coverString = jsonArr.getJSONObject(mIndex).getString("source");


            // A tap uses the widest source, while the thumbnail below uses the smaller "picture"
            // URL.
            holder1.iv_album_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Share.BG_GALLERY = Uri.parse(coverString);

                        Intent in = new Intent(activity, CropImageActivity.class);
                        in.putExtra("isFromGallery", true);
                        activity.startActivity(in);
                        activity.overridePendingTransition(R.anim.right_in,
                                R.anim.left_out);
                        // Finishing the host removes it from the back stack, so Back from the crop
                        // screen does not return to this album.
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder1.iv_album_img.setImageURI(Uri.parse(pictureString));

        } catch (Exception e) {
            // A missing key, a width that is not a number, or a failed cast all end here; the row
            // may be left without an image or a listener.
            e.printStackTrace();
        }
    }

}
