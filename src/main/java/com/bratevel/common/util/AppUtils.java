/*
 * Static helpers shared across the app. They build the storage layout under an app folder on
 * external storage, format time spans and dates as Chinese relative text, compute randomized
 * refresh delays, and wrap system services such as toasts, notifications, connectivity, vibration,
 * package lookup and dialing. Every path helper chains back to getAppDir. Many file names are the
 * md5 hex of a URL or key, so any string becomes a fixed 32-character name. The class keeps no
 * mutable state, and folders are created only through ensureParentDirExists.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.AbsListView;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.toast.CustomToast;
import com.bratevel.mobileforzhydnew.reader.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用全局工具类
 */
public final class AppUtils {

    /**
     * Root folder name that getAppDir appends to the external storage path; every path built here
     * sits below it.
     */
    private static String appDirName = "bratevel_dy_new";/** 应用数据目录名称 */
	private static String magCategoryListFile = "mag_category.list";		// 杂志分类列表文件名
	private static String bookCategoryListFile = "book_category.list";	// 书籍分类列表文件名
	private static String recommendCategoryListFile = "recommend_category.list";	// 推荐分类列表文件名
	private static String favInfoCategoryListFile = "fav_info_category.list";	// 收藏的新闻分类列表文件名
	private static String favMagCategoryListFile = "fav_mag_category.list";	// 收藏的杂志分类列表文件名
	private static String magListFile = "mag.list";	// 杂志列表文件名
	private static String bookListFile = "book.list";	// 书籍列表文件名
	private static String imageDirName = "image";	// 图片目录名称
	private static String cacheDirName = "cache";	// 缓存目录名
	private static String articleDirName = "artical";	// 文章目录名
	private static String templateDirName = "template";		// 模板目录名
	private static String magWebDirName = "mag_web";	// 杂志WEB版目录
	private static String bookWebDirName = "book_web";
	private static String adListFileSuffix = "_ad.list";	// 广告列表文件后缀
	private static String favListFile = "fav.list";	// 收藏列表文件名
	private static String followListFile = "follow.list";
	private static String orderListFile = "order.list";
	private static String purchaseListFile = "purchase.list";
	private static String articleDetailDirName = "article_detail";
	private static String magOnlineDirName = "mag_online";
	private static String magOnlineListFile = "mag_online.list";
	private static String magDesDirName = "mag_des";
	private static String magDesDirNameAlt = "mag_des";
	private static String overdueListFile = "overdue.list";
	private static String desListFile = "des.list";
	private static String desListFileAlt = "des.list";
	private static String shareImageDirName = "share_img";

    /**
     * The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static int floatToInt(float f) {
        return (int) f;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px instead of truncating to 4.
        int pxValue = (int) (dp * density + 0.5f);
        return pxValue;
    }

    /**
     * Both arguments are epoch milliseconds. The result is a delay between the minutes since the
     * last refresh and the minutes since app start, returned in milliseconds.
     */
    public static long getRandomRefreshDelay(long appStartTime, long lastRefreshTime) {
        long timeSinceLastRefresh = System.currentTimeMillis() - lastRefreshTime;
        // Despite their names, these locals hold whole elapsed minutes, not seconds.
        int appRunSeconds = (int) ((System.currentTimeMillis() - appStartTime) / 1000 / 60);
        int lastRefreshSeconds = (int) (timeSinceLastRefresh / 1000 / 60);
        // The random spread is a tenth of the gap between the two spans. When that division gives
        // 0, a spread of 2 minutes is used so the delay still varies.
        int range = (appRunSeconds - lastRefreshSeconds) / 10;
        if (range == 0) {
            range = 2;
        }
        // Example: the app started 60 minutes ago and the last refresh was 20 minutes ago. The
        // range is (60-20)/10 = 4, so the delay is 20 to 24 minutes, capped at 60, which is
        // 1200000 to 1440000 ms.
        long delaySeconds = lastRefreshSeconds + Math.round(Math.random() * range);
        if (delaySeconds > appRunSeconds) {
            delaySeconds = appRunSeconds;
        }
        return delaySeconds * 60 * 1000;
    }

    /**
     * Recomputed on every call from the external storage root; every other path helper here builds
     * on this value.
     */
    public static String getAppDir() {
        return Environment.getExternalStorageDirectory().getPath()
                + File.separator + appDirName;
    }

