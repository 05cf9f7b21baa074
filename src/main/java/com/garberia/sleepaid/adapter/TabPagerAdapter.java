/*
 * Feeds a ViewPager from a list of fragments held by reference rather than copied. setFragments
 * swaps in a new list and notifies the pager so it reads the count again.
 */
package com.garberia.sleepaid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab页面适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter{
	private List<Fragment> fragments;
	public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * position must lie within the list.
	 */
	@Override
	public Fragment getItem(int position) {
		// For example, with three fragments, positions 0 to 2 are valid and 3 throws
		// IndexOutOfBoundsException.
		return fragments.get(position);
	}
	
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages.
		return  fragments.isEmpty()?0:fragments.size();
	}
	
}
