/*
 * Lists sticker drawables and, on a tap, places a new sticker made from the chosen one onto the
 * sticker canvas of ColorEffectBlendActivity. The adapter reaches that screen only through static
 * fields: its stickerView, its drawables_sticker list and the flags in Share. That activity's
 * static fields must therefore be set before a sticker is tapped.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.DrawableSticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;
import com.meltano.collection.pencilphoto.creator.coloreffect.activity.ColorEffectBlendActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.Share;
import com.meltano.collection.pencilphoto.creator.model.StickerModel;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<StickerModel> list = new ArrayList<>();

    public StickerAdapter(Context context, ArrayList<StickerModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The same drawable object fills the thumbnail and each sticker made from it.
        holder.stickerImage.setImageDrawable(list.get(position).getDrawable());
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //-------------- Sticker ----------------------
                    Sticker drawableSticker = new DrawableSticker(list.get(position).getDrawable());
                    drawableSticker.setTag("cartoon");
                    // The sticker is added both to the view and to drawables_sticker, both Share
                    // flags are set, and the view is unlocked afterwards. Any exception in these
                    // steps is caught and printed, so the click does not crash the screen.
                    ColorEffectBlendActivity.stickerView.addSticker(drawableSticker);
                    ColorEffectBlendActivity.drawables_sticker.add(drawableSticker);
                    Share.isStickerAvail = true;
                    Share.isStickerTouch = true;
                    ColorEffectBlendActivity.stickerView.setLocked(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater inflates the cell layout from xml when needed
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_sticker_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public MyViewHolder(View view) {
            super(view);
            stickerImage = (ImageView) view.findViewById(R.id.iv_sticker);
        }
    }

}
