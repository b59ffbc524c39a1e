/*
 * Shows a weather header at full screen width and a 16:9 height. It displays the lunar date, the
 * weekday, the saved location and a background picture. When a BannerBean carries weather data, it
 * also shows temperature, humidity, conditions, wind and a windmill that spins faster at higher
 * wind levels. onFinishInflate looks up every child view and must run before updateWeather, which
 * reads them. updateWeather turns the wind speed text into a level with parseWindLevel, and
 * getRotateDuration turns that level into the windmill's animation duration.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.BannerBean;
import com.bratevel.common.bean.ReaderBean;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DrawableResolver;
import com.bratevel.common.util.LunarDate;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.Calendar;
import java.util.Date;

public class MyInforTopRelativeLayout extends RelativeLayout {
	
	private View mainLayout;
	
	public ImageView pictureView;  //图片
	public TextView temperatureView;  //气温
	public TextView dateView;  //日期
	public TextView weekView;  //周几
	public TextView weatherStateView ;  //天气状态
	public TextView dampnessView;  //湿度
	public TextView windView;  //风向
	public TextView localView; //地点
	public LinearLayout dampnessLayout;
	public ImageView weatherStateIcon;
	public ImageView windmillView;
	public View localLayout;
	private MyMaskImageView localMaskView;
	private TextView localSwitchView;
    
    public MyInforTopRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    /**
     * Higher levels give shorter durations, so the windmill spins faster. Level 3 gives (1 - 0.2)
     * * 4000 = 3200 ms, level 14 gives 266 ms, and level 0 gives 0.
     */
    public static int getRotateDuration(int level){
		return level==0?0:(int) ((1.0-level/15f)*4000.0);
	}
	
	/**
	 * Sorts the speed into levels by upper bounds: below 1 is level 0, below 5 is level 1, and so
	 * on. A speed of 20 falls below 28, giving level 4. Text that does not parse, including null,
	 * leaves the level at 0 and only logs the stack trace.
	 */
	private static int parseWindLevel(String wind){
		int level=0;
		try {
			double speed=Double.valueOf(wind);
			if(speed < 1) level = 0;
	        else if(speed < 5) level = 1;
	        else if(speed < 11) level = 2;
	        else if(speed < 19) level = 3;
	        else if(speed < 28) level = 4;
	        else if(speed < 38) level = 5;
	        else if(speed < 49) level = 6;
	        else if(speed < 61) level = 7;
	        else if(speed < 74) level = 8;
	        else if(speed < 74) level = 8;
	        else if(speed < 88) level = 9;
	        else if(speed < 102) level = 10;
	        else if(speed < 117) level = 11;
	        else if(speed < 133) level = 12;
	        else if(speed < 149) level = 13;
	        else if(speed < 166) level = 14;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return level;
	}
	
	/**
	 * The rotation itself comes from R.anim.rotate. Only the interpolator, which is linear for a
	 * constant speed, and the duration are overridden here.
	 */
	public final void startRotateAnimation(View view,int duration){
		Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(duration);
		view.startAnimation(rotateAnimation);
	}
	
    public final void updateWeather(BannerBean bean) {
    	
    	// 阴历
    	Calendar lunarCalendar = Calendar.getInstance();
    	// The date and weekday are taken from the clock at the time of the call, so they change
    	// only when updateWeather runs again.
    	lunarCalendar.setTime(new Date(System.currentTimeMillis()));
    	dateView.setText("农历  " + new LunarDate(lunarCalendar).toString());
    	Calendar weekCalendar = Calendar.getInstance();
    	weekCalendar.setTime(new Date(System.currentTimeMillis()));
    	String week;
    	// The default branch gives week a value on every path, as Java requires before it is read.
    	switch (weekCalendar.get(Calendar.DAY_OF_WEEK)) {
    		case Calendar.SUNDAY:
    			week = "星期日";
    			break;
    		case Calendar.MONDAY:
    			week = "星期一";
    			break;
    		case Calendar.TUESDAY:
    			week = "星期二";
    			break;
    		case Calendar.WEDNESDAY:
    			week = "星期三";
    			break;
    		case Calendar.THURSDAY:
    			week = "星期四";
    			break;
    		case Calendar.FRIDAY:
    			week = "星期五";
    			break;
    		case Calendar.SATURDAY:
    			week = "星期六";
    			break;
    		default:
    			week = "";
    			break;
    	}
    	weekView.setText(week);
    	ShareInfo share = AppPrefs.getGeoInfo(getContext());
		// A null geo info leaves the location text unchanged. With a district, the text shows only
		// the district when it equals the city, and otherwise "city,district". Without a district,
		// it shows only the city when province and city match, and otherwise "province,city".
		if(share != null){
			if(!TextUtils.isEmpty(share.district)){
				if(share.city.equals(share.district)){
					localView.setText(share.district);
				}else{
					localView.setText(share.city+","+share.district);
				}
			}else{
				if(share.province.equals(share.city)){
					localView.setText(share.city);
				}else{
					localView.setText(share.province+","+share.city);
				}
			}
		}
		// The picture is requested even for a null bean, with a null URL in that case.
		ImageLoaderFacade.displayImageWithSecondaryDefault(pictureView, bean != null ? bean.imageUrl : null);
		// Weather views are shown when the bean has an image URL or a humidity value, even if
		// other fields are null. Otherwise the humidity, temperature and state views are hidden,
		// while the wind text and windmill keep their last state.
		if(bean!=null&&(bean.imageUrl!=null||bean.humidity!=null)){
			dampnessLayout.setVisibility(View.VISIBLE);
			temperatureView.setVisibility(View.VISIBLE);
			weatherStateView.setVisibility(View.VISIBLE);
			dampnessView.setText(getResources().getString(R.string.dampness, bean.humidity)+"%");
			// Only the first entry of temperatures is used, shown as low℃/high℃. With no entries,
			// the previous text stays.
			if(bean.temperatures!=null&&bean.temperatures.size()>0){
   	 			ReaderBean temperature = (ReaderBean) bean.temperatures.get(0);
   	 			temperatureView.setText(temperature.low+"℃"+ "/"  +temperature.high+"℃");
   	 		}
			weatherStateView.setText(bean.weatherState);
   	 		int level = MyInforTopRelativeLayout.parseWindLevel(bean.windLevel);
			windView.setText(bean.windDirection+" "+level+"级");
			// Restarts the windmill animation on every update, and replaces its click listener
			// with one that holds the current level.
			MyInforTopRelativeLayout.this.startRotateAnimation(windmillView, MyInforTopRelativeLayout.getRotateDuration(level));
			windmillView.setOnClickListener(new WindmillClickListener(this, level));
			// The weather icon is looked up by a name built from weatherIcon. An id of 0 leaves
			// the previous icon in place.
			int drawId= DrawableResolver.getDrawableId(getContext(), "icon_weather_"+bean.weatherIcon);
			if(drawId!=0){
				weatherStateIcon.setImageResource(drawId);
			}
		}else{
			dampnessLayout.setVisibility(View.GONE);
			temperatureView.setVisibility(View.GONE);
			weatherStateView.setVisibility(View.GONE);
		}
    }
    
    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mainLayout = findViewById(R.id.list_info_item_img_no_top_main_rl);
		pictureView = (ImageView) findViewById(R.id.list_info_item_img_no_top_pic_iv);
		temperatureView = (TextView) findViewById(R.id.list_info_item_img_no_top_temperature_tv);
		dateView = (TextView) findViewById(R.id.list_info_item_img_no_top_date_tv);
		weekView = (TextView) findViewById(R.id.list_info_item_img_no_top_week_tv);
		weatherStateView  = (TextView) findViewById(R.id.list_info_item_img_no_top_weather_state_tv );
		dampnessView = (TextView) findViewById(R.id.list_info_item_img_no_top_dampness_tv);
		windView = (TextView) findViewById(R.id.list_info_item_img_no_top_wind_tv);
		localView = (TextView) findViewById(R.id.list_info_item_img_no_top_local_tv);
		localLayout=findViewById(R.id.list_info_item_img_no_top_local_ll);
		dampnessLayout = (LinearLayout) findViewById(R.id.list_info_item_img_no_top_dampness_ll);
		weatherStateIcon=(ImageView) findViewById(R.id.list_info_item_img_no_top_weather_state_iv);
		windmillView=(ImageView) findViewById(R.id.list_info_item_img_no_top_windmill_iv);
		localMaskView=(MyMaskImageView) findViewById(R.id.ft_guide_two_information_local_iv);
		localSwitchView=(TextView) findViewById(R.id.list_info_item_img_no_top_local_swtich_tv);
		// These backgrounds are made mostly transparent, with alpha 50 out of 255. Each of these
		// views must have a background drawable, or this throws.
		temperatureView.getBackground().setAlpha(50);
		dateView.getBackground().setAlpha(50);
		weekView.getBackground().setAlpha(50);
		weatherStateView.getBackground().setAlpha(50);
		dampnessLayout.getBackground().setAlpha(50);
		localMaskView.setMaskedResource(R.drawable.ic_local, true);
		localSwitchView.setTextColor(AppUtils.getThemeColor(getContext()));
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float width = dm.widthPixels;
		// Uses AbsListView params, so the parent must be a list. The height is width / 1.7777778:
		// a screen 1080 px wide gives 607 px.
		AbsListView.LayoutParams params=new AbsListView.LayoutParams((int)width, (int) (width/1.7777778f));
		setLayoutParams(params);
		
		// Location taps go to LocalClickListener, which receives this view.
		localLayout.setOnClickListener(new LocalClickListener(this));
		
	}
}
