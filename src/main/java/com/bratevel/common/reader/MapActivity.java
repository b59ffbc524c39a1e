/*
 * Event location screen built in code, without a layout file. It shows the latitude and longitude
 * passed as intent extras and, on tap, hands them to an installed map app as a geo: URI; a back
 * link finishes the screen.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;

/**
 * 活动地点。地图由设备上的地图应用提供，这里显示传入的坐标并可交给地图应用打开
 */
public class MapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as 0, so an intent without coordinates shows 0.0 and opens the map
		// at 0,0.
		final double latitude = getIntent().getDoubleExtra("latitude", 0);
		final double longitude = getIntent().getDoubleExtra("longitude", 0);
		// 16 dp converted to pixels; at density 3.0 the padding is 48 px.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText("活动地点");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		root.addView(title);
		TextView location = new TextView(this);
		location.setText("纬度：" + latitude + "\n经度：" + longitude);
		location.setPadding(0, pad, 0, pad);
		root.addView(location);
		TextView open = new TextView(this);
		open.setText("在地图中查看");
		open.setTextColor(AppUtils.getThemeColor(this));
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same point goes in both as the position and as the q= query, e.g.
				// geo:30.5,114.3?q=30.5,114.3.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					AppUtils.showToast(MapActivity.this, "没有可用的地图应用");
				}
			}
		});
		root.addView(open);
		TextView back = new TextView(this);
		back.setText("返回");
		back.setPadding(0, pad, 0, 0);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back);
		setContentView(root);
	}
}
