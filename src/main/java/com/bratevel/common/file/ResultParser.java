/*
 * Turns JSON response strings from the server into the app's bean objects. Responses share an
 * envelope of an integer status, an error text and a data payload, and many parsers read the
 * payload only when status is 1. Page parsers pass each item to shared helpers: parseMedia for
 * media entries, parseMagazine for magazine records, parseArticle for article items and their list
 * style, parseInteraction for interaction posts, and parseComment for comments. parseArticle,
 * parseColumn and parseInteraction read the Context given to the constructor, and every parser
 * that reaches them is an instance method too. Failures are handled per method: many return null
 * after a caught exception, while others keep a partly filled bean.
 */
package com.bratevel.common.file;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.ImageInfo;
import com.bratevel.common.bean.ChapterInfo;
import com.bratevel.common.bean.FeedbackReplyBean;
import com.bratevel.common.bean.ColumnInfo;
import com.bratevel.common.bean.SpecialCategoryBean;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.bean.TagInfo;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.ItemTypes;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.bean.PayInfo;
import com.bratevel.common.bean.MagazineInfo2;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.BookBean;
import com.bratevel.common.bean.StaffBean;
import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.CommentBean;
import com.bratevel.common.bean.WechatPayInfo;
import com.bratevel.common.bean.VoteBean;
import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.SearchResultBean;
import com.bratevel.common.bean.KeyValueBean;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.bean.ProgressBean;
import com.bratevel.common.bean.SpecialDetailBean;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.bean.LibraryBean;
import com.bratevel.common.bean.UserBean;
import com.bratevel.common.bean.BannerBean;
import com.bratevel.common.bean.ReaderBean;
import com.bratevel.common.bean.LocationBean;
import com.bratevel.common.bean.TopicBean;
import com.bratevel.common.bean.FeedBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.SourceBean;
import com.bratevel.common.bean.RankBean;
import com.bratevel.common.bean.ColumnDetailBean;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.bean.LinkBean;
import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.ShelfBean;
import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.bean.ApplyInfoBean;
import com.bratevel.common.bean.ListBean;
import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.CountBean;
import com.bratevel.common.bean.CollectionBean;
import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.bean.ThumbBean;
import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回结果解析
 */
public final class ResultParser {
	/** 上下文对象 */
	private Context context;
	
	/**
	 * 构造方法
	 * @param context 上下文对象
	 */
	public ResultParser(Context context) {
		// Only the instance parsers read the stored context. parseInteraction compares praise uids
		// with the account id kept in AppPrefs, and parseArticle and parseColumn use it to load
		// the common red color when a color string is missing or cannot be parsed. Static parsers
		// work without an instance.
		this.context = context;
	}
	
