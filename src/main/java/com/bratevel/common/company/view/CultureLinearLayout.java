/*
 * Vertical base layout for culture list items. It picks a colour set and a background drawable
 * once, at construction, according to AppPrefs.isReadModel. It then inflates
 * culture_new_list_abstract_view and applies the background to its control view. The public fields
 * expose that inflated layout's top layout, abstract layout and top space view, plus the chosen
 * colours, so subclasses and callers can fill and style the content to match.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureLinearLayout extends LinearLayout {

	public CultureTopLayout topLayout;
	public LinearLayout abstractLayout;
	private View controlView;
	public View topSpaceView;
	public int nightTextColor = 0;
	public int textColor = 0;
	public int lightColor = 0;
	public int backgroundRes = 0;
	public int lineColor = 0;

	public CultureLinearLayout(Context context) {
		this(context, null);
	}

	public CultureLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The mode is read once here, so a later mode change does not restyle an instance that
		// already exists.
		if (AppPrefs.isReadModel(context)) {
			nightTextColor = context.getResources().getColor(
					R.color.read_night_dark_color);
			textColor = context.getResources().getColor(R.color.read_night);
			lightColor = context.getResources().getColor(
					R.color.grey_light_color);
			backgroundRes = R.drawable.board_night_shape_rectangle;
			lineColor = getResources().getColor(R.color.read_nigh_line);
		} else {
			nightTextColor = context.getResources().getColor(
					R.color.grey_dark_color);
			textColor = context.getResources().getColor(R.color.grey_dark_color);
			lightColor = context.getResources().getColor(
					R.color.grey_light_color);
			backgroundRes = R.drawable.board_grey_shape_rectangle;
			lineColor = getResources().getColor(R.color.read_day_line);
		}
		if(controlView != null){
			controlView.setBackgroundResource(backgroundRes);
		}
		setOrientation(LinearLayout.VERTICAL);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.culture_new_list_abstract_view, null);
		// The background is applied after inflation because controlView exists only from this
		// point.
		controlView = view.findViewById(R.id.culture_list_view_controll);
		controlView.setBackgroundResource(backgroundRes);
		abstractLayout = (LinearLayout) view
				.findViewById(R.id.culture_list_view_abstract);
		topLayout = (CultureTopLayout) view
				.findViewById(R.id.culture_list_view_top_layout);
		topSpaceView = view.findViewById(R.id.culture_list_view_top_space);
		// The inflated view is attached as this layout's only child.
		addView(view);
	}
}
