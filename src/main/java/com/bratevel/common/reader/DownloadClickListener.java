/*
 * Saves the image currently shown in NewImageReadActivity to the device gallery. It resolves the
 * current page's file path, decodes it through ImageLoaderFacade, inserts the bitmap with
 * MediaStore and toasts the returned path. Any exception is printed and the click does nothing
 * more.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

final class DownloadClickListener implements View.OnClickListener {
    final NewImageReadActivity activity;

    DownloadClickListener(NewImageReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            String imageUri, itemPath;
            final Bitmap bitmap;
            int position;

            // Share mode reads the cached copy. Otherwise every page is read where LoadImageTask
            // saves it, AppUtils.getImageFilePath.
            if (activity.isShareEnabled) {
                itemPath = activity.getCachePath(activity.imageAdapter.getCurrentIndex());
            } else {
                position = activity.imageAdapter.getCurrentIndex();
                imageUri = activity.getItemPath(position);
                itemPath = AppUtils.getImageFilePath(imageUri);
            }
            // A null bitmap ends the click with no toast.
            bitmap = ImageLoaderFacade.loadBitmap(activity.getApplicationContext(), itemPath);

            if (bitmap != null) {
                // insertImage returns null when the insert fails, which also skips the toast; no
                // title or description is passed.
                String savedPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                if (savedPath != null) {
                    AppUtils.showToastIfNotEmpty("保存成功,路径：" + savedPath,
                            activity.getApplicationContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
