/*
 * Handles a tap on a category cell by toggling its id in CategoryGuideAdapter's shared selection
 * map. It then restyles the bound holder directly rather than notifying the adapter, using the
 * same selected or default look as onBindViewHolder.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.CategorySubBean;

final class GuideClickListener implements View.OnClickListener {
	final CategorySubBean bean;
	final GuideViewHolder holder;
	final CategoryGuideAdapter adapter;
	GuideClickListener(CategoryGuideAdapter adapter,CategorySubBean bean,GuideViewHolder h){
		this.bean=bean;
		this.holder=h;
		this.adapter=adapter;
	}
	

	@Override
	public final void onClick(View v) {
		if(CategoryGuideAdapter.selectedMap.containsKey(bean.id)){
			CategoryGuideAdapter.selectedMap.remove(bean.id);
		}else{
			CategoryGuideAdapter.selectedMap.put(bean.id, Boolean.TRUE);
		}
		// The check runs after the toggle, so the branch reflects the new state.
		if(CategoryGuideAdapter.selectedMap.containsKey(bean.id)){
			holder.titleView.setBackgroundColor(CategoryGuideAdapter.selectedColor);
			holder.maskView.setVisibility(View.VISIBLE);
			holder.okView.setVisibility(View.VISIBLE);
		}else{
			holder.titleView.setBackgroundColor(CategoryGuideAdapter.defaultColor);
			holder.titleView.getBackground().setAlpha(150);
			holder.maskView.setVisibility(View.GONE);
			holder.okView.setVisibility(View.GONE);
		}
	}

}
