/*
 * Pages a fixed array of ImageViews in a ViewPager, adding the position's view to the container
 * when the page is created and removing it when the page is destroyed. The view itself serves as
 * the page key, which is why isViewFromObject compares by identity.
 */
package com.garberia.sleepaid.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {
	private ImageView[] images;

	public ImagePagerAdapter(ImageView[] images) {
		super();
		this.images = images;
	}

	public void setImages(ImageView[] images){
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images[position]);
		return images[position];
	}
}
