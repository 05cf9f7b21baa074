/*
 * Runs MainActivity under Robolectric with native graphics, after starting ReplacementServer on
 * the test application, then lets queued main-looper work finish. It walks the decor view tree to
 * print every visible, non-empty text. It then draws the whole window into an ARGB bitmap and
 * saves it as a PNG. The server is started before the activity is built, so it is already running
 * when the activity is created.
 */
package com.garberia.sleepaid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.main.MainActivity;
import com.garberia.sleepaid.util.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the app's launcher screen under Robolectric with the
 * replacement server up, prints the texts on screen and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = Config.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		ReplacementServer.start(RuntimeEnvironment.getApplication());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main looper is paused under Robolectric, so tasks posted during startup run only
		// here. Texts set by them then appear in the output and the screenshot.
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		printTexts(root);
		// Size comes from the laid-out decor view; createBitmap throws IllegalArgumentException if
		// either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create directories, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static void printTexts(View view) {
		// A hidden or off-screen view ends the walk for itself and all of its children, so only
		// what is actually on screen is printed.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("screen: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
