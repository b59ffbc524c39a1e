/*
 * Multi-select image gallery. loadData runs an ImageFolderLoadTask, and onGroupsLoaded gives all
 * groups to the ItemPickerPanel and shows the first group's items in the GalleryPicAdapter grid.
 * Picks are held in selectMap and in selectList, whose order is kept; submitSelection turns
 * selectList into type 1 SelectedMedia entries and passes the list, possibly empty, to bindData.
 * The counter shows selectMap's size against maxCount, default 6, and showSelectLayout shows the
 * group picker anchored to the top bar.
 */
package com.bratevel.media.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.media.bean.ImageDataSubBean;
import com.bratevel.media.bean.ImageGroup;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.popup.ItemPickerPanel;
import com.bratevel.ids.DrawableIds;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class GalleryPicFragment extends BaseFragment {
    private View topBar;
    private TextView cancelButton;
    private TextView countView;
    private TextView confirmButton;
    private GridView gridView;
    private TextView titleView;
    /**
     * setMaxCount only changes the counter text if called before initView writes it.
     */
    int maxCount = 6;
    @SuppressLint("UseSparseArrays")
    Map selectMap = new HashMap();
    /**
     * Selected images in pick order; submitSelection builds its result from this list, not from
     * selectMap.
     */
    List selectList = new ArrayList();
    GalleryPicAdapter adapter;
    /**
     * The OR sets full alpha so the color is opaque; setBackgroundColor only affects the bar if
     * called before initView applies it.
     */
    private int backgroundColor = 0xFF000000 | 16737792;
    ItemPickerPanel picLoader;
    private View.OnClickListener clickListener = new GalleryPicClickListener(this);

    /**
     * Counts entries before the first one with an equal id; the iterator consumes the match and
     * stops, so index points at it. E.g. ids [4, 9, 7] and bean id 9: 4 mismatches (index 1), 9
     * matches, remove(1). Expects bean's id to be present in selectList.
     */
    static void removeSelected(GalleryPicFragment fragment, ImageDataSubBean bean) {
        Iterator iterator = fragment.selectList.iterator();
        int index = 0;
        while (iterator.hasNext() && ((ImageDataSubBean) iterator.next()).id != bean.id) {
            index++;
        }
        fragment.selectList.remove(index);
        Log.e("any", "-->" + fragment.selectList.size());
    }

    static void showToast(GalleryPicFragment fragment, String message) {
        Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
    }

    static void onGroupsLoaded(GalleryPicFragment fragment, List groups) {
        if (groups != null) {
            fragment.picLoader.setItems(groups);
            // The grid starts with the first group, so a non-null list must hold at least one
            // group.
            fragment.adapter.setData(((ImageGroup) groups.get(0)).items, 0);
        }
    }

    private Drawable loadDrawable(int id) {
        return getResources().getDrawable(id);
    }

    @Override
    public final View createView(final LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.gallery, null);
    }

    public final void setMaxCount(int count) {
        this.maxCount = count;
    }

    public final void updateCount(int selectedCount, int totalCount) {
        // E.g. 2 picks with a limit of 6 show "2/6".
        countView.setText(selectedCount + "/" + totalCount);
    }

    @Override
    public final void initView(final View parent) {
        topBar = parent.findViewById(ViewIds.gallery_top_bar);
        cancelButton = (TextView) parent.findViewById(ViewIds.gallery_cancel);
        countView = (TextView) parent.findViewById(ViewIds.gallery_count);
        confirmButton = (TextView) parent.findViewById(ViewIds.gallery_confirm);
        gridView = (GridView) parent.findViewById(ViewIds.gallery_grid);
        titleView = (TextView) parent.findViewById(ViewIds.gallery_title);
        topBar.setBackgroundColor(backgroundColor);
        topBar.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        adapter = new GalleryPicAdapter(this);
        gridView.setAdapter(adapter);
        ImageLoaderUtil.getImageAware(gridView);
        updateCount(selectMap.size(), maxCount);
        // The down arrow is shown first.
        setSelectAllIcon(true);
        // Created after the adapter; the listener receives this fragment.
        picLoader = new ItemPickerPanel(activity, new GalleryPicListener(this));
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * true puts arrow_down to the right of the title, false puts arrow_up there.
     */
    public final void setSelectAllIcon(boolean isSelectedAll) {
        Drawable drawable = null;
        if (isSelectedAll) {
            drawable = loadDrawable(DrawableIds.arrow_down);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            drawable = loadDrawable(DrawableIds.arrow_up);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public final void loadData() {
        ImageFolderLoadTask task = new ImageFolderLoadTask(this, activity);
        task.execute();
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public final void showSelectLayout() {
        picLoader.show(topBar);
    }

    public final void submitSelection() {
        Log.e("msg", "selectMap..." + selectMap.size());
        List medias = new ArrayList();
        ImageDataSubBean item;
        SelectedMedia media;
        if (!selectList.isEmpty()) {
            for (Iterator it = selectList.iterator(); it.hasNext(); ) {
                item = (ImageDataSubBean) it.next();
                media = new SelectedMedia();
                media.imagePath = item.path;
                media.type = 1;
                medias.add(media);
            }

        }
        // With nothing selected an empty list is passed, not null.
        bindData(medias);
    }

    public abstract void onPicSelected();
}
