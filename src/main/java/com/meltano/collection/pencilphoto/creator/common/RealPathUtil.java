/*
 * Turns a Uri into a filesystem path. A file Uri carries the path directly, a content Uri is asked
 * for the media store's DATA column, and any other scheme gives null.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathUtil {

	/**
	 * The file path behind a file Uri, or the path the media store records for a content Uri; null
	 * when there is none.
	 */
	public static String getRealPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme())) {
			// Try-with-resources closes the cursor; a null cursor or a query with no row falls
			// through to null.
			try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
