/*
 * Lists the comments of a MagazineInfo2 as culture_item_hudong_my_new rows. Each row shows the
 * commenter, date and text, and on its right a picture or description of the magazine entry that
 * the comment's magazineIndex points to. setData replaces the whole result and appendData merges a
 * later page into it. Indexes in appended comments are therefore read against the merged magazines
 * list. Row clicks go to HudongItemClickListener with the matched entry and comment.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.MagazineInfo2;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

final class HudongCommentAdapter extends BaseAdapter {
	final CultureHudongMyNewFragment owner;
	LayoutInflater inflater;
	private Context context;
	private MagazineInfo2 data;
	/**
	 * Read from AppPrefs once, in the constructor. A later change is not seen by this adapter.
	 */
	private boolean nightMode;
	
	public HudongCommentAdapter(CultureHudongMyNewFragment f, Context context) {
		super();
		this.owner = f;
		this.context = context;
		this.nightMode = AppPrefs.isReadModel(this.context);
		inflater = LayoutInflater.from(this.context);
	}

	public final void setData(MagazineInfo2 data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Needs setData to have run first, since this.data is read without a null check. Each list is
	 * extended only when both the current list and the new one are non-null, so a page with a null
	 * list adds nothing to it.
	 */
	public final void appendData(MagazineInfo2 bean) {
		if (bean != null) {
			if (this.data.comments != null && bean.comments != null)
				this.data.comments.addAll(bean.comments);
			if (this.data.magazines != null && bean.magazines != null)
				this.data.magazines.addAll(bean.magazines);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return this.data != null && this.data.comments != null ? this.data.comments
				.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View cv, ViewGroup parent) {
		HudongViewHolder holder = null;
		if (cv == null) {
			cv = this.inflater.inflate(R.layout.culture_item_hudong_my_new, null);
			holder = new HudongViewHolder();

			holder.picture = (ImageView) cv
					.findViewById(R.id.item_magzine_comment_iv_pic);
			holder.userName = (MyNormalTextView) cv.findViewById(R.id.item_magzine_comment_tv_username);
			holder.dateText = (MyNormalTextView) cv.findViewById(R.id.item_magzine_comment_tv_date);
			holder.contentText = (MyNormalTextView) cv.findViewById(R.id.item_magzine_comment_tv_content);
			holder.rightDescription = (MyNormalTextView) cv.findViewById(R.id.item_magzine_comment_tv_des_right);
			holder.rightPicture = (ImageView) cv.findViewById(R.id.item_magzine_comment_iv_pic_right);
			holder.videoTagIcon = (ImageView) cv.findViewById(R.id.item_magzine_comment_iv_pic_tag_video);
			holder.dividerLine = (MyLineView) cv.findViewById(R.id.item_magzine_comment_line);

			// The content colour depends only on night mode, so it is set once when the row is
			// inflated and not on each bind.
			if(nightMode){
				holder.contentText.setTextColor(context.getResources().getColor(R.color.grey_line_color));
			}else{
				holder.contentText.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
			}

			cv.setTag(holder);
		} else {
			holder = (HudongViewHolder) cv.getTag();
		}

		final CommentBean2 comment = (CommentBean2) this.data.comments.get(position);
		holder.userName.setText(comment.userName);
		holder.dateText.setText(comment.date);
		holder.contentText.setText(comment.content);

		// The right-side views and the scale type are reset on each bind so a recycled row drops
		// the previous comment's picture or text. The video tag is hidden on every row.
		holder.videoTagIcon.setVisibility(View.GONE);
		holder.rightPicture.setVisibility(View.GONE);
		holder.rightPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.rightDescription.setVisibility(View.GONE);

		// A comment with likeFlag 1 shows this fixed text in place of its content.
		if(comment.likeFlag == 1){
			holder.contentText.setText("赞！");
		}

		// If magazineIndex is outside data.magazines, the row gets no right-side content and no
		// click listener. Any listener from its earlier row is cleared here.
		cv.setOnClickListener(null);
		if (this.data.magazines != null
				&& comment.magazineIndex < this.data.magazines.size()) {
			MagazineBean item = (MagazineBean) this.data.magazines
					.get(comment.magazineIndex);
			// Right side, in order: shared item's cover, else its description. With no shared item:
			// the first sub-media image, else the item's description.
			if (item.shareInfo != null) {
				// A share that has a pictures list and a non-empty cover shows the cover scaled to
				// fit inside the view. Any other share shows its description.
				if (item.shareInfo.pictures != null && !TextUtils.isEmpty(item.shareInfo.cover)) {
					holder.rightPicture.setVisibility(View.VISIBLE);
					holder.rightPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoaderFacade.displayImageWithSecondaryDefault(holder.rightPicture, item.shareInfo.cover);
				} else {
					holder.rightDescription.setText(item.shareInfo.description);
					holder.rightDescription.setVisibility(View.VISIBLE);
				}
			} else if (item.mediaList != null && item.mediaList.size() > 0) {
				holder.rightPicture.setVisibility(View.VISIBLE);
				// An item without a share uses the first media entry's url and keeps the
				// CENTER_CROP scale set above.
				ImageLoaderFacade.displayImageWithSecondaryDefault(holder.rightPicture, ((ListItemSubMediaBean) item.mediaList.get(0)).url);
			} else {
				holder.rightDescription.setText(item.description);
				holder.rightDescription.setVisibility(View.VISIBLE);
			}

			cv.setOnClickListener(new HudongItemClickListener(this, item, comment));
		}

		// A pictureUrl that is null, or 20 characters or shorter, gets the default drawable
		// instead of a network load. Setting the drawable also replaces any image left over from a
		// recycled row.
		if (comment.pictureUrl != null && comment.pictureUrl.length() > 20) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picture, comment.pictureUrl);
		} else {
			holder.picture.setImageResource(R.drawable.ic_comment_default_pic);
		}
		
		// The last row hides its divider. For example, with 5 comments position 4 hides it and
		// positions 0 to 3 show it.
		if (position == getCount() - 1 && getCount() > 0) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		return cv;
	}
}
