/*
 * Drives an offline download list in which each BookmarkBean row has a pdf layout and, when its
 * getTwRead value is 1, a second tw layout. getView tags the pdf layout with the bean's title and
 * the tw layout with "tw" plus the title. The progress callbacks showText and showTextAt use that
 * tag to find the live row through the list view, redraw it with refreshItemLayout and store the
 * new state in the bean. The click listeners and load callbacks share this adapter's download
 * queue, offline store, content loader, loading dialog and activity through its package fields.
 * Day or night colors come from AppPrefs and are applied again by reload.
 */
package com.bratevel.common.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.FileSizeUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.OfflineItemRelativaLayout;
import com.bratevel.special.swipemenulistview.SwipeMenuListView;

import java.util.List;

public final class OfflineListAdapter extends BaseListAdapter {

    /**
     * Package fields that the click listeners and load callbacks read to submit, resume and stop
     * downloads, save states, fetch missing URLs and show the loading dialog.
     */
    DownloadManager downloadQueue;
    UserMagazineDao offlineStore;
    ContentLoader downloadHelper;
    LoadingDialog loadingDialog;
    private DataRepository downloadManager;
    private LayoutInflater inflater;
    /**
     * Title and divider colors. updateColors sets them for the current day or night mode, and
     * getView applies them to every row.
     */
    private int titleColor = 0;
    private int lineColor = 0;
    private SwipeMenuListView listView;
    private TextView emptyView;
    private List items;
    Activity activity;

