/*
 * Static helpers that each build an Intent for one screen, fill it with the extras that screen
 * reads by fixed key, start it and usually set the enter animation. Most helpers take a Context
 * but cast it to Activity to call startActivityForResult or overridePendingTransition, so callers
 * must pass an Activity. Helpers that start for a result use fixed request codes, which the
 * calling Activity's onActivityResult has to match. Some codes are shared, such as 100 for
 * comments, comment sending and feedback detail. No state is kept between calls.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.city.select.CitysActivity;
import com.bratevel.common.reader.AdActivity;
import com.bratevel.common.reader.AdVideoPlayerActivity;
import com.bratevel.common.reader.BFeedbackDetialActivity;
import com.bratevel.common.reader.BookShelfDetailActivity;
import com.bratevel.common.reader.BrowseActivity;
import com.bratevel.common.reader.BuyActivity;
import com.bratevel.common.reader.CommentActivity;
import com.bratevel.common.reader.CompanyContactActivity;
import com.bratevel.common.reader.GuideActivity;
import com.bratevel.common.reader.HudongDetailActivity;
import com.bratevel.common.reader.HudongListActivity;
import com.bratevel.common.reader.LookNameCardActivity;
import com.bratevel.common.reader.MainNewFragmentActivity;
import com.bratevel.common.reader.MainNewFragmentActivity_company;
import com.bratevel.common.reader.NewImageReadActivity;
import com.bratevel.common.reader.NewReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;
import com.bratevel.common.reader.SendCommentActivity;
import com.bratevel.common.reader.SsoLoginActivity;
import com.bratevel.common.reader.WebHelpActivity;
import com.bratevel.common.reader.WebQuestionnaireActivity;
import com.bratevel.common.reader.ZhuantiFragmentActivity;
import com.bratevel.common.reader.pdf.MuPDFActivity;
import com.bratevel.media.library.activity.GalleryActivity;
import com.bratevel.media.library.activity.SendActivity;
import com.bratevel.media.library.activity.VideoActivity;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.zxing.activity.CaptureActivity;

/**
 * Activity 跳转导航类
 */
public final class ActivityNavigator {

    /**
     * Plain startActivity with no extras or animation, so no result comes back.
     */
    public static void openWebHelp(Activity context) {
        Intent intent = new Intent(context, WebHelpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the name-card screen for a result with "id" put as an explicit null and canFinish
     * false; openLookNameCard differs by passing a real id and true.
     */
    public static void openLookNameCardForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, LookNameCardActivity.class);
        intent.putExtra("id", (String) null);
        intent.putExtra("canFinish", false);
        context.startActivityForResult(intent, requestCode);
        // Must follow the start call directly for the slide-up enter animation to apply to this
        // transition, with fade_no for the exit.
        context.overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * A negative request code such as -1 makes startActivityForResult act like startActivity, so
     * no onActivityResult follows for the PDF reader.
     */
    public static void openMuPdfReader(Activity context, String magId,String title, String path, String brandId) {
        Intent intent = new Intent(context, MuPDFActivity.class);
        intent.putExtra("magId", magId);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        intent.putExtra("brandId", brandId);
        context.startActivityForResult(intent, -1);
        context.overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
    }

    /**
     * The context must be an Activity because of the cast; flag 0 is the only extra.
     */
    public static void openAd(Context context) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("flag", 0);
        ((Activity) context).startActivity(intent);
    }

    /**
     * The result comes back under request code 201, and tag is passed through unchanged.
     */
    public static void openSsoLogin(Context context, int tag) {
        Intent intent = new Intent(context, SsoLoginActivity.class);
        intent.putExtra("tag", tag);
        ((Activity) context).startActivityForResult(intent, 201);
    }

