/*
 * Dispatches reader menu and content clicks by view id to ReaderFragment actions, with several ids
 * sharing one branch. The news-mode flag decides which content id and type number go to the
 * comment screens: news mode passes content.id with 2, otherwise content.articleId is passed with
 * 1. onClose reloads the content the same way as the first menu item.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.MagazineListener;

final class MenuClickListener implements MagazineListener {
    final ReaderFragment fragment;

    MenuClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClose() {
        fragment.reloadContent();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_linear_one_rl:
                fragment.reloadContent();
                break;
            case R.id.menu_linear_two_rl:
            case R.id.comment_reader_shafa_tv:
                // A flagged fragment blocks commenting and shows the forbit_comment text instead.
                if (ReaderFragment.isFlagged(fragment)) {
                    AppUtils.showToast(fragment.getContext(),
                            fragment.getContext().getResources().getString(R.string.forbit_comment));
                } else if (fragment.isNewsMode()) {
                    ActivityNavigator.openSendCommentDefault(fragment.getHostActivity(), fragment.content.id, 2, 0);
                } else {
                    ActivityNavigator.openSendCommentDefault(fragment.getHostActivity(), fragment.content.articleId, 1, 0);
                }
                break;
            case R.id.menu_linear_three_rl:
                fragment.readLayout.onThirdMenuClick();
                break;
            case R.id.menu_linear_jx_mulu_iv:
                fragment.onViewReady();
                break;
            case R.id.menu_linear_four_rl:
                // In news mode this button shares the content; otherwise it adds a favourite,
                // which needs a stored user name.
                if (fragment.isNewsMode()) {
                    ReaderFragment.shareContent(fragment);
                } else if (!fragment.readLayout.isLoading()) {
                    // A null stored user name counts as not logged in, so the login tip is shown.
                    if (AppPrefs.getUserName(fragment.getContext()) == null) {
                        ReaderFragment.showLoginTip(fragment);
                    } else {
                        ReaderFragment.addFavorite(fragment, fragment.articleId);
                    }
                }
                break;
            case R.id.menu_linear_five_rl:
                // The more panel opens first, and then the brightness window is dismissed.
                ReaderFragment.showMorePanel(fragment);
                fragment.dismissBrightnessWindow();
                break;
            case R.id.comment_reader_more_tv:
            case R.id.top_normal_layout_comment_num:
                if (fragment.isNewsMode()) {
                    ActivityNavigator.openComment(fragment.getHostActivity(), fragment.content.id, 2);
                } else {
                    ActivityNavigator.openComment(fragment.getHostActivity(), fragment.content.articleId, 1);
                }
                break;
            case R.id.reader_content_textview_zan:
                ReaderFragment.startActionTask(fragment);
                break;
            case R.id.reader_content_bottom_magazine_rl:
            case R.id.top_normal_layout_magazine_iv:
                // Opens the magazine screen for content.magazineId, with null, 11 and true passed
                // as given.
                ActivityNavigator.openSecondFragment(fragment.getHostActivity(), fragment.content.magazineId, null, 11, true);
                break;
            default:
                break;
        }
    }

}
