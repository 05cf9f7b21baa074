// Stand-in for the GIF library's view, whose decoder is native code for Android devices only: a
// plain ImageView that shows its still placeholder image.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
