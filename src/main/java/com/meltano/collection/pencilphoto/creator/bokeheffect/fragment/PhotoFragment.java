/*
 * Shows the device's images grouped into albums in a two-column grid, or a no-photos layout when
 * the media store returns no rows. onCreateView inflates the layout, initView wires the grid to an
 * adapter over the albums vector, and initViewAction queries the external images content URI.
 * initViewAction fills albums and albumNames, which stay in step with one entry per album name.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.adapter.PhoneAlbumAdapter;
import com.meltano.collection.pencilphoto.creator.model.PhoneAlbum;
import com.meltano.collection.pencilphoto.creator.model.PhonePhoto;

import java.util.Iterator;
import java.util.Vector;

public class PhotoFragment extends Fragment {
    private static final String TAG = PhotoFragment.class.getSimpleName();
    private PhoneAlbumAdapter albumAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout ll_no_photos;
    private RecyclerView rcv_album;
    /**
     * Albums in the order their first photo is read; albumNames holds the matching names at the
     * same positions and serves the membership test in initViewAction.
     */
    Vector<PhoneAlbum> albums = new Vector<>();
    Vector<String> albumNames = new Vector<>();

    private void initView(View v) {
        this.rcv_album = (RecyclerView) v.findViewById(R.id.rcv_album);
        this.gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.rcv_album.setLayoutManager(this.gridLayoutManager);
        this.albumAdapter = new PhoneAlbumAdapter(getActivity(), this.albums);
        this.rcv_album.setAdapter(this.albumAdapter);
        this.ll_no_photos = (LinearLayout) v.findViewById(R.id.ll_no_photos);
    }

    private void initViewAction() {
        // A recreated view lists the albums again from the start.
        this.albums.clear();
        this.albumNames.clear();
        try {
            // Media store columns for the album (bucket) name, the file path and the row id.
            String[] PROJECTION = {"bucket_display_name", "_data", "_id"};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The selection closes the WHERE clause early to append a GROUP BY
            Cursor cursor = getActivity().getContentResolver().query(uri, PROJECTION, "1) GROUP BY 1,(2", null, "date_modified DESC");
            // A null cursor or one with no rows falls through to the no-photos state below.
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("DeviceImageManager", " query count=" + cursor.getCount());
                if (cursor.moveToFirst()) {
                    int albumNameColumn = cursor.getColumnIndex("bucket_display_name");
                    int photoUriColumn = cursor.getColumnIndex("_data");
                    int columnId = cursor.getColumnIndex("_id");
                    cursor.getColumnIndex("_data");
                    // Rows come newest first by date_modified, so the first row met for a name
                    // gives its album the id and cover path; for example, rows A(id 9), B(id 7),
                    // A(id 5) yield albums A then B, with A holding photos 9 and 5.
                    do {
                        String album_name = cursor.getString(albumNameColumn);
                        String JPEGFile = cursor.getString(photoUriColumn);
                        String _id = cursor.getString(columnId);
                        PhonePhoto phoneImage = new PhonePhoto();
                        phoneImage.setAlbumName(album_name);
                        phoneImage.setPhotoUri(JPEGFile);
                        // Integer.valueOf throws on a null or non-numeric id, which the outer
                        // catch absorbs, ending the listing at that row.
                        phoneImage.setId(Integer.valueOf(_id));
                        if (!this.albumNames.contains(album_name)) {
                            PhoneAlbum album = new PhoneAlbum();
                            Log.i("DeviceImageManager", "A new album was created => " + album_name);
                            album.setId(phoneImage.getId());
                            album.setName(album_name);
                            album.setCoverUri(phoneImage.getPhotoUri());
                            album.getAlbumPhotos().add(phoneImage);
                            Log.i("DeviceImageManager", "A photo was added to album => " + album_name);
                            this.albums.add(album);
                            this.albumNames.add(album_name);
                        } else {
                            // Linear scan for the album with the same name; equals is
                            // case-sensitive, like the Vector.contains test above.
                            Iterator<PhoneAlbum> it = this.albums.iterator();
                            while (it.hasNext()) {
                                PhoneAlbum album2 = it.next();
                                if (album2.getName().equals(album_name)) {
                                    album2.getAlbumPhotos().add(phoneImage);
                                    Log.i("DeviceImageManager", "A photo was added to album => " + album_name);
                                    break;
                                }
                            }
                        }
                        // The grid is refreshed after every row, so it reflects all albums built
                        // so far.
                        this.albumAdapter.notifyDataSetChanged();
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Reached only when the cursor is null or has no rows: the grid is hidden and the
            // no-photos layout shown instead.
            this.rcv_album.setVisibility(View.GONE);
            this.ll_no_photos.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PhotoFragment newInstance() {
        Bundle args = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        // initView must run first, because initViewAction uses the adapter, grid and no-photos
        // views it assigns.
        initView(view);
        initViewAction();
        return view;
    }
}
