/*
 * Fixes the holder type of RecyclerView adapters to CustomRecycleViewHolder, so subclasses create
 * and bind that one type; the holder only passes its item view on to RecyclerView.ViewHolder.
 */
package com.meltano.collection.pencilphoto.creator.widget.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose holders share one base type. */
public abstract class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecycleViewHolder> {

    public static class CustomRecycleViewHolder extends RecyclerView.ViewHolder {
        public CustomRecycleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
