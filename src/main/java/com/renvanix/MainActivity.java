/*
 * Starts the app by calling the Umeng update check, then calling DataBaseUtil.importDatabase when
 * DataBaseUtil.checkDataBase returns false. It then reads every article through RenvanixDB and
 * hands the list to MainAdapter, which a FlipViewController shows one page at a time. An item
 * click on the flip view opens DetailActivity with the whole list passed as a parcelable extra.
 * The back key is intercepted to ask for confirmation before the process ends.
 */
package com.renvanix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aphidmobile.flip.FlipViewController;
import com.renvanix.activity.AbsActivity;
import com.renvanix.activity.DetailActivity;
import com.renvanix.adapter.MainAdapter;
import com.renvanix.bean.Article;
import com.renvanix.db.RenvanixDB;
import com.renvanix.util.DataBaseUtil;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbsActivity {

	private ImageView shareBtn;
	private MainAdapter ma;
	private RenvanixDB db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_flipview);
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也提示更新
		UmengUpdateAgent.update(this);
		
		// 判断数据库是否存在。
		if(!DataBaseUtil.checkDataBase()){
			// Import failures are only printed, so startup goes on; RenvanixDB then opens or
			// creates daosmis.db itself, and a fresh file gets an empty data table, leaving zero
			// pages.
			try{
				DataBaseUtil.importDatabase(this);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		db = new RenvanixDB(this);
		ma = new MainAdapter(this);
		final List<Article> datas = db.queryData();
		// The fetcher must be set before the flip view draws pages, because MainAdapter.getView
		// calls loadImage on it for any article with a picture URL.
		ma.setImagFetcher(((AppApplication)this.getApplication()).getImageFetcher(this));
		ma.setData(datas);
		FlipViewController flipView = new FlipViewController(this);
		flipView.setAdapter(ma);
		LinearLayout viewContiner = this.findViewById(R.id.flip_view_continer);
		viewContiner.addView(flipView);
		
		flipView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				
				Intent i = new Intent(MainActivity.this,DetailActivity.class);
				// The cast holds because queryData builds an ArrayList. No pageindex extra is
				// added here, so DetailActivity opens at page 0.
				i.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas);
				startActivity(i);
			}
		});
		shareBtn = this.findViewById(R.id.title_share);
		shareBtn.setVisibility(View.INVISIBLE);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag  = false;
		 // Returning true skips the default back handling. The "confirm" button ends the whole
		 // process with System.exit(0), and the "cancel" button has no listener, so it only closes
		 // the dialog.
		 if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);   
	          ab.setTitle("确认退出吗？");   
	         ab.setNegativeButton("确认", new DialogInterface.OnClickListener()   
	          {   
	               
	              public void onClick(DialogInterface dialog, int which)   
	               {   
	                   //退出操作   
	            	   System.exit(0);
	               }   
	          });   
	          ab.setPositiveButton("取消", null);   
	          ab.show();   
	          flag = true;
		   } else {
			   flag = super.onKeyDown(keyCode, event);
		   }
		return flag;
	}

}
