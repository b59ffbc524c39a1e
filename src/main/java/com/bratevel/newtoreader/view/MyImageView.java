/*
 * Header image that can be stretched by drag offsets and then animated back to its first height.
 * adjustHeight records that height on its first call and clamps every change to it. setupImageView
 * starts a 500 ms Scroller run that computeScroll turns into layout height each frame. A click
 * reaches the image listener only once a bitmap is set.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bratevel.common.view.MyCropImageView;

public class MyImageView extends MyCropImageView implements View.OnClickListener {

	private Bitmap bitmap=null;
	private RectF imageRect = new RectF();
	private RectF cropRect = new RectF();
	private Scroller scroller;
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		setOnClickListener(this);
	}

	
	public final void setupImageView(){
		if(View.GONE!=getVisibility()){
			// The Scroller's Y runs from the current height down to collapsedHeight. At height 500
			// with collapsedHeight 300, it moves by -200. If adjustHeight was never called,
			// collapsedHeight is 0 and the target is 0.
			int endY=collapsedHeight-getHeight();
			scroller.startScroll(0, getHeight(), 0, endY, 500);
			postInvalidate();
		}
	}
	
	private int collapsedHeight;
	/**
	 * Example: collapsedHeight 300, params height 400 and an offset of -150 give 250, which is
	 * clamped back to 300. The parent must be a RelativeLayout for the layout-params cast.
	 */
	public final void adjustHeight(int offset){
		if(collapsedHeight==0){
			collapsedHeight=getHeight();
		}
		if(View.GONE==getVisibility()){
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		params.height+=offset;
		params.height=Math.max(params.height, collapsedHeight);
		setLayoutParams(params);
	}
	
	private ImageClickListener clickListener;
	public final void setClickListener(ImageClickListener l){
		this.clickListener=l;
	}
	
	
	/**
	 * True when the view sits at its recorded collapsed height.
	 */
	public final boolean applyCenterCrop(){
		return getHeight()==collapsedHeight;
	}
	
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			int dy = scroller.getCurrY();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			// The Scroller's current Y is used directly as the layout height.
			params.height=dy;
			setLayoutParams(params);
			postInvalidate();
		}
	}
	

	@Override
	public void onClick(View v) {
		if(clickListener!=null&&bitmap!=null){
			clickListener.onItemClick(v, null);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		this.bitmap=bm;
		if(bitmap==null){
			cropRect.setEmpty();
			imageRect.setEmpty();
		}else{
			// The crop rectangle is the bitmap scaled to the view width and centred vertically. In
			// a 1080x600 view, a 540x400 bitmap has ratio 2 and a scaled height of 800, so y is
			// -100 and the rect spans -100 to 700. If the view is not laid out yet, its width is
			// 0.
			imageRect.set(0, 0, getWidth(), getHeight());
			float ratio=1.0f*getWidth()/bitmap.getWidth();
			float y=(getHeight()-ratio*bitmap.getHeight())/2;
			cropRect.set(0, y, getWidth(), getHeight()-y);
			
		}
		
	}
	
}
