/*
 * Builds a bottom sheet of reader settings: a night-mode toggle, a brightness bar, three font-size
 * buttons and a share chooser. The constructor inflates the layout, restores the saved font choice
 * and read-mode colours, and attaches small listener classes. Those listeners reach back into the
 * package-private fields and methods here. Changes go out through notifyFontSize, notifyBrightness
 * and updateNightMode to one ReaderPanelListener, which receives nothing until setListener is
 * called. show and dismiss hand off to the bottom sheet.
 */
package com.bratevel.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.ShareChooseView;
import com.bratevel.common.view.ShareDialogListener;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyTextView2;

public final class ReaderMorePanel {

	private Context context;

	private View rootView;
	
	private View mainLayout;

	private LayoutInflater inflater;

	private BottomSheet panelHelper;

	private ReaderPanelListener listener;

	private ImageView nightImageView;

	private SeekBar brightnessSeekBar;

	private ShareChooseView shareChooseView;

	private TextView brightnessText;

	private TextView fontInfoView;

	/**
	 * These button views and the three fields below are package-private because
	 * FontSizeClickListener reads and writes them.
	 */
	MyTextView2 normalFontView;
	MyTextView2 smallFontView;
	MyTextView2 bigFontView;
	/**
	 * Layout id of the highlighted button, compared with tapped ids so repeated taps are skipped.
	 */
	int selectedFontId;
	/**
	 * 0 is small, 1 normal and 2 big. This value is saved in preferences as the font id.
	 */
	int fontIndex;
	/**
	 * Stays 0 until a button is tapped, then holds that button's size as converted by
	 * AppUtils.floatToInt.
	 */
	int fontSize = 0;

	/**
	 * depth is the starting brightness-bar progress. It is clamped to 8..98 the same way as user
	 * drags, so 120 shows as 98 and 3 as 8.
	 */
	public ReaderMorePanel(Context context, int depth) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.pw_selete_more, null);
		mainLayout = rootView.findViewById(R.id.pw_more_data_main_ll);

		smallFontView = (MyTextView2) rootView.findViewById(R.id.pw_font_small_tv);
		normalFontView = (MyTextView2) rootView.findViewById(R.id.pw_font_normal_tv);
		bigFontView = (MyTextView2) rootView.findViewById(R.id.pw_font_big_tv);

		fontInfoView = (TextView) rootView.findViewById(R.id.pw_font_info_tv);
		brightnessText = (TextView) rootView.findViewById(R.id.pw_liangdu_tv);
		
		// Every button starts in the unselected colours, and the restore switch below then
		// highlights one of them.
		smallFontView.setThemeColor(AppUtils.getThemeColor(this.context), false);
		smallFontView.setTextColor(AppUtils.getThemeColor(this.context));
		normalFontView.setThemeColor(AppUtils.getThemeColor(this.context), false);
		normalFontView.setTextColor(AppUtils.getThemeColor(this.context));
		bigFontView.setThemeColor(AppUtils.getThemeColor(this.context), false);
		bigFontView.setTextColor(AppUtils.getThemeColor(this.context));
		brightnessSeekBar = (SeekBar) rootView
				.findViewById(R.id.pw_liangdu_seekbar);
		shareChooseView = (ShareChooseView) rootView
				.findViewById(R.id.pw_share_choose_view);
		nightImageView = (ImageView) rootView
				.findViewById(R.id.pw_night_imageview);
		// No listener can be set yet during construction, so this call only sets the toggle icon.
		updateNightMode();
		nightImageView.setOnClickListener(new NightModeClickListener(this));
		// 亮度条
		if (depth < 8) {
			depth = 8;
		} else if (depth > 98) {
			depth = 98;
		}
		brightnessSeekBar.setProgress(depth);
		brightnessSeekBar
				.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

		// 字体
		FontSizeClickListener fontClickListener = new FontSizeClickListener(this);
		smallFontView.setOnClickListener(fontClickListener);
		normalFontView.setOnClickListener(fontClickListener);
		bigFontView.setOnClickListener(fontClickListener);
		
		// Any stored index other than 0 or 2 falls to the default case, so an unset or unknown
		// value selects the normal size.
		fontIndex = AppPrefs.getFontId(rootView.getContext());
		switch (fontIndex) {
		case 0:
			this.selectedFontId = R.id.pw_font_small_tv;
			updateFontView(smallFontView, true);
			break;
		case 2:
			this.selectedFontId = R.id.pw_font_big_tv;
			updateFontView(bigFontView, true);
			break;
		default:
			this.selectedFontId = R.id.pw_font_normal_tv;
			updateFontView(normalFontView, true);
			break;
		}

		panelHelper = new BottomSheet(this.context, rootView);
		// A true read-mode flag gives the dark background and night text colours, and false gives
		// white with day text colours.
		boolean isDayModel = AppPrefs.isReadModel(context);
		if (isDayModel) {
			mainLayout.setBackgroundColor(context.getResources()
					.getColor(R.color.read_night_bg_black));
		} else {
			mainLayout.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		if (isDayModel) {
			brightnessText.setTextColor(context.getResources().getColor(
					R.color.read_night));
			fontInfoView.setTextColor(context.getResources().getColor(
					R.color.read_night));
		} else {
			brightnessText.setTextColor(context.getResources().getColor(
					R.color.read_day));
			fontInfoView.setTextColor(context.getResources().getColor(
					R.color.read_day));
		}
	}

	/**
	 * Makes the toggle icon match the stored flag, then reports through onHide when a listener is
	 * set.
	 */
	final void updateNightMode() {
		if (AppPrefs.isReadModel(rootView.getContext())) {
			nightImageView.setImageResource(R.drawable.ic_on);
		} else {
			nightImageView.setImageResource(R.drawable.ic_off);
		}

		if (listener != null) {
			listener.onHide();
		}
	}

	/**
	 * Hides only the share chooser, while dismiss closes the whole sheet.
	 */
	public final void hide() {
		shareChooseView.setVisibility(View.GONE);
	}

	public final void notifyFontSize(int fontSize) {
		if (listener != null) {
			listener.onFontSizeChanged(fontSize);
		}
	}

	/**
	 * bd is the clamped bar progress, and brightness is its fraction of the bar maximum.
	 */
	protected final void notifyBrightness(int bd, float brightness) {
		if (listener != null) {
			listener.onBrightnessChanged(bd, brightness);
		}
	}

	public final void setShareData(ArticleBean2 article,
			ShareDialogListener shareListener) {
		shareChooseView.shareArticle(article, 5);
		shareChooseView.setShareListener(shareListener);
	}

	/**
	 * Only one listener is kept. A later call replaces it, and null stops every notification.
	 */
	public final void setListener(ReaderPanelListener listener) {
		this.listener = listener;
	}

	/**
	 * A selected button passes true to setThemeColor and gets white text. An unselected one passes
	 * false and uses the theme colour for its text, as the constructor sets every button at first.
	 */
	public final void updateFontView(MyTextView2 texView, boolean isSelected) {
		if (isSelected) {
			texView.setThemeColor(AppUtils.getThemeColor(context), true);
			texView.setTextColor(texView.getResources().getColor(R.color.white));
		} else {
			texView.setThemeColor(AppUtils.getThemeColor(context), false);
			texView.setTextColor(AppUtils.getThemeColor(context));
		}
	}

	public final void show() {
		panelHelper.show();
	}

	public final void dismiss() {
		panelHelper.dismiss();
	}
}