	/**
	 * 解析名片及菜单信息
	 * @param json json字符串
	 * @return 解析结果
	 */
	public static UserInfo parseCardResult(String json) {
		// A null json returns null. Once the string parses, a bean is returned even when data,
		// card or menu is absent, and it then carries only status and message.
		UserInfo info = null;
		if (json != null) {
			try {
				info = new UserInfo();
				// Malformed text throws here after info was created. The catch resets info to
				// null, so callers get null both for a null input and for unreadable JSON.
				JSONObject jObj = new JSONObject(json);
				info.status = jObj.optInt("status");
				info.message = jObj.optString("error");
				JSONObject dataObj = jObj.optJSONObject("data");
				if (dataObj != null) {
					// success comes from inside data and is separate from the top-level status.
					// For example, {"status":1,"data":{"success":0}} yields status 1 and success
					// 0.
					info.success = dataObj.optInt("success");
					// The card and menu blocks are read independently. A missing block leaves its
					// fields at their defaults while the other block is still filled.
					JSONObject cardObj = dataObj.optJSONObject("card");
					if (cardObj != null) {
						info.realname = cardObj.optString("realname");
						info.title = cardObj.optString("title");
						info.englishName = cardObj.optString("engName");
						info.cardEmail = cardObj.optString("email");
						info.cardTel = cardObj.optString("tel");
						info.cardPhone = cardObj.optString("phone");
						info.companyBoss = cardObj.optInt("boss");
						info.department = cardObj.optString("department");
						info.departmentOid = cardObj.optString("oid");
					}
					JSONObject menuObj = dataObj.optJSONObject("menu");
					if (menuObj != null) {
						info.menuTab = menuObj.optString("tab");
						info.menuMy = menuObj.optString("my");
						info.menuIdentify = menuObj.optString("identify");
						info.moduleTitle = menuObj.optString("shareName");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			}
		}
		return info;
	}
	
	/**
	 * 解析排序信息
	 * @param json json字符串
	 * @return 解析结果
	 */
	public static ArrayList parseSortList(String json) {
		ArrayList res = null;
		if (json != null) {
			try {
				// The list exists before parsing, but the catch below replaces it with null. A
				// failure part way through the array therefore discards the items already added.
				res = new ArrayList();
				JSONObject jObj = new JSONObject(json);
				JSONArray jAry = jObj.optJSONArray("data");
				// A missing data array or an element that is not an object makes this loop throw a
				// NullPointerException, so the whole result becomes null rather than a partial
				// list.
				for (int i = 0; i < jAry.length(); i++) {
					KeyValueBean sortBean = new KeyValueBean();
					JSONObject item = jAry.optJSONObject(i);
					// sortId becomes the key and name becomes the displayed value. The list keeps
					// the server's order.
					sortBean.key = item.optString("sortId");
					sortBean.value = item.optString("name");
					res.add(sortBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	/**
	 * 解析字符串列表
	 * @param json json字符串
	 * @return 解析结果
	 */
	public static ArrayList parseStringList(String json) {
		ArrayList res;
		if (json == null) {
			res = null;
		} else {
			// The list is created before parsing, and the catch does not reset it. Malformed JSON
			// or a missing data array therefore gives an empty list rather than null, and a
			// failure after some entries keeps those entries.
			res = new ArrayList();
			try {
				JSONArray jAry = new JSONObject(json).optJSONArray("data");
				for (int i = 0; i < jAry.length(); i++) {
					// optString turns non-string entries into text. A numeric entry 5, for
					// example, becomes "5".
					res.add(jAry.optString(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * 解析PDF
	 * @param json json字符串
	 * @return 解析结果
	 */
	public static WrapperBean parsePdfResult(String json){
		WrapperBean pdfBean = null;
		if (json != null) {
			// The raw response is logged before it is parsed.
			LogUtil.error("ResultHandler", json);
			try {
				JSONObject jobj = new JSONObject(json);
				pdfBean = new WrapperBean();
				pdfBean.status = jobj.optInt("status");
				// Only status 1 builds the bookmark. Any other status leaves bookmark unset but
				// still returns the bean, with message filled after the branch.
				if (pdfBean.status == 1) {
					// A status-1 response without data makes data.optString throw. The catch then
					// turns the result into null.
					JSONObject data = jobj.optJSONObject("data");
					BookmarkBean bean = new BookmarkBean();
					String pdf = data.optString("pdf");
					// When ContentLoader.isLocal accepts the pdf value, the image url is cleared
					// to null. Otherwise the pdf value itself is stored as the image url.
					if (ContentLoader.isLocal(pdf)) {
						bean.setImageUrl(null);
					} else {
						bean.setImageUrl(pdf);
					}
					bean.setFlag(data.optInt("xflag"));
					bean.setXtype(data.optString("xtype"));
					// The top-level fileSize is kept through setTimestamp. The article's own
					// fileSize, below, goes through setFileSize.
					bean.setTimestamp(data.optLong("fileSize"));
					// The article block is optional. Without it the description, file size and
					// text xtype of the bookmark stay unset.
					JSONObject article = data.optJSONObject("article");
					if (article != null) {
						String file = article.optString("file");
						// The same isLocal test applies to the article file. An accepted value
						// clears the description to null; otherwise the file value becomes the
						// description.
						if (ContentLoader.isLocal(file)) {
							bean.setDescription(null);
						} else {
							bean.setDescription(file);
						}
						bean.setFileSize(article.optLong("fileSize"));
						bean.setXtypeTuwen(article.optString("xtype"));
					}
					pdfBean.bookmark = bean;
				}
				pdfBean.message = jobj.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				pdfBean = null;
			}
		}
		return pdfBean;
	}

	/**
	 * 解析消息中用户
	 * @param jsonObject json对象
	 * @return 解析后的对象
	 */
	private static ImageInfo parseUserSimple(JSONObject jsonObject){
		// An ImageInfo is always returned. A null object gives one with empty fields, so callers
		// can assign from and to without checking for null.
		ImageInfo userInfo = new ImageInfo();
		if(jsonObject != null){
			userInfo.avatar = jsonObject.optString("avatar");
			userInfo.name = jsonObject.optString("realname");
			userInfo.id = jsonObject.optString("uid");
		}
		return userInfo;
	}

	/**
	 * 解析列表项子项媒体bean
	 * @param jSubMedia json对象
	 * @return  解析后的对象
	 */
	private static ListItemSubMediaBean parseMedia(JSONObject jSubMedia){
		// jSubMedia must not be null, because the first optInt would then throw a
		// NullPointerException into the caller. parseMediaBean catches that; other callers rely on
		// their own catch blocks.
		ListItemSubMediaBean subMedia = new ListItemSubMediaBean();
		subMedia.height = jSubMedia.optInt("h");
		subMedia.width = jSubMedia.optInt("w");
		subMedia.id = jSubMedia.optString("id");
		subMedia.url = jSubMedia.optString("url");
		// imageUrl keeps a copy of the raw url before any caller reassigns url.
		subMedia.imageUrl = subMedia.url;
		subMedia.middleUrl = jSubMedia.optString("mUrl");
		subMedia.type = jSubMedia.optInt("type");
		subMedia.target = jSubMedia.optString("target");
		subMedia.actionType = jSubMedia.optInt("action");
		subMedia.title = jSubMedia.optString("des");
		// An empty or absent mUrl falls back to the full url, so middleUrl is empty only when url
		// is empty too.
		if(TextUtils.isEmpty(subMedia.middleUrl)){
			subMedia.middleUrl = subMedia.url;
		}
		// A zero or missing dimension defaults to 100. For example, {"w":0,"h":300} yields width
		// 100 and height 300. Negative values are kept as they are.
		if (subMedia.height == 0) {
			subMedia.height = 100;
		}
		if (subMedia.width == 0) {
			subMedia.width = 100;
		}
		return subMedia;
	}
	
	/**
	 * 解析用户中心
	 * @param json json字符串
	 * @return 解析结果
	 */
	public static ShelfBean parseUserProfile(String json) {
		ShelfBean bean = null;
		if (json != null) {
			JSONObject jo = null;
			try {
				// Parsing sits in its own try, so malformed text leaves jo null and the method
				// returns null. Everything after it uses opt accessors and null checks, so nothing
				// later needs a catch.
				jo = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jo != null) {
				int status = jo.optInt("status");
				String error = jo.optString("error");
				bean = new ShelfBean();
				bean.message = error;
				bean.status = status;
				// avatar, commentCount and email are read only when status is 1 and data is an
				// object. Otherwise the bean carries just status and message.
				if (status == 1) {
					JSONObject obj = jo.optJSONObject("data");
					if (obj != null) {
						bean.avatarUrl = obj.optString("avatar");
						bean.commentCount = obj.optInt("commentCount");
						bean.email = obj.optString("email");
					}
				}
			}
		}
		return bean;
	}
	
	/**
	 * 解析奖品领取信息
	 * @param result 原始字符串结果
	 * @return 解析后的对象
	 */
	public static VoteBean parsePrizeInfo(String result) {
		VoteBean be = null;
		// The raw result is logged before the emptiness check, so a null result is logged as well.
		LogUtil.error("any", "pr: " + result);
		// TextUtils.isEmpty treats null and "" alike, so both return null without any parsing.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jo = new JSONObject(result);
				be = new VoteBean();
				be.status = jo.optInt("status");
				if (be.status == 1) {
					JSONObject dat = jo.optJSONObject("data");
					// A status-1 response without data makes dat null. The resulting exception is
					// caught and the method returns null.
					be.isJoin = dat.optInt("isJoin");
					be.total = dat.optInt("total");
					be.prize = dat.optString("prize");
					be.hasPrize = dat.optInt("hasPrize");
				}
				// The error text is read whatever the status, so a successful response can also
				// carry a message.
				be.message = jo.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				be = null;
			}
		}
		return be;
	}
	
	/**
	 * 解析用户列表
	 * @param json 原始字符串结果
	 * @return 解析后的用户列表
	 */
	public static GroupBean parseUserList(String json) {
		GroupBean bean = null;
		if (!TextUtils.isEmpty(json)) {
			// The bean is created before parsing and the catch handles only JSONException.
			// Malformed text therefore returns a bean with default fields rather than null.
			bean = new GroupBean();
			try {
				JSONObject jo = new JSONObject(json);
				bean.status = jo.optInt("status");
				if (bean.status == 1) {
					JSONObject obj = jo.optJSONObject("data");
					// A status-1 response must carry a data object. Calling optJSONArray on a null
					// obj throws a NullPointerException, which this catch does not handle.
					JSONArray ja = obj.optJSONArray("list");
					// A missing list gives an empty user list, because parseUserSummaries accepts
					// a null array.
					bean.list = parseUserSummaries(ja);
					bean.nextUrl = obj.optString("nextUrl");
				} else {
					// The error text is read only for non-1 statuses, so message stays unset on
					// success.
					bean.message = jo.optString("error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	/**
	 * 解析用户通知列表
	 * @param json 原始字符串结果
	 * @return 解析后的通知列表
	 */
	public static FeedBean parseNotificationList(String json) {
		FeedBean bean = null;
		if (!TextUtils.isEmpty(json)) {
			// The bean is created before parsing, so malformed text returns a bean with default
			// fields. The catch handles only JSONException, so a status-1 response without data
			// lets a NullPointerException reach the caller.
			bean = new FeedBean();
			try {
				JSONObject jo = new JSONObject(json);
				bean.status = jo.optInt("status");
				if (bean.status == 1) {
					JSONObject obj = jo.optJSONObject("data");
					JSONArray ja = obj.optJSONArray("list");
					bean.items = parseNotifications(ja);
					// The page cursor from nextUrl is stored in nextKey.
					bean.nextKey = obj.optString("nextUrl");
				} else {
					bean.message = jo.optString("error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	/**
	 * 解析得到消息项列表
	 * @param json 原始字符串结果
	 * @return 解析后的消息列表
	 */
	public static CollectionBean parseMessageList(String json) {
		CollectionBean bean = null;
		if (!TextUtils.isEmpty(json)) {
			// Same envelope handling as parseUserList: malformed text gives a default bean, and a
			// missing data object at status 1 throws past the JSONException catch.
			bean = new CollectionBean();
			try {
				JSONObject jo = new JSONObject(json);
				bean.status = jo.optInt("status");
				if (bean.status == 1) {
					JSONObject obj = jo.optJSONObject("data");
					JSONArray ja = obj.optJSONArray("list");
					bean.list = parseMessages(ja);
					// The page cursor from nextUrl is stored in lastKey.
					bean.lastKey = obj.optString("nextUrl");
				} else {
					bean.message = jo.optString("error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	/** 
	 * 解析得到消息项列表
	 * @param array json数组
	 * @return 解析后的消息列表
	 */
	private static List parseMessages(JSONArray array) {
		List messages = new ArrayList();
		// A null array gives an empty list. Every element must be an object, because a non-object
		// element makes item null and the next optString throws.
		int length = array == null ? 0 : array.length();
		for (int i = 0; i < length; i++) {
			JSONObject item = array.optJSONObject(i);
			ChapterInfo msg = new ChapterInfo();
			msg.id = item.optString("_id");
			msg.content = item.optString("message");
			String date = item.optString("date");
			// Only dates longer than nine characters are kept, cut to their first nine. For
			// example, "abcdefghijk" becomes "abcdefghi", while a string of nine characters or
			// fewer leaves msg.date unset.
			if (!TextUtils.isEmpty(date) && date.length() > 9) {
				msg.date = date.substring(0, 9);
			}
			// from and to always receive an ImageInfo, with empty fields when the sender or
			// recipient object is missing.
			msg.from = parseUserSimple(item.optJSONObject("from"));
			msg.to = parseUserSimple(item.optJSONObject("to"));
			messages.add(msg);
		}
		return messages;
	}
	
	/**
	 * 解析执行结果
	 * @param result 原始字符串结果
	 * @return 解析得到的简单对象
	 */
	public static FeedbackReplyBean parseIdResult(String result) {
		FeedbackReplyBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			// The bean exists before parsing, so malformed text returns a bean with default status
			// instead of null.
			bean = new FeedbackReplyBean();
			try {
				JSONObject jo = new JSONObject(result);
				bean.status = jo.optInt("status");
				if (bean.status == 1) {
					// A status-1 response without data throws a NullPointerException at
					// obj.optString, which this JSONException catch does not handle.
					JSONObject obj = jo.optJSONObject("data");
					bean.id = obj.optString("id");
				} else {
					bean.message = jo.optString("error");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	private static List parseUserSummaries(JSONArray list) {
		// uid, avatar, realname and title fill id, headUrl, name and jobTitle. A null array yields
		// an empty list, and a non-object element throws.
		List items = new ArrayList();
		if (list != null) {
			int length = list.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = list.optJSONObject(i);
				SourceBean s = new SourceBean();
				s.id = obj.optString("uid");
				s.headUrl = obj.optString("avatar");
				s.name = obj.optString("realname");
				s.jobTitle = obj.optString("title");
				items.add(s);
			}
		}
		return items;
	}
	
	private static List parseNotifications(JSONArray list) {
		// A null array yields an empty list. hasNew is kept as an int flag, and a non-object
		// element throws.
		List items = new ArrayList();
		if (list != null) {
			int length = list.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = list.optJSONObject(i);
				ThumbBean b = new ThumbBean();
				b.id = obj.optString("_id");
				b.hasNew = obj.optInt("hasNew");
				b.message = obj.optString("message");
				b.date = obj.optString("date");
				b.title = obj.optString("title");
				items.add(b);
			}
		}
		return items;
	}
	
	/**
	 * 解析执行结果
	 * @param result 原始字符串结果
	 * @return 解析得到的简单对象
	 */
	public static MediaInfo parseBaseResult(String result) {
		MediaInfo info = null;
		if (result != null) {
			try {
				// Parsing happens before info is created, so malformed text returns null.
				JSONObject jsonObj = new JSONObject(result);
				info = new MediaInfo();
				info.message = jsonObj.optString("error");
				info.status = jsonObj.optInt("status");
				JSONObject data = jsonObj.optJSONObject("data");
				if (data != null) {
					// info.data holds the status nested inside data, which is separate from the
					// top-level status. For example, {"status":1,"data":{"status":0}} yields
					// status 1 and data 0.
					info.data = data.optInt("status");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * 解析媒体数据
	 * @param result 原始字符串结果
	 * @return 解析得到的媒体数据
	 */
	public static ListItemSubMediaBean parseMediaBean(String result) {
		ListItemSubMediaBean bean = null;
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				// Any status other than 1 returns null. A status-1 response without data makes
				// parseMedia throw, and the catch leaves the result null.
				if (jo.optInt("status") == 1) {
					JSONObject obj = jo.optJSONObject("data");
					bean = parseMedia(obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	/**
	 * 解析美刊
	 * @param jsonObject 美刊Json对象
	 * @return 解析后的美刊对象
	 */
	private static MagazineInfo parseMagazine(JSONObject jsonObject) {
		// jsonObject must not be null; the first optString would throw. Every field here is read
		// with opt accessors, so absent keys give "" or 0.
		MagazineInfo bean = new MagazineInfo();
		bean.superId = jsonObject.optString("brandId");
		bean.magazineId = jsonObject.optString("magazineId");
		bean.bookId = jsonObject.optString("bookId");
		bean.resourceId = jsonObject.optString("aId");
		bean.articleId = jsonObject.optString("articleId");
		bean.title = jsonObject.optString("title");
		// thumbnailSmall fills coverUrl and thumbnail fills cover.
		bean.coverUrl = jsonObject.optString("thumbnailSmall");
		bean.cover = jsonObject.optString("thumbnail");
		bean.price = jsonObject.optString("price");
		bean.date = jsonObject.optString("pubDate");
		bean.copyright = jsonObject.optString("press");
		bean.period = jsonObject.optString("period");
		bean.kanhao = jsonObject.optString("issue");
		bean.hasArticle = jsonObject.optInt("hasArt");
		bean.hasIllustrated = jsonObject.optInt("hasArtFile");
		bean.description = jsonObject.optString("des");
		bean.showPrice = jsonObject.optInt("showPrice");
		bean.readable = jsonObject.optString("purchased");
		bean.url = jsonObject.optString("rawUrl");
		bean.postalCode = jsonObject.optString("postalCode");
		// boss fills recommendable and isBossRecommend fills recommended. purchased, above, is
		// kept as a string in readable.
		bean.recommendable = jsonObject.optInt("boss");
		bean.isInner = jsonObject.optInt("isInner");
		bean.recommended = jsonObject.optInt("isBossRecommend");
		
		// tag is set only when a from object exists, with uid as its id and username as its name.
		JSONObject from = jsonObject.optJSONObject("from");
		if(from != null){
			TagInfo user = new TagInfo();
			user.id = from.optString("uid");
			user.name = from.optString("username");
			bean.tag = user;
		}
		
		// pictures stays null without a media array and is empty for an empty one. Unlike the
		// article and column parsers, this loop keeps every media entry whatever its type.
		JSONArray media = jsonObject.optJSONArray("media");
		if(media != null){
			bean.pictures = new ArrayList<ListItemSubMediaBean>();
			for (int i = 0; i < media.length(); i++) {
				JSONObject jSubMedia = media.optJSONObject(i);
				ListItemSubMediaBean subMedia = parseMedia(jSubMedia);
				bean.pictures.add(subMedia);
			}
		}
		return bean;
	}

	/**
	 * 美刊解析
	 * @param json json字符串
	 * @return 解析后的ResultBean
	 */
	public static ResultBean parseMagazineResult(String json){
		ResultBean response = null;
		if (json != null) {
			try {
				// The bean is created before parsing, but the catch resets it to null. A status-1
				// response without data makes parseMagazine throw and therefore also gives null.
				response = new ResultBean();
				JSONObject ob = new JSONObject(json);
				response.code = ob.optInt("status");
				response.message = ob.optString("error");
				if (response.code == 1) {
					JSONObject obj = ob.optJSONObject("data");
					response.magazine = parseMagazine(obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}

	/**
	 * 解析美刊分页列表
	 * @param json json字符串
	 * @return 解析后的ListInfo
	 */
	public static ListInfo parseMagazinePage(String json) {
		ListInfo res = null;
		// The raw response is logged before the null check.
		LogUtil.error("ResultHandler", "msg-->" + json);
		if (json != null) {
			try {
				res = new ListInfo();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONObject objData = ob.optJSONObject("data");
					// A status-1 response without data throws at objData.optJSONArray, and the
					// catch returns null.
					JSONArray arr = objData.optJSONArray("list");
					// A missing list gives an empty items list. A non-object element makes
					// parseMagazine throw and the whole page becomes null.
					int arrLen = arr == null ? 0 : arr.length();
					List items = new ArrayList();
					for (int i = 0; i < arrLen; i++) {
						items.add(parseMagazine(arr.optJSONObject(i)));
					}
					res.items = items;
					res.nextUrl = objData.optString("nextUrl");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	/**
	 * isMagazine chooses the response layout. When it is false, data holds separate mag and book
	 * blocks, each with its own list and nextUrl. When it is true, data holds one flat list and
	 * nextUrl, and isFirstPage decides which pair of fields receives them. The raw response is
	 * logged first, and any caught exception returns null.
	 */
	public static SearchResultBean parseMagazineList(String json, boolean isMagazine, boolean isFirstPage) {
		SearchResultBean searchResult = null;
		LogUtil.error("ResultHandler", "msg-->" + json);
		if (json != null) {
			try {
				searchResult = new SearchResultBean();
				JSONObject ob = new JSONObject(json);
				searchResult.status = ob.optInt("status");
				searchResult.message = ob.optString("error");
				if (searchResult.status == 1) {
					JSONObject objData = ob.optJSONObject("data");
					if (objData != null) {
						// In this layout isFirstPage is ignored. Each block is optional, and a
						// missing block leaves its list and cursor unset.
						if (!isMagazine) {
							JSONObject objMag = objData.optJSONObject("mag");
							if(objMag != null){
								JSONArray arrMag = objMag.optJSONArray("list");
								int lengMag = arrMag == null ? 0 : arrMag.length();
								List listMagazine = new ArrayList();
								for (int i = 0; i < lengMag; i++) {
									JSONObject jMag = arrMag.optJSONObject(i);
									listMagazine.add(parseMagazine(jMag));
								}
								searchResult.magazines = listMagazine;
								searchResult.magazineNextPage = objMag.optString("nextUrl");
							}
							JSONObject objBook = objData.optJSONObject("book");
							if (objBook != null){
								JSONArray arrBook = objBook.optJSONArray("list");
								int lengBook = arrBook == null ? 0 : arrBook.length();
								List listBook = new ArrayList();
								for (int i = 0; i < lengBook; i++) {
									JSONObject jBook = arrBook.optJSONObject(i);
									listBook.add(parseMagazine(jBook));
								}
								searchResult.books = listBook;
								searchResult.bookNextPage = objBook.optString("nextUrl");
							}
						} else {
							JSONArray arrMag = objData.optJSONArray("list");
							int lengMag = arrMag == null ? 0 : arrMag.length();
							List listMagazine = new ArrayList();
							for (int i = 0; i < lengMag; i++) {
								JSONObject jMag = arrMag.optJSONObject(i);
								listMagazine.add(parseMagazine(jMag));
							}
							// With isMagazine true and isFirstPage false, for example, the list
							// goes into books and nextUrl into bookNextPage, while magazines stays
							// unset.
							if (isFirstPage) {
								searchResult.magazines = listMagazine;
								searchResult.magazineNextPage = objData.optString("nextUrl");
							} else {
								searchResult.books = listMagazine;
								searchResult.bookNextPage = objData.optString("nextUrl");
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				searchResult = null;
			}
		}
		return searchResult;
	}
	
	/**
	 * 解析互动项
	 * @param jSubItemBean json对象
	 * @param prevDate 上一项的日期，相同时不再显示
	 * @return 解析后的MagazineBean
	 */
	private MagazineBean parseInteraction(JSONObject jSubItemBean, String prevDate) {
		// prevDate is the date label of the item before this one. A repeated label is cleared so
		// it is shown once. Callers pass null when every label should stay.
		MagazineBean subBean = new MagazineBean();
		subBean.id = jSubItemBean.optString("id");
		subBean.status = jSubItemBean.optInt("status");
		subBean.url = jSubItemBean.optString("url");
		subBean.publishTime = jSubItemBean.optString("date");
		if(!TextUtils.isEmpty(subBean.publishTime)){
			// The raw date is turned into a relative label by AppUtils.formatRelativeDate. When
			// this label equals prevDate, time becomes null; a null prevDate never matches.
			subBean.time = AppUtils.formatRelativeDate(subBean.publishTime);
			if(subBean.time.equals(prevDate)){
				subBean.time = null;
			}
		}
		// aId is preferred as the article id, and _id is used when aId is empty or absent.
		subBean.articleId = jSubItemBean.optString("aId");
		if(TextUtils.isEmpty(subBean.articleId)) {
			subBean.articleId = jSubItemBean.optString("_id");
		}
		subBean.title = jSubItemBean.optString("title");
		subBean.type = jSubItemBean.optInt("type");
		subBean.commentCount = jSubItemBean.optInt("commentCount");
		subBean.deletable = jSubItemBean.optInt("canDelete");
		subBean.cover = jSubItemBean.optInt("cover");
		// content is read twice, once into content and once, below, into description.
		subBean.content = jSubItemBean.optString("content");
		subBean.unreadFlag = jSubItemBean.optInt("isNew");
		subBean.start = jSubItemBean.optString("start");
		// start and end are reformatted with formatPublishTime and a false flag only when they are
		// non-empty. Empty values stay "".
		if(!TextUtils.isEmpty(subBean.start)){
			subBean.start = AppUtils.formatPublishTime(subBean.start, false);
		}
		subBean.end = jSubItemBean.optString("end");
		if(!TextUtils.isEmpty(subBean.end)){
			subBean.end = AppUtils.formatPublishTime(subBean.end, false);
		}
		subBean.description = jSubItemBean.optString("content");
		
		//解析用户
		JSONObject userJobject = jSubItemBean.optJSONObject("user");
		// The poster's fields are copied only when a user object exists; otherwise subBean.user
		// stays unset.
		if(userJobject != null){
			UserInfo user = new UserInfo();
			user.avatar = userJobject.optString("avatar");
			user.nickname = userJobject.optString("nickname");
			user.accountId = userJobject.optString("uid");
			subBean.user = user;
		}
		//解析美刊
		JSONObject shareJobject = jSubItemBean.optJSONObject("share");
		if(shareJobject != null){
			// A shared magazine is parsed with the same helper as magazine lists, so it gets the
			// same media and from handling.
			subBean.shareInfo = parseMagazine(shareJobject);
		}
		
		JSONArray praiseArray = jSubItemBean.optJSONArray("praiseContent");
		// zanUsers is set only for a non-empty praiseContent array. Each element must be an
		// object, because a null element throws at praiseObject.optString.
		if (praiseArray != null && praiseArray.length() > 0) {
			ArrayList praises = new ArrayList();
			for (int i = 0; i < praiseArray.length(); i++) {
				JSONObject praiseObject = praiseArray.optJSONObject(i);
				UserInfo praiseInfo = new UserInfo();
				praiseInfo.accountId = praiseObject.optString("uid");
				praiseInfo.avatar = praiseObject.optString("avatar");
				praiseInfo.username = praiseObject.optString("username");
				praises.add(praiseInfo);
				// zanState becomes 1 when any praising uid equals the account id stored in
				// AppPrefs. Reading that id uses the context, so this method must remain an
				// instance method.
				if(praiseInfo.accountId != null && praiseInfo.accountId.equals(AppPrefs.getAccountId(context))){
					subBean.zanState = 1;
				}
			}
			subBean.zanUsers = praises;
		}
		
		// likeCount comes from praiseCount and is separate from the number of praise entries
		// listed.
		subBean.likeCount = jSubItemBean.optInt("praiseCount");
		JSONArray commentArray = jSubItemBean.optJSONArray("commentContent");
		// comments is set only when commentContent has entries. Each entry goes through
		// parseComment, which needs a non-null object.
		if (commentArray != null && commentArray.length() > 0) {
			ArrayList comments = new ArrayList();
			for (int i = 0; i < commentArray.length(); i++) {
				JSONObject commentObject = commentArray.optJSONObject(i);
				comments.add(parseComment(commentObject));
			}
			subBean.comments = comments;
		}
		
		JSONObject locationObject = jSubItemBean.optJSONObject("where");
		if(locationObject != null){
			LocationBean location = new LocationBean();
			location.address = locationObject.optString("address");
			JSONArray coordinates = locationObject.optJSONArray("location");
			// Coordinates are read only when location has exactly two entries. Here index 0 is the
			// latitude and index 1 the longitude; other lengths leave both at their defaults.
			if(coordinates != null && coordinates.length() == 2){
				location.latitude = coordinates.optDouble(0);
				location.longitude = coordinates.optDouble(1);
			}
			subBean.location = location;
		}
		
		JSONArray arrMedia = jSubItemBean.optJSONArray("media");
		// 得到列表数组长度
		int arrMediaLen = (arrMedia == null) ? 0 : arrMedia.length();
		if (arrMediaLen > 0) {
			List arrSubMedia = new ArrayList();
			for (int i = 0; i < arrMediaLen; i++) {
				JSONObject jSubMedia = arrMedia.optJSONObject(i);
				ListItemSubMediaBean subMedia = parseMedia(jSubMedia);
				// Media entries with a type above 2 are dropped. An array holding only such
				// entries yields an empty mediaList.
				if(subMedia.type <= 2){
					arrSubMedia.add(subMedia);
				}
			}
			subBean.mediaList = arrSubMedia;
		}
		// attachType is a bucket of the kept media count: 0 for none, 1, 2 or 3 for that many, and
		// 4 for more than three. For example, five kept images give 4, and a media array whose
		// entries were all dropped gives 0.
		int style = 0;
		if (subBean.mediaList == null || subBean.mediaList.size() == 0) {
			style = 0;
		} else if (subBean.mediaList.size() == 1) {
			style = 1;
		}else if (subBean.mediaList.size() == 2) {
			style = 2;
		}else if (subBean.mediaList.size() == 3) {
			style = 3;
		}else if (subBean.mediaList.size() > 3) {
			style = 4;
		}
		subBean.attachType = style;
		return subBean;
	}

	/**
	 * 解析互动列表
	 * @param json json字符串
	 * @param type 列表类型，为3时相同日期只显示一次
	 * @return 解析后的ArticleSummaryBean
	 */
	public final ArticleSummaryBean parseInteractionList(String json, int type) {
		ArticleSummaryBean res = null;
		if (json != null) {
			ArticleSummaryBean page = new ArticleSummaryBean();
			try {
				JSONObject ob = new JSONObject(json);
				// getInt throws when status is missing or not a number. Because res is assigned
				// only after the whole parse and the catch below is empty, any exception makes the
				// method return null.
				page.status = ob.getInt("status");
				page.message = ob.optString("error");
				if (page.status == 1) {
					JSONObject data = ob.optJSONObject("data");
					// The page is tagged "interaction" only for status 1.
					page.type = "interaction";
					if (data != null) {
						JSONArray arr = data.optJSONArray("list");
						int length = (arr == null) ? 0 : arr.length();
						if (length > 0) {
							List items = new ArrayList();
							String prevDate = null;
							for (int i = 0; i < length; i++) {
								MagazineBean item = parseInteraction(arr.optJSONObject(i), prevDate);
								// For type 3, prevDate follows the last non-empty label, so runs
								// of equal labels are shown once. For example, labels A, A, B
								// become A, null, B. For other types prevDate stays null and every
								// label is kept.
								if (!TextUtils.isEmpty(item.time) && type == 3) {
									prevDate = item.time;
								}
								// Items with a type above 7 are parsed but not listed. prevDate is
								// still updated from them first, so a dropped item's label can
								// clear the same label on the next kept item.
								if (item.type <= 7) {
									items.add(item);
								}
							}
							// items stays unset for an empty or missing list. nextUrl, des and the
							// user block are read whenever data exists.
							page.items = items;
						}
						page.nextUrl = data.optString("nextUrl");
						page.intro = data.optString("des");
						JSONObject userObj = data.optJSONObject("user");
						if (userObj != null) {
							UserInfo user = new UserInfo();
							user.accountId = userObj.optString("uid");
							user.nickname = userObj.optString("nickname");
							user.title = userObj.optString("title");
							user.avatar = userObj.optString("avatar");
							page.user = user;
						}
					}
				}
				res = page;
			} catch (Exception e) {
			}
		}
		return res;
	}
	
	/**
	 * 解析评论
	 * @param jo json对象
	 * @return 解析后的评论对象
	 */
	private static CommentBean2 parseComment(JSONObject jo) {
		// jo must not be null, because the first optString would throw.
		CommentBean2 b = new CommentBean2();
		b.commentId = jo.optString("_id");
		b.userName = jo.optString("username");
		b.date = jo.optString("date");
		if(!TextUtils.isEmpty(b.date)){
			// A non-empty date is replaced by AppUtils.formatRelativeTimeDetailed's output. An
			// empty date stays "".
			b.date = AppUtils.formatRelativeTimeDetailed(b.date);
		}
        b.content = jo.optString("content");
        b.pictureUrl = jo.optString("avatar");
		b.canDelete = jo.optInt("canDelete");
		b.userId = jo.optString("uid");
		JSONArray replyToArray = jo.optJSONArray("replyTo");
		// Only the first replyTo entry is used, and that entry must be an object.
		if(replyToArray != null && replyToArray.length() > 0){
			JSONObject replyToObject = replyToArray.optJSONObject(0);
			b.replyUserId = replyToObject.optString("uid");
			b.replyUserName = replyToObject.optString("username");
		}
		// type fills likeFlag and interact fills magazineIndex.
		b.likeFlag = jo.optInt("type");
		b.magazineIndex = jo.optInt("interact");
		return b;
	}

	/**
	 * 解析单条评论结果
	 * @param json json字符串
	 * @return 解析后的评论对象
	 */
	public static CommentBean2 parseCommentResult(String json) {
		CommentBean2 res;
		if (json == null) {
			res = null;
		} else {
			try {
				CommentBean2 status = new CommentBean2();
				JSONObject ob = new JSONObject(json);
				status.status = ob.optInt("status");
				status.message = ob.optString("error");
				if (status.status == 1) {
					// On success a fresh bean comes from parseComment, and the envelope's status
					// and message are copied onto it. The temporary status bean is then dropped. A
					// missing data object makes parseComment throw, and the catch returns null.
					res = parseComment(ob.optJSONObject("data"));
					res.status = status.status;
					res.message = status.message;
				} else {
					// For other statuses the temporary bean itself is returned, holding only
					// status and message.
					res = status;
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	/**
	 * 解析分类结果
	 * @param classifyObj json字符串
	 * @return 解析后的分类结果
	 */
	public static NoticeBean parseCategoryResult(String classifyObj) {
		NoticeBean res = null;
		if (classifyObj != null) {
			try {
				res = new NoticeBean();
				JSONObject ob = new JSONObject(classifyObj);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONArray array = ob.optJSONArray("data");
					// A missing data array gives an empty categories list for status 1. A
					// non-object entry throws and the whole result becomes null.
					int length = array == null ? 0 : array.length();
					List tabs = new ArrayList();
					for (int i = 0; i < length; i++) {
						JSONObject jitem = array.optJSONObject(i);
						CategorySubBean sub = new CategorySubBean();
						sub.id = jitem.optString("_id");
						sub.title = jitem.optString("name");
						sub.iconUrl = jitem.optString("icon");
						sub.type = jitem.optInt("type");
						sub.defaultSelected = jitem.optInt("defaultSelected");
						tabs.add(sub);
					}
					res.categories = tabs;
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	/**
	 * 将分类结果转为json字符串
	 * @param bean 分类结果
	 * @return json字符串
	 */
	public static String toJson(NoticeBean bean) {
		String json;
		try {
			JSONObject ob = new JSONObject();
			// A null bean throws here, and the catch returns null.
			ob.put("status", bean.status);
			ob.put("error", bean.message);
			// toJsonArray writes only _id, name, icon and type, so defaultSelected is absent from
			// the output and reads back as 0 through parseCategoryResult. A null categories list
			// makes toJsonArray return null.
			ob.put("data", toJsonArray(bean.categories));
			json = ob.toString();
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	private static JSONArray toJsonArray(List list) {
		JSONArray array;
		try {
			array = new JSONArray();
			// Every element must be a CategorySubBean, or the cast fails. The catch then returns
			// null for the whole array.
			for (CategorySubBean sub : (List<CategorySubBean>) list) {
				JSONObject item = new JSONObject();
				item.put("_id", sub.id);
				item.put("name", sub.title);
				item.put("icon", sub.iconUrl);
				item.put("type", sub.type);
				array.put(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			array = null;
		}
		return array;
	}
	
	/**
	 * Unlike most list parsers, this one does not check status; data is read whenever it is an
	 * object. The catch returns null.
	 */
	public static ListBean parseEnterpriseList(String json) {
		ListBean res = null;
		if (json != null) {
			try {
				JSONObject ob = new JSONObject(json);
				res = new ListBean();
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				JSONObject objData = ob.optJSONObject("data");
				if (objData != null) {
					JSONArray arr = objData.optJSONArray("list");
					int arrLen = arr == null ? 0 : arr.length();
					List items = new ArrayList();
					for (int i = 0; i < arrLen; i++) {
						// parseEnterprise returns null for a non-object entry, and that null is
						// added, so items can hold null elements.
						items.add(parseEnterprise(arr.optJSONObject(i)));
					}
					res.nextUrl = objData.optString("nextUrl");
					res.items = items;
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public static UserInfo parseUserInfo(String json) {
		UserInfo res = null;
		if (json != null) {
			try {
				res = new UserInfo();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONObject obData = ob.optJSONObject("data");
					// A status-1 response without data throws here, and the catch returns null.
					res.accountId = obData.optString("accountId");
					res.username = obData.optString("username");
					res.tel = obData.optString("tel");
					res.nickname = obData.optString("nickname");
					res.password = obData.optString("password");
					res.balance = obData.optString("balance");
					res.avatar = obData.optString("avatar");
					res.isBind = obData.optInt("isBind");
					// realname is taken from data first. When an enterprise card exists, its
					// realname overwrites this value below, so the card wins.
					res.realname = obData.optString("realname");
					res.isVip = obData.optString("isVip");
					res.vipTime = obData.optString("vipTime");
					res.inviteCode = obData.optString("invitation");
					res.level = obData.optString("level");
					res.email = obData.optString("email");
					JSONObject menu = obData.optJSONObject("menu");
					if (menu != null) {
						res.menuRead = menu.optString("read");
						res.menuTab = menu.optString("tab");
						res.menuNew = menu.optString("news");
						res.menuMy = menu.optString("my");
						res.menuIdentify = menu.optString("identify");
						res.moduleTitle = menu.optString("shareName");
					}
					res.success = obData.optInt("success");
					// The card block sits inside the enterprise object, not directly inside data,
					// and is read only when enterprise is present.
					JSONObject entObj = obData.optJSONObject("enterprise");
					if (entObj != null) {
						res.enterprise = parseEnterprise(entObj);
						JSONObject entUserObj = entObj.optJSONObject("card");
						if (entUserObj != null) {
							res.realname = entUserObj.optString("realname");
							res.title = entUserObj.optString("title");
							res.englishName = entUserObj.optString("engName");
							res.cardEmail = entUserObj.optString("email");
							res.cardTel = entUserObj.optString("tel");
							res.companyBoss = entUserObj.optInt("boss");
							res.cardPhone = entUserObj.optString("phone");
							res.department = entUserObj.optString("department");
							res.departmentOid = entUserObj.optString("oid");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	private static CompanyBean parseEnterprise(JSONObject item) {
		CompanyBean b = null;
		// A null item returns null instead of throwing, so callers can pass optJSONArray results
		// directly.
		if (item != null) {
			try {
				b = new CompanyBean();
				b.eId = item.optString("eId");// 得到企业id
				b.eName = item.optString("eName");// 得到企业名称
				b.logo = item.optString("logo");// 得到企业logo图片
				JSONObject m = item.optJSONObject("media");// 得到媒体对象
				if (m != null) {
					// logo and the media url are kept apart: logo in logo and media.url in image.
					b.image = m.optString("url");// 得到企业logo图片的url
				}
				b.color = item.optString("color");
				b.industryId = item.optString("industryId");
				b.sName = item.optString("sName");
				b.expired = item.optInt("expired");
				// type fills companyType and official fills vipFlag.
				b.companyType = item.optInt("type");
				b.vipFlag = item.optInt("official");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	
	public static CompanyCardBean parseCoupon(String json) {
		CompanyCardBean res = null;
		if (json != null) {
			try {
				res = new CompanyCardBean();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				// status is not checked; data is read whenever it is an object, and validationDate
				// goes into time.
				JSONObject obj = ob.optJSONObject("data");
				if (obj != null) {
					res.name = obj.optString("name");
					res.price = obj.optString("price");
					res.description = obj.optString("des");
					res.type = obj.optString("type");
					res.num = obj.optInt("num");
					res.isUsed = obj.optInt("isUsed");
					res.time = obj.optString("validationDate");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public static ProgressBean parseOperationResult(String json) {
		ProgressBean res = null;
		// The raw response is logged, including a null one.
		LogUtil.error("mg", "result: " + json);
		if (json != null) {
			try {
				res = new ProgressBean();
				JSONObject job = new JSONObject(json);
				res.status = job.optInt("status");
				res.message = job.optString("error");
				JSONObject obj = job.optJSONObject("data");
				if (obj != null) {
					res.success = obj.optInt("success");
					res.count = obj.optInt("count");
					res.type = obj.optInt("type");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	public static CommentBean parsePayInfo(String json) {
		CommentBean res = null;
		LogUtil.error("mg", "result: " + json);
		if (json != null) {
			try {
				res = new CommentBean();
				JSONObject job = new JSONObject(json);
				res.status = job.optInt("status");
				res.message = job.optString("error");
				// Any response without a data object, including an error response, throws at
				// obj.optString and returns null instead of status and message.
				JSONObject obj = job.optJSONObject("data");
				res.alipayInfo = obj.optString("alipay");
				res.params = obj.optString("params");
				JSONObject jwx = obj.optJSONObject("wechat");
				if (jwx != null) {
					// The WeChat fields are copied as strings, timestamp included. This bean is
					// set only when a wechat object exists.
					WechatPayInfo b = new WechatPayInfo();
					b.appId = jwx.optString("appid");
					b.nonceStr = jwx.optString("noncestr");
					b.packageValue = jwx.optString("package");
					b.partnerId = jwx.optString("partnerid");
					b.prepayId = jwx.optString("prepayid");
					b.sign = jwx.optString("sign");
					b.timeStamp = jwx.optString("timestamp");
					res.wechatInfo = b;
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public static ResultBean2 parseUserCenter(String json) {
		ResultBean2 res = null;
		LogUtil.error("mg", "result: " + json);
		if (json != null) {
			try {
				res = new ResultBean2();
				JSONObject job = new JSONObject(json);
				res.status = job.optInt("status");
				res.message = job.optString("error");
				JSONObject obj = job.optJSONObject("data");
				if (obj != null) {
					res.username = obj.optString("username");
					res.department = obj.optString("department");
					res.state = obj.optInt("state");
					res.registered = obj.optInt("registered");
					res.commentCount = obj.optInt("commentCount");
					res.isFavorite = obj.optInt("isFavorite");
					// balance, isVip and vipTime come from a nested account object and stay unset
					// without it.
					JSONObject acc = obj.optJSONObject("account");
					if (acc != null) {
						res.balance = acc.optString("balance");
						res.isVip = acc.optString("isVip");
						res.vipTime = acc.optString("vipTime");
					}
					res.success = obj.optInt("success");
					// The message inside data fills tip. It is separate from the top-level error,
					// which fills message.
					res.tip = obj.optString("message");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	public static ResponseBean parseApplyResult(String classifyObj) {
		ResponseBean res = null;
		if (classifyObj != null) {
			try {
				JSONObject ob = new JSONObject(classifyObj);
				res = new ResponseBean();
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				JSONObject data = ob.optJSONObject("data");
				if (data != null) {
					ApplyInfoBean apply = new ApplyInfoBean();
					// The status nested in data fills tipFlag and is separate from the envelope
					// status.
					apply.tipFlag = data.optInt("status");
					apply.applyState = data.optInt("apply");
					apply.tipText = data.optString("content");
					apply.reason = data.optString("reason");
					JSONObject old = data.optJSONObject("old");
					if (old != null) {
						apply.domain = old.optString("domain");
						apply.name = old.optString("name");
						apply.type = old.optInt("type");
						apply.number = old.optInt("num");
						switch (apply.type) {// 1为企业，2为组织，3为学校
						case 1:
							apply.typeName = "企业";
							break;

						case 2:
							apply.typeName = "组织";
							break;

						case 3:
							apply.typeName = "学校";
							break;

						// Any other type, including 0 when type is missing, gives an empty
						// typeName.
						default:
							apply.typeName = "";
							break;
						}
					}
					res.data = apply;
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public static CountBean parseStatusResult(String classifyObj) {
		CountBean res = null;
		if (classifyObj != null) {
			try {
				// Parsing happens before res exists, so malformed text returns null.
				JSONObject ob = new JSONObject(classifyObj);
				res = new CountBean();
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * 解析得到计数结果
	 * @param result 原始字符串结果
	 * @return 解析得到的计数
	 */
	public static Integer parseCount(String result) {
		// The result is never null. A null input, malformed JSON or a missing data object all give
		// 0, and status is not checked.
		Integer count = 0;
		LogUtil.error("mg", "result: " + result);
		if (result != null) {
			try {
				JSONObject job = new JSONObject(result);
				JSONObject obj = job.optJSONObject("data");
				if (obj != null) {
					count = obj.optInt("count");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	
	public final SpecialDetailBean parseSpecialDetail(String json) {
		SpecialDetailBean res = null;
		if (json != null) {
			try {
				res = new SpecialDetailBean();
				JSONObject ob = new JSONObject(json);
				int stat = ob.optInt("status");
				// A status-1 response without data throws at objData.optString, and the catch
				// returns null without logging.
				if (stat == 1) {
					JSONObject objData = ob.optJSONObject("data");
					res.id = objData.optString("aId");// 得到专题的id
					res.type = objData.optInt("type");// 得到专题的类型
					res.title = objData.optString("title");// 得到专题title
					res.subTitle = objData.optString("subTitle");// 得到专题的subTitle
					res.date = objData.optString("date");// 得到专题的日期
					res.summary = objData.optString("summary");// 得到专题的摘要
					JSONArray arrData = objData.optJSONArray("list");
					if (arrData != null) {
						res.categoryList = new ArrayList();
						res.gravityList = new ArrayList();
						res.headList = new ArrayList();
						for (int i = 0; i < arrData.length(); i++) {
							JSONObject obj = arrData.optJSONObject(i);
							// categoryList keeps every group, while headList and gravityList
							// collect the groups' items in order. For example, groups with headers
							// [a1] and [b1, b2] give headList [a1, b1, b2].
							SpecialCategoryBean abean = parseArticleGroup(obj);
							res.categoryList.add(abean);
							// parseArticleGroup leaves these lists null for a group without items,
							// so each must be checked before addAll.
							if (abean.gravityList != null) {
								res.gravityList.addAll(abean.gravityList);
							}
							if (abean.headList != null) {
								res.headList.addAll(abean.headList);
							}
						}
					}
					JSONArray jAry = objData.optJSONArray("media");
					if (jAry != null) {
						res.bannerList = new ArrayList();
						for (int j = 0; j < jAry.length(); j++) {
							// Banner media are kept whatever their type, and a non-object entry
							// throws and nulls the whole result.
							ListItemSubMediaBean bean = parseMedia(jAry.optJSONObject(j));
							res.bannerList.add(bean);
						}
					}
				}
				// message and status are set after the branch, so they hold for both outcomes.
				res.message = ob.optString("error");// 错误
				res.status = stat;// 得到状态
			} catch (Exception e) {
				res = null;
			}
		}
		return res;
	}
	
	/**
	 * 专题解析单个分组
	 * @param jSubArticle json子对象
	 * @return 解析后的ArticleBean对象
	 */
	private SpecialCategoryBean parseArticleGroup(JSONObject jSubArticle) {
		SpecialCategoryBean subArticle = new SpecialCategoryBean();
		subArticle.title = jSubArticle.optString("name");
		JSONArray arrMedia = jSubArticle.optJSONArray("list");
		int length = (arrMedia == null) ? 0 : arrMedia.length();
		if (length > 0) {
			List items = new ArrayList();
			List headers = new ArrayList();
			List gravities = new ArrayList();
			for (int i = 0; i < length; i++) {
				JSONObject item = arrMedia.optJSONObject(i);
				// Style mode 0 is used, and every item is kept, including items above type 10 that
				// parseArticle leaves almost empty.
				ArticleBean2 a = parseArticle(item, 0);
				items.add(a);
				// Type 1 items are also listed as headers and type 7 items as gravities. Type 8 is
				// not collected here.
				if (a.type == 1) {
					headers.add(a);
				} else if (a.type == 7) {
					gravities.add(a);
				}
			}
			subArticle.itemList = items;
			subArticle.headList = headers;
			subArticle.gravityList = gravities;
		}
		return subArticle;
	}

	/**
	 * 解析文章分页列表
	 * @param json json字符串
	 * @return 解析后的ArticleBean
	 */
	public final ArticleBean parseArticlePage(String json) {
		ArticleBean res;
		if (json == null) {
			res = null;
		} else {
			try {
				JSONObject ob = new JSONObject(json);
				res = new ArticleBean();
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONObject data = ob.optJSONObject("data");
					JSONArray arr = data.optJSONArray("list");
					List items = new ArrayList();
					List headers = new ArrayList();
					List gravities = new ArrayList();
					int length = (arr == null) ? 0 : arr.length();
					for (int i = 0; i < length; i++) {
						// Style mode 1 is used, and all items are kept whatever their type.
						ArticleBean2 article = parseArticle(arr.optJSONObject(i), 1);
						items.add(article);
						if (article.type == 1) {
							headers.add(article);
						} else if (article.type == 7 || article.type == 8) {
							gravities.add(article);
						}
					}
					res.items = items;
					res.subItems = headers;
					res.gravities = gravities;
					res.nextKey = data.optString("nextUrl");
					// Only status 1 returns a bean. Any other status, or a caught JSONException,
					// falls through to res = null, so the error text is not returned. A missing
					// data object throws a NullPointerException past this catch.
					return res;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			res = null;
		}
		return res;
	}

	/**
	 * 解析频道文章列表
	 * @param json json字符串
	 * @param fromTime 起始时间，与toTime同为-1时不计算时间
	 * @param toTime 结束时间，大于fromTime时为加载较新的内容
	 * @return 解析后的ArticleBean
	 */
	public final ArticleBean parseArticleList(String json, long fromTime, long toTime) {
		ArticleBean res;
		if (json == null) {
			res = null;
		} else {
			try {
				res = new ArticleBean();
				JSONObject ob = new JSONObject(json);
				// getInt throws when status is missing, and the catch returns null.
				res.status = ob.getInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONObject data = ob.optJSONObject("data");
					// A status-1 response without data returns null.
					if (data == null) {
						res = null;
					} else {
						JSONArray topArr = data.optJSONArray("top");
						int topLen = (topArr == null) ? 0 : topArr.length();
						List tops = new ArrayList();
						for (int i = 0; i < topLen; i++) {
							ArticleBean2 article = parseArticle(topArr.optJSONObject(i), 0);
							// Top items above type 10 are dropped. banners is always set for
							// status 1 with data, and can be empty.
							if (article.type <= 10) {
								tops.add(article);
							}
						}
						res.banners = tops;
						JSONArray arr = data.optJSONArray("lists");
						int length = (arr == null) ? 0 : arr.length();
						List items = new ArrayList();
						List headers = new ArrayList();
						List gravities = new ArrayList();
						// time starts at the larger of the two edges, and noTime needs both at -1.
						// For example, from 5000 and to 9000 is newer mode with time 9000, and
						// from 9000 and to 5000 is older mode with time 9000. Equal edges other
						// than -1 give older mode.
						boolean newer = toTime > fromTime;
						long time = newer ? toTime : fromTime;
						boolean noTime = fromTime == toTime && fromTime == -1L;
						List ids = new ArrayList();
						for (int i = 0; i < length; i++) {
							ArticleBean2 article = parseArticle(arr.optJSONObject(i), 0);
							if (article.type <= 10) {
								items.add(article);
								if (article.type == 1) {
									headers.add(article);
								} else if (article.type == 7) {
									gravities.add(article);
								}
								// ids follows the order of the kept items, and each id is taken
								// after parseArticle's fallbacks.
								ids.add(article.id);
								// In newer mode each kept item's timestamp drops by
								// AppUtils.getRandomDelayByElapsed(time), and time becomes the
								// elapsed ms since that adjusted stamp for the next item. In older
								// mode the first item uses getRandomDelayByElapsed(fromTime), and
								// later items use getRandomRefreshDelay(fromTime, previous
								// adjusted stamp).
								if (!noTime) {
									if (newer) {
										article.timestamp -= AppUtils.getRandomDelayByElapsed(time);
										time = System.currentTimeMillis() - article.timestamp;
									} else {
										if (i == 0) {
											article.timestamp -= AppUtils.getRandomDelayByElapsed(time);
										} else {
											article.timestamp -= AppUtils.getRandomRefreshDelay(fromTime, time);
										}
										time = article.timestamp;
									}
								}
							}
						}
						res.pendingList = ids;
						// Nothing here runs when no item was kept or the time mode is off. In
						// newer mode, updateTime keeps any nonzero value it already holds, else it
						// takes the first item's timestamp, and requestTime takes the last item's.
						// In older mode, updateTime takes the first item's timestamp, and
						// requestTime keeps any nonzero value it already holds, else it takes the
						// last item's.
						if (items.size() > 0 && !noTime) {
							long last;
							if (newer) {
								res.updateTime = res.updateTime == 0L ? ((ArticleBean2) items.get(0)).timestamp : res.updateTime;
								last = ((ArticleBean2) items.get(items.size() - 1)).timestamp;
							} else {
								res.updateTime = ((ArticleBean2) items.get(0)).timestamp;
								if (res.requestTime == 0L) {
									last = ((ArticleBean2) items.get(items.size() - 1)).timestamp;
								} else {
									last = res.requestTime;
								}
							}
							res.requestTime = last;
						}
						res.subItems = headers;
						res.items = items;
						res.gravities = gravities;
						// The page cursor from nextUrl is stored in nextKey.
						res.nextKey = data.optString("nextUrl");
						res.pendingList = ids;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	/**
	 * 解析栏目
	 * @param obj json对象
	 * @return 解析后的栏目，类型超过11时返回null
	 */
	private ColumnInfo parseColumn(JSONObject obj) {
		ColumnInfo column = null;
		try {
			column = new ColumnInfo();
			column.type = obj.optInt("type");
			// Types above 11 return null, and callers skip such columns. For example, type 12
			// yields null while type 11 is parsed.
			if (column.type > 11) {
				column = null;
			} else {
				// A missing data object throws at data.optString. The outer catch does not reset
				// column, so the column comes back with only its type set.
				JSONObject data = obj.optJSONObject("data");
				column.name = data.optString("name");
				column.id = data.optString("id");
				try {
					String color = data.optString("color");
					// Color.parseColor throws IllegalArgumentException on a string it cannot read.
					// The inner catch then uses the common red color, as it does for an empty
					// string.
					if (!TextUtils.isEmpty(color)) {
						column.color = Color.parseColor(color);
					} else {
						column.color = context.getResources().getColor(R.color.common_red_color);
					}
				} catch (Exception e) {
					e.printStackTrace();
					column.color = context.getResources().getColor(R.color.common_red_color);
					e.printStackTrace();
				}
				JSONArray arrMedia = data.optJSONArray("media");
				int mediaLength = (arrMedia == null) ? 0 : arrMedia.length();
				if (mediaLength > 0) {
					List medias = new ArrayList();
					for (int i = 0; i < mediaLength; i++) {
						ListItemSubMediaBean subMedia = parseMedia(arrMedia.optJSONObject(i));
						// Media above type 2 and articles above type 10 are dropped. Each list is
						// set only when its source array has entries.
						if (subMedia.type <= 2) {
							medias.add(subMedia);
						}
					}
					column.mediaList = medias;
				}
				JSONArray arr = data.optJSONArray("list");
				int length = (arr == null) ? 0 : arr.length();
				if (length > 0) {
					List articles = new ArrayList();
					for (int i = 0; i < length; i++) {
						ArticleBean2 article = parseArticle(arr.optJSONObject(i), 0);
						if (article.type <= 10) {
							articles.add(article);
						}
					}
					column.articles = articles;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return column;
	}

	/**
	 * 解析本地频道列表
	 * @param json json字符串
	 * @param fromTime 起始时间，与toTime同为-1时不计算时间
	 * @param toTime 结束时间，大于fromTime时为加载较新的内容
	 * @return 解析后的ArticleBean
	 */
	public final ArticleBean parseLocalArticleList(String json, long fromTime, long toTime) {
		// The raw response is logged before the null check.
		LogUtil.error("ResultHandler", "getListItemBeanByLocal " + json);
		ArticleBean res;
		if (json == null) {
			res = null;
		} else {
			try {
				res = new ArticleBean();
				JSONObject ob = new JSONObject(json);
				res.status = ob.getInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					JSONObject data = ob.optJSONObject("data");
					if (data == null) {
						res = null;
					} else {
						List ids = new ArrayList();
						// Items come from the local array instead of lists, and there are no top
						// banners. The time adjustment and ids bookkeeping match parseArticleList.
						JSONArray arr = data.optJSONArray("local");
						List items = new ArrayList();
						int length = (arr == null) ? 0 : arr.length();
						List headers = new ArrayList();
						List gravities = new ArrayList();
						boolean newer = toTime > fromTime;
						boolean noTime = fromTime == toTime && fromTime == -1L;
						long time = newer ? toTime : fromTime;
						for (int i = 0; i < length; i++) {
							ArticleBean2 article = parseArticle(arr.optJSONObject(i), 0);
							if (article.type <= 10) {
								items.add(article);
								if (article.type == 1) {
									headers.add(article);
								} else if (article.type == 7) {
									gravities.add(article);
								}
								ids.add(article.id);
								if (!noTime) {
									if (newer) {
										article.timestamp -= AppUtils.getRandomDelayByElapsed(time);
										time = System.currentTimeMillis() - article.timestamp;
									} else {
										if (i == 0) {
											article.timestamp -= AppUtils.getRandomDelayByElapsed(time);
										} else {
											article.timestamp -= AppUtils.getRandomRefreshDelay(fromTime, time);
										}
										time = article.timestamp;
									}
								}
							}
						}
						res.pendingList = ids;
						// Same edge bookkeeping for updateTime and requestTime as in parseArticleList.
						if (items.size() > 0 && !noTime) {
							long last;
							if (newer) {
								res.updateTime = res.updateTime == 0L ? ((ArticleBean2) items.get(0)).timestamp : res.updateTime;
								last = ((ArticleBean2) items.get(items.size() - 1)).timestamp;
							} else {
								res.updateTime = ((ArticleBean2) items.get(0)).timestamp;
								if (res.requestTime == 0L) {
									last = ((ArticleBean2) items.get(items.size() - 1)).timestamp;
								} else {
									last = res.requestTime;
								}
							}
							res.requestTime = last;
						}
						res.subItems = headers;
						res.items = items;
						res.gravities = gravities;
						res.nextKey = data.optString("nextUrl");
						LogUtil.error("msg", "resultHandler:" + ids);
						JSONArray sectArr = data.optJSONArray("sections");
						int sectLength = (sectArr == null) ? 0 : sectArr.length();
						if (sectLength > 0) {
							List columns = new ArrayList();
							for (int i = 0; i < sectLength; i++) {
								// parseColumn returns null for types above 11, and those columns
								// are skipped.
								ColumnInfo column = parseColumn(sectArr.optJSONObject(i));
								if (column != null) {
									columns.add(column);
								}
							}
							// columns is set only when at least one column survives, so an all-dropped
							// section list leaves it unset rather than empty.
							if (columns.size() > 0) {
								res.columns = columns;
							}
						}
						JSONObject geo = data.optJSONObject("geo");
						// Province, then city, then district each overwrite code when present, so
						// code ends as that of the deepest level given. For example, with province
						// and city present, the city's code is kept and both names are filled.
						ShareInfo region = new ShareInfo();
						if (geo != null) {
							JSONObject provinceObj = geo.optJSONObject("province");
							if (provinceObj != null) {
								ShareInfo province = parseRegion(provinceObj);
								region.code = province.code;
								region.province = province.name;
							}
							JSONObject cityObj = geo.optJSONObject("city");
							if (cityObj != null) {
								ShareInfo city = parseRegion(cityObj);
								region.code = city.code == null ? region.code : city.code;
								region.city = city.name;
							}
							JSONObject districtObj = geo.optJSONObject("district");
							if (districtObj != null) {
								ShareInfo district = parseRegion(districtObj);
								region.code = district.code == null ? region.code : district.code;
								region.district = district.name;
							}
							res.geoInfo = region;
						}
						JSONObject weatherObj = data.optJSONObject("weather");
						if (weatherObj != null) {
							BannerBean weather = new BannerBean();
							weather.linkUrl = weatherObj.optString("target");
							weather.imageUrl = weatherObj.optString("bg");
							weather.pubDate = weatherObj.optString("pubDate");
							// A weather object must contain current. Without it current.optString
							// throws, and the whole result becomes null.
							JSONObject current = weatherObj.optJSONObject("current");
							weather.city = current.optString("city");
							// The condition code is stored as an int in weatherIcon, and windSpeed
							// fills windLevel.
							weather.weatherIcon = current.optInt("code");
							weather.date = current.optString("date");
							weather.day = current.optString("day");
							weather.humidity = current.optString("humidity");
							weather.name = current.optString("name");
							weather.sunrise = current.optString("sunrise");
							weather.sunset = current.optString("sunset");
							weather.temperature = current.optInt("temperature");
							weather.weatherState = current.optString("text");
							weather.visibility = current.optString("visibility");
							weather.windDirection = current.optString("windDirection");
							weather.windLevel = current.optString("windSpeed");
							JSONArray forecastArr = weatherObj.optJSONArray("forecast");
							int forecastLength = (forecastArr == null) ? 0 : forecastArr.length();
							if (forecastLength > 0) {
								List forecasts = new ArrayList();
								for (int i = 0; i < forecastLength; i++) {
									// Each forecast entry must be an object, or the whole parse
									// fails. high and low are read as ints.
									JSONObject item = forecastArr.optJSONObject(i);
									ReaderBean forecast = new ReaderBean();
									forecast.code = item.optString("code");
									forecast.date = item.optString("date");
									forecast.day = item.optString("day");
									forecast.high = item.optInt("high");
									forecast.low = item.optInt("low");
									forecast.name = item.optString("name");
									forecast.text = item.optString("text");
									forecasts.add(forecast);
								}
								weather.temperatures = forecasts;
							}
							res.banner = weather;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public final HomeBean parsePhotoAlbum(String json) {
		HomeBean detail = null;
		if (json != null) {
			detail = new HomeBean();
			try {
				JSONObject obj = new JSONObject(json);
				// getInt throws when status is missing. Because detail exists already, the catch
				// sets it to null without logging.
				detail.code = obj.getInt("status");
				detail.message = obj.optString("error");
				if (detail.code == 1) {
					JSONObject data = obj.optJSONObject("data");
					detail.title = data.optString("title");
					JSONObject photos = data.optJSONObject("photos");
					if (photos != null) {
						JSONArray pArr = photos.optJSONArray("list");
						int pLen = pArr == null ? 0 : pArr.length();
						ArrayList pList = new ArrayList();
						for (int i = 0; i < pLen; i++) {
							JSONObject pObj = pArr.optJSONObject(i);
							// A null prevDate keeps every photo's date label.
							pList.add(parseInteraction(pObj, null));
						}
						detail.magazines = pList;
					}
					JSONObject sects = data.optJSONObject("sections");
					if (sects != null) {
						// communication fills fifthItems, enterprise fills fourthItems and
						// organization fills secondItems. Each list is set only when its array
						// exists.
						JSONArray coArr = sects.optJSONArray("communication");
						if (coArr != null) {
							ArrayList coList = new ArrayList();
							for (int i = 0; i < coArr.length(); i++) {
								JSONObject obj2 = coArr.optJSONObject(i);
								PayInfo coInfo = parseMenuItem(obj2);
								coList.add(coInfo);
							}
							detail.fifthItems = coList;
						}
						JSONArray enArr = sects.optJSONArray("enterprise");
						if (enArr != null) {
							ArrayList enList = new ArrayList();
							for (int i = 0; i < enArr.length(); i++) {
								JSONObject obj3 = enArr.optJSONObject(i);
								PayInfo enInfo = parseMenuItem(obj3);
								enList.add(enInfo);
							}
							detail.fourthItems = enList;
						}
						JSONArray orArr = sects.optJSONArray("organization");
						if (orArr != null) {
							ArrayList orList = new ArrayList();
							for (int i = 0; i < orArr.length(); i++) {
								JSONObject obj4 = orArr.optJSONObject(i);
								PayInfo orInfo = parseMenuItem(obj4);
								orList.add(orInfo);
							}
							detail.secondItems = orList;
						}
					}
				}
			} catch (Exception e) {
				detail = null;
			}
		}
		return detail;
	}
	
	private static PayInfo parseMenuItem(JSONObject obj2) {
		// obj2 must not be null. action fills url, news fills count and related fills newCount.
		PayInfo coInfo = new PayInfo();
		coInfo.title = obj2.optString("title");
		coInfo.imageUrl = obj2.optString("icon");
		coInfo.url = obj2.optString("action");
		coInfo.count = obj2.optInt("news");
		coInfo.newCount = obj2.optInt("related");
		return coInfo;
	}
	
	public static RankBean parseUserPraiseList(String json) {
		RankBean res = null;
		if (json != null) {
			try {
				res = new RankBean();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					// A status-1 response without data throws, and the catch returns null.
					JSONObject objData = ob.optJSONObject("data");
					JSONArray arr = objData.optJSONArray("list");
					int arrLen = arr == null ? 0 : arr.length();
					List items = new ArrayList();
					for (int i = 0; i < arrLen; i++) {
						JSONObject item = arr.optJSONObject(i);
						ColumnDetailBean bean = new ColumnDetailBean();
						bean.id = item.optString("_id");
						bean.item = item.optString("item");
						bean.amount = item.optString("price");
						bean.uid = item.optString("uid");
						bean.status = item.optInt("status");
						bean.time = item.optString("date");
						// name fills title, price fills amount and date fills time.
						bean.title = item.optString("name");
						items.add(bean);
					}
					res.items = items;
					// nextUrl is read from the top-level object here, not from data.
					res.nextUrl = ob.optString("nextUrl");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public static TopicBean parseOrderList2(String json) {
		TopicBean res = null;
		if (json != null) {
			try {
				res = new TopicBean();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.status == 1) {
					// A status-1 response without data throws at data.optJSONArray, and the catch
					// returns null.
					JSONObject data = ob.optJSONObject("data");
					JSONArray arr = data.optJSONArray("list");
					int arrLen = arr == null ? 0 : arr.length();
					// users stays unset for an empty list, while nextUrl and total are read whenever
					// status is 1.
					if (arrLen > 0) {
						List items = new ArrayList();
						for (int i = 0; i < arrLen; i++) {
							UserInfo user = new UserInfo();
							JSONObject item = arr.optJSONObject(i);
							user.avatar = item.optString("avatar");
							user.accountId = item.optString("uid");
							user.username = item.optString("username");
							items.add(user);
						}
						res.users = items;
					}
					res.nextCursor = data.optString("nextUrl");
					res.total = data.optInt("total");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	public static ContentBean parseCommentList(String json) {
		ContentBean res = null;
		if (json != null) {
			try {
				res = new ContentBean();
				JSONObject ob = new JSONObject(json);
				res.status = ob.optInt("status");
				res.message = ob.optString("error");
				
				if (res.status == 1) {
					JSONObject objData = ob.optJSONObject("data");
					// A status-1 response without data throws, and the catch returns null.
					JSONArray arrData = objData.optJSONArray("list");
					
					int length = (arrData == null) ? 0 : arrData.length();
					// comments stays unset for an empty list. nextUrl and the three counts are read
					// whenever status is 1.
					if (length > 0) {
						List items = new ArrayList();
						for (int i = 0; i < length; i++) {
							JSONObject subItem = arrData.optJSONObject(i);
							CommentBean2 comment = parseComment(subItem);
							items.add(comment);
						}
						res.comments = items;
					}
					res.nextCursor = objData.optString("nextUrl");
					res.total = objData.optInt("total");
					res.praise = objData.optInt("praise");
					res.praiseCount = objData.optInt("praiseCount");
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public final com.bratevel.common.bean.ArticleDetailBean parseArticleDetail(
			String key) {
		com.bratevel.common.bean.ArticleDetailBean bean = null;
		LogUtil.error("ResultHandler", "getArticleBean " + key);
		if (key != null) {
			try {
				bean = new com.bratevel.common.bean.ArticleDetailBean();
				JSONObject ob = new JSONObject(key);
				// The parameter named key holds the JSON text. getInt throws when status is
				// missing, and the catch returns null.
				bean.status = ob.getInt("status");
				bean.message = ob.optString("error");
				if (bean.status == 1) {
					JSONObject jBean = ob.optJSONObject("data");
					bean.id = jBean.optString("aId");
					bean.articleId = jBean.optString("articleId");
					bean.content = jBean.optString("content");
					bean.date = jBean.optString("date");
					bean.intro = jBean.optString("des");
					bean.magazineId = jBean.optString("magazineId");
					bean.issueName = jBean.optString("magIssue");
					bean.thumbnail = jBean.optString("magThumbnail");
					bean.magazineName = jBean.optString("magTitle");
					bean.pubTime = jBean.optString("pubDate");
					bean.shareUrl = jBean.optString("rawUrl");
					bean.source = jBean.optString("source");
					bean.sourceUrl = jBean.optString("sourceUrl");
					bean.summary = jBean.optString("summary");
					bean.title = jBean.optString("title");
					bean.startTime = jBean.optString("start");
					bean.endTime = jBean.optString("end");
					bean.forbiddenComment = jBean.optInt("forbiddenComment");
					bean.forbiddenShare = jBean.optInt("forbiddenShare");
					bean.commentCount = jBean.optInt("commentCount");
					JSONObject where = jBean.optJSONObject("where");
					if(where != null){
						LocationBean location = new LocationBean();
						location.address = where.optString("address");
						JSONArray coordinates = where.optJSONArray("location");
						// Coordinates are read only for exactly two entries. Here index 0 is the
						// longitude and index 1 the latitude.
						if(coordinates != null && coordinates.length() == 2){
							location.longitude = coordinates.optDouble(0);
							location.latitude = coordinates.optDouble(1);
						}
						bean.location = location;
					}
					bean.type = jBean.optInt("type");
					JSONArray arrMedia = jBean.optJSONArray("media");
					JSONArray arrimg = jBean.optJSONArray("aryimg");
					int mediaLength = (arrMedia == null) ? 0 : arrMedia.length();
					int imgLength = (arrimg == null) ? 0 : arrimg.length();
					// media is preferred; aryimg is read only when media is missing or empty. When
					// media has entries that are all dropped as type above 2, pictures is empty
					// and aryimg is ignored.
					if (mediaLength > 0) {
						// 创建存放subMediaBean的数组
						List arrSubMediaBean = new ArrayList();
						// 遍历数组
						for (int i = 0; i < mediaLength; i++) {
							JSONObject jSubMedia = arrMedia.optJSONObject(i);
							ListItemSubMediaBean subMedia = parseMedia(jSubMedia);
							if(subMedia.type <= 2){
								arrSubMediaBean.add(subMedia);
							}
						}
						bean.pictures = arrSubMediaBean;
					}
					else if (imgLength > 0) {
						if (imgLength > 0) {
							// 创建存放subMediaBean的数组
							List arrSubMediaBean = new ArrayList();
							// 遍历数组
							for (int i = 0; i < imgLength; i++) {
								// These pictures carry only a url. They skip parseMedia, so width,
								// height and the middleUrl fallback stay at their defaults.
								ListItemSubMediaBean subMediaBean = new ListItemSubMediaBean();
								subMediaBean.url = arrimg.optString(i);
								arrSubMediaBean.add(subMediaBean);
							}
							bean.pictures = arrSubMediaBean;
						}
					}
					
					JSONArray arrRelated = jBean.optJSONArray("related");
					int relatedLength =(arrRelated == null) ? 0:arrRelated.length();
					if (relatedLength > 0) {
						ArticleBean subArticle = new ArticleBean();
						List items = new ArrayList();
						List headers = new ArrayList();
						List gravities = new ArrayList();
						for (int i = 0; i < relatedLength; i++) {
							// Related articles use style mode 2, which always gives the forward
							// style. Types above 10 are left out of items.
							ArticleBean2 articleBean = parseArticle(arrRelated.optJSONObject(i), 2);
							if(articleBean.type <= 10){
								items.add(articleBean);
							}
							if (articleBean.type == 1) {
								headers.add(articleBean);
							} else if (articleBean.type == 7) {
								gravities.add(articleBean);
							}
						}
						subArticle.subItems = headers;
						subArticle.items = items;
						subArticle.gravities = gravities;
						bean.related = subArticle;
					}
					JSONArray arrRecommend = jBean.optJSONArray("recommend");
					int recommendLength =(arrRecommend == null) ? 0:arrRecommend.length();
					if (recommendLength > 0) {
						ArticleBean subArticle = new ArticleBean();
						List items = new ArrayList();
						List headers = new ArrayList();
						List gravities = new ArrayList();
						for (int i = 0; i < recommendLength; i++) {
							// Recommended articles follow the same rules as related ones and fill
							// bean.recommend.
							ArticleBean2 articleBean = parseArticle(arrRecommend.optJSONObject(i), 2);
							if(articleBean.type <= 10){
								items.add(articleBean);
							}
							if (articleBean.type == 1) {
								headers.add(articleBean);
							} else if (articleBean.type == 7) {
								gravities.add(articleBean);
							}
						}
						subArticle.subItems = headers;
						subArticle.items = items;
						subArticle.gravities = gravities;
						bean.recommend = subArticle;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				bean = null;
			}
		}
		return bean;
	}
	
	/** 
	 * 解析文章项
	 * @param jSubArticle json对象
	 * @param showSource 列表样式类型，1、2或其它
	 * @return 解析后的ArticleBean2
	 */
	private ArticleBean2 parseArticle(JSONObject jSubArticle, int showSource) {
		// 创建数据对象
		ArticleBean2 subArticleBean = new ArticleBean2();
		// Types above 10 return at once with only type and the none style set; every other field
		// stays at its default. Callers that do not filter on type receive these near-empty items.
		subArticleBean.type = jSubArticle.optInt("type");
		if(subArticleBean.type > 10){
			subArticleBean.itemType = ItemTypes.STYLE_LIST_NONE;
			return subArticleBean;
		}
		subArticleBean.publishTime = jSubArticle.optString("date");
		// The id falls back from aId to articleId and then to magazineId. For example, an empty
		// aId and articleId with magazineId "m1" give id "m1".
		subArticleBean.id = jSubArticle.optString("aId");
		subArticleBean.title = jSubArticle.optString("title");
		
		// appUrl fills linkUrl and rawUrl fills shareUrl.
		subArticleBean.linkUrl = jSubArticle.optString("appUrl");
		subArticleBean.appId = jSubArticle.optString("appId");
		subArticleBean.url = jSubArticle.optString("url");
		subArticleBean.shareUrl = jSubArticle.optString("rawUrl");
		subArticleBean.special = jSubArticle.optString("special");
		subArticleBean.topSpecial = jSubArticle.optString("topSpecial");
		subArticleBean.summary = jSubArticle.optString("summary");
		subArticleBean.abstractText = jSubArticle.optString("abstract");
		
		subArticleBean.needLogin = jSubArticle.optInt("needLogin");
		subArticleBean.commentCount = jSubArticle.optInt("commentCount");
		// praise fills likeState and praiseCount fills likeCount.
		subArticleBean.likeState = jSubArticle.optInt("praise");
		subArticleBean.likeCount = jSubArticle.optInt("praiseCount");
		subArticleBean.description = jSubArticle.optString("des");
		
		// A non-empty magTitle fills both magazineName and source, and time is blanked. Only
		// the other branch reads source and pubDate, formats the time, and sets timestamp and
		// showTime. For magazine items these stay at whatever the bean starts with.
		String magTitle = jSubArticle.optString("magTitle");
		if (magTitle != null && magTitle.length() != 0) {
			subArticleBean.magazineName = magTitle;
			subArticleBean.time = "";
			subArticleBean.source = magTitle;
		} else {
			subArticleBean.source = jSubArticle.optString("source");
			subArticleBean.pubTime = jSubArticle.optString("pubDate");
			if(!TextUtils.isEmpty(subArticleBean.publishTime)){
				// The flag passed to AppUtils.formatPublishTime is true only when source is
				// non-empty.
				subArticleBean.time = AppUtils.formatPublishTime(subArticleBean.publishTime, !TextUtils.isEmpty(subArticleBean.source));
			}
			subArticleBean.timestamp = System.currentTimeMillis();
			// Math.random() * 10 truncates to 0 through 9, and five of those ten values are even,
			// so showTime is true about half the time.
			subArticleBean.showTime = (int) (Math.random() * 10) % 2 == 0;
		}
		
		// Both an empty value and the literal text "null" are normalized to "" for source and
		// time.
		if(TextUtils.isEmpty(subArticleBean.source) || "null".equals(subArticleBean.source)){
			subArticleBean.source = "";
		}
		if(TextUtils.isEmpty(subArticleBean.time) || "null".equals(subArticleBean.time)){
			subArticleBean.time = "";
		}
		subArticleBean.magazineId = jSubArticle.optString("magazineId");
		subArticleBean.articleId = jSubArticle.optString("articleId");
		if(TextUtils.isEmpty(subArticleBean.id)){
			subArticleBean.id = subArticleBean.articleId;
		}
		if(TextUtils.isEmpty(subArticleBean.id)){
			subArticleBean.id = subArticleBean.magazineId;
		}
		subArticleBean.unreadFlag = jSubArticle.optInt("isNew");
		
		// Both special colors fall back to the common red color from the context when the string
		// is empty or Color.parseColor rejects it.
		try {
			String topSpecialBgColor = jSubArticle.optString("topSpecialBgColor");
			if(!TextUtils.isEmpty(topSpecialBgColor))
				subArticleBean.topSpecialColor = Color.parseColor(topSpecialBgColor);
			else
				subArticleBean.topSpecialColor = context.getResources().getColor(R.color.common_red_color);
		} catch (Exception e) {
			subArticleBean.topSpecialColor = context.getResources().getColor(R.color.common_red_color);
			e.printStackTrace();
		}
		
		try {
			String specialBgColor = jSubArticle.optString("specialBgColor");
			if(!TextUtils.isEmpty(specialBgColor))
				subArticleBean.specialColor = Color.parseColor(specialBgColor);
			else
				subArticleBean.specialColor = context.getResources().getColor(R.color.common_red_color);
		} catch (Exception e) {
			subArticleBean.specialColor = context.getResources().getColor(R.color.common_red_color);
			e.printStackTrace();
		}
		
		
		JSONArray arrMedia = jSubArticle.optJSONArray("media");
		// 得到列表数组长度
		int arrMediaLen = (arrMedia == null) ? 0 : arrMedia.length();
		if (arrMediaLen > 0) {
			// 创建存放subMediaBean的数组
			List arrSubMediaBean = new ArrayList();
			// 遍历数组
			for (int i = 0; i < arrMediaLen; i++) {
				JSONObject jSubMedia = arrMedia.optJSONObject(i);
				ListItemSubMediaBean subMedia = parseMedia(jSubMedia);
				// Media above type 2 are dropped before the style is chosen, so only kept entries
				// count.
				if(subMedia.type <= 2){
					arrSubMediaBean.add(subMedia);
				}
			}
			subArticleBean.mediaList = arrSubMediaBean;
		}
		// Mode 2 always gives the forward style. Modes 1 and 0 pick slide for type 6 and vote for
		// type 3, then choose by media count. Only mode 0 switches to the three-or-more style
		// above three media. For example, type 2 with four images gives the picture style in mode
		// 1 and the three-or-more style in mode 0.
		int style = ItemTypes.STYLE_LIST_NONE;
		if(showSource == 1){
			int amLen = (subArticleBean.mediaList == null) ? 0 : subArticleBean.mediaList.size();
			if (subArticleBean.type == 6) {
				style = ItemTypes.STYLE_LIST_SLIDE;
			} else if (subArticleBean.type == 3) {
				style = ItemTypes.STYLE_LIST_VOTE;
			} else {
				switch (amLen) {
				case 0:
					style = ItemTypes.STYLE_LIST_NONE;
					break;

				case 1:
				case 2:
					// With one or two media, type 4 gives the top special style and type 5 the
					// bottom special style. With three or more media those types fall to the
					// picture style.
					if(subArticleBean.type == 4)
						style = ItemTypes.STYLE_LIST_TOP_SPECIAL;
					else if(subArticleBean.type == 5)
						style = ItemTypes.STYLE_LIST_BOTTOM_SPECIAL;
					else
						style = ItemTypes.STYLE_LIST_PIC;
					break;

				default:
					style = ItemTypes.STYLE_LIST_PIC;
					break;
				}
			}
		}else if(showSource == 2) {
			style = ItemTypes.STYLE_LIST_FORWARD;
		} else {
			int amLen = (subArticleBean.mediaList == null) ? 0 : subArticleBean.mediaList.size();
			if (subArticleBean.type == 6) {
				style = ItemTypes.STYLE_LIST_SLIDE;
			} else if (subArticleBean.type == 3) {
				style = ItemTypes.STYLE_LIST_VOTE;
			} else {
				switch (amLen) {
				case 0:
					style = ItemTypes.STYLE_LIST_NONE;
					break;

				case 1:
				case 2:
					if(subArticleBean.type == 4)
						style = ItemTypes.STYLE_LIST_TOP_SPECIAL;
					else if(subArticleBean.type == 5)
						style = ItemTypes.STYLE_LIST_BOTTOM_SPECIAL;
					else
						style = ItemTypes.STYLE_LIST_PIC;
					break;

				default:
					style = ItemTypes.STYLE_LIST_PIC;
					break;
				}
				// The switch needs more than three media, so exactly three stays the picture
				// style.
				if (amLen > 3) {
					style = ItemTypes.STYLE_LIST_THREE_MORE_PIC;
				}
			}
		}
		
		subArticleBean.itemType = style;
		return subArticleBean;
	}

	/**
	 * 解析首页分区（美刊及文章）
	 * @param obj json对象
	 * @return 解析后的BookBean
	 */
	private BookBean parseHomeSection(JSONObject obj) {
		BookBean section = new BookBean();
		// A magazine block sets title and pages. parseHomePage later uses that title to drop a
		// section whose magazine list is empty.
		JSONObject magObj = obj.optJSONObject("magazine");
		if (magObj != null) {
			section.title = magObj.optString("name");
			JSONArray arr = magObj.optJSONArray("list");
			int length = (arr == null) ? 0 : arr.length();
			if (length > 0) {
				List magazines = new ArrayList();
				for (int i = 0; i < length; i++) {
					magazines.add(parseMagazine(arr.optJSONObject(i)));
				}
				section.pages = magazines;
			}
		}
		JSONObject artObj = obj.optJSONObject("articles");
		// The article group is read from articles, or from special when articles is absent. Its
		// items use style mode 1, and types 7 and 8 both count as gravities.
		if (artObj == null) {
			artObj = obj.optJSONObject("special");
		}
		if (artObj != null) {
			section.articleTitle = artObj.optString("name");
			JSONArray arr = artObj.optJSONArray("list");
			int length = (arr == null) ? 0 : arr.length();
			if (length > 0) {
				ArticleBean group = new ArticleBean();
				List items = new ArrayList();
				List headers = new ArrayList();
				List gravities = new ArrayList();
				for (int i = 0; i < length; i++) {
					ArticleBean2 article = parseArticle(arr.optJSONObject(i), 1);
					items.add(article);
					if (article.type == 1) {
						headers.add(article);
					} else if (article.type == 7 || article.type == 8) {
						gravities.add(article);
					}
				}
				group.items = items;
				group.subItems = headers;
				group.gravities = gravities;
				section.group = group;
			}
		}
		return section;
	}

	/**
	 * 按类型解析首页分区
	 * @param obj json对象
	 * @return 解析后的BookBean
	 */
	private BookBean parseTypedSection(JSONObject obj) {
		BookBean section = new BookBean();
		// A null obj returns an empty section with default split and type. Types other than 1
		// through 6 keep only split and type.
		if (obj != null) {
			int split = obj.optInt("split");
			int type = obj.optInt("type");
			section.split = split;
			section.type = type;
			if (type == 1 || type == 2) {
				section.linkTitle = obj.optString("name");
				JSONArray arr = obj.optJSONArray("list");
				List links = new ArrayList();
				if (arr != null) {
					int length = arr.length();
					for (int i = 0; i < length; i++) {
						JSONObject item = arr.optJSONObject(i);
						// Only in this branch are null entries skipped. tags is always set for
						// types 1 and 2, even as an empty list.
						if (item != null) {
							LinkBean link = new LinkBean();
							link.id = item.optString("id");
							link.name = item.optString("name");
							link.iconUrl = item.optString("icon");
							links.add(link);
						}
					}
				}
				section.tags = links;
			} else if (type == 4 || type == 3) {
				// Types 3 and 4 set title, so parseTypedHomePage drops them when their list is
				// empty.
				section.title = obj.optString("name");
				JSONArray arr = obj.optJSONArray("list");
				int length = (arr == null) ? 0 : arr.length();
				if (length > 0) {
					List magazines = new ArrayList();
					for (int i = 0; i < length; i++) {
						magazines.add(parseMagazine(arr.optJSONObject(i)));
					}
					section.pages = magazines;
				}
			} else if (type == 5) {
				section.articleTitle = obj.optString("name");
				JSONArray arr = obj.optJSONArray("list");
				int length = (arr == null) ? 0 : arr.length();
				if (length > 0) {
					ArticleBean group = new ArticleBean();
					List items = new ArrayList();
					List headers = new ArrayList();
					List gravities = new ArrayList();
					for (int i = 0; i < length; i++) {
						ArticleBean2 article = parseArticle(arr.optJSONObject(i), 1);
						items.add(article);
						if (article.type == 1) {
							headers.add(article);
						} else if (article.type == 7 || article.type == 8) {
							gravities.add(article);
						}
					}
					group.items = items;
					group.subItems = headers;
					group.gravities = gravities;
					// Type 5 groups also keep cid as categoryId and nextUrl as nextKey, so more of
					// the group can be loaded later.
					group.categoryId = obj.optString("cid");
					group.nextKey = obj.optString("nextUrl");
					section.group = group;
				}
			} else if (type == 6) {
				section.forwardTitle = obj.optString("name");
				section.nextUrl = obj.optString("nextUrl");
				// news fills count. Forward articles are kept whatever their type, so items above
				// type 10 appear with the none style.
				section.count = obj.optInt("news");
				JSONArray arr = obj.optJSONArray("list");
				int length = (arr == null) ? 0 : arr.length();
				if (length > 0) {
					List articles = new ArrayList();
					for (int i = 0; i < length; i++) {
						articles.add(parseArticle(arr.optJSONObject(i), 2));
					}
					section.articles = articles;
				}
			}
		}
		return section;
	}

	/**
	 * 解析首页
	 * @param json json字符串
	 * @return 解析后的IssueInfo
	 */
	public final IssueInfo parseHomePage(String json) {
		IssueInfo res = null;
		if (json != null) {
			try {
				JSONObject ob = new JSONObject(json);
				res = new IssueInfo();
				res.code = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.code == 1) {
					JSONObject data = ob.optJSONObject("data");
					// A status-1 response without data throws here, and the catch returns null.
					JSONArray adArr = data.optJSONArray("ad");
					int adLength = (adArr == null) ? 0 : adArr.length();
					if (adLength > 0) {
						List ads = new ArrayList();
						for (int i = 0; i < adLength; i++) {
							// Each ad entry must be an object, because parseMedia throws on null.
							ListItemSubMediaBean ad = parseMedia(adArr.optJSONObject(i));
							ad.url = ad.target; // a banner opens (or plays) its target; imageUrl is its picture
							ads.add(ad);
						}
						res.banners = ads;
					}
					res.magazineNumber = data.optInt("magazineNumber");
					JSONArray sectArr = data.optJSONArray("section");
					int sectLength = (sectArr == null) ? 0 : sectArr.length();
					if (sectLength > 0) {
						List sections = new ArrayList();
						for (int i = 0; i < sectLength; i++) {
							// parseHomeSection never returns null, so only title and pages decide
							// whether a section is kept.
							BookBean section = parseHomeSection(sectArr.optJSONObject(i));
							// 有美刊名称的分区只在含有美刊时加入
							if (!TextUtils.isEmpty(section.title)) {
								if (section.pages != null && section.pages.size() > 0) {
									sections.add(section);
								}
							} else {
								sections.add(section);
							}
						}
						res.items = sections;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	/**
	 * 按分区类型解析首页
	 * @param json json字符串
	 * @return 解析后的IssueInfo
	 */
	public final IssueInfo parseTypedHomePage(String json) {
		IssueInfo res = null;
		if (json != null) {
			try {
				JSONObject ob = new JSONObject(json);
				res = new IssueInfo();
				res.code = ob.optInt("status");
				res.message = ob.optString("error");
				if (res.code == 1) {
					JSONObject data = ob.optJSONObject("data");
					JSONArray adArr = data.optJSONArray("ad");
					int adLength = (adArr == null) ? 0 : adArr.length();
					if (adLength > 0) {
						List ads = new ArrayList();
						for (int i = 0; i < adLength; i++) {
							ListItemSubMediaBean ad = parseMedia(adArr.optJSONObject(i));
							ad.url = ad.target; // a banner opens (or plays) its target; imageUrl is its picture
							ads.add(ad);
						}
						res.banners = ads;
					}
					// magazineNumber is read whenever status is 1, even without sections.
					res.magazineNumber = data.optInt("magazineNumber");
					JSONArray sectArr = data.optJSONArray("section");
					int sectLength = (sectArr == null) ? 0 : sectArr.length();
					if (sectLength > 0) {
						List sections = new ArrayList();
						for (int i = 0; i < sectLength; i++) {
							// Only types 3 and 4 set title in parseTypedSection. Link,
							// article-group and forward sections therefore always pass this check,
							// even when they are empty.
							BookBean section = parseTypedSection(sectArr.optJSONObject(i));
							// 有美刊名称的分区只在含有美刊时加入
							if (!TextUtils.isEmpty(section.title)) {
								if (section.pages != null && section.pages.size() > 0) {
									sections.add(section);
								}
							} else {
								sections.add(section);
							}
						}
						res.items = sections;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}
	
	public final HomeBean parsePhotoAlbumSections(String json) {
		HomeBean detail = null;
		if (json != null) {
			detail = new HomeBean();
			try {
				JSONObject obj = new JSONObject(json);
				// getInt throws when status is missing, and the catch sets detail to null without
				// logging.
				detail.code = obj.getInt("status");
				detail.message = obj.optString("error");
				if (detail.code == 1) {
					JSONObject data = obj.optJSONObject("data");
					detail.title = data.optString("title");
					JSONObject photos = data.optJSONObject("photos");
					if (photos != null) {
						JSONArray pArr = photos.optJSONArray("list");
						int pLen = pArr == null ? 0 : pArr.length();
						ArrayList pList = new ArrayList();
						for (int i = 0; i < pLen; i++) {
							JSONObject pObj = pArr.optJSONObject(i);
							pList.add(parseInteraction(pObj, null));
						}
						detail.magazines = pList;
					}
					JSONObject sects = data.optJSONObject("sections");
					if (sects != null) {
						// This variant reads five section keys, social and actions besides the three
						// that parsePhotoAlbum reads, each into the same field as there.
						JSONArray coArr = sects.optJSONArray("social");
						if (coArr != null) {
							ArrayList coList = new ArrayList();
							for (int i = 0; i < coArr.length(); i++) {
								JSONObject obj2 = coArr.optJSONObject(i);
								PayInfo coInfo = parseMenuItem(obj2);
								coList.add(coInfo);
							}
							detail.firstItems = coList;
						}
						JSONArray enArr = sects.optJSONArray("organization");
						if (enArr != null) {
							ArrayList enList = new ArrayList();
							for (int i = 0; i < enArr.length(); i++) {
								JSONObject obj3 = enArr.optJSONObject(i);
								PayInfo enInfo = parseMenuItem(obj3);
								enList.add(enInfo);
							}
							detail.secondItems = enList;
						}
						// actions fills thirdItems and social fills firstItems. No other parser
						// here fills those two fields.
						JSONArray orArr = sects.optJSONArray("actions");
						if (orArr != null) {
							ArrayList orList = new ArrayList();
							for (int i = 0; i < orArr.length(); i++) {
								JSONObject obj4 = orArr.optJSONObject(i);
								PayInfo orInfo = parseMenuItem(obj4);
								orList.add(orInfo);
							}
							detail.thirdItems = orList;
						}
						
						JSONArray enterpriseArr = sects.optJSONArray("enterprise");
						if (enterpriseArr != null) {
							ArrayList enterpriseList = new ArrayList();
							for (int i = 0; i < enterpriseArr.length(); i++) {
								JSONObject obj4 = enterpriseArr.optJSONObject(i);
								PayInfo orInfo = parseMenuItem(obj4);
								enterpriseList.add(orInfo);
							}
							detail.fourthItems = enterpriseList;
						}
						
						JSONArray coAr = sects.optJSONArray("communication");
						if (coAr != null) {
							ArrayList coList = new ArrayList();
							for (int i = 0; i < coAr.length(); i++) {
								JSONObject obj4 = coAr.optJSONObject(i);
								PayInfo coInfo = parseMenuItem(obj4);
								coList.add(coInfo);
							}
							detail.fifthItems = coList;
						}
					}
				}
			} catch (Exception e) {
				detail = null;
			}
		}
		return detail;
	}
	
	public final MagazineInfo2 parseCommentPage(String json) {
		MagazineInfo2 detail = null;
		if (json != null) {
			detail = new MagazineInfo2();
			try {
				JSONObject obj = new JSONObject(json);
				// getInt throws when status is missing. The catch sets detail to null without
				// logging, as it does for a non-object list entry.
				detail.status = obj.getInt("status");
				detail.message = obj.optString("error");
				if (detail.status == 1) {
					JSONObject data = obj.optJSONObject("data");
					if (data != null) {
						JSONArray list = data.optJSONArray("list");
						int length = (list == null) ? 0 : list.length();
						if (length > 0) {
							List items = new ArrayList();
							for (int i = 0; i < length; i++) {
								JSONObject item = list.optJSONObject(i);
								CommentBean2 comment = parseComment(item);
								items.add(comment);
							}
							detail.comments = items;
						}
						JSONArray slist = data.optJSONArray("interactList");
						int slength = (slist == null) ? 0 : slist.length();
						if (slength > 0) {
							List sitems = new ArrayList();
							for (int i = 0; i < slength; i++) {
								JSONObject item = slist.optJSONObject(i);
								// A null prevDate keeps every interaction's date label.
								MagazineBean sitem = parseInteraction(item, null);
								sitems.add(sitem);
							}
							detail.magazines = sitems;
						}
						// nextUrl is read whenever data exists, even when both lists are empty.
						detail.nextKey = data.optString("nextUrl");
					}
				}
			} catch (Exception e) {
				detail = null;
			}
		}
		return detail;
	}

	public final MagazineBean parseInteractionDetail(String json) {
		MagazineBean magazine = null;
		if (json != null) {
			try {
				magazine = new MagazineBean();
				JSONObject o = new JSONObject(json);
				// getInt throws when status is missing, and the catch returns null.
				magazine.status = o.getInt("status");
				magazine.message = o.optString("error");
				if (magazine.status == 1) {
					JSONObject data = o.optJSONObject("data");
					if (data != null) {
						// The envelope bean is replaced by a fresh one. Status is set back to 1,
						// but the envelope's error text is not copied onto it.
						magazine = parseInteraction(data, null);
						magazine.status = 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				magazine = null;
			}
		}
		return magazine;
	}
	
	public static LibraryBean parseVipInfo(String json) {
		LibraryBean detail = null;
		if (json != null) {
			detail = new LibraryBean();
			try {
				JSONObject obj = new JSONObject(json);
				// getInt throws when status is missing. The catch then sets detail to null without
				// logging, and a status-1 response without data is handled the same way.
				detail.code = obj.getInt("status");
				detail.message = obj.optString("error");
				if (detail.code == 1) {
					JSONObject data = obj.optJSONObject("data");
					detail.name = data.optString("title");
					JSONObject current = data.optJSONObject("current");
					if (current != null) {
						detail.levelName = current.optString("level");
						detail.expireDate = current.optString("endTime");
						detail.remainDays = current.optString("last");
					}
					JSONArray infosArr = data.optJSONArray("vip");
					// items is set only for a non-empty vip array. productid fills id and des
					// fills intro.
					if (infosArr != null && infosArr.length() != 0) {
						List infos = new ArrayList();
						for (int i = 0; i < infosArr.length(); i++) {
							UserBean rcd = new UserBean();
							JSONObject sub = infosArr.optJSONObject(i);
							rcd.id = sub.optString("productid");
							rcd.name = sub.optString("name");
							rcd.intro = sub.optString("des");
							infos.add(rcd);
						}
						detail.items = infos;
					}
				}
			} catch (Exception e) {
				detail = null;
			}
		}
		return detail;
	}

	private DownloadInfo parseDepartment(JSONObject obj) {
		// Each department and its children are built depth first. contacts and children are always
		// lists, empty when the arrays are absent, so callers can iterate them without null
		// checks.
		DownloadInfo sub = new DownloadInfo();
		sub.title = obj.optString("name");
		sub.id = obj.optString("id");
		JSONArray subs = obj.optJSONArray("children");
		JSONArray staff = obj.optJSONArray("staff");
		List subsList = new ArrayList();
		List staffList = new ArrayList();
		if (subs != null && subs.length() > 0) {
			for (int i = 0; i < subs.length(); i++) {
				JSONObject so = subs.optJSONObject(i);
				// Each child must be an object, because the recursive call reads optString on it.
				// Recursion depth follows the nesting of children in the JSON.
				subsList.add(parseDepartment(so));
			}
		}
		if (staff != null && staff.length() > 0) {
			for (int i = 0; i < staff.length(); i++) {
				JSONObject st = staff.optJSONObject(i);
				StaffBean s = new StaffBean();
				s.uid = st.optString("uid");
				s.username = st.optString("username");
				s.avatar = st.optString("avatar");
				s.title = st.optString("title");
				s.type = st.optInt("type");
				// type and hasRight are kept as int flags for each staff member.
				s.hasRight = st.optInt("hasRight");
				staffList.add(s);
			}
		}
		sub.contacts = staffList;
		sub.children = subsList;
		return sub;
	}
	
	public final DownloadInfo parseDepartmentTree(String json) {
		DownloadInfo res = null;
		if (json != null) {
			try {
				res = new DownloadInfo();
				JSONObject data = new JSONObject(json);
				// getInt throws when status is missing, and the catch returns null.
				res.code = data.getInt("status");
				res.message = data.optString("error");
				if (res.code == 1) {
					JSONObject dat = data.optJSONObject("data");
					// On success the envelope bean is replaced by the root department, so code and
					// message are not kept. cid is then read from data. A missing data or root
					// object throws, and the result is null.
					res = parseDepartment(dat.optJSONObject("root"));
					res.cid = dat.optString("cid");
				}
			} catch (Exception e) {
				res = null;
			}
		}
		return res;
	}

	private static ShareInfo parseRegion(JSONObject obj2) {
		// name and code are read with optString, so absent keys give "" rather than null.
		ShareInfo share = new ShareInfo();
		share.name = obj2.optString("name");
		share.code = obj2.optString("code");
		return share;
	}

	public final SubjectInfo parseSectionList(String json) {
		SubjectInfo be = null;
		// null and "" both return null without parsing.
		if (!TextUtils.isEmpty(json)) {
			try {
				be = new SubjectInfo();
				JSONObject ob = new JSONObject(json);
				int stat = ob.optInt("status");
				if (stat == 1) {
					// data is read as an array directly, not as an object with a list.
					JSONArray arr = ob.optJSONArray("data");
					int length = (arr == null) ? 0 : arr.length();
					if (length > 0) {
						List a = new ArrayList();
						for (int i = 0; i < length; i++) {
							// Section items use style mode 2, the forward style, and no type
							// filter is applied.
							ArticleBean2 item = parseArticle(arr.optJSONObject(i), 2);
							a.add(item);
						}
						be.items = a;
					}
				}
				// status and message are set after the branch, so they hold for every status.
				be.status = stat;
				be.message = ob.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				be = null;
			}
		}
		return be;
	}

	public final SubjectInfo parseSectionPage(String json) {
		SubjectInfo detail = null;
		if (json != null) {
			try {
				detail = new SubjectInfo();
				JSONObject obj = new JSONObject(json);
				int status = obj.optInt("status");
				if (status == 1) {
					JSONObject data = obj.optJSONObject("data");
					// On success the bean is replaced by parseListSection's result, and message
					// and status are set on that replacement afterwards. A missing data object
					// throws in parseListSection, and the catch returns null.
					detail = parseListSection(data);
					detail.nextPage = data.optString("nextUrl");
				}
				detail.message = obj.optString("error");
				detail.status = status;
			} catch (Exception e) {
				detail = null;
			}
		}
		return detail;
	}

	private SubjectInfo parseListSection(JSONObject data) {
		SubjectInfo section = new SubjectInfo();
		section.title = data.optString("name");
		JSONArray list = data.optJSONArray("list");
		int length = (list == null) ? 0 : list.length();
		if (length > 0) {
			List articles = new ArrayList();
			for (int i = 0; i < length; i++) {
				// Section pages use style mode 0 and keep every item whatever its type.
				ArticleBean2 article = parseArticle(list.optJSONObject(i), 0);
				articles.add(article);
			}
			section.items = articles;
		}
		// parseListSection always sets type to 2, whatever the data holds.
		section.type = 2;
		return section;
	}
}
