/*
 * Feeds a ListView with article rows. setData stores the full item list, builds a second list
 * holding only items with ids, stores the read-item map and asks the list to redraw. getView picks
 * one of three layouts from the item's type and reuses ViewHolder objects stored in view tags. It
 * binds text, image and colours, and attaches an ItemClickListener2 that calls back into the open
 * methods here. openArticle and openMedia hand the filtered list to the reader through
 * AppState.listCache, together with the item's index in that list.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InfoListAdapter2 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	/**
	 * 列表显示模式，为 2 时以该模式打开文章
	 */
	private int displayMode = 0;
	private List items; // 全长度的item
	private List validItems; // 有效的item (去掉没有id 列表里过滤掉)
	/**
	 * Keys are item ids; a title is drawn in the read colour when its id is a key here, and the
	 * values are not used.
	 */
	private Map readItems = new HashMap();
	/**
	 * A value of 2 selects the article-style layout for header rows; any other value selects the
	 * info-style layout.
	 */
	private int listType;
	/**
	 * These colours are fixed once in the constructor from the read-mode preference, so a mode
	 * change only shows up in a newly created adapter.
	 */
	private int titleColor = 0;
	private int readColor = 0;
	private int lineColor = 0;
	/**
	 * Default tag background that getView restores on reused rows before applying the item's own
	 * tag colour.
	 */
	private int redColor;

	public InfoListAdapter2(Context c) {
		this.context = c;
		this.displayMode = 0;
		inflater = LayoutInflater.from(c);

		if (AppPrefs.isReadModel(c)) {
			lineColor = c.getResources().getColor(R.color.read_nigh_line);
			titleColor = c.getResources().getColor(R.color.read_night);
			readColor = c.getResources().getColor(R.color.readed_color_night);
		} else {
			lineColor = c.getResources().getColor(R.color.read_day_line);
			titleColor = c.getResources().getColor(R.color.grey_dark_color);
			readColor = c.getResources().getColor(R.color.readed_color_day);
		}
		redColor = c.getResources().getColor(R.color.common_red_color);

	}

	@Override
	public int getCount() {
		// With no data set yet, the list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Throws ClassCastException if the stored element is not an ArticleBean2.
	 */
	private ArticleBean2 getItemAt(int pos) {
		return (ArticleBean2) items.get(pos);
	}

	/**
	 * Linear search that compares ids with equals and returns the first match. If no item matches,
	 * it returns 0, so the reader opens at the first valid item. Example: ids [a, b, c] and a
	 * search for c gives 2.
	 */
	private static int indexOfItem(ArticleBean2 item, List items) {
		int i = 0;
		for (ArticleBean2 anItem : (List<ArticleBean2>) items) {
			if (anItem.id.equals(item.id)) {
				return i;
			}
			i++;
		}

		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// type must be 1 to 14, so that the result lies in 0 to 13, the range
		// getViewTypeCount allows.
		return getItemAt(position).type - 1;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above every value getItemViewType can return, or recycled rows would be handed
		// back with the wrong layout.
		return 14;
	}

	@Override
	public View getView(int position, View aConvertView, ViewGroup aParent) {
		// viewType is the item type minus one. So types 2 to 5 give cases 1 to 4, the image-left
		// layout; type 13 gives case 12, a title-only header; any other type uses the text-only
		// layout. Example: type 3 gives viewType 2, which uses the image-left layout.
		int viewType = getItemViewType(position);
		View convertView = aConvertView;
		ViewHolder holderA = null;
		ViewHolder holderB = null;
		ViewHolder holderC = null;

		ArticleBean2 itemData = getItemAt(position);
		if (convertView == null) {
			switch (viewType) {
			case 1:
			case 2:
			case 3:
			case 4:

				holderA = new ViewHolder(this);
				convertView = inflater.inflate(R.layout.list_info_item_img_left,
						null);

				holderA.tagView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_tag);
				holderA.titleView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_title);
				holderA.abstractView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_zhaiyao);
				holderA.sourceView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_source);
				holderA.imageView = (ImageView) convertView
						.findViewById(R.id.list_info_item_pic_left);
				holderA.sourceTagView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_source_tag);
				holderA.lineView = convertView
						.findViewById(R.id.list_info_item_line_bottom);
				convertView.setTag(holderA);
				break;

			case 12:
				holderC = new ViewHolder(this);
				if (listType == 2) {
					convertView = inflater.inflate(
							R.layout.list_topic_item_title_artical, null);
				} else {
					convertView = inflater.inflate(
							R.layout.list_topic_item_title_info, null);
				}

				holderC.titleView = (TextView) convertView
						.findViewById(R.id.list_topic_item_title_tv);
				convertView.setTag(holderC);
				break;
			default:
				holderB = new ViewHolder(this);
				convertView = inflater.inflate(R.layout.list_info_item_img_zero,
						null);

				holderB.tagView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_tag);
				holderB.titleView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_title);
				holderB.sourceView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_source);
				holderB.sourceTagView = (TextView) convertView
						.findViewById(R.id.list_info_item_tv_source_tag);
				holderB.lineView = convertView
						.findViewById(R.id.list_info_item_line_bottom);
				convertView.setTag(holderB);

				break;
			}
		} else {
			// A reused view still carries the previous row's state, so tags, abstract, divider and
			// title line count are reset to their defaults before binding.
			switch (viewType) {
			case 1:
			case 2:
			case 3:
			case 4:
				holderA = (ViewHolder) convertView.getTag();

				holderA.tagView.setVisibility(View.GONE);
				holderA.abstractView.setVisibility(View.GONE);
				holderA.tagView.setBackgroundColor(redColor);
				holderA.sourceTagView.setVisibility(View.GONE);
				holderA.sourceTagView.setBackgroundColor(redColor);
				holderA.lineView.setVisibility(View.VISIBLE);
				holderA.titleView.setMaxLines(2);

				break;
			case 12:
				holderC = (ViewHolder) convertView.getTag();
				break;
			default:
				holderB = (ViewHolder) convertView.getTag();

				holderB.tagView.setVisibility(View.GONE);
				holderB.tagView.setBackgroundColor(redColor);
				holderB.sourceTagView.setVisibility(View.GONE);
				holderB.sourceTagView.setBackgroundColor(redColor);
				holderB.lineView.setVisibility(View.VISIBLE);
				break;
			}

		}

		switch (viewType) {
		case 1:
		case 2:
		case 3:
		case 4:
			holderA.titleView.setTextColor(titleColor);
			holderA.titleView.setText(itemData.title);
			holderA.sourceView.setText(itemData.source
					+ itemData.time);
			// The thumbnail comes from the first media entry, so image-left items need a non-empty
			// mediaList.
			ImageLoaderFacade.displayImage(holderA.imageView,
					((ListItemSubMediaBean) itemData.mediaList.get(0)).url);

			// Only one tag appears: the item's own tag takes precedence, and the source tag shows
			// only when there is no tag text.
			if (!TextUtils.isEmpty(itemData.tagText)) {
				holderA.tagView.setVisibility(View.VISIBLE);
				holderA.tagView.setBackgroundColor(itemData.tagColor);
				holderA.tagView.setText(itemData.tagText);
			} else if (!TextUtils.isEmpty(itemData.sourceTagText)) {

				holderA.sourceTagView.setVisibility(View.VISIBLE);
				holderA.sourceTagView.setText(itemData.sourceTagText);
				holderA.sourceTagView.setBackgroundColor(itemData.sourceTagColor);

			}

			// When an abstract is shown, the title is cut to one line so both fit in the row;
			// reuse restores two lines.
			if (!TextUtils.isEmpty(itemData.abstractText)) {
				holderA.titleView.setMaxLines(1);
				holderA.abstractView.setVisibility(View.VISIBLE);
				holderA.abstractView.setText(itemData.abstractText);
			}
            holderA.sourceView.setTextColor(readColor);
            holderA.abstractView.setTextColor(readColor);
            if(readItems.containsKey(itemData.id) ){
				holderA.titleView.setTextColor(readColor);
			}
			// The last row hides its bottom divider only when there is more than one row; a single
			// row keeps it.
			if(position == this.getCount() -1 && this.getCount()>1){
				holderA.lineView.setVisibility(View.GONE);
			}else{
				holderA.lineView.setBackgroundColor(lineColor);
			}
			break;
		case 12:
			holderC.titleView.setTextColor(titleColor);
			holderC.titleView.setText(itemData.title);
			break;
		default:
			holderB.titleView.setTextColor(titleColor);
			holderB.titleView.setText(itemData.title);
			holderB.sourceView.setText(itemData.source
					+ itemData.time);
			if (!TextUtils.isEmpty(itemData.tagText)) {
				holderB.tagView.setText(itemData.tagText);
				holderB.tagView.setVisibility(View.VISIBLE);
				holderB.tagView.setBackgroundColor(itemData.tagColor);
			} else if (!TextUtils.isEmpty(itemData.sourceTagText)) {

				holderB.sourceTagView.setVisibility(View.VISIBLE);
				holderB.sourceTagView.setText(itemData.sourceTagText);
				holderB.sourceTagView
						.setBackgroundColor(itemData.sourceTagColor);

			}
			holderB.sourceView.setTextColor(readColor);
			if(readItems.containsKey(itemData.id) ){
				holderB.titleView.setTextColor(readColor);
			}
			if(position == this.getCount() -1 && this.getCount()>1){
				holderB.lineView.setVisibility(View.GONE);
			}else
			    holderB.lineView.setBackgroundColor(lineColor);
			break;
		}
		//设置监听
		convertView.setOnClickListener(new ItemClickListener2(this, itemData,position));

		return convertView;
	}

	/**
	 * The given list is stored by reference. validItems is rebuilt only when the list is non-null,
	 * and a null read map keeps the previous one. Example: ids [a, null, b] give validItems [a,
	 * b], so the row at position 2 is index 1 in validItems.
	 */
	public final void setData(List aContentItems, Map aReadItems,
			int aListType) {
		items = aContentItems;
		if(items!=null){
			validItems = new ArrayList();
			for(int i=0;i<items.size();i++){
				if(((ArticleBean2)items.get(i)).id!= null){
					validItems.add(items.get(i));
				}
			}
		}
		
		listType = aListType;
		if (aReadItems != null) {
			readItems = aReadItems;
		}
		notifyDataSetChanged();
	}


	
	/**
	 * Nothing is redrawn here; rows already on screen pick up the new map only when getView binds
	 * them again.
	 */
	public final void setReadItems(Map aReadItems) {
		readItems = aReadItems;
	}

	/**
	 * The reader receives the topic through AppState.currentMagazine, a CategoryInfo built from
	 * the item's title and media, which is set before the reader is opened.
	 */
	protected final void openTopic(ArticleBean2 item) {
		CategoryInfo categoryInfo = new CategoryInfo();		
		categoryInfo.title = item.title;
		categoryInfo.mediaList = item.mediaList;
		AppState.currentMagazine = categoryInfo;
		ActivityNavigator.openImageRead(context, true, false);
	}

	/**
	 * The reader gets an index into validItems, not the row position, because rows without ids are
	 * left out of the list it receives. A displayMode of 2 opens with list type 2; any other mode
	 * uses 0.
	 */
	protected final void openArticle(ArticleBean2 item) {
		if (item.id != null) {
			int idx = indexOfItem(item, validItems);
			AppState.listCache = validItems;
			int aListType = 0;
			if (displayMode == 2) {
				aListType = 2;
			}

			ActivityNavigator.openNewReaderByCategory(context, idx,
					aListType, null);
		}
	}

	/**
	 * Same index lookup as openArticle, but the list type passed to the reader is the item's own
	 * channelType.
	 */
	protected final void openMedia(ArticleBean2 item) {
		if (item.id != null) {
			int idx = indexOfItem(item, validItems);
			AppState.listCache = validItems;
			ActivityNavigator.openNewReaderByCategory(context, idx,
					item.channelType, null);
		}
	}

	protected final void openLink(ArticleBean2 item) {
		ActivityNavigator.openUrlInBrowser(context, item.url);
	}

	/**
	 * Items without a linkUrl do nothing; a linkType of 1 passes true as the flag to openWebPage.
	 */
	protected final void openAttachment(ArticleBean2 item) {
		if (!TextUtils.isEmpty(item.linkUrl)) {
			ActivityNavigator.openWebPage(context, item.linkUrl,
					item.linkType == 1, item.title);
		}
	}
}
