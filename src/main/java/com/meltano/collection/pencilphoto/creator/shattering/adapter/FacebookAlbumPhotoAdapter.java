/*
 * Binds a list of album photo JSON objects into a grid of image cells and routes a tapped photo to
 * the next screen. Each cell shows the object's "picture" thumbnail, while the tap passes on the
 * source of the widest entry in its "images" array. Where the tap goes depends on whether the
 * hosting activity's intent carries an "activity" extra: with it, the face screen is finished and
 * the main editor opens with the URL saved in preferences; without it, the crop screen opens with
 * the URL as an intent extra.
 */
package com.meltano.collection.pencilphoto.creator.shattering.adapter;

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
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FaceActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.MainActivity;
import com.meltano.collection.pencilphoto.creator.shattering.share.Share;
import com.meltano.collection.pencilphoto.creator.widget.recycleview.CustomRecyclerViewAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAlbumPhotoAdapter extends CustomRecyclerViewAdapter {
    private static final String TAG = FacebookAlbumPhotoAdapter.class.getSimpleName();
    private Activity activity;
    private List<JSONObject> itemList;
    private int screenWidth;

    public class Holder extends CustomRecycleViewHolder {
        private SimpleDraweeView iv_album_img;

        public Holder(View itemView) {
            super(itemView);
            this.iv_album_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_album_img);
        }
    }

    /**
     * Reads the current display width once, at construction time.
     */
    public FacebookAlbumPhotoAdapter(Activity activity, List<JSONObject> list) {
        this.activity = activity;
        this.itemList = list;
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.screenWidth = point.x;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return this.itemList != null ? this.itemList.size() : 0;
    }

    /**
     * Any JSON or parsing error is caught for the whole bind, leaving that cell without an image
     * or click listener.
     */
    @Override
    public void onBindViewHolder(CustomRecycleViewHolder holder, final int position) {

        try {
            final Holder holder1 = (Holder)holder;
            JSONObject json = this.itemList.get(position);
            String lowImage = json.getString("picture");
            JSONArray images = json.getJSONArray("images");
            int index = 0;
            int pastWidth = 0;
            // pick the widest available image
            for (int i = 0; i < images.length(); i++) {
                JSONObject object = images.getJSONObject(i);
                // Strict greater-than keeps the first of equal widths; widths 130, 720, 720 give
                // index 1.
                if (Integer.parseInt(object.getString("width")) > pastWidth) {
                    pastWidth = Integer.parseInt(object.getString("width"));
                    index = i;
                }

            }

            // With an empty "images" array, index stays 0 and this lookup throws, so the cell is
            // left unbound.
            final String imageSource = images.getJSONObject(index).getString("source");
            holder1.iv_album_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent i = null;
                        Activity activity = null;
                        // The "activity" extra selects the flow: the static FaceActivity instance
                        // is finished, and the URL is stored under "camera_file" for MainActivity
                        // to read.
                        if (FacebookAlbumPhotoAdapter.this.activity.getIntent().hasExtra("activity")) {
                            FaceActivity.getFaceActivity().finish();

                            i = new Intent(FacebookAlbumPhotoAdapter.this.activity, MainActivity.class);
                            SharedPrefs.save(FacebookAlbumPhotoAdapter.this.activity, "camera_file", imageSource + "");

                            Share.modeBackground = Share.MODE_BACKGROUND.CAMETA;
                            Share.is_social = true;

                            activity = FacebookAlbumPhotoAdapter.this.activity;
                        } else {
                            if (Share.isFromHomeForChange) {
                                Share.isFromHomeAgain = true;

                            }
                            // Without the extra, the URL goes to CropImageActivity both as
                            // "selected_image" and in Share.imageUrl.
                            i = new Intent(FacebookAlbumPhotoAdapter.this.activity, CropImageActivity.class);
                            i.putExtra("selected_image", imageSource + "");
                            Share.imageUrl = imageSource;

                            activity = FacebookAlbumPhotoAdapter.this.activity;
                        }

                        activity.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only the small "picture" thumbnail is loaded into the cell; the full-size source is
            // fetched only after a tap.
            holder1.iv_album_img.setImageURI(Uri.parse(lowImage));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_facebook_album_photo,parent,false);
        return new Holder(v);
    }
}
