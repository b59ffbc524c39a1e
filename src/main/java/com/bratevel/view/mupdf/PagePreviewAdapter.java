/*
 * Adapter that feeds page thumbnails to a TwoWayView strip. getView recycles item views through
 * PreviewViewHolder, sizes each preview from pageSize and tags it with its index. It then binds a
 * cached PageSlot at once, or asks the PreviewCache to load one and passes the holder along.
 * bindPage receives finished slots. It prefers the view currently tagged with that index and falls
 * back to the holder it was given. The selected page gets a highlight background.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.common.page.cache.PageSlot;
import com.bratevel.common.page.cache.PreviewCache;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.mobileforzhydnew.reader.R;

public class PagePreviewAdapter extends BaseAdapter {

    private static final String LOG_TAG = PagePreviewAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private MuPDFCore core;
    private PreviewCache pageLoader;
    /**
     * Size of one thumbnail page in pixels. It stays null until setPageSize, and no preview is
     * sized or bound before then.
     */
    private Point pageSize;

    private TwoWayView listView;
    /**
     * The index that getView highlights; setSelectedPage redraws the list to move the highlight.
     */
    private int selectedPage;

    public PagePreviewAdapter(Context context, MuPDFCore core,
            PreviewCache pageLoader, TwoWayView listView) {
        this.context = context;
        this.core = core;
        this.pageLoader = pageLoader;
        this.listView = listView;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getSelectedPage() {
        return selectedPage;
    }

    public final void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        this.notifyDataSetChanged();
    }

    public final void bindPage(final int index, final PageSlot render,
            final Object tag) {
        // Without a page size no bounds can be built, so the call does nothing.
        if (pageSize != null) {
            PreviewViewHolder viewHolder = (PreviewViewHolder) tag;
            Point point = pageSize;
            LogUtil.error("ViewHolder", "getPageRectF: " + point);
            RectF rectF = new RectF();
            rectF.set(0, 0, point.x, point.y);
            // A facing slot holds two pages side by side, so the bounds double in width: a page
            // size of 120x160 gives 240x160.
            if (render.isFacing()) {
                RectF doubleF = new RectF();
                doubleF.set(0, 0, rectF.right * 2, rectF.bottom);
                rectF = doubleF;
            }

            // The index tag set in getView finds the view that now shows this page. The holder
            // passed as tag is used only when no attached view carries that tag.
            PDFPreviewView viewWithTag = (PDFPreviewView) listView
                    .findViewWithTag(index);
            if (viewWithTag != null) {
                viewWithTag.setPage(render, rectF);
            } else {
                viewHolder.preview.setPage(render, rectF);
            }
        }
    }

    public final void setPageSize(Point point) {
        this.pageSize = point;
        LogUtil.error("ViewHolder", "point:  " + pageSize);
    }

    public final void requestPage(final int index) {
        // Unlike getView, this request carries no view holder.
        pageLoader.requestPage(index, null);
    }

    @Override
    public int getCount() {
        // One item per page as counted by the core; with no core the strip is empty.
        return core == null ? 0 : core.countPages();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup viewGroup) {
        PreviewViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_pdf_item_preview_pager,
                    null);
            viewHolder = new PreviewViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PreviewViewHolder) convertView.getTag();
        }

        // In facing mode every item except the first and the one at pageLoader.countPages() / 2 is
        // a two-page spread and gets double width. For example, with 10 pages items 0 and 5 stay
        // single width.
        if (pageLoader.isFacingMode() && index != 0
                && index != pageLoader.countPages() / 2) {
            if (pageSize != null) {
                viewHolder.preview
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                pageSize.x * 2, pageSize.y));
            }
        } else {
            if (pageSize != null) {
                viewHolder.preview
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                pageSize.x, pageSize.y));
            }
        }

        // The tag lets bindPage find this view by page index after an asynchronous load.
        viewHolder.preview.setTag(index);

        viewHolder.container.setBackgroundColor(0);
        // Clears the bitmap left from the recycled item. A null rect makes PDFPreviewView draw
        // only white until the new page is bound.
        viewHolder.preview.setPage(null, null);

        final PageSlot v = pageLoader.getPageSlot(index, false);
        if (v == null) {
            /* 请求加载图片 */
            pageLoader.requestPage(index, viewHolder);
        } else {
            if (pageSize != null) {
                bindPage(index, v, viewHolder);
            }
        }

        // Numbers shown to the user are one-based.
        viewHolder.numberText.setText(String.valueOf(index + 1));

        if (selectedPage == index) {
            viewHolder.container.setBackgroundColor(context.getResources()
                    .getColor(R.color.thumbnail_selected_background));
        } else {
            viewHolder.container.setBackgroundColor(0);
        }

        return convertView;
    }
}
