/*
 * Shows one full-screen, center-cropped guide image; when given a ViewPager, a tap moves that
 * pager one page on with smooth scrolling.
 */
package com.bratevel.common.guide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页图片，最后一张图片点击后翻到下一页(标签选择)
 */
public class GuideFragment extends Fragment {
	private final int imageRes;
	/** 只有需要翻页的图片持有 */
	private final ViewPager viewPager;

	public GuideFragment() {
		// The system uses the public no-arg constructor when recreating the fragment, which leaves
		// no image and no pager.
		this(0, null);
	}

	public GuideFragment(int imageRes, ViewPager viewPager) {
		this.imageRes = imageRes;
		this.viewPager = viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(inflater.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(imageRes);
		if (viewPager != null) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ViewPager clamps the index, so a tap on the last page stays there.
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				}
			});
		}
		return imageView;
	}
}
