/*
 * Sends one blocking form POST per call and returns the body as text, or null. Because it waits
 * for the server, it belongs off the main thread; a network error raised there is caught like any
 * other and also gives null.
 */
package com.garberia.sleepaid.util.net;

import android.util.Log;

import com.garberia.sleepaid.util.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's web client: every call to the server goes through callWebService.
 */
public class HttpRequestUtil {

	/**
	 * Posts params as a form to the server URL (the setting Config.getServerUrl reads) followed by
	 * the method name. Returns the answer's body, or null on any failure: no server, an answer
	 * other than 200, a null param, a timeout.
	 */
	public static String callWebService(String method, Map<String, String> params) {
		HttpURLConnection connection = null;
		try {
			// Joins key=value pairs with &, each side URL-encoded as UTF-8 in the map's iteration
			// order: user "a b" and id "7" give user=a+b&id=7.
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			Config config = Config.getInstance();
			// The method name is appended with no separator, so the server URL must end where a
			// method name can follow directly.
			connection = (HttpURLConnection) new URL(config.getServerUrl() + method).openConnection();
			// Ten seconds to connect and twenty per read; running past either throws, and the
			// catch returns null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			// The form is written before getResponseCode, which then waits for the server's
			// answer.
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.w("HttpRequestUtil", method + " failed: " + e);
			return null;
		} finally {
			// Runs on every path, including the early null return for an answer other than 200.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
