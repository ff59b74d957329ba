/*
 * A fake media store for gallery tests: mediaStore registers this provider under
 * MediaStore.AUTHORITY, add writes a half-coloured PNG to external storage and records it in an
 * in-memory SQLite table, and query answers the gallery screens' image queries from that table.
 * itemOf lays a list out so its first cell exists and can be tapped.
 */
package com.meltano.collection.pencilphoto.creator;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Test helper: photos made on the fly, and a SQLite-backed media store that answers the image
 * queries of the gallery screens with them.
 */
public class TestPhotos extends ContentProvider {
    /**
     * Created in onCreate, which setupContentProvider calls, so it is set once mediaStore has
     * returned.
     */
    private SQLiteDatabase db;

    /** Registers an empty media store; call once per test before a gallery screen starts. */
    public static TestPhotos mediaStore() {
        return Robolectric.setupContentProvider(TestPhotos.class, MediaStore.AUTHORITY);
    }

    /** A PNG of the given size: the left half `color`, the right half white, in an album. */
    public String add(String album, int color, int width, int height) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), album);
        folder.mkdirs();
        // nanoTime keeps apart the names of photos added to the same album.
        File file = new File(folder, "photo" + System.nanoTime() + ".png");
        writePhoto(file, color, width, height);
        ContentValues values = new ContentValues();
        values.put("bucket_display_name", album);
        values.put("_data", file.getPath());
        // nanoTime grows with each call, so a later photo gets a larger date_modified and sorts as
        // newer.
        values.put("date_modified", System.nanoTime());
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** The first cell of a list on the screen, laid out at 480 x 800. */
    public static View itemOf(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // An exact 480 x 800 measure and layout makes the list bind its holders; an empty list has
        // none at position 0, and the call then fails on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    public static void writePhoto(File file, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(color);
        // For a 120 x 90 photo the rectangle covers x from 0 to 60 in the colour; the rest stays
        // white.
        new Canvas(bitmap).drawRect(0, 0, width / 2f, height, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _data TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Parentheses keep a selection that uses OR together as one condition; the values for its
        // ? marks are bound by rawQuery from args.
        String where = selection == null ? "" : " WHERE (" + selection + ")";
        String order = sort == null ? "" : " ORDER BY " + sort;
        // projection goes straight into String.join, so callers must pass one, naming only the
        // four table columns.
        return db.rawQuery("SELECT " + String.join(",", projection) + " FROM images" + where + order, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id, or -1 when db.insert fails, is appended to the given URI.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is ever removed or changed; both delete and update report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
