/*
 * Shows a captured picture under a translucent mask with confirm and retake buttons. initView must
 * run before loadData, which reads the "tpicfile" argument into picturePath and loads that file
 * into the image view. PreviewClickListener later reads picturePath when confirming.
 */
package com.bratevel.media.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.image.ImageLoaderUtil;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

public abstract class PreviewFragment extends BaseFragment {
	private ImageView previewImage;
	private View overlay;
	private View confirmButton;
	private View retakeButton;
	String picturePath = null;
	private View.OnClickListener clickListener = new PreviewClickListener(this);

	@Override
	public final View createView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.layout_fragment_preview, null);
	}

	@Override
	public final void initView(View rootView) {
        overlay = rootView.findViewById(ViewIds.iLayMask);
        previewImage = (ImageView) rootView.findViewById(ViewIds.ivPreview);
        confirmButton = rootView.findViewById(ViewIds.tvConfirm);
        retakeButton = rootView.findViewById(ViewIds.tvRetake);
        // Alpha runs from 0 to 255, so 150 leaves the mask's background about 59% opaque.
        overlay.getBackground().setAlpha(150);
        confirmButton.setOnClickListener(clickListener);
        retakeButton.setOnClickListener(clickListener);
	}

	@Override
	public final void loadData() {
		this.picturePath = this.getArguments().getString("tpicfile");
		ImageLoaderUtil.displayLocalImage(previewImage, picturePath);
	}
}
