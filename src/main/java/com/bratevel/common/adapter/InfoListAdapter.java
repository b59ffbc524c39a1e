/*
 * Feeds a ListView of article rows. setData, resetData and appendData fill the items list from
 * ArticleBean channels, adding an optional header placeholder and a refresh-tip separator. getView
 * turns each ArticleBean2 into one of up to 14 row layouts, chosen by itemType - 1. Each getView
 * call runs three steps in order: inflate a layout and cache its views in a holder, or take a
 * recycled row and reset the views that binding toggles; then bind text, images, tags, read marks
 * and theme colors; then attach the row click listener. Colors come from applyThemeColors, so
 * refresh must run after a day/night switch. The open* methods start other screens through
 * ActivityNavigator, and openInList and openChannelItem also publish the list they index into
 * through AppState.listCache.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.BannerBean;
import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ItemTypes;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.foshan.view.MyFoshanLinearLaout;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyInforTopRelativeLayout;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表页面adapter
 *
 */
public final class InfoListAdapter extends BaseAdapter {

	/**
	 * The fields below are set by the data setters and read by getView.
	 */
	private LayoutInflater inflater;
	/**
	 * Rows in display order. Every element is cast to ArticleBean2, so only that type may be
	 * stored, and its itemType (1 to 14) picks the layout. It stays null until setData or
	 * resetData runs, and getCount treats null as an empty list.
	 */
	private List items; // 列表中显示的item数据
	/**
	 * When non-null, openInList and openChannelItem search this list for the clicked item's index
	 * and publish it, instead of the channel's subItems or gravities.
	 */
	private List cachedItems = null; // 不为空时优先作为阅读页使用的列表
	/**
	 * Read only when a refresh-tip row is bound, where it is formatted as elapsed time in front of
	 * the tip text.
	 */
	private long lastUpdateTime = 0;
	/**
	 * Background given to both tag views when a recycled row is reset; a row that shows a tag
	 * overwrites it with the item's own tag color.
	 */
	private int highlightColor = 0;
	/**
	 * Mode passed to the constructor. openInList forwards 6 or 2 unchanged and maps every other
	 * value to 0.
	 */
	private int displayType = 0;
	/**
	 * Only containsKey(item.id) is used. The data setters replace it only when handed a non-null
	 * map, while setReadMarks replaces it unconditionally.
	 */
	private Map readMarks = new HashMap();
	
	/**
	 * Banner of the last channel that had one. The header row reads it, and so does the
	 * click-listener step, which checks its linkUrl. It is not cleared when a later channel has no
	 * banner.
	 */
	BannerBean headerBean;
	private ArticleBean channelBean;
	/**
	 * Tab id forwarded to the topic, second-level and category reader screens; openChannelItem
	 * passes null instead.
	 */
	private String columnId;
	/**
	 * Once resetData has run, this stays true, because nothing here sets it back. It makes source
	 * lines show source and time joined directly, instead of using setSourceText's formatting.
	 */
	private boolean simpleMode;
	/**
	 * Package-private, so classes in the same package can reach them directly.
	 */
	ItemActionListener listener;
	Context context;
	
	/**
	 * Filled by applyThemeColors. titleColor is the unread title color; readedColor colors read
	 * titles, source lines and summaries; lineColor colors the row divider.
	 */
	private int titleColor = 0;
	private int readedColor = 0;
	private int lineColor = 0;
	/**
	 * The left-image layout's max title lines as inflated. It is captured whenever that layout is
	 * inflated, so a recycled row can undo the one-line limit set when a summary is shown.
	 */
	private int leftTitleMaxLines = 0;
	
	/**
	 * The type is kept as displayType for openInList. Theme colors are read once here, and again
	 * only on refresh.
	 */
	public InfoListAdapter(Context context, int type) {
		this.context = context;
		displayType = type;
		inflater = LayoutInflater.from(context);
		applyThemeColors(context);
	}
	
	/**
	 * Chooses the night or day color set from AppPrefs.isReadModel; highlightColor is the same in
	 * both modes.
	 */
	private void applyThemeColors(Context context) {
		if (AppPrefs.isReadModel(context)) { // 夜间模式
			lineColor = context.getResources().getColor(R.color.read_nigh_line);
			titleColor = context.getResources().getColor(R.color.read_night);
			readedColor = context.getResources().getColor(R.color.readed_color_night);
		} else {
			lineColor = context.getResources().getColor(R.color.read_day_line);
			titleColor = context.getResources().getColor(R.color.grey_dark_color);
			readedColor = context.getResources().getColor(R.color.readed_color_day);
		}
		highlightColor = context.getResources().getColor(R.color.common_red_color);
	}

	/**
	 * Rereads the theme colors before notifying, so rows redrawn after a mode switch get the new
	 * colors; notifyDataSetChanged alone would keep the old ones.
	 */
	public final void refresh() {
		applyThemeColors(context);
		this.notifyDataSetChanged();
	}

	/**
	 * Only stored. The value appears the next time a refresh-tip row is bound, so set it before
	 * the notifying setData call if the tip should show the new time.
	 */
	public final void setLastUpdateTime(long updateTime){
		lastUpdateTime = updateTime;
	}
	
	/**
	 * Replaces any earlier listener; null is stored as given.
	 */
	public final void setListener(ItemActionListener l) {
		listener = l;
	}
	
