/*
 * Feeds a ViewPager one DatilFragment per Article, wrapping each article in a Bundle under the key
 * "art". Because setData appends rather than replaces, calling it twice shows every article twice.
 */
package com.renvanix.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvanix.bean.Article;
import com.renvanix.fragment.DatilFragment;

import java.util.ArrayList;
import java.util.List;

public class DatilPagerAdapter extends FragmentPagerAdapter  {
	private List<Article> al = new ArrayList<Article>();
	
	public DatilPagerAdapter(FragmentManager fm) {
		super(fm);
	}


	@Override
	public Fragment getItem(int index) {
		Bundle bundle = new Bundle();
		// Fragments are built on demand for each index.
		bundle.putParcelable("art", al.get(index));
		return DatilFragment.getInstance(bundle);
	}

	@Override
	public int getCount() {
		return al == null ? 0 : al.size();
	}

	public void setData(List<Article> al){
		// A null list makes addAll throw NullPointerException. The list is copied into al, so
		// later changes to the caller's list do not affect the pages.
		this.al.addAll(al);
		notifyDataSetChanged();
	}
}
