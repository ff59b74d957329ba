/*
 * Shows each picked photo path as a thumbnail with a remove control. The adapter holds the
 * caller's list itself, not a copy. A remove therefore edits that list, lowers Share.clickcount by
 * one, rewrites the count label and then tells the RecyclerView which row went away.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;

import java.util.ArrayList;

/** The strip of picked photos; removing one lowers Share.clickcount and updates the count label. */
public class SelectedImageCollageAdapter extends RecyclerView.Adapter<SelectedImageCollageAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> selectedPaths;
    private final TextView countText;

    public SelectedImageCollageAdapter(Activity activity, ArrayList<String> selectedPaths, TextView countText) {
        this.activity = activity;
        this.selectedPaths = selectedPaths;
        this.countText = countText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_collage_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage("file:///" + selectedPaths.get(position), holder.image);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live adapter position is read on each click instead of the bound one,
                // because earlier removals shift rows without rebinding them. For example, with
                // three photos and the first one removed, the old second row now removes index 0.
                int index = holder.getAdapterPosition();
                // NO_POSITION comes when the row is already on its way out, such as after a second
                // fast tap. Acting then would remove the wrong entry, or throw on index -1.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPaths.remove(index);
                Share.clickcount--;
                countText.setText("Selected Images : " + selectedPaths.size());
                notifyItemRemoved(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedPaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView remove;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_selected_image);
            remove = view.findViewById(R.id.tv_remove);
        }
    }
}
