/*
 * Saves the edited profile: in the background it sends ts and, if a new avatar was picked, that
 * image as Base64 through editProfile, then on the UI thread stores the result in AppPrefs and
 * notifies the fragment's callback.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bratevel.common.bean.ShelfBean;
import com.bratevel.common.reader.fragment.callback.EditorCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class InfoSaveTask extends AsyncTask<Void,Void,ShelfBean>{

    final String ts;
    final UserModifyInfoFragment1 fragment;

    InfoSaveTask(UserModifyInfoFragment1 fragment, String ts) {
        super();
        this.fragment = fragment;
        this.ts = ts;
    }

    protected final ShelfBean doInBackground(Void[] params) {
        String img = null;
        // only send the avatar when a new one was picked
        if(this.fragment.photoFileName != null && this.fragment.avatarChanged) {
            String filePath = AppUtils.getCacheDir() + "/" + this.fragment.photoFileName;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // If the cached file cannot be decoded, img stays null and the profile is still sent,
            // without an avatar.
            if (bitmap != null) {
                img = AppUtils.bitmapToBase64(bitmap);
            }
        }
        ShelfBean shelfBean = fragment.accountStore.editProfile(ts, img);
        return shelfBean;
    }

    protected final void onPostExecute(ShelfBean result) {
        super.onPostExecute(result);
        fragment.sessionHelper.dismiss();
        if(!isCancelled()) {
            if(result == null) {
                AppUtils.showToast(fragment.activity, "请求失败");
            }else {
                if (result.status == 1) {
                    AppUtils.showToast(fragment.activity, "修改成功");
                    // Only a returned avatarUrl longer than 20 characters replaces the stored
                    // avatar; a shorter or null one keeps the old value.
                    if (result.avatarUrl != null && result.avatarUrl.length() > 20) {
                        AppPrefs.setAvatar(fragment.activity, result.avatarUrl);
                    }
                    // The nickname saved is the edit field's text at the time the result arrives,
                    // not a value echoed back by the server.
                    AppPrefs.setNickname(fragment.activity, fragment.etNickname.getText().toString());
                    if (fragment.callback != null) {
                        // callback must implement EditorCallback, or this cast throws.
                        EditorCallback callback = (EditorCallback) fragment.callback;
                        callback.onEdit();
                    }
                } else {
                    // Any status other than 1 shows the server's message; nothing is written to
                    // AppPrefs and the callback is not called.
                    AppUtils.showToast(fragment.activity, result.message);
                }
            }
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
