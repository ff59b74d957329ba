/*
 * Shows device photo file paths in a grid, loading each through Universal Image Loader with memory
 * and disk caching, in a cell a quarter of Share.screenHeight tall. A tap stores the path in the
 * shattering package's Share.imageUrl and opens CropImageActivity with it as
 * "selected_phone_image". If the host intent has an "activity" extra, the launch also tags
 * "activity" = "PhotoAlbum". When MainApplication reports an interstitial is ready, the launch
 * waits until that ad closes. Screen height and the selected image come from two different Share
 * classes.
 */
package com.meltano.collection.pencilphoto.creator.shattering.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlbumImagesAdapter extends RecyclerView.Adapter<PhoneAlbumImagesAdapter.ViewHolder> {
    private Activity activity;
    private DisplayImageOptions options;
    private List<String> photoPaths = new ArrayList();

    public PhoneAlbumImagesAdapter(Activity activity, ArrayList<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha, halving
        // decoded bitmap memory; the progress drawable shows while each file loads.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_animation).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public PhoneAlbumImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhoneAlbumImagesAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_photo, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(PhoneAlbumImagesAdapter.ViewHolder viewHolder, final int i) {
        // A non-recyclable holder is never handed back for reuse, so an asynchronous load can't
        // finish into a cell now showing another path. The cost is inflating more views while
        // scrolling.
        viewHolder.setIsRecyclable(false);
        viewHolder.albumName.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file:///" + this.photoPaths.get(i), viewHolder.albumImage, this.options);
        // The height is a quarter of the shared screen height, using integer division: 2000 gives
        // 500.
        viewHolder.albumImage.getLayoutParams().height = Share.screenHeight / 4;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("PhoneAlbumImagesAdapter", "startResultActivity has activity --> " + activity.getIntent().hasExtra("activity"));
                // With the "activity" extra set, the crop screen is told it came from "PhotoAlbum"
                // and may be delayed behind an ad. Without the extra, it opens at once with no
                // tag.
                if (activity.getIntent().hasExtra("activity")) {
                    Log.e("PhoneAlbumImagesAdapter", "startResultActivity photo path --> " + ((String) photoPaths.get(i)));
                    com.meltano.collection.pencilphoto.creator.shattering.share.Share.imageUrl = (String) photoPaths.get(i);
                    // When requestNewInterstitial returns true, the click returns without
                    // launching anything and the launch moves into onAdClosed. When it returns
                    // false, the same intent is sent immediately below.
                    if (MainApplication.getInstance().requestNewInterstitial()) {
                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Clears the listener, the ad and its request, and then calls
                                // LoadAds, in that order, before opening the crop screen with the
                                // same extras as the immediate path.
                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                MainApplication.getInstance().mInterstitialAd = null;
                                MainApplication.getInstance().ins_adRequest = null;
                                MainApplication.getInstance().LoadAds();
                                Intent intent = new Intent(activity, CropImageActivity.class);
                                intent.putExtra("activity", "PhotoAlbum");
                                intent.putExtra("selected_phone_image", (String) photoPaths.get(i));
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }
                        });
                        return;
                    }
                    Intent intent = new Intent(activity, CropImageActivity.class);
                    intent.putExtra("activity", "PhotoAlbum");
                    intent.putExtra("selected_phone_image", (String) photoPaths.get(i));
                    activity.startActivity(intent);
                    return;
                }
                // Only on this route is isFromHomeAgain raised, and only when isFromHomeForChange
                // was already set.
                com.meltano.collection.pencilphoto.creator.shattering.share.Share.imageUrl = (String) photoPaths.get(i);
                if (com.meltano.collection.pencilphoto.creator.shattering.share.Share.isFromHomeForChange) {
                    com.meltano.collection.pencilphoto.creator.shattering.share.Share.isFromHomeAgain = true;
                }
                Intent intent2 = new Intent(activity, CropImageActivity.class);
                intent2.putExtra("selected_phone_image", (String) photoPaths.get(i));
                activity.startActivity(intent2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.photoPaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * albumName is found but always set to GONE on bind, so the layout shows only the image.
         */
        TextView albumName;
        ImageView albumImage;

        public ViewHolder(View view) {
            super(view);
            this.albumName = view.findViewById(R.id.tv_album_name);
            this.albumImage = view.findViewById(R.id.iv_album_image);
        }
    }
}
