// Stand-in for JPush's JPushInterface (JPush Android client, not served). There is no push service
// here: it keeps the alias and tags the app sets and answers the callback with success (0), and the
// intent names are JPush's own so the app's receiver reads them as usual. No message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	private static String alias;
	private static final Set<String> tags = new LinkedHashSet<String>();

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	/** Keeps the alias and, when tags is not null, replaces the tags; then answers success. */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
		Set<String> kept;
		synchronized (tags) {
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags.clear();
				tags.addAll(newTags);
			}
			kept = new LinkedHashSet<String>(tags);
		}
		if (callback != null) {
			callback.gotResult(0, alias, kept);
		}
	}

	public static void reportNotificationOpened(Context context, String msgId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
