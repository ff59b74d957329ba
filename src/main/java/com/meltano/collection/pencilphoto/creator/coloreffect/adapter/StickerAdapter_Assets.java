/*
 * Binds StickerModel_Assets drawables into row_sticker_item cells and forwards taps to an optional
 * EventListener set after construction. The list is held by reference, so getItemCount follows the
 * caller's list.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.StickerModel_Assets;

import java.util.ArrayList;

/** The asset stickers as a grid; a tap reports the sticker's position to the EventListener. */
public class StickerAdapter_Assets extends RecyclerView.Adapter<StickerAdapter_Assets.MyViewHolder> {
    private final Context context;
    private final ArrayList<StickerModel_Assets> list;
    /**
     * Null until setEventListener is called; taps before that are ignored.
     */
    private EventListener eventListener;

    public interface EventListener {
        void onItemViewClicked(int position);

        void onDeleteMember(int position);
    }

    public StickerAdapter_Assets(Context context, ArrayList<StickerModel_Assets> list) {
        this.context = context;
        this.list = list;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the context given at construction rather than the parent's.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.stickerImage.setImageDrawable(list.get(position).getDrawable());
        // The listener is set on every bind, and it reads the holder at tap time instead of the
        // position captured at bind time.
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    // getAdapterPosition gives the item's current position, which stays correct
                    // after inserts or removals above it. During a removal it can be
                    // RecyclerView.NO_POSITION, which is -1.
                    eventListener.onItemViewClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public MyViewHolder(View view) {
            super(view);
            stickerImage = view.findViewById(R.id.iv_sticker);
        }
    }
}
