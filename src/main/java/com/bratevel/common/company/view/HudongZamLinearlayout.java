/*
 * Horizontal strip showing a like icon followed by round avatars of the users who liked a post. It
 * shows as many as fit the screen width and ends with a "more" avatar when the list is longer.
 * bindZanUsers rebuilds the strip on each call, and every avatar gets its own click listener built
 * with this strip and its user.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.view.CircleImageView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

/**
 * 显示包含赞的用户

 */
public class HudongZamLinearlayout extends LinearLayout {

	private Context context;

	HudongActionListener zanListener;

	public HudongZamLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CLIP_VERTICAL);
	}

	public final void setZanListener(HudongActionListener listener) {
		zanListener = listener;
	}

	/**
	 * 绑定赞的用户
	 * 
	 * @param users
	 */
	public final void bindZanUsers(ArrayList<UserInfo> users) {
		// Returns before clearing, so a null list leaves the previous avatars on screen.
		if (users == null) {
			return;
		}
		removeAllViews();
		
		LayoutParams params = null;
		Resources resources = getResources();
		// The same margin is used for the icon's left margin, the gaps between avatars and the
		// width calculation.
		int margin = (int) resources.getDimension(R.dimen.hudong_margin_left);
		
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = margin;
		
		ImageView iconImage = new ImageView(context);
		iconImage.setImageResource(R.drawable.ic_zan_grey_light);
		iconImage.setScaleType(ScaleType.CENTER_INSIDE);
		
		addView(iconImage, params);
		
		//头像
		int size = resources.getDimensionPixelSize(R.dimen.circle_zan_radius);
		LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		
		// 屏幕的宽度
		int screenWidth = resources.getDisplayMetrics().widthPixels;
		//计算出最大个数
		int maxCount =(screenWidth-margin*2)/(size+margin)-1;
		for (int i = 0; i < users.size(); i++) {
			//创建头像
			CircleImageView view = new CircleImageView(context);
			lp = new LinearLayout.LayoutParams(size, size);
			//params表示icon
			params.width = size;
			params.height = size;
			if(i==0){
				// The first avatar sits 15 raw pixels closer to the icon than the later gaps.
				lp.leftMargin = margin-15;
			}else{
				lp.leftMargin = margin;
			}
			final UserInfo user = users.get(i);
			
			//超出最大个数时显示更多
			if(i==(maxCount-1)&&maxCount<users.size()){
				view.setImageResource(R.drawable.ic_more_zan);
				view.setOnClickListener(new RetryClickListener(this));
				addView(view, lp);
				break;
			}
			
			// Avatar strings of 20 characters or fewer, like null ones, get the default photo
			// instead of being loaded.
			if (user.avatar!=null&&user.avatar.length() > 20) {
				ImageLoaderFacade.displayImageWithDefault(view, user.avatar, R.drawable.ic_default_user_photo);
			} else {
				view.setImageResource(R.drawable.ic_default_user_photo);
			}
			view.setOnClickListener(new ZanUserClickListener(this, user));
			
			addView(view, lp);
			
		}
	}
}
