/*
 * Reads avatar images from a cache folder and records that folder in the shared static cacheDir.
 * ImageDownloader writes into that folder, so downloads are stored only after this class has been
 * called once in the process.
 */
package com.garberia.sleepaid.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The avatar cache: image files in the app's cache folder "avatar", named by the last part of
 * their server path. ImageDownloader stores into the folder this class last read from.
 */
public class ImageCacheUtil {

	/**
	 * Null until the first loadCachedBitmap call, then reset to the same folder on every call.
	 */
	static File cacheDir;

	/** The cached image of that name, or null when it was never stored. */
	public static Bitmap loadCachedBitmap(Context context, String fileName) {
		cacheDir = new File(context.getCacheDir(), "avatar");
		File file = new File(cacheDir, fileName);
		// The folder is not created here. A missing file gives null, and BitmapFactory also gives
		// null for a file it cannot decode.
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
