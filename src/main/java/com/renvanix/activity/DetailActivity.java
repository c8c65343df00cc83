/*
 * Shows the article list from the launching intent as swipeable pages, with one DatilFragment per
 * article through DatilPagerAdapter. The starting page comes from the optional pageindex extra.
 */
package com.renvanix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.renvanix.R;
import com.renvanix.adapter.DatilPagerAdapter;
import com.renvanix.bean.Article;

import java.util.List;

public class DetailActivity extends AbsActivity {

	private ViewPager pager;
	private DatilPagerAdapter dpa;
	private int pageIndex = 0;
	private List<Article> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datilview);
		
		// Defaults to 0 when the caller sent no pageindex, as MainActivity's click listener does.
		pageIndex = getIntent().getIntExtra("pageindex", 0);
		
		datas = getIntent().getParcelableArrayListExtra("datas");

		pager = this.findViewById(R.id.detail_pager);
		dpa = new DatilPagerAdapter(getSupportFragmentManager());
		dpa.setData(datas);
		pager.setAdapter(dpa);
		
		// Page 0 is already the pager's starting item, so only a nonzero index needs moving to.
		if(pageIndex != 0){
			pager.setCurrentItem(pageIndex);
		}

	}
}