	/**
	 * openInList, openChannelItem and appendData read this bean's subItems or gravities, so it
	 * must be set here or by resetData before they run.
	 */
	public final void setChannelBean(ArticleBean channelObject) {
		channelBean = channelObject;
	}

	/**
	 * Builds a fresh list in this order: a header placeholder when the chosen bean has a banner,
	 * then the current channel's items, then a refresh-tip row and the update's items, but only if
	 * an update channel with items exists. Example: a banner, 10 current items and 5 update items
	 * give 1 + 10 + 1 + 5 = 17 rows, with the tip at index 11.
	 */
	public final void setData(ArticleBean currentChannel, ArticleBean updateChannel,
			Map readMap, String catId) {
		this.items = null;
		this.columnId = catId;
		this.items = new ArrayList();
		// The update channel's banner takes precedence; the current channel's banner is used only
		// when no update channel is passed.
		ArticleBean bean = updateChannel == null ? currentChannel : updateChannel;
		if (null != bean && null != bean.banner) {
			headerBean = bean.banner;
			// The placeholder only occupies the first row; getView draws the header from
			// headerBean, not from this item.
			items.add(createPlaceholderItem());
		}
		
		if (currentChannel != null && currentChannel.items != null) {
			items.addAll(currentChannel.items);
		}
		
		if (updateChannel != null && updateChannel.items != null) {
			// Synthetic row between the old and the new items. Its click is handled on its title
			// view, and the row-level listener step skips it.
			ArticleBean2 updateBean = new ArticleBean2();
			updateBean.itemType = ItemTypes.TYPE_REFRESH_TIP;
			updateBean.title = "看到这里，点击可刷新";
			items.add(updateBean);
			items.addAll(updateChannel.items);
		}
		
		// A null map keeps the previous read marks rather than clearing them.
		if (readMap != null) {
			readMarks = readMap;
		}
		notifyDataSetChanged();
	}
	
	
	/**
	 * Adds rows without a header or refresh tip. items must already be non-null from setData or
	 * resetData, or addAll throws. When channelBean is set, the new gravities are appended to it
	 * too, so openChannelItem also searches the appended entries; both gravities lists must then
	 * be non-null.
	 */
	public final void appendData(ArticleBean newChannel, Map readMap) {
		if (channelBean != null && newChannel != null) {
			channelBean.gravities.addAll(newChannel.gravities);
		}
		
		if (newChannel != null && newChannel.items != null) {
			items.addAll(newChannel.items);
		}
		
		if (readMap != null) {
			readMarks = readMap;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 以单个频道数据重置列表,来源按简单模式显示
	 * @param newChannel 频道ArticleBean对象
	 * @param readMap 已读标记
	 * @param catId 页签id
	 */
	public final void resetData(ArticleBean newChannel, Map readMap, String catId) {
		// With a null channel, items stays null and getCount reports zero rows. Unlike setData,
		// this also replaces channelBean and turns simpleMode on.
		this.items = null;
		this.channelBean = newChannel;
		this.columnId = catId;
		this.simpleMode = true;
		if (newChannel != null) {
			this.items = new ArrayList();
			if (newChannel.banner != null) {
				headerBean = newChannel.banner;
				items.add(createPlaceholderItem());
			}

			if (newChannel.items != null) {
				items.addAll(newChannel.items);
			}
		}
		
		
		if (readMap != null) {
			readMarks = readMap;
		}
		notifyDataSetChanged();
	}
	
	
	/**
	 * 打开图片阅读页面
	 * @param bean
	 */
	protected final void openDetailPage(ArticleBean2 bean) {
		// Wraps the item's title and media list in a CategoryInfo and stores it in the shared
		// AppState.currentMagazine slot before opening the image reader.
		CategoryInfo ci = new CategoryInfo();
		ci.title = bean.title;
		ci.mediaList = bean.mediaList;
		AppState.currentMagazine = ci;
		ActivityNavigator.openImageRead(context, true, false);
	}

	/**
	 * 打开该item的专题页面
	 * @param clickItem
	 * @param type
	 */
	protected final void openArticleAt(ArticleBean2 clickItem, int type) {
		// Forwards the item's id and title, the caller's type and the current tab id.
		ActivityNavigator.openZhuantiFragment(context, clickItem.id,
				clickItem.title, type, columnId);
	}
	
	/**
	 * 设置已读标记,用于已读标示显示
	 * @param m
	 */
	public final void setReadMarks(Map m) {
		// Unlike the data setters, this also accepts null, which getView treats as nothing read.
		// The change shows only after the next notify or refresh.
		this.readMarks = m;
	}
	
	/**
	 * 打开阅读页,定位到该item在列表中的位置
	 * @param clickedArticleBean
	 */
	protected final void openInList(ArticleBean2 clickedArticleBean) {
		// Finds the clicked item in cachedItems, or else in channelBean.subItems, and stores that
		// same list in AppState.listCache so the index and the list match. An item that is not
		// found yields index 0. channelBean must be non-null when cachedItems is null.
		int newIndex = 0;
		if (cachedItems != null) {
			newIndex = indexOfItem(clickedArticleBean, cachedItems);
			AppState.listCache = cachedItems;
		} else {
			newIndex = indexOfItem(clickedArticleBean, channelBean.subItems);
			AppState.listCache = channelBean.subItems;
		}

		int pageType = 0;
		// displayType 6 or 2 becomes the page type; any other value gives 0.
		if (6 == displayType) {
			pageType = displayType;
		} else if (2 == displayType) {
			pageType = 2;
		}
		
		ActivityNavigator.openNewReaderByCategory(context, newIndex, pageType, columnId);
	}
	
	/**
	 * 跳转到频道内容单个阅读
	 * @param clickeditem
	 */
	protected final void openChannelItem(ArticleBean2 clickeditem) {
		// Same lookup as openInList, but over channelBean.gravities; it passes the item's own
		// channelType as the page type and no tab id.
		int newIndex = 0;
		if (cachedItems != null) {
			newIndex = indexOfItem(clickeditem, cachedItems);
			AppState.listCache = cachedItems;
		} else {
			newIndex = indexOfItem(clickeditem, channelBean.gravities);
			AppState.listCache = channelBean.gravities;
		}
		
		ActivityNavigator.openNewReaderByCategory(context, newIndex, clickeditem.channelType, null);
	}
	
	/**
	 * 打开二级页面
	 * @param itemIn
	 */
	protected final void openTopicItem(ArticleBean2 itemIn) {
		// Opens by the item's targetId rather than its id; 11 and true are fixed arguments.
		ActivityNavigator.openSecondFragment(context, itemIn.targetId, columnId, 11, true);
	}
	
	/**
	 * 返回列表中与target的id相同的item的位置
	 * @param target
	 * @param src
	 * @return 找不到时返回0
	 */
	private static int indexOfItem(ArticleBean2 target, List src) {
		// Linear scan comparing ids with equals, so every element's id must be non-null. The first
		// match wins when ids repeat. A miss also returns 0, which cannot be told apart from a
		// match on the first element: for ids A, B, C, searching B gives 1 and searching X gives
		// 0.
		int sum = 0;
		for (Iterator it = src.iterator(); it.hasNext();) {
			ArticleBean2 obj = (ArticleBean2) it.next();
			if (obj.id.equals(target.id)) {
				return sum;
			}
			sum++;
		}
		return 0;
	}
	
	/**
	 * Hands item.url to the browser as is, while openExternalLink skips empty links.
	 */
	protected final void openLink(ArticleBean2 itemIn) {
		ActivityNavigator.openUrlInBrowser(context, itemIn.url);

	}
	
	/**
	 * 打开item指定的链接
	 * @param info
	 */
	protected final void openExternalLink(ArticleBean2 info) {
		// Does nothing when linkUrl is null or empty. linkType 1 is passed as true and any other
		// value as false.
		if (!TextUtils.isEmpty(info.linkUrl)) {
			ActivityNavigator.openWebPage(context, info.linkUrl, info.linkType == 1, info.title);
		}
	}

	/**
	 * A null items list, as left by resetData with a null channel, counts as zero rows.
	 */
	@Override
	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * Throws when items is null or the position is out of range; ListView asks only for positions
	 * below getCount.
	 */
	@Override
	public final Object getItem(int position) {
		return (ArticleBean2) this.items.get(position);
	}

	private ArticleBean2 getItemAt(int position) {
		return (ArticleBean2) this.items.get(position);
	}

	/**
	 * Every row reports id 0, so row ids cannot identify items.
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Must exceed the largest value getItemViewType returns; with the itemType - 1 mapping,
	 * itemType must stay within 1 to 14.
	 */
	@Override
	public final int getViewTypeCount() {
		return 14;
	}

	/**
	 * Maps itemType 1 to 14 onto view types 0 to 13. The switch cases in getView and the ItemTypes
	 * comparisons at its end rely on this offset.
	 */
	@Override
	public final int getItemViewType(int position) {
		ArticleBean2 item = getItemAt(position);
		return item.itemType - 1;
	}
	

	/**
	 * ListView passes back only a convertView built for the same view type, so the holder cast in
	 * the reuse branch matches the one stored when that row was inflated. Holders for other types
	 * stay null, and only this type's holder is used in the binding switch.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view;
		ArticleBean2 item = getItemAt(position);
		InfoTopViewHolder vh = null;
		ItemHolder ah = null;
		ItemHolder caih = null;
		ItemHolder noImageH = null;
		ItemHolder justTextH = null;
		ItemHolder singleTextH = null;
		ItemHolder threeViewH = null;
		ItemHolder singleImageH = null;
		ItemHolder leftImageH = null;
		ItemHolder rightImageH = null;
		ItemHolder streamH = null;
		ItemHolder streamImageH = null;
		FoshanViewHolder foshanH = null;
		// Inflates with a null parent, so the root layout params from XML are not applied. Each
		// holder is stored as the view's tag so that reuse skips findViewById.
		if (null == convertView) {
			switch (type) {
			case 0:
				noImageH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_zero, null); // 无图
				noImageH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				noImageH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title);
				noImageH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source);
				noImageH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				noImageH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom);
				view.setTag(noImageH);
				break;
			case 1:
				leftImageH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_left, null); //左图
				leftImageH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				leftImageH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title);
				// Taken before any summary can cut the title to one line.
				leftTitleMaxLines = leftImageH.titleView.getMaxLines();
				leftImageH.summaryView = (TextView) view.findViewById(R.id.list_info_item_tv_zhaiyao);
				leftImageH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source); //作者或源
				leftImageH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_left); // 左图
				leftImageH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				leftImageH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); // 分割线
				view.setTag(leftImageH);
				break;
			case 2:
				rightImageH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_right,null); // 右图
				rightImageH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				rightImageH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title);
				rightImageH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source);
				rightImageH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_right);
				rightImageH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				rightImageH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom);
				view.setTag(rightImageH);
				break;
			case 3:
				justTextH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_bottom, null); // 底部大图
				justTextH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				justTextH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title); // 标题
				justTextH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source);//来源
				justTextH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_bottom); //大图
				justTextH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				justTextH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); // 图片下线
				view.setTag(justTextH);
				break;
			case 4:
				threeViewH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_three,null); // 三图
				threeViewH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				threeViewH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title); // 标题
				threeViewH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source);//来源
				threeViewH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				threeViewH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_left);// 图片1
				threeViewH.secondImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_center); //图片2
				threeViewH.thirdImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_right); //图片3
				threeViewH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); //下线
				view.setTag(threeViewH);
				break;
			case 5:
				ah = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_app, null);
				ah.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				ah.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source);
				ah.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				ah.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title);
				ah.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_bottom);
				ah.summaryView = (TextView) view.findViewById(R.id.list_info_item_tv_zhaiyao);
				ah.bottomLine = view.findViewById(R.id.list_info_item_line_bottom);
				view.setTag(ah);
				break;
			case 6: //banner
				singleImageH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_banner, null);
				singleImageH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				singleImageH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title); // 标题
				singleImageH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source); //作者或源
				singleImageH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_bottom); // 大图
				singleImageH.sourceTagView = (TextView) view.findViewById(R.id.list_info_item_tv_source_tag);
				singleImageH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); // 分割线
				view.setTag(singleImageH);
				break;
			case 7:
				streamImageH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_duanzi, null);
				streamImageH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source); //来源
				streamImageH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title); //标题
				streamImageH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_iv_share); //分享标识
				streamImageH.secondImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_bottom); //底部放置大图
				streamImageH.contentView = (TextView) view.findViewById(R.id.list_info_item_tv_content); // 内容文本
				streamImageH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); //分割线
				view.setTag(streamImageH);
				break;
			case 8:
				streamH = new ItemHolder(InfoListAdapter.this); //图集布局
				view = inflater.inflate(R.layout.list_info_item_img_photo, null);
				streamH.firstImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_left); // 第一张图
				streamH.secondImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_center);
				streamH.thirdImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_right);
				streamH.bottomImageView = (ImageView) view.findViewById(R.id.list_info_item_pic_bottom);
				streamH.tagView = (TextView) view.findViewById(R.id.list_info_item_tv_tag);
				streamH.sourceView = (TextView) view.findViewById(R.id.list_info_item_tv_source); //来源
				streamH.photoLayout = view.findViewById(R.id.list_info_item_phone_ll);
				streamH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom); // 分割线
				view.setTag(streamH);
				break;
			case 9:
				singleTextH = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_only_title,null); // 单文本无图
				singleTextH.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title); // 标题
				singleTextH.bottomLine = view.findViewById(R.id.list_info_item_line_bottom);
				view.setTag(singleTextH);
				break;
			case 10:
				vh = new InfoTopViewHolder(InfoListAdapter.this); //天气布局
				view = inflater.inflate(R.layout.list_info_item_img_no_top, null);
				vh.layout = (MyInforTopRelativeLayout) view.findViewById(R.id.list_info_item_img_no_top_main_rl);
				view.setTag(vh);
				break;
			case 11:
				foshanH = new FoshanViewHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_foshan, null);
				foshanH.layout = (MyFoshanLinearLaout) view.findViewById(R.id.list_info_item_foshan_ll_foshan);
				view.setTag(foshanH);
				break;
			case 13:
				caih = new ItemHolder(InfoListAdapter.this);
				view = inflater.inflate(R.layout.list_info_item_img_only_cutting, null); // 分割布局
				caih.titleView = (TextView) view.findViewById(R.id.list_info_item_tv_title);
				view.setTag(caih);
				break;
			default:
				view = null;
				break;
			}

		} else {
			// Binding below only turns tags, summaries and images on, and hides the divider on the
			// last row. This reset returns those views to their defaults so nothing from the row's
			// previous item carries over.
			view = convertView; // 复用时先重置各控件状态
			switch (type) {
			case 0:
				noImageH = (ItemHolder) view.getTag();
				noImageH.tagView.setVisibility(View.GONE);
				// Restores the neutral background that a previous item's tag color may have
				// replaced.
				noImageH.tagView.setBackgroundColor(highlightColor);
				noImageH.sourceTagView.setVisibility(View.GONE);
				noImageH.sourceTagView.setBackgroundColor(highlightColor);
				noImageH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 1:
				leftImageH = (ItemHolder) view.getTag();
				leftImageH.tagView.setVisibility(View.GONE); // 热词标记隐藏
				leftImageH.summaryView.setVisibility(View.GONE); // 摘要
				// Undoes the one-line title set when the previous item had a summary.
				leftImageH.titleView.setMaxLines(leftTitleMaxLines);
				leftImageH.tagView.setBackgroundColor(highlightColor);
				leftImageH.sourceTagView.setVisibility(View.GONE); // 样式标记
				leftImageH.sourceTagView.setBackgroundColor(highlightColor);
				leftImageH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 2:
				rightImageH = (ItemHolder) view.getTag();
				rightImageH.tagView.setVisibility(View.GONE);
				rightImageH.tagView.setBackgroundColor(highlightColor);
				rightImageH.sourceTagView.setVisibility(View.GONE);
				rightImageH.sourceTagView.setBackgroundColor(highlightColor);
				rightImageH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 3:
				justTextH = (ItemHolder) view.getTag();
				justTextH.tagView.setVisibility(View.GONE);
				justTextH.tagView.setBackgroundColor(highlightColor);
				justTextH.sourceTagView.setVisibility(View.GONE);
				justTextH.sourceTagView.setBackgroundColor(highlightColor);
				justTextH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 4:
				threeViewH = (ItemHolder) view.getTag(); // 三图数据
				threeViewH.tagView.setVisibility(View.GONE); // 标识
				threeViewH.tagView.setBackgroundColor(highlightColor);
				threeViewH.sourceTagView.setVisibility(View.GONE);
				threeViewH.sourceTagView.setBackgroundColor(highlightColor);
				threeViewH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 5:
				ah = (ItemHolder) view.getTag();
				ah.tagView.setVisibility(View.GONE);
				ah.tagView.setBackgroundColor(highlightColor);
				ah.sourceTagView.setVisibility(View.GONE);
				ah.summaryView.setVisibility(View.GONE); // 二级介绍
				ah.sourceTagView.setBackgroundColor(highlightColor);
				ah.bottomLine.setVisibility(View.VISIBLE);
				// The previous item may have hidden the source because it had none.
				ah.sourceView.setVisibility(View.VISIBLE);
				break;
			case 6: //banner
				singleImageH = (ItemHolder) view.getTag();
				singleImageH.tagView.setVisibility(View.GONE);
				singleImageH.tagView.setBackgroundColor(highlightColor);
				singleImageH.sourceTagView.setVisibility(View.GONE);
				singleImageH.sourceTagView.setBackgroundColor(highlightColor);
				singleImageH.bottomLine.setVisibility(View.VISIBLE);
				singleImageH.sourceView.setVisibility(View.VISIBLE);
				break;
			case 7:
				streamImageH = (ItemHolder) view.getTag();
				// Title, content and big image may each have been hidden or shown by the previous
				// item.
				streamImageH.contentView.setVisibility(View.VISIBLE); // 文本展示
				streamImageH.secondImageView.setVisibility(View.GONE); // 底部大图
				streamImageH.titleView.setVisibility(View.VISIBLE);
				streamImageH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 8:
				streamH = (ItemHolder) view.getTag(); // 图集
				// Back to the three-image strip; the single bottom image is shown only for items
				// with fewer than three images.
				streamH.bottomImageView.setVisibility(View.GONE);
				streamH.photoLayout.setVisibility(View.VISIBLE);
				streamH.bottomLine.setVisibility(View.VISIBLE);
				streamH.tagView.setVisibility(View.GONE); // 标识去除
				break;
			case 9:
				singleTextH = (ItemHolder) view.getTag();
				singleTextH.bottomLine.setVisibility(View.VISIBLE);
				break;
			case 10:
				vh = (InfoTopViewHolder) view.getTag();
				break;
			case 11:
				// No state is reset for this type, and the binding switch has no case for it.
				view.getTag();
				break;
			case 13:
				caih = (ItemHolder) view.getTag();
				break;
			default:
				break;
			}

		}
		// For article layouts the title is first given titleColor, then switched to readedColor
		// when the item id is in readMarks.
		switch (type) {
		case 0:
			noImageH.titleView.setTextColor(titleColor);
			noImageH.titleView.setText(item.title);
			// simpleMode joins source and time with no separator; otherwise setSourceText decides
			// whether the publish time is shown.
			if (simpleMode) {
				noImageH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(noImageH.sourceView, item);
			}
			// hotTag takes precedence over styleTag, so at most one of the two tag views is shown
			// per row.
			if (!TextUtils.isEmpty(item.hotTag)) {
				noImageH.tagView.setText(item.hotTag);
				noImageH.tagView.setVisibility(View.VISIBLE);
				noImageH.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				noImageH.sourceTagView.setVisibility(View.VISIBLE);
				noImageH.sourceTagView.setText(item.styleTag);
				noImageH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			noImageH.sourceView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				noImageH.titleView.setTextColor(readedColor);
			}
			// Hides the divider under the last row, but only when there is more than one row. With
			// 5 rows, position 4 loses its line; a single row keeps it.
			if (position == getCount() - 1 && getCount() > 1) {
				noImageH.bottomLine.setVisibility(View.GONE);
			} else {
				noImageH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 1:
			leftImageH.titleView.setTextColor(titleColor);
			leftImageH.titleView.setText(item.title);
			if (simpleMode) {
				leftImageH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(leftImageH.sourceView, item);
			}
			// getThumbUrl reads the first media entry, so these items need at least one.
			ImageLoaderFacade.displayImage(leftImageH.firstImageView, getThumbUrl(item));
			if (!TextUtils.isEmpty(item.hotTag)) {
				leftImageH.tagView.setVisibility(View.VISIBLE);
				leftImageH.tagView.setBackgroundColor(item.hotTagColor); //例如热点这类
				leftImageH.tagView.setText(item.hotTag);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				leftImageH.sourceTagView.setVisibility(View.VISIBLE); //例如头条之类
				leftImageH.sourceTagView.setText(item.styleTag);
				leftImageH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			// With a summary, the title is cut to one line to make room; the reuse branch restores
			// the original limit.
			if (!TextUtils.isEmpty(item.summary)) {
				leftImageH.titleView.setMaxLines(1);
				leftImageH.summaryView.setVisibility(View.VISIBLE); // 摘要显示
				leftImageH.summaryView.setText(item.summary); 
			}
			leftImageH.sourceView.setTextColor(readedColor);
			leftImageH.summaryView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				leftImageH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				leftImageH.bottomLine.setVisibility(View.GONE); //最后一项隐藏底线
			} else {
				leftImageH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 2:
			rightImageH.titleView.setTextColor(titleColor);
			rightImageH.titleView.setText(item.title);
			if (simpleMode) {
				rightImageH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(rightImageH.sourceView, item);
			}
			ImageLoaderFacade.displayImage(rightImageH.firstImageView, getThumbUrl(item));
			if (!TextUtils.isEmpty(item.hotTag)) { // 热词
				rightImageH.tagView.setVisibility(View.VISIBLE);
				rightImageH.tagView.setText(item.hotTag);
				rightImageH.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) { //头条、经典类
				rightImageH.sourceTagView.setVisibility(View.VISIBLE);
				rightImageH.sourceTagView.setText(item.styleTag);
				rightImageH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			rightImageH.sourceView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				rightImageH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				rightImageH.bottomLine.setVisibility(View.GONE);
			} else {
				rightImageH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 3:
			justTextH.titleView.setTextColor(titleColor);
			justTextH.titleView.setText(item.title); // 标题
			if (simpleMode) {
				justTextH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(justTextH.sourceView, item);
			}
			// This layout loads the full url, while the left and right layouts load middleUrl.
			ImageLoaderFacade.displayImage(justTextH.firstImageView, getBigThumbUrl(item));
			if (!TextUtils.isEmpty(item.hotTag)) {
				justTextH.tagView.setVisibility(View.VISIBLE);
				justTextH.tagView.setText(item.hotTag);
				justTextH.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				justTextH.sourceTagView.setVisibility(View.VISIBLE);
				justTextH.sourceTagView.setText(item.styleTag);
				justTextH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			justTextH.sourceView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				justTextH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				justTextH.bottomLine.setVisibility(View.GONE);
			} else {
				justTextH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 4:
			threeViewH.titleView.setTextColor(titleColor);
			threeViewH.titleView.setText(item.title);
			if (simpleMode) {
				threeViewH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(threeViewH.sourceView, item);
			}
			// Three-image rows require at least three media entries; fewer throw
			// IndexOutOfBoundsException.
			ListItemSubMediaBean mediaBean = (ListItemSubMediaBean) item.mediaList.get(0);
			ImageLoaderFacade.displayImage(threeViewH.firstImageView,mediaBean.middleUrl);
			mediaBean = (ListItemSubMediaBean) item.mediaList.get(1);
			ImageLoaderFacade.displayImage(threeViewH.secondImageView,mediaBean.middleUrl);
			mediaBean = (ListItemSubMediaBean) item.mediaList.get(2);
			ImageLoaderFacade.displayImage(threeViewH.thirdImageView,mediaBean.middleUrl);
			if (!TextUtils.isEmpty(item.hotTag)) {
				threeViewH.tagView.setVisibility(View.VISIBLE);
				threeViewH.tagView.setText(item.hotTag);
				threeViewH.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				threeViewH.sourceTagView.setVisibility(View.VISIBLE);
				threeViewH.sourceTagView.setText(item.styleTag);
				threeViewH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			threeViewH.sourceView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				threeViewH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				threeViewH.bottomLine.setVisibility(View.GONE);
			} else {
				threeViewH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 5:
			ah.titleView.setTextColor(titleColor);
			ah.tagView.setText(item.hotTag);
			ah.titleView.setText(item.title);
			// An empty source hides the view; the reuse reset shows it again for the next item.
			if (TextUtils.isEmpty(item.source)) {
				ah.sourceView.setVisibility(View.GONE);
			} else {
				ah.sourceView.setText(item.source);
			}
			if (!TextUtils.isEmpty(item.hotTag)) {
				ah.tagView.setVisibility(View.VISIBLE);
				ah.tagView.setText(item.hotTag);
				ah.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				ah.sourceTagView.setVisibility(View.VISIBLE);
				ah.sourceTagView.setText(item.styleTag);
				ah.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			ah.sourceView.setTextColor(readedColor);
			if (!TextUtils.isEmpty(item.summary)) {
				ah.summaryView.setVisibility(View.VISIBLE);
				ah.summaryView.setText(item.summary);
			}
			adjustImageSize(ah.firstImageView);
			ImageLoaderFacade.displayImageWithSecondaryDefault(ah.firstImageView, getThumbUrl(item)); // 大图
			if (readMarks != null && readMarks.containsKey(item.id)) {
				ah.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				ah.bottomLine.setVisibility(View.GONE);
			} else {
				ah.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 6:
			// This layout ignores simpleMode and shows the raw source or hides the view.
			if (TextUtils.isEmpty(item.source)) {
				singleImageH.sourceView.setVisibility(View.GONE);
			} else {
				singleImageH.sourceView.setText(item.source);
			}
			singleImageH.titleView.setTextColor(titleColor);
			singleImageH.titleView.setText(item.title);
			ImageLoaderFacade.displayImageWithSecondaryDefault(singleImageH.firstImageView, getBigThumbUrl(item));
			adjustImageSize(singleImageH.firstImageView);
			if (!TextUtils.isEmpty(item.hotTag)) {
				singleImageH.tagView.setVisibility(View.VISIBLE);
				singleImageH.tagView.setText(item.hotTag);
				singleImageH.tagView.setBackgroundColor(item.hotTagColor);
			} else if (!TextUtils.isEmpty(item.styleTag)) {
				singleImageH.sourceTagView.setVisibility(View.VISIBLE);
				singleImageH.sourceTagView.setText(item.styleTag);
				singleImageH.sourceTagView.setBackgroundColor(item.styleTagColor);
			}
			singleImageH.sourceView.setTextColor(readedColor);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				singleImageH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				singleImageH.bottomLine.setVisibility(View.GONE);
			} else {
				singleImageH.bottomLine.setBackgroundColor(lineColor);
			}

			break;
		case 7:
			streamImageH.titleView.setTextColor(titleColor);
			streamImageH.sourceView.setTextColor(readedColor);
			if (simpleMode) {
				streamImageH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(streamImageH.sourceView, item);
			}
			String title = item.title; 
			if (TextUtils.isEmpty(title)) {
				streamImageH.titleView.setVisibility(View.GONE); //没有标题时隐藏
			} else {
				streamImageH.titleView.setText(title);
			}
			String content = item.content; 
			if (TextUtils.isEmpty(content)) {
				streamImageH.contentView.setVisibility(View.GONE);
			} else {
				streamImageH.contentView.setText(content);
			}
			// Without media, the big image stays hidden by the reuse reset and gets no listener.
			if (null != item.mediaList && item.mediaList.size() > 0) {
				streamImageH.secondImageView.setVisibility(View.VISIBLE); // 显示大图
				ListItemSubMediaBean subMediaBean = (ListItemSubMediaBean) item.mediaList.get(0);
				View imageView = streamImageH.secondImageView;
				// Scales the first image to the padded screen width while keeping its aspect
				// ratio. Example: a 1080 px screen with 30 px padding gives w = 1020, and a 600 x
				// 400 image gives h = 1020 / 600 * 400 = 680. The height is capped at the screen
				// height.
				int mWidth = subMediaBean.width;
				int mHeight = subMediaBean.height;
				DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
				float size2 = context.getResources().getDimension(R.dimen.fragment_home_padding_left);
				int screenWidth = (int) (dm2.widthPixels - (size2 * 2));
				int w = screenWidth;
				// A zero media width makes the float result infinite; the int cast turns that into
				// Integer.MAX_VALUE and the cap then limits it to the screen height. If the height
				// is also zero, the result is NaN, which casts to 0.
				int h = (int) (1.0f * w / mWidth * mHeight); // 按图片宽高比计算高度
				int bottomH = context.getResources().getDisplayMetrics().heightPixels;
				if (h > bottomH) { // 高度不超过屏幕高度
					h = bottomH;
				}
				// The cast assumes the image sits in a LinearLayout. Existing params are edited in
				// place, so their other settings are kept.
				LinearLayout.LayoutParams lpParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				if (lpParams == null) {
					lpParams = new LinearLayout.LayoutParams(w, h);
				} else {
					lpParams.height = h;
					lpParams.width = w;
				}
				imageView.setLayoutParams(lpParams);
				ImageLoaderFacade.displayImage(streamImageH.secondImageView,subMediaBean.url);
				// Listeners are set on every bind so they carry the current item, not the one the
				// recycled row last showed.
				streamImageH.secondImageView.setOnClickListener(new ShareClickListener(InfoListAdapter.this, item));
			}
			streamImageH.firstImageView.setOnClickListener(new OpenArticleClickListener(InfoListAdapter.this, item));
			if (position == getCount() - 1 && getCount() > 1) {
				streamImageH.bottomLine.setVisibility(View.GONE);
			} else {
				streamImageH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 8:
			if (!TextUtils.isEmpty(item.styleTag)) {
				streamH.tagView.setVisibility(View.VISIBLE);
				streamH.tagView.setText(item.styleTag);
				streamH.tagView.setBackgroundColor(item.styleTagColor);
			}
			// More than two entries fill the three-image strip; otherwise only the first is shown
			// large, so at least one entry is required.
			if (item.mediaList.size() > 2) { 
				ListItemSubMediaBean me1 = (ListItemSubMediaBean) item.mediaList.get(0);
				ListItemSubMediaBean me2 = (ListItemSubMediaBean) item.mediaList.get(1);
				ListItemSubMediaBean me3 = (ListItemSubMediaBean) item.mediaList.get(2);

				ImageLoaderFacade.displayImage(streamH.firstImageView, me1.middleUrl);
				ImageLoaderFacade.displayImage(streamH.secondImageView, me2.middleUrl);
				ImageLoaderFacade.displayImage(streamH.thirdImageView, me3.middleUrl);
			} else {
				streamH.photoLayout.setVisibility(View.GONE);
				streamH.bottomImageView.setVisibility(View.VISIBLE);
				ListItemSubMediaBean me = (ListItemSubMediaBean) item.mediaList.get(0);
				ImageLoaderFacade.displayImage(streamH.bottomImageView, me.middleUrl); // 不足三张图时只显示一张
			}
			streamH.sourceView.setTextColor(readedColor);
			if (simpleMode) {
				streamH.sourceView.setText(item.source + item.time);
			} else {
				setSourceText(streamH.sourceView, item);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				streamH.bottomLine.setVisibility(View.GONE);
			} else {
				streamH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 9:
			singleTextH.titleView.setTextColor(titleColor);
			singleTextH.titleView.setText(item.title);
			if (readMarks != null && readMarks.containsKey(item.id)) {
				singleTextH.titleView.setTextColor(readedColor);
			}
			if (position == getCount() - 1 && getCount() > 1) {
				singleTextH.bottomLine.setVisibility(View.GONE);
			} else {
				singleTextH.bottomLine.setBackgroundColor(lineColor);
			}
			break;
		case 10:
			// The header row is drawn from headerBean, not from the row's own item.
			vh.layout.updateWeather(headerBean);
			MyInforTopRelativeLayout layout = vh.layout;
			View  localLayoutIn = layout.localLayout;
			TextView localTextView = layout.localView;
			// 按日间/夜间模式设置颜色
			if (AppPrefs.isReadModel(layout.getContext())) { // 夜间模式
				localLayoutIn.setBackgroundColor(layout.getResources().getColor(R.color.black));
				localTextView.setTextColor(layout.getResources().getColor(R.color.white));
			} else {
				localLayoutIn.setBackgroundColor(layout.getResources().getColor(R.color.grey_bg_light_color));
				localTextView.setTextColor(layout.getResources().getColor(R.color.grey_dark_color));
			}
			// Alpha 150 of 255 leaves the background about 59% opaque; the drawable is the one
			// just installed by setBackgroundColor.
			localLayoutIn.getBackground().setAlpha(150); // 地点背景半透明
			
			break;
		case 13:
			// 刷新提示分割条
			int bulletColor = AppUtils.getThemeColor(caih.titleView.getContext());
			caih.titleView.setBackgroundColor(bulletColor);
			caih.titleView.getBackground().setAlpha(150);
			// The time shown is the stored last update time set through setLastUpdateTime.
			caih.titleView.setText(AppUtils.formatTimeAgo(lastUpdateTime) + item.title);
			// This row's click is handled on the title view, which is why the row-level step below
			// skips this type.
			caih.titleView.setOnClickListener(new ArticleReadClickListener(InfoListAdapter.this));
			break;
		default:
			break;
		}
		// Attaches the row click listener after binding. Refresh-tip rows get none, header rows
		// get one only when the banner has a link, placeholder rows get none, and every other row
		// gets a listener carrying the item and its position.
		if (type != ItemTypes.TYPE_REFRESH_TIP - 1) {
			if (type == ItemTypes.TYPE_HEADER - 1) {
				// headerBean is non-null here because setData and resetData add the header row
				// only together with a banner.
				if (!TextUtils.isEmpty(headerBean.linkUrl)) {
					view.setOnClickListener(new CultureClickListener(InfoListAdapter.this));
				}
			} else if (type != ItemTypes.TYPE_PLACEHOLDER - 1){
				view.setOnClickListener(new ArticleActionClickListener(InfoListAdapter.this, item, position));
			}
		}
		return view;
	}

	/**
	 * Both helpers read the first media entry: this one returns middleUrl and getBigThumbUrl
	 * returns url. A null or empty mediaList throws.
	 */
	private static String getThumbUrl(ArticleBean2 item) {
		return ((ListItemSubMediaBean) item.mediaList.get(0)).middleUrl;
	}

	private static String getBigThumbUrl(ArticleBean2 item) {
		return ((ListItemSubMediaBean) item.mediaList.get(0)).url;
	}
	
	/**
	 * With showTime, the text is the source, a bullet, then publishTime formatted by AppUtils;
	 * otherwise only the source is shown.
	 */
	private static void setSourceText(TextView textView, ArticleBean2 articleBean) {
		if (articleBean.showTime) {
			textView.setText(articleBean.source + " • " + AppUtils.formatPublishTime(articleBean.publishTime, false));
		} else {
			textView.setText(articleBean.source);
		}
		
	}

	/**
	 * Gives the image the screen width minus a fixed dimension and a height of width / 2.6666667,
	 * an 8:3 box. Example: a 1080 px screen minus 40 px gives 1040 x about 390. New LinearLayout
	 * params replace any set in XML, margins included.
	 */
	private void adjustImageSize(ImageView iv) {
		DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
		float size1 = context.getResources().getDimension(R.dimen.sub_pic_guanggao);
		float f1 = dm1.widthPixels - size1;
		int width = (int) f1;
		int height = (int) (f1 / 2.6666667f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		iv.setLayoutParams(lp);
	}
	
	/**
	 * Item for the header row. Its title holds the stored geo location, and TYPE_HEADER makes the
	 * click-listener step treat it as the header; contentType is fixed at 111.
	 */
	private ArticleBean2 createPlaceholderItem() {
		ArticleBean2 freeBean = new ArticleBean2();
		freeBean.title = AppPrefs.getGeoLocation(context);
		freeBean.contentType = 111;
		freeBean.itemType = ItemTypes.TYPE_HEADER;
		return freeBean;
	}
	
}
