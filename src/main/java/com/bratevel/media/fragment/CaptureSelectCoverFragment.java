/*
 * Lets the user pick a cover frame for a recorded video. loadData reads the image path and video
 * file from the arguments and starts a CaptureCoverTask, and setCovers takes a list of frame image
 * paths to fill the CoverLayout slots and preview the first one. confirmCover looks up the path at
 * the layout's selected index and passes a type 2 SelectedMedia with that cover and the video file
 * to the subclass's bindData.
 */
package com.bratevel.media.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.view.CoverLayout;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

import java.util.List;

public abstract class CaptureSelectCoverFragment extends BaseFragment {
    private CoverLayout coverLayout;
    private TextView cancelButton;
    private TextView confirmButton;
    ImageView coverImage;
    private String videoFile = null;
    String imagePath = null;
    private String selectedPath = null;

    /**
     * Frame paths given to setCovers; confirmCover indexes into it with the layout's selected
     * index.
     */
    private List covers = null;

    /**
     * Slot count of the layout, set in initView; the local of the same name in setCovers shadows
     * it and leaves it unchanged.
     */
    int coverCount = 0;

    private View.OnClickListener clickListener = new CoverClickListener(this);

    @Override
    public final View createView(final LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.capture_select_cover, null);
        return root;
    }

    @Override
    public final void initView(final View parent) {
        coverLayout = (CoverLayout) parent.findViewById(ViewIds.capture_cover_layout);
        cancelButton = (TextView) parent.findViewById(ViewIds.capture_cover_cancel);
        confirmButton = (TextView) parent.findViewById(ViewIds.capture_cover_confirm);
        coverImage = (ImageView) parent.findViewById(ViewIds.capture_cover_image);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        coverLayout.setOnCoverSelectListener(new CoverSelectCallback(this));
        coverCount = coverLayout.getCoverCount();
    }

    public final void setCovers(List coverList) {
        this.covers = coverList;
        if (coverList != null && !coverList.isEmpty()) {
            // Shows no more frames than there are slots: e.g. 8 paths and 5 slots load 5, 3 paths
            // load 3.
            int coverCount = coverList.size() > coverLayout.getCoverCount() ? coverLayout.getCoverCount() : coverList.size();
            for (int i = 0; i < coverCount; i++) {
                String path = (String) coverList.get(i);
                Bitmap cover = ImageLoaderUtil.loadBitmap(getActivity(), path);
                coverLayout.getCoverView(i).setImageBitmap(cover);
                // The first frame becomes the main preview and the selector image, so a cover is
                // already shown before the user picks one.
                if (i == 0) {
                    coverImage.setImageBitmap(cover);
                    coverLayout.getSelectorView().setImageBitmap(cover);
                    coverLayout.showSelector();
                }
            }
        }
    }

    @Override
    public final void loadData() {
        imagePath = this.getArguments().getString("imgpath");
        videoFile = this.getArguments().getString("tgvideofile");
        CaptureCoverTask task = new CaptureCoverTask(this, activity, videoFile);
        task.execute();
    }

    public final void confirmCover() {
        int coverIndex = coverLayout.getSelectedIndex();
        // Requires setCovers to have run with a list long enough for the selected index.
        selectedPath = (String) covers.get(coverIndex);
        SelectedMedia selected = new SelectedMedia();
        selected.coverPath = selectedPath;
        selected.videoPath = videoFile;
        selected.type = 2;
        bindData(selected);
    }


}
