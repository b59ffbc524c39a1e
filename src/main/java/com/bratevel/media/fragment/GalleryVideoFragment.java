/*
 * Single-choice local video picker. loadData reads imgpath, uses the app cache directory as output
 * for trimming and starts a VideoLoadTask, whose list onVideosLoaded hands to the
 * GalleryVideoAdapter grid. selectedPos, -1 when nothing is picked, names the chosen item;
 * confirmSelection turns it into a type 2 SelectedMedia for bindData, trimming first when the
 * duration exceeds 20000 and calling initData instead if trimming throws.
 */
package com.bratevel.media.fragment;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.bean.VideoInfo;
import com.bratevel.media.store.VideoTrimUtils;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

import java.util.List;

public abstract class GalleryVideoFragment extends BaseFragment {
    private View topBar;
    private TextView cancelButton;
    private TextView countView;
    private TextView confirmButton;
    private GridView gridView;
    private TextView titleView;
    String imagePath = null;
    int maxCount = 1;
    /**
     * Only its size is read in this class, for the counter.
     */
    SparseArray selectMap = new SparseArray();
    private String tempDir = null;
    /**
     * Adapter position of the chosen video; -1 makes confirmSelection do nothing.
     */
    int selectedPos = -1;
    private int backgroundColor = 0xFF000000 | 16737792;
    GalleryVideoAdapter adapter;
    private View.OnClickListener clickListener = new GalleryVideoClickListener(this);

    static void showToast(GalleryVideoFragment fragment, String message) {
        Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
    }

    static void onVideosLoaded(GalleryVideoFragment fragment, List videos) {
        fragment.adapter.setData(videos);
    }

    @Override
    public final View createView(final LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.gallery, null);
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public final void updateCount(int selectedCount, int totalCount) {
        countView.setText(selectedCount + "/" + totalCount);
    }

    @Override
    public final void initView(final View parent) {
        topBar = parent.findViewById(ViewIds.gallery_top_bar);
        topBar.setBackgroundColor(backgroundColor);
        cancelButton = (TextView) parent.findViewById(ViewIds.gallery_cancel);
        countView = (TextView) parent.findViewById(ViewIds.gallery_count);
        confirmButton = (TextView) parent.findViewById(ViewIds.gallery_confirm);
        gridView = (GridView) parent.findViewById(ViewIds.gallery_grid);
        titleView = (TextView) parent.findViewById(ViewIds.gallery_title);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        adapter = new GalleryVideoAdapter(this);
        gridView.setAdapter(adapter);
        updateCount(selectMap.size(), maxCount);
        titleView.setText("本地视频");
    }

    @Override
    public final void loadData() {
        imagePath = this.getArguments().getString("imgpath");
        // The cache directory receives trimmed copies; its absolute path has no trailing
        // separator.
        tempDir = activity.getCacheDir().getAbsolutePath();
        VideoLoadTask task = new VideoLoadTask(this, activity);
        task.execute();
    }

    public final void confirmSelection() {
        if (selectedPos != -1) {
            VideoInfo video = adapter.getItemAt(selectedPos);
            // E.g. a duration of 25000 goes through VideoTrimUtils.trim and the trimmed file
            // replaces the source path; 20000 or less passes video.path unchanged.
            if (video.duration > 20000) {
                try {
                    String target = VideoTrimUtils.trim(video.path, tempDir);
                    SelectedMedia media = new SelectedMedia();
                    media.coverPath = video.title;
                    media.videoPath = target;
                    media.type = 2;
                    bindData(media);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failed trim nothing is bound; initData is called instead.
                    initData();
                }
            } else {
                SelectedMedia media = new SelectedMedia();
                media.coverPath = video.title;
                media.videoPath = video.path;
                media.type = 2;
                bindData(media);
            }
        }
    }
}