    /**
     * Takes epoch milliseconds and returns Chinese relative text. Under 8 hours it shows hours,
     * under an hour it shows minutes, and under a minute it shows 刚刚. Anything older shows the
     * month, day and time, and an empty string is returned if formatting throws.
     */
    public static String formatTimeAgo(long timestamp) {
        String result = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            Date currentTime = new Date(System.currentTimeMillis());
            Date publishTime = new Date(timestamp);
            long diff = currentTime.getTime() - publishTime.getTime();
            // The difference is split into whole days plus the remaining hours and minutes. For
            // 3h25m that is days 0, hours 3, minutes 25, which prints 3小时前; a 9-hour gap falls
            // through to the MM-dd HH:mm form.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            StringBuffer sb = new StringBuffer();
            if (days <= 0 && hours > 0 && hours < 8) {
                sb.append(hours + "小时前");
            } else if (days <= 0 && hours <= 0 && minutes > 0) {
                sb.append(minutes + "分钟前");
            } else if (days <= 0 && minutes <= 0) {
                sb.append("刚刚");
            } else {
                sb.append(formatter.format(publishTime));
            }
            result = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT output contains line
     * breaks, and a null bitmap returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }
        return result;
    }

    /**
     * Builds the same path as getImageFilePath: the image folder plus the md5 hex of the key.
     */
    public static String getImageCachePath(String key) {
        return getImageDir() + File.separator + md5(key);
    }

    /**
     * Resources sit in a resource folder under the article's unarticle directory; getFileUrl
     * passes an md5 name here.
     */
    public static String getArticleResourcePath(String articleId, String srcName) {
        return getUnarticleDir(articleId) + "/resource" + File.separator + srcName;
    }

    /**
     * Parses a timestamp that carries a zone offset. Anything more than 3 days old shows as MM/dd
     * yyyy; otherwise the text is whole days, hours, minutes or 刚刚. If parsing fails, the input is
     * returned unchanged and without the dot prefix.
     */
    public static String formatPublishTime(String dateStr, boolean showDot) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd yyyy");
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ");
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            Date publishTime = timeFormatter.parse(dateStr);
            long diff = currentTime.getTime() - publishTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            StringBuffer sb = new StringBuffer();
            // The separator goes into sb before either branch, so both the date form and the
            // relative form carry it.
            if (showDot) {
                sb.append(" • ");
            }
            if (days > 3) {
                dateStr = sb.append(formatter.format(publishTime)).toString();
            } else {
                if (days > 0) {
                    sb.append(days + "天前");
                } else if (days <= 0 && hours > 0) {
                    sb.append(hours + "小时前");
                } else if (hours <= 0 && minutes > 0) {
                    sb.append(minutes + "分钟前");
                } else if (minutes <= 0) {
                    sb.append("刚刚");
                }
                dateStr = sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    public static void cancelAllNotifications(Activity context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted.
        mNotificationManager.cancelAll();
    }

    public static void showToast(Context context, String message) {
        String msg = message;
        showToastIfNotEmpty(msg, context);
    }

    /**
     * Null or empty messages are dropped, so callers can pass lookup results without checking them
     * first.
     */
    public static void showToastIfNotEmpty(String message, Context context) {
        if (!TextUtils.isEmpty(message)) {
            CustomToast.showNewData(message, context);
        }
    }

    /**
     * Only the Wi-Fi network's state is read, so a connected mobile network still gives false.
     */
    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the list has at least one child and the first child's top edge is at 0; an
     * empty list counts as not at the top.
     */
    public static boolean isListAtTop(AbsListView listView) {
        return listView != null && listView.getChildCount() > 0
                && listView.getChildAt(0).getTop() == 0;
    }

    /**
     * True when either the children list or the contacts list has an element. A null argument, or
     * both lists null or empty, gives false.
     */
    public static boolean hasListData(DownloadInfo pageInfo) {
        if (pageInfo != null) {
            List mustRead = pageInfo.children;
            List recommend = pageInfo.contacts;
            return (mustRead != null && mustRead.size() != 0)
                    || (recommend != null && recommend.size() != 0);
        }
        return false;
    }

    /**
     * Returns 1 when the package manager finds the name and 0 for an empty name or any lookup
     * failure. GET_UNINSTALLED_PACKAGES also counts packages that were removed but kept their
     * data.
     */
    public static int isAppInstalled(Context context, String packageName) {
        int success = 0;
        String pkgName = packageName;
        if (!"".equals(pkgName)) {
            try {
                PackageManager pm = context.getPackageManager();
                pm.getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                success = 1;
            } catch (PackageManager.NameNotFoundException ex) {
            } catch (Exception e) {
            }
        }
        return success;
    }

    public static long addRandomDelay(long originalDelay) {
        // Adds 0 to 10 rounded minutes in milliseconds; for example, a draw of 0.34 adds
        // round(3.4) = 3 minutes, which is 180000 ms.
        return originalDelay + Math.round(Math.random() * 10) * 60 * 1000;
    }

    public static String getCacheDir() {
        return getAppDir() + File.separator + cacheDirName;
    }

    public static String getCollectNoteFilePath(String key) {
        // Uses the same md5 name as getCollectFilePath plus an n_ prefix, so a key's note file and
        // its record sit side by side without clashing.
        return getCollectDir() + File.separator + "n_" + md5(key);
    }

    public static String getArticleJsonPath(String articleId, String jsonEntry) {
        return getUnarticleDir(articleId) + File.separator + jsonEntry + ".json";
    }

    public static void showToastByResId(Context context, int messageId) {
        String msg = context.getResources().getString(messageId);
        showToastIfNotEmpty(msg, context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reads the active network of any type, so Wi-Fi and mobile both count; no active network
        // gives false.
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The delay in whole minutes depends on how long the app has run. Up to 5 minutes gives 0 to
     * that many minutes, up to 15 gives 0 to 5, up to 30 gives 5 to 15, up to 60 gives 10 to 25,
     * and beyond that 15 to 45. The result is returned in milliseconds.
     */
    public static long getRandomDelayByElapsed(long appStartTime) {
        int minutesSinceStart = (int) ((System.currentTimeMillis() - appStartTime) / 1000 / 60);
        long delayMs;
        if (minutesSinceStart <= 5) {
            // Example: 4 minutes in with a draw of 0.6 gives round(2.4) = 2 minutes, which is
            // 120000 ms.
            delayMs = Math.round(minutesSinceStart * Math.random()) * 60
                    * 1000;
        } else if (minutesSinceStart <= 15) {
            delayMs = Math.round(Math.random() * 5) * 60 * 1000;
        } else if (minutesSinceStart <= 30) {
            delayMs = Math.round(5 + Math.random() * 10) * 60 * 1000;
        } else if (minutesSinceStart <= 60) {
            delayMs = Math.round(10 + Math.random() * 15) * 60 * 1000;
        } else {
            delayMs = Math.round(15 + Math.random() * 30) * 60 * 1000;
        }
        return delayMs;
    }

    public static String getImageDir() {
        return getCacheDir() + File.separator + imageDirName;
    }

    public static Drawable getNoDataDrawable(Context context) {
        Drawable drawable;
        // The dark variant is chosen when read mode is on.
        if (AppPrefs.isReadModel(context)) {
            context.getResources().getDrawable(R.drawable.ic_shelf_empty_black);
            drawable = context.getResources().getDrawable(R.drawable.ic_nodata_black);
        } else {
            context.getResources().getDrawable(R.drawable.ic_shelf_empty);
            drawable = context.getResources().getDrawable(R.drawable.ic_nodata);
        }
        // Setting bounds to the minimum size lets the drawable go straight into calls such as
        // setCompoundDrawables, which draw only with bounds already set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static String getCacheFileFullPath(String name) {
        // Resolves inside the same folder as getCacheDir, with the md5 hex of the name as the file
        // name.
        return getAppDir() + File.separator + cacheDirName + File.separator + md5(name);
    }

    public static String getFileUrl(String articleId, String src) {
        return "file://" + getArticleResourcePath(articleId, md5(src));
    }

    /**
     * Shows a confirm/cancel prompt; the dialing itself is done in CallDialog.setupDialog.
     */
    public static void showCallDialog(Context context, String phoneNumber) {
        CommonDialog dialog = new CallDialog(context, phoneNumber, context);
        dialog.showCommit("确定要拨打电话？", "确定", "取消", true);
    }

    /**
     * The stored company color is used only when a company id exists and the color string is
     * non-null. A missing value, or a string that Color.parseColor rejects, falls back to
     * common_red_color.
     */
    public static int getThemeColor(Context context) {
        String colorStr;

        int result;
        tag0:
        {
            if (AppPrefs.getCompanyEId(context) != null) {
                colorStr = AppPrefs.getCompanyColor(context);

                if (colorStr != null) {
                    try {
                        result = Color.parseColor(colorStr);
                    } catch (Exception e) {
                        result = context.getResources().getColor(R.color.common_red_color);
                    }
                    // Leaving the labeled block skips the fallback assignment below once a result
                    // has been set.
                    break tag0;
                }
            }
            result = context.getResources().getColor(R.color.common_red_color);
        }
        return result;

    }

    public static String getTakeImageDir() {
        // Unlike getImageDir, the folder helpers ending here with a separator let callers append a
        // file name directly.
        return getCacheDir() + File.separator + "take_image" + File.separator;
    }

    public static String getImageFilePath(String url) {
        return getCacheDir() + File.separator + imageDirName + File.separator + md5(url);
    }

    public static String getVideoDir() {
        return getCacheDir() + File.separator + "video" + File.separator;
    }

    public static String getImagePathRaw(String url) {
        // Uses the URL text as the file name without hashing, unlike getImageFilePath.
        return getCacheDir() + File.separator + imageDirName + File.separator + url;
    }

    public static void vibrate2(Context context) {
        Vibrator myVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // A single fixed vibration of 100 ms.
        myVibrator.vibrate(100);
    }

    public static String getTempVideoDir() {
        return getCacheDir() + File.separator + "temp_video" + File.separator;
    }

    /**
     * Decodes the icon resource and writes it as PNG to a fixed file name in the cache folder. It
     * returns that path, or null if opening or writing throws, and closes the stream in finally
     * either way. The cache folder must already exist for the file to open.
     */
    public static String saveIconToFile(Context context) {
        String result;
        FileOutputStream fos = null;
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_zd);
        String filePath = getCacheDir() + "/2130837926.png";
        try {
            fos = new FileOutputStream(filePath);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos);
            result = filePath;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            FileUtils.closeQuietly(fos);
        }
        return result;
    }

    public static String getArticleCachePath(String articleId) {
        // Article caches are keyed by the md5 of the id under the cache article folder.
        return getCacheDir() + File.separator + articleDirName + File.separator + md5(articleId);
    }

    public static String getVideoImageDir() {
        return getCacheDir() + File.separator + "video_image" + File.separator;
    }

    public static String getCollectFilePath(String key) {
        return getCollectDir() + File.separator + md5(key);
    }

    /**
     * True only for company accounts (company id non-empty) that still lack a real name, a
     * department oid or a title.
     */
    public static boolean needsUserInfo(Context context) {
        boolean isCompanyEId = !TextUtils.isEmpty(AppPrefs.getCompanyEId(context));

        boolean isEmptyName = TextUtils.isEmpty(AppPrefs.getRealname(context));
        boolean isEmptyDepartmentOid = TextUtils.isEmpty(AppPrefs.getDepartmentOid(context));
        boolean isEmptyName2 = TextUtils.isEmpty(AppPrefs.getTitle(context));
        boolean isEmptyInfo = (isEmptyName || isEmptyDepartmentOid || isEmptyName2);
        return isCompanyEId && isEmptyInfo;

    }

    public static String getCollectDir() {
        return getAppDir() + File.separator + "collectpath";
    }

    /**
     * Takes the text after the last slash and drops the extension only when the last dot comes
     * after that slash: /a/b/c.txt gives c, and /a.b/c gives c. Null input, or a name with neither
     * a slash nor a dot, throws inside the try and returns null.
     */
    public static String getFileNameWithoutExt(String filePath) {
        String fileName = null;
        try {
            int slashIndex = filePath.lastIndexOf("/");
            int lastDotIndex = filePath.lastIndexOf(".");
            if (lastDotIndex < slashIndex) {
                fileName = filePath.substring(slashIndex + 1);
            } else {
                fileName = filePath.substring(slashIndex + 1, lastDotIndex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    public static String getEventLogPath() {
        return getCollectDir() + File.separator + "event_log";
    }

    public static String getMagazinePath(String magOid) {
        // Magazines and articles each get a folder named by their id, holding a single .pep2
        // package; getUnarticleDir points beside the article package.
        return getAppDir() + File.separator + "mag" + File.separator + magOid + "/magazine.pep2";
    }

    public static String getApkDir() {
        return getAppDir() + "/apk/";
    }

    public static String getArticlePath(String articleId) {
        return getAppDir() + File.separator + "article" + File.separator + articleId + "/article.pep2";
    }

    public static String getFavInfoCategoryPath() {
        return getCollectDir() + File.separator + favInfoCategoryListFile;
    }

    public static String getUnarticleDir(String articleId) {
        return getAppDir() + File.separator + "article" + File.separator + articleId + "/unarticle";
    }

    public static String getFavMagCategoryPath() {
        return getCollectDir() + File.separator + favMagCategoryListFile;
    }

    /**
     * Creates the parent folders of a file that does not exist yet. The path must contain a slash,
     * because a lastIndexOf result of -1 makes substring throw. The result of mkdirs is not
     * checked.
     */
    public static void ensureParentDirExists(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
                File dir = new File(dirPath);
                dir.mkdirs();
            }
        }
    }

    public static int getRandomNumber() {
        // Math.random() is in [0,1), so the result spans 1 to 999 inclusive.
        return (int) (Math.random() * 999 + 1);
    }

    /**
     * Hashes the string with MD5 and returns 32 lowercase hex characters. If hashing throws,
     * including for null input, it returns an empty string.
     */
    public static String md5(String source) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            char[] keys = source.toCharArray();
            byte[] bytes = new byte[keys.length];
            for (int i = 0; i < keys.length; i++) {
                // Each char is narrowed to its low 8 bits, so only ASCII input hashes to the same
                // digest as its UTF-8 bytes.
                bytes[i] = (byte) keys[i];
            }
            byte[] result = digest.digest(bytes);
            StringBuffer hexSb = new StringBuffer();
            int v;
            for (int i = 0; i < result.length; i++) {
                v = result[i] & 0xff;
                // Pads one-digit values so each byte stays two characters; for example, 10 becomes
                // 0a.
                if (v < 16) {
                    hexSb.append("0");
                }
                hexSb.append(Integer.toHexString(v));
            }
            md5 = hexSb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return md5;
    }

    /**
     * Follows the same rules as formatTimeAgo but parses a yyyy-MM-dd HH:mm:ss string without a
     * zone. Unparseable input gives an empty string rather than the input.
     */
    public static String formatRelativeTimeDetailed(String dateStr) {
        String result = "";
        try {
            SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = new Date(System.currentTimeMillis());
            Date publishTime = timeFormatter.parse(dateStr);
            long diff = currentTime.getTime() - publishTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            StringBuffer sb = new StringBuffer();
            if (days <= 0 && hours > 0 && hours < 8) {
                sb.append(hours + "小时前");
            } else if (days <= 0 && hours <= 0 && minutes > 0) {
                sb.append(minutes + "分钟前");
            } else if (days <= 0 && minutes <= 0) {
                sb.append("刚刚");
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                sb.append(formatter.format(publishTime));
            }
            result = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same rules as formatPublishTime, without the dot and for timestamps without a
     * zone; unparseable input is returned unchanged.
     */
    public static String formatRelativeDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd yyyy");
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            Date publishTime = timeFormatter.parse(dateStr);
            long diff = currentTime.getTime() - publishTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            StringBuffer sb = new StringBuffer();
            if (days > 3) {
                dateStr = sb.append(formatter.format(publishTime)).toString();
            } else {
                if (days > 0) {
                    sb.append(days + "天前");
                } else if (days <= 0 && hours > 0) {
                    sb.append(hours + "小时前");
                } else if (hours <= 0 && minutes > 0) {
                    sb.append(minutes + "分钟前");
                } else if (minutes <= 0) {
                    sb.append("刚刚");
                }
                dateStr = sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Drops the zone offset by reformatting in the device's default time zone, so the result shows
     * local clock time. Unparseable input is returned unchanged.
     */
    public static String normalizeDateTime(String dateStr) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ");
        try {
            Date publishTime = timeFormatter.parse(dateStr);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateStr = formatter.format(publishTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Parses and reformats with the same pattern. A one-digit month or day comes back zero-padded
     * and anything after the date is dropped; unparseable input is returned unchanged.
     */
    public static String formatDateOnly(String dateStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(dateStr);
            dateStr = formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    public static String addHttpPrefix(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("www")) {
            url = "http://" + url;
        }
        return url;
    }

    //是否是邮箱格式
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {

            return false;
        }
        // Needs word characters with optional runs joined by -, + or ., then an @, a domain and at
        // least one dot-separated suffix. matches() requires the whole string to fit.
        String reg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    //隐藏电子邮箱字符串
    public static String maskEmail(String email) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(email)) {
            return builder.toString();
        }
        // Assumes the string contains an @; a non-empty string without one makes the [1] index
        // throw ArrayIndexOutOfBoundsException.
        String word = email.split("@")[0];
        String host = email.split("@")[1];

        // A local part longer than 4 characters keeps its first and last two, so abcdef becomes
        // ab****ef; shorter ones become ****.
        if (word.length() > 4) {
            builder.append(word.substring(0, 2));
            builder.append("****");
            builder.append(word.substring(word.length() - 2, word.length()));
            builder.append("@");
            builder.append(host);
        } else {
            builder.append("****");
            builder.append("@");
            builder.append(host);
        }
        return builder.toString();
    }
}