    /**
     * Here the request code is chosen by the caller, unlike most helpers, which fix it.
     */
    public static void openCapture(Context context, int requestCode, int tag) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("tag", tag);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Opens the reader with a caller-chosen flag and category id, and the result returns under
     * code 101.
     */
    public static void openNewReaderByCategory(Context context, int index, int flag, String categoryId) {
        Intent intent = new Intent(context, NewReaderActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("flag", flag);
        intent.putExtra("categoryId", categoryId);
        ((Activity) context).startActivityForResult(intent, 101);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Opens the same reader as openNewReaderByCategory, but with flag fixed at 1, magId and
     * brandId instead of categoryId, and result code 133, so the caller can tell the two apart.
     */
    public static void openNewReaderByMag(Context context, int index, String magId, String brandId) {
        Intent intent = new Intent(context, NewReaderActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("flag", 1);
        intent.putExtra("magId", magId);
        intent.putExtra("brandId", brandId);
        ((Activity) context).startActivityForResult(intent, 133);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * No result is expected; title, superId and searchKey are passed as given, null included.
     */
    public static void openBookShelfDetail(Context context, int flag, String title, String superId, String searchKey) {
        Intent intent = new Intent(context, BookShelfDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("superId", superId);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("flag", flag);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * For this putExtra overload to compile, ArticleBean2 must be Serializable or Parcelable; the
     * result returns under code 40.
     */
    public static void openHudongDetail(Context context, ArticleBean2 bean, String title, int target, int show) {
        Intent intent = new Intent(context, HudongDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("title", title);
        intent.putExtra("target", target);
        intent.putExtra("show", show);
        ((Activity) context).startActivityForResult(intent, 40);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Starts through the Context directly but still casts it for the animation, so it too needs an
     * Activity.
     */
    public static void openLookNameCard(Context context, String id) {
        Intent intent = new Intent(context, LookNameCardActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("canFinish", true);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Result code 100 is shared with openSendComment and openFeedbackDetail, so a caller that
     * opens more than one of them must separate the results some other way.
     */
    public static void openComment(Context context, String id, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 100);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Shortcut that sends commentId and hint as null extras.
     */
    public static void openSendCommentDefault(Context context, String id, int type, int target) {
        openSendComment(context, id, type, target, null, null);
    }

    /**
     * Uses fade_no for both enter and exit, so this screen appears without the slide the other
     * helpers use.
     */
    public static void openSendComment(Context context, String id, int type, int target, String commentId, String hint) {
        Intent intent = new Intent(context, SendCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("target", target);
        intent.putExtra("commentId", commentId);
        intent.putExtra("hint", hint);
        ((Activity) context).startActivityForResult(intent, 100);
        ((Activity) context).overridePendingTransition(R.anim.fade_no, R.anim.fade_no);
    }

    /**
     * No result is expected; title, target and uid are passed through as given.
     */
    public static void openHudongList(Context context, String title, int target, String uid) {
        Intent intent = new Intent(context, HudongListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("target", target);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Opens the same reader as the other reader helpers, but with flag 3 and no index, and uses
     * plain startActivity, so no result returns.
     */
    public static void openMagReader(Context context, String magId, String brandId) {
        Intent intent = new Intent(context, NewReaderActivity.class);
        intent.putExtra("magId", magId);
        intent.putExtra("brandId", brandId);
        intent.putExtra("flag", 3);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Slides in from the right rather than the bottom; the result returns under code 100.
     */
    public static void openFeedbackDetail(Context context, String id, String boss, String title) {
        Intent intent = new Intent(context, BFeedbackDetialActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("boss", boss);
        intent.putExtra("title", title);
        ((Activity) context).startActivityForResult(intent, 100);
        ((Activity) context).overridePendingTransition(R.anim.right_in_anim, R.anim.fade_no);
    }

    /**
     * The result returns under code 103.
     */
    public static void openZhuantiFragment(Context context, String id, String title, int type, String categoryId) {
        Intent intent = new Intent(context, ZhuantiFragmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("categoryId", categoryId);
        ((Activity) context).startActivityForResult(intent, 103);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Plain start with no result.
     */
    public static void openSecondFragment(Context context, String id, String cid, int tag, boolean isMag) {
        Intent intent = new Intent(context, SecondNewFragmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tag", tag);
        intent.putExtra("isMag", isMag);
        // cid is added only when it is non-null, so the target sees no "cid" key at all rather
        // than a key mapped to null.
        if (cid != null) {
            intent.putExtra("cid", cid);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * isLogin picks the screen: true opens WebQuestionnaireActivity and false opens
     * BrowseActivity. Both get the same three extras, and the result returns under code 0.
     */
    public static void openWebPage(Context context, String url, boolean isLogin, String name) {
        Intent intent;
        if (isLogin) {
            intent = new Intent(context, WebQuestionnaireActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isLogin", isLogin);
            intent.putExtra("name", name);
        } else {
            intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isLogin", isLogin);
            intent.putExtra("name", name);
        }
        ((Activity)context).startActivityForResult(intent, 0);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so the company main screen
     * becomes its root. When finish is true the calling Activity is also closed, and only then
     * must the context be an Activity.
     */
    public static void openCompanyMain(Context context, boolean finish) {
        Intent intent = new Intent(context, MainNewFragmentActivity_company.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (finish) {
            ((Activity)context).finish();
        }
    }

    /**
     * Uses the scale-in animation; both booleans are passed as given.
     */
    public static void openImageRead(Context context, boolean isLoadAFinal,boolean fromHudong) {
        Intent intent = new Intent(context, NewImageReadActivity.class);
        intent.putExtra("isLoadAFinal", isLoadAFinal);
        intent.putExtra("fromHudong", fromHudong);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.scale_in, R.anim.fade_no);
    }

    /**
     * fromCenter is always false from this entry point.
     */
    public static void openGuide(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("fromCenter", false);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Plain start that passes only the title.
     */
    public static void openCompanyContact(Context context, String title) {
        Intent intent = new Intent(context, CompanyContactActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * The result returns under code 81; magId, action and orderId are passed unchanged.
     */
    public static void openBuy(Context context, String magId, int action, String orderId) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("magId", magId);
        intent.putExtra("action", action);
        intent.putExtra("orderId", orderId);
        ((Activity)context).startActivityForResult(intent, 81);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }


    /**
     * The city picker returns its result under code 205.
     */
    public static void openCitySelect(Context context) {
        Intent intent = new Intent(context, CitysActivity.class);
        ((Activity)context).startActivityForResult(intent, 205);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Hands the URL, after AppUtils.addHttpPrefix, to whatever app handles ACTION_VIEW. Any
     * exception, such as ActivityNotFoundException when no app can open the URI, is printed and
     * swallowed, so the caller gets no signal.
     */
    public static void openUrlInBrowser(Context context, String url) {
        try {
            url = AppUtils.addHttpPrefix(url);
            Intent intent= new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the main screen by the stored company id: null from AppPrefs.getCompanyEId opens
     * MainNewFragmentActivity, and any non-null value opens the company variant. It sets no flags
     * or animation, and any Context works because nothing is cast.
     */
    public static void openMainFragment(Context context){
        String eid = AppPrefs.getCompanyEId(context);
        if(eid==null){
            Intent intent = new Intent(context,MainNewFragmentActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context,MainNewFragmentActivity_company.class);
            context.startActivity(intent);
        }
    }

    /**
     * Plain start with the video url and the slide-up animation.
     */
    public static void openAdVideo(Context context, String url) {
        Intent intent = new Intent(context, AdVideoPlayerActivity.class);
        intent.putExtra("url", url);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
    }

    /**
     * Request codes 3, 1 and 2 belong to openSend, openGallery and openVideo; these three start
     * without an animation.
     */
    public static void openSend(Context context){
        Intent intent = new Intent(context, SendActivity.class);
        ((Activity)context).startActivityForResult(intent, 3);
    }

    /**
     * choose is fixed at 2.
     */
    public static void openGallery(Context context){
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("choose", 2);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    public static void openVideo(Context context){
        Intent intent = new Intent(context, VideoActivity.class);
        ((Activity)context).startActivityForResult(intent, 2);
    }

}