    public OfflineListAdapter(Activity activity, DownloadManager downloadQueue,
                              UserMagazineDao offlineStore, SwipeMenuListView listView) {
        downloadManager = DataRepository.getInstance(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.downloadQueue = downloadQueue;
        this.offlineStore = offlineStore;
        this.listView = listView;
        downloadHelper = new ContentLoader(downloadManager);
        loadingDialog = new LoadingDialog(activity);
        updateColors();
    }

    /**
     * Returns FileSizeUtils.getPercent of the file's current length on disk against the expected
     * fileSize; refreshItemLayout shows it as the row's progress percent.
     */
    private static int computeFileId(String filePath, long fileSize) {
        return FileSizeUtils.getPercent(FileSizeUtils.getFileLength(filePath), fileSize);
    }

    /**
     * Picks the tw or pdf fields of the bean. The tw side reads summary as the file path and
     * fileSize as the total, and the pdf side reads author and timestamp. It then passes the
     * computed percent and progress text, with the given state, to the layout.
     */
    static void refreshItemLayout(boolean isTw, int state,
                                  OfflineItemRelativaLayout layout, BookmarkBean bean) {
        int percent;
        String progressText;
        String magazineId;
        long fileSize;
        if (isTw) {
            magazineId = bean.getSummary();
            fileSize = bean.getFileSize();
        } else {
            magazineId = bean.getAuthor();
            fileSize = bean.getTimestamp();
        }
        percent = computeFileId(magazineId, fileSize);
        progressText = buildFilePath(magazineId, fileSize);
        layout.updateState(isTw, state, percent, progressText);
    }

    /**
     * Stores the state on the first bean whose title equals magId, in its tw or pdf state field.
     * Later beans with the same title are left unchanged.
     */
    private void applyItemState(String magId, int state, boolean isTw) {
        if (items == null) return;
        for (Object obj : items) {
            BookmarkBean bean = (BookmarkBean) obj;
            if (bean.getTitle().equals(magId)) {
                if (isTw) {
                    bean.setTwState(state);
                } else {
                    bean.setState(state);
                }
                break;
            }
        }
    }

    private BookmarkBean getBookItem(int position) {
        return (BookmarkBean) items.get(position);
    }

    /**
     * Linear search by title. It returns null when the list is unset or no title matches.
     */
    private BookmarkBean findItemById(String magId) {
        if (items == null) return null;
        for (Object obj : items) {
            BookmarkBean bean = (BookmarkBean) obj;
            if (bean.getTitle().equals(magId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Progress text built by FileSizeUtils.formatProgressSize from the file's current length and
     * the expected size.
     */
    private static String buildFilePath(String filePath, long fileSize) {
        return FileSizeUtils.formatProgressSize(FileSizeUtils.getFileLength(filePath), fileSize);
    }

    private void updateColors() {
        if (AppPrefs.isReadModel(activity)) {
            lineColor = activity.getResources().getColor(R.color.read_nigh_line);
            titleColor = activity.getResources().getColor(R.color.read_night);
        } else {
            lineColor = activity.getResources().getColor(R.color.read_day_line);
            titleColor = activity.getResources().getColor(R.color.grey_dark_color);
        }
    }

    /**
     * Reads the colors again for the current mode and notifies, so visible rows repaint with them.
     */
    @Override
    public final void reload() {
        updateColors();
        notifyDataSetChanged();
    }

    /**
     * Removes the bean from the backing list without calling notifyDataSetChanged.
     */
    @Override
    public final void selectPosition(int position) {
        items.remove(position);
    }

    /**
     * An id of "tw123" selects the layout tagged "tw123" and the bean titled "123", while a plain
     * id selects the pdf layout. The row is redrawn only if it is on screen, but the bean's state
     * is set to 0 either way, so the next getView shows it.
     */
    @Override
    public final void showText(String id) {
        boolean isTw = id.startsWith("tw");
        String magId = isTw ? id.substring(2) : id;
        OfflineItemRelativaLayout layout = (OfflineItemRelativaLayout) listView.findViewWithTag(id);
        if (layout != null) {
            BookmarkBean bean = findItemById(magId);
            refreshItemLayout(isTw, 0, layout, bean);
        }
        applyItemState(magId, 0, isTw);
    }

    /**
     * Same lookup as showText, but the percent argument is passed on as the state for both the
     * visible layout and the bean.
     */
    @Override
    public final void showTextAt(String id, int percent) {
        boolean isTw = id.startsWith("tw");
        String magId = isTw ? id.substring(2) : id;
        OfflineItemRelativaLayout layout = (OfflineItemRelativaLayout) listView.findViewWithTag(id);
        if (layout != null) {
            BookmarkBean bean = findItemById(magId);
            refreshItemLayout(isTw, percent, layout, bean);
        }
        applyItemState(magId, percent, isTw);
    }

    /**
     * Uses the tag as given, without stripping a "tw" prefix. It only touches a row that is on
     * screen and leaves the bean unchanged.
     */
    @Override
    public final void showTextWithTag(String tag, int percent, String text) {
        OfflineItemRelativaLayout layout = (OfflineItemRelativaLayout) listView.findViewWithTag(tag);
        if (layout != null) {
            layout.updateProgress(percent, text, 1);
        }
    }

    @Override
    public final void bindList(List list, TextView emptyView) {
        items = list;
        this.emptyView = emptyView;
        boolean isEmpty = getCount() == 0;
        if (this.emptyView != null) {
            if (isEmpty) {
                this.emptyView.setVisibility(View.VISIBLE);
                Drawable icon = AppPrefs.isReadModel(activity)
                        ? activity.getResources().getDrawable(R.drawable.ic_shelf_empty_black)
                        : activity.getResources().getDrawable(R.drawable.ic_shelf_empty);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are
                // first set to its minimum size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                this.emptyView.setCompoundDrawables(null, icon, null, null);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getBookItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OfflineViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_offline_item_down, null);
            holder = new OfflineViewHolder();
            holder.pdfLayout = (OfflineItemRelativaLayout) convertView.findViewById(R.id.list_offline_down_pdf_rl);
            holder.twLayout = (OfflineItemRelativaLayout) convertView.findViewById(R.id.list_offline_down_tw_rl);
            holder.titleView = (TextView) convertView.findViewById(R.id.list_offline_item_title_tv);
            holder.lineView = convertView.findViewById(R.id.list_offline_line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (OfflineViewHolder) convertView.getTag();
            // Clears the old tags so findViewWithTag cannot match this recycled row under the
            // title it showed before; new tags are set below.
            holder.pdfLayout.setTag(null);
            holder.twLayout.setTag(null);
        }
        // Hidden on every bind so a recycled row does not keep a tw layout from a previous bean.
        holder.twLayout.setVisibility(View.GONE);
        BookmarkBean bean = getBookItem(position);
        int pageCount = bean.getTwRead();
        if (pageCount == 1) {
            holder.twLayout.setVisibility(View.VISIBLE);
            holder.twLayout.setFinishedState(true);
        }
        holder.titleView.setTextColor(titleColor);
        holder.lineView.setBackgroundColor(lineColor);
        holder.titleView.setText(bean.getName() + " " + bean.getHeadline());
        // These are the tags that showText, showTextAt and showTextWithTag look up. The tw tag
        // matches the "tw"-prefixed task id that the tw listeners use.
        holder.pdfLayout.setTag(bean.getTitle());
        holder.twLayout.setTag("tw" + bean.getTitle());
        OfflineItemRelativaLayout pdfLayout = holder.pdfLayout;
        holder.pdfLayout.setReadClickListener(new PdfClickListener(this, pdfLayout, bean));
        OfflineItemRelativaLayout twLayout = holder.twLayout;
        holder.twLayout.setReadClickListener(new TwClickListener(this, twLayout, bean));
        refreshItemLayout(false, bean.getState(), holder.pdfLayout, bean);
        if (pageCount == 1) {
            refreshItemLayout(true, bean.getTwState(), holder.twLayout, bean);
        }
        return convertView;
    }
}
