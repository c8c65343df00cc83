/*
 * Backs the main flip view. Each position becomes a page inflated from list_item_view, showing the
 * article's title, its description and an image sized to the full screen width at a 4:3 ratio.
 * Inflated views are reused through a ViewHolder stored in the view's tag. The ImageFetcher and
 * the list come from setters, and the fetcher must be set before a page with a picture URL is
 * bound. Clicking a page opens DetailActivity at that page's index with the full list.
 */
package com.renvanix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanix.R;
import com.renvanix.activity.DetailActivity;
import com.renvanix.bean.Article;
import com.renvanix.util.UtilsHelper;
import com.renvanix.util.image.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseAdapter {
	
	private Context mContext;
	private ImageFetcher imgFecther;
	private List<Article> datas;
	
	
	public MainAdapter(Context context) {
		this.mContext = context;
	}

	public void setImagFetcher(ImageFetcher f){
		this.imgFecther = f;
	}
	
	public void setData(List<Article> datas){
		this.datas = datas;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Article getItem(int position) {
		// This returns null only when no list was set; a position outside the list throws from the
		// list itself.
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_view, null);
			ViewHolder vh = new ViewHolder();
			vh.title = convertView.findViewById(R.id.item_title_text);
			vh.description = convertView.findViewById(R.id.item_descrepation_text);
			vh.imgView = convertView.findViewById(R.id.item_imgview);
			convertView.setTag(vh);
		}
		
		// A reused view already carries the holder that was attached when it was first inflated.
		ViewHolder vh = (ViewHolder)convertView.getTag();
		Article a = getItem(position);
		if(a != null){
			vh.title.setText(a.getName());
			vh.description.setText(a.getDescription());
			
			// mContext must be an Activity, or this cast throws ClassCastException.
			int sw = UtilsHelper.getScreenWidth((Activity)mContext);
			// For a 1080-pixel screen, this gives a height of 1080*3/4 = 810.
			int imgHeight = (sw * 3) / 4;
			
			ViewGroup.LayoutParams imgParams = vh.imgView.getLayoutParams();
			imgParams.width = sw;
			imgParams.height = imgHeight;
			
			vh.imgView.setLayoutParams(imgParams);
	
			if(!TextUtils.isEmpty(a.getPicUrls())){
				imgFecther.loadImage(a.getPicUrls(), vh.imgView);
			}else{
				// The icon is set explicitly because a reused view could still show the previous
				// article's image.
				vh.imgView.setImageResource(R.drawable.main_icon);
			}
			
			// position is final, so each page's listener opens that page. The listener is replaced
			// on every bind.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, DetailActivity.class);
					i.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas);
					i.putExtra("pageindex", position);
					mContext.startActivity(i);
				}
			});
		}
		return convertView;
	}
	
	class ViewHolder {
        public TextView title, description;
        public ImageView imgView;
    }
	

}
