/*
 * Downloads an image over HttpURLConnection and, when it decodes, writes the raw bytes into
 * ImageCacheUtil.cacheDir. A later loadCachedBitmap then finds it by the same file name.
 */
package com.garberia.sleepaid.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches an image from the server and keeps it where ImageCacheUtil finds it. */
public class ImageDownloader {

	/**
	 * Downloads serverUrl + path and stores the file under the last part of the path; returns the
	 * image, or null when the fetch or the decoding fails.
	 */
	public Bitmap download(String serverUrl, String path) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
			// Five seconds to connect and ten to read; a timeout throws and ends in the catch with
			// null.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// Any status other than 200 returns null and writes nothing.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			byte[] data;
			try (InputStream in = conn.getInputStream()) {
				data = in.readAllBytes();
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			File dir = ImageCacheUtil.cacheDir;
			// Only bytes that decode are written, so every file in the folder decoded once. The
			// folder is created when it is missing; if it cannot be created, the image is returned
			// but not cached.
			if (bitmap != null && dir != null && (dir.isDirectory() || dir.mkdirs())) {
				// The name is the part after the last '/': "/upload/avatar/12.png" gives "12.png",
				// and a path without '/' is used whole, since -1 + 1 is 0.
				try (OutputStream out = new FileOutputStream(new File(dir, path.substring(path.lastIndexOf('/') + 1)))) {
					out.write(data);
				}
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
