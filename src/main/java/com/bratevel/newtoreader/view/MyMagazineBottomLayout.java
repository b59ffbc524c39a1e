/*
 * Magazine banner with a cover image, title and publish date, which starts hidden. onFinishInflate
 * finds the three child views, sets a MagazineClickListener on the whole layout and hides it.
 * bindMagazine only fills in content. Visibility is left to the containing layout, and setListener
 * stores the listener in the package-visible listener field.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyMagazineBottomLayout extends RelativeLayout {


	private ImageView picView;
	private TextView titleView,pubDateView;
	MagazineListener listener;
	public MyMagazineBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setListener(MagazineListener l){
		this.listener=l;
	}
	
	public final void bindMagazine(String url,String title,String date){
		titleView.setText(title);
		pubDateView.setText(date);
		// The url is passed on even when empty.
		ImageLoaderFacade.displayImageWithSecondaryDefault(picView, url);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.bottom_magazine_title_tv);
		pubDateView = (TextView) findViewById(R.id.bottom_magazine_pubdate_tv);
		picView= (ImageView) findViewById(R.id.bottom_magazine_pic_iv);
		setOnClickListener(new MagazineClickListener(this));
		// The banner starts hidden until the containing layout shows it.
		setVisibility(View.GONE);
	}
}
