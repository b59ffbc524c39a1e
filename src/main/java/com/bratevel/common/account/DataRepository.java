/*
 * Central data-access layer. Each network method picks an endpoint, builds a request body with
 * RequestBuilder, posts it through HostRewritingClient.postJson, and turns the response text into
 * a bean with ResultParser. Many list and detail methods also mirror the raw response into a file
 * whose path comes from AppUtils, applied to the endpoint plus a key. In those methods a fromCache
 * flag chooses between that file and the network, and in most of them the file is written only
 * after a network fetch whose parsed result passes a method-specific check. Static expiry checks
 * and the clear methods build the same endpoint-plus-key strings as the fetchers, so the two must
 * change together. Per-user keyword maps live in separate collect-note files behind synchronized
 * methods, and one shared instance comes from getInstance.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.text.TextUtils;

import com.bratevel.common.bean.MagazineInfo2;
import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.bean.SearchResultBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.FeedbackReplyBean;
import com.bratevel.common.bean.CollectionBean;
import com.bratevel.common.bean.CommentBean;
import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.bean.CountBean;
import com.bratevel.common.bean.FeedBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.LibraryBean;
import com.bratevel.common.bean.ListBean;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.bean.ProgressBean;
import com.bratevel.common.bean.RankBean;
import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.bean.ShelfBean;
import com.bratevel.common.bean.SpecialDetailBean;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.bean.TopicBean;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.bean.VoteBean;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.file.ResultParser;
import com.bratevel.common.file.ZipUtil;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.SortResult;
import com.bratevel.common.util.TopEntrySorter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds a single network client, request builder, parser and file helper for the process. The
 * private constructor means instances exist only through getInstance.
 */
public final class DataRepository {
   /**
    * initHost is called on this client with the context in the constructor before any request, and
    * clearServerCache is the only other place that reconfigures it.
    */
   private final HostRewritingClient server;
   /**
    * Every request body in this class comes from this builder, which is created with the same
    * context as the parser.
    */
   private final RequestBuilder paramBuilder;
   /**
    * Used for the parse methods called on an instance; the other response formats go through
    * static ResultParser methods.
    */
   private final ResultParser parser;
   /**
    * Comes from the first getInstance call. It is used for the company id read from AppPrefs, for
    * toggling the host and for session params at logout.
    */
   private final Context context;
   /**
    * Used for writing and deleting cache files and for reading and writing maps; plain string
    * reads use the static FileUtils.readFile instead.
    */
   private final FileUtils cache;
   /**
    * Passed with the keyword map to TopEntrySorter.getTopEntries when news is fetched with
    * favorites and a non-empty keyword map; no method here changes it.
    */
   private int pageSize = 60;
   /**
    * Created lazily by getInstance and never replaced afterwards.
    */
   private static DataRepository instance;

   /**
    * Creates the instance on the first call with the given context. Later calls return it
    * unchanged and ignore their argument, so the first caller's context is the one every method
    * uses.
    */
   public static DataRepository getInstance(Context context) {
      if(instance == null) {
         instance = new DataRepository(context);
      }

      return instance;
   }

   /**
    * initHost runs on the new client before the instance is stored, and the parser and request
    * builder both receive the same context.
    */
   private DataRepository(Context context) {
      this.context = context;
      this.server = new HostRewritingClient();
      this.server.initHost(context);
      this.parser = new ResultParser(context);
      this.cache = new FileUtils();
      this.paramBuilder = new RequestBuilder(context);
   }

   /**
    * Reads the saved favorite categories without any request. Type 0 reads the file that
    * saveFavoriteInfo writes, and any other value reads the one saveFavoriteMagazine writes.
    */
   public static NoticeBean getFavoriteCategory(int type) {
      return ResultParser.parseCategoryResult(FileUtils.readFile(type == 0 ? AppUtils.getFavInfoCategoryPath()
            : AppUtils.getFavMagCategoryPath()));
   }

   /**
    * Checks the same files that getLocalNewsList and getSpecialList write. A null or empty
    * specialId means the local-news file; otherwise it is the special endpoint with the id
    * appended, so id 12 checks the file keyed by that endpoint followed by 12.
    */
   public static boolean isNewsCacheExpired(String specialId) {
      return TextUtils.isEmpty(specialId)
            ? FileUtils.isExpired(AppUtils.getCacheFileFullPath("http://reader.example/v2/news/local"))
            : FileUtils.isExpired(AppUtils.getCacheFileFullPath("http://reader.example/v2/news/special" + specialId));
   }

   /**
    * The key is appended directly to the announcement endpoint. fetchWithCache keys that endpoint
    * by page number when no id is given, so passing "1" checks the file written for page 1 of
    * getAnnouncementList.
    */
   public static boolean isAnnouncementCacheExpired(String key) {
      return FileUtils.isExpired(AppUtils.getCacheFileFullPath("http://reader.example/v1/enterprise/ann/list" + key));
   }

   /**
    * Returns the bare base request body, the same text that the parameterless calls below post.
    */
   public final String getDefaultKey() {
      return this.paramBuilder.buildBaseRequest();
   }

   /**
    * Always goes to the network and never caches. Tab 0 fetches news tags and any other index
    * fetches magazine categories, the same mapping getCachedTags uses for its collect files.
    */
   public final NoticeBean getCategoryTags(int tabIndex) {
      String url = tabIndex == 0?"http://reader.example/v1/news/tags":"http://reader.example/v1/magazine/category";
      return ResultParser.parseCategoryResult(this.server.postJson(url, this.paramBuilder.buildBaseRequest()));
   }

   /**
    * The cache file is keyed by url followed by key, so url U and key "abc" give the path for
    * "Uabc". A cached read leaves cacheFlag at -1, so the file is never rewritten from itself.
    * After a network fetch the raw JSON is stored only when the parsed status is 1. The parser
    * receives secondFlag before firstFlag.
    */
   public final SearchResultBean getDetailState(boolean fromCache, String key, String url, boolean firstFlag, boolean secondFlag) {
      String cacheFile = AppUtils.getCacheFileFullPath(url + key);
      int cacheFlag = -1;
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
      } else {
         String params = this.paramBuilder.buildSearchKeyRequest(key).toString();
         jsonString = this.server.postJson(url, params);
         cacheFlag = 0;
      }

      SearchResultBean bean = ResultParser.parseMagazineList(jsonString, secondFlag, firstFlag);
      if(bean != null && bean.status == 1 && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * true selects the magazine detail endpoint and false the book one. Both send the same id/cid
    * body to the same parser, and nothing is cached.
    */
   public final ResultBean getMagazineDetail(String id, String cid, boolean fromIssueEndpoint) {
      String url;
      if(fromIssueEndpoint) {
         url = "http://reader.example/v1/magazine/detail";
      } else {
         url = "http://reader.example/v1/book/detail";
      }

      String params = this.paramBuilder.buildIdCidRequest(id, cid).toString();
      return ResultParser.parseMagazineResult(this.server.postJson(url, params));
   }

   /**
    * Same endpoint choice as getMagazineDetail but against the download endpoints; the response is
    * parsed as a PDF result and nothing is cached.
    */
   public final WrapperBean getDownloadUrl(String id, String cid, boolean fromIssueEndpoint) {
      String url;
      if(fromIssueEndpoint) {
         url = "http://reader.example/v1/magazine/download";
      } else {
         url = "http://reader.example/v1/book/download";
      }

      String companyId = AppPrefs.getCompanyEId(this.context);
      return ResultParser.parsePdfResult(this.server.postJson(url, this.paramBuilder.buildIdCidRequest(id, cid)));
   }

   /**
    * Only calls the client's toggleHostReplace with the stored context; no cache file is touched
    * here.
    */
   public final void clearServerCache() {
      this.server.toggleHostReplace(this.context);
   }

   /**
    * Synchronized on this instance together with the other three map methods, so their
    * collect-note file reads and writes do not interleave. A null or empty userId maps to "local",
    * which is the file refreshLocalNewsCache deletes and getLocalNewsList saves to.
    */
   public final synchronized Map getLocalMap(String userId) {
      userId = TextUtils.isEmpty(userId)?"local":userId;
      String path = AppUtils.getCollectNoteFilePath(userId);
      return this.cache.readMap(path);
   }

   /**
    * Reads the map stored under the fixed id that saveDefaultMap writes, separate from any user's
    * file.
    */
   public final synchronized Map getFavoriteMap() {
      return this.cache.readMap(AppUtils.getCollectNoteFilePath("bratevel"));
   }

   /**
    * Uses the same userId rule as getLocalMap, so saving with null and reading with "" reach the
    * same file. getSpecialList passes the special id here, which gives each special its own file.
    */
   public final synchronized void saveLocalMap(Map data, String userId) {
      userId = TextUtils.isEmpty(userId)?"local":userId;
      String path = AppUtils.getCollectNoteFilePath(userId);
      this.cache.writeMap(data, path);
   }

   /**
    * Counterpart of getFavoriteMap, holding the same instance lock as the other map methods.
    */
   public final synchronized void saveDefaultMap(Map map) {
      String userId = "bratevel";
      String path = AppUtils.getCollectNoteFilePath(userId);
      this.cache.writeMap(map, path);
   }

   /**
    * Resets local news in two places: the cached response file of the local-news endpoint and the
    * keyword map saved under "local".
    */
   public final void refreshLocalNewsCache() {
      String cacheKey = "http://reader.example/v2/news/local";
      String path = AppUtils.getCacheFileFullPath(cacheKey);
      this.cache.deleteRecursive(path);
      cacheKey = "local";
      String noteFilePath = AppUtils.getCollectNoteFilePath(cacheKey);
      this.cache.deleteRecursive(noteFilePath);
   }

   /**
    * Deletes the two files getReadingRoom uses: the main magazine file and the enterprise
    * reading-room file keyed with the current company id. If the id is null, StringBuilder.append
    * adds the text "null" to that key.
    */
   public final void clearReadingRoomCache() {
      String mainPath = AppUtils.getCacheFileFullPath("http://reader.example/v1/magazine/main");
      this.cache.deleteRecursive(mainPath);
      String readingRoomPath = AppUtils.getCacheFileFullPath(new StringBuilder("http://reader.example/v1/enterprise/readingRoom").append(AppPrefs.getCompanyEId(this.context)).toString());
      this.cache.deleteRecursive(readingRoomPath);
   }

   /**
    * The cache is written only when the JSON came from the network and the parsed categories are
    * present, so an empty or failed response never overwrites a stored file. jsonString briefly
    * holds the endpoint before the response replaces it.
    */
   public final NoticeBean getCategory(boolean fromCache) {
      String cacheFileFullPath = AppUtils.getCacheFileFullPath("http://reader.example/v1/magazine/category");
      String jsonString;
      boolean shouldCache = false;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFileFullPath);
      } else {
         jsonString = "http://reader.example/v1/magazine/category";
         String params = this.paramBuilder.buildBaseRequest().toString();
         jsonString = this.server.postJson(jsonString, params);
         shouldCache = true;
      }

      NoticeBean noticeBean = ResultParser.parseCategoryResult(jsonString);
      if(noticeBean != null && noticeBean.categories != null && shouldCache) {
         this.cache.writeFile(cacheFileFullPath, jsonString);
      }

      return noticeBean;
   }

   /**
    * The cache key is the endpoint with the int 1 appended, and the body asks buildFeedRequest for
    * page 1 with count 0, so only the first page is covered. getCultureNew2 uses the identical
    * file; the two differ only in parser and in the write check, which here needs at least one of
    * the two item lists to be non-null.
    */
   public final HomeBean getCultureNew(boolean fromCache) {
      String jsonString = "http://reader.example/v1/enterprise/culture/new2";
      jsonString = jsonString + 1;
      String cacheFile = AppUtils.getCacheFileFullPath(jsonString);
      // -1 marks a cache read and 0 a network read; only 0 allows a write.
      byte cacheFlag;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         cacheFlag = -1;
      } else {
         cacheFlag = 0;
         jsonString = this.paramBuilder.buildFeedRequest(1, 0).toString();
         jsonString = this.server.postJson("http://reader.example/v1/enterprise/culture/new2", jsonString);
      }

      HomeBean bean = this.parser.parsePhotoAlbum(jsonString);
      if(bean != null && (bean.firstItems != null || bean.secondItems != null) && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Shares its request and cache file with getCultureNew, but parses sections and stores the
    * response only when the parsed code is 1. Because both methods write the same path, a cached
    * read by either one returns whichever response was stored last.
    */
   public final HomeBean getCultureNew2(boolean fromCache) {
      String jsonString = "http://reader.example/v1/enterprise/culture/new2";
      jsonString = jsonString + 1;
      String cacheFile = AppUtils.getCacheFileFullPath(jsonString);
      byte cacheFlag;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         cacheFlag = -1;
      } else {
         cacheFlag = 0;
         jsonString = this.paramBuilder.buildFeedRequest(1, 0).toString();
         jsonString = this.server.postJson("http://reader.example/v1/enterprise/culture/new2", jsonString);
      }

      HomeBean bean = this.parser.parsePhotoAlbumSections(jsonString);
      if(bean != null && bean.code == 1 && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * The cache key is url plus pageKey. The body comes from buildSearchKeyRequest as in
    * getDetailState, but the result is parsed as a magazine page and stored only when items is
    * non-null.
    */
   public final ListInfo getMagazinePage(boolean fromCache, String pageKey, String url) {
      String cacheFile = AppUtils.getCacheFileFullPath(url + pageKey);
      String jsonString;
      boolean shouldCache;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         shouldCache = false;
      } else {
         String params = this.paramBuilder.buildSearchKeyRequest(pageKey).toString();
         jsonString = this.server.postJson(url, params);
         shouldCache = true;
      }

      ListInfo listInfo = ResultParser.parseMagazinePage(jsonString);
      if(listInfo != null && listInfo.items != null && shouldCache) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return listInfo;
   }

   /**
    * The key order is fetchEndpoint, url, pageNumber, so E, "c5" and "2" give the path for "Ec52".
    * url is passed to buildCategoryRequest as request data together with pageNumber and flag; only
    * fetchEndpoint is posted to.
    */
   public final ListInfo getMagazineByPageFlag(boolean fromCache, String url, String pageNumber, String fetchEndpoint, boolean flag) {
      String cacheFile = AppUtils.getCacheFileFullPath(fetchEndpoint + url + pageNumber);
      String jsonString;
      boolean shouldCache;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         shouldCache = false;
      } else {
         String params = this.paramBuilder.buildCategoryRequest(url, pageNumber, flag);
         jsonString = this.server.postJson(fetchEndpoint, params);
         shouldCache = true;
      }

      ListInfo listInfo = ResultParser.parseMagazinePage(jsonString);
      if(listInfo != null && listInfo.items != null && shouldCache) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return listInfo;
   }

   /**
    * Always fetches; the file is written for later reads but not read here. Its key order is
    * fetchEndpoint, then pageNumber, then url, which matches getMagazineByKey, so
    * getMagazineByKey(true, pageNumber, url, fetchEndpoint) reads what this method writes.
    */
   public final ListInfo getMagazineList(String pageNumber, String url, String fetchEndpoint) {
      String cacheFile = AppUtils.getCacheFileFullPath(fetchEndpoint + pageNumber + url);
      String params = this.paramBuilder.buildIdTypeRequest(pageNumber, url).toString();
      String jsonString = this.server.postJson(fetchEndpoint, params);
      ListInfo listInfo = ResultParser.parseMagazinePage(jsonString);
      if(listInfo != null && listInfo.items != null) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return listInfo;
   }

   /**
    * pageKey and url both go into buildTypeActionRequest. As in the other page methods, url is
    * request data and fetchEndpoint is the address.
    */
   public final ListInfo getMagazineByKey(boolean fromCache, String pageKey, String url, String fetchEndpoint) {
      String cacheFile = AppUtils.getCacheFileFullPath(fetchEndpoint + pageKey + url);
      String jsonString;
      boolean shouldCache;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         shouldCache = false;
      } else {
         String params = this.paramBuilder.buildTypeActionRequest(pageKey, url).toString();
         jsonString = this.server.postJson(fetchEndpoint, params);
         shouldCache = true;
      }

      ListInfo listInfo = ResultParser.parseMagazinePage(jsonString);
      if(listInfo != null && listInfo.items != null && shouldCache) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return listInfo;
   }

   /**
    * Only non-null JSON is written, so a failed serialization keeps the previous file. The log
    * line runs in both cases and then shows null.
    */
   public final void saveFavoriteInfo(NoticeBean bean) {
      String favInfoCategoryPath = AppUtils.getFavInfoCategoryPath();
      String jsonString = ResultParser.toJson(bean);
      if(jsonString != null) {
         this.cache.writeFile(favInfoCategoryPath, jsonString);
      }

      LogUtil.error("mg", "saveFavInfoJson " + jsonString);
   }

   /**
    * Counterpart of saveFavoriteInfo for the magazine file that getFavoriteCategory reads when
    * type is not 0.
    */
   public final void saveFavoriteMagazine(NoticeBean bean) {
      String favMagCategoryPath = AppUtils.getFavMagCategoryPath();
      String jsonString = ResultParser.toJson(bean);
      if(jsonString != null) {
         this.cache.writeFile(favMagCategoryPath, jsonString);
      }

      LogUtil.error("mg", "saveFavMagJson " + jsonString);
   }

   /**
    * Locked on the class rather than the instance, so it does not exclude the
    * instance-synchronized map methods. It reads the collect-file copy that saveCategoryInfo
    * writes for the same tab, never the network cache used by getCategory.
    */
   public static synchronized NoticeBean getCachedTags(int tabIndex) {
      String filePath = tabIndex == 0?"http://reader.example/v1/news/tags":"http://reader.example/v1/magazine/category";
      return ResultParser.parseCategoryResult(FileUtils.readFile(AppUtils.getCollectFilePath(filePath)));
   }

   /**
    * Writes the serialized text without checking it. Tab 0 and any other index map to the same two
    * collect files that getCachedTags reads.
    */
   public final void saveCategoryInfo(NoticeBean data, int tabIndex) {
      String url = tabIndex == 0?"http://reader.example/v1/news/tags":"http://reader.example/v1/magazine/category";
      String path = AppUtils.getCollectFilePath(url);
      String jsonString = ResultParser.toJson(data);
      this.cache.writeFile(path, jsonString);
   }

   /**
    * Returns the raw response text without parsing it; the checksum is the only value this method
    * adds to the request.
    */
   public final String getGeoList(long checksum) {
      String geoListUrl = "http://reader.example/v1/geo/list";
      String jsonString = this.paramBuilder.buildChecksumRequest(checksum).toString();
      return this.server.postJson(geoListUrl, jsonString);
   }

   /**
    * A network fetch is stored whenever the parsed bean is non-null, whatever it contains; flag -1
    * marks a cache read and blocks the write.
    */
   public final ListItemSubMediaBean getSpringboard(boolean fromCache) {
      String cacheFileFullPath = AppUtils.getCacheFileFullPath("http://reader.example/v1/springboard");
      String jsonString;
      byte flag;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFileFullPath);
         flag = -1;
      } else {
         jsonString = "http://reader.example/v1/springboard";
         String commonParams = this.paramBuilder.buildBaseRequest();
         jsonString = this.server.postJson(jsonString, commonParams);
         flag = 0;
      }

      ListItemSubMediaBean bean = ResultParser.parseMediaBean(jsonString);
      if(bean != null && flag == 0) {
         this.cache.writeFile(cacheFileFullPath, jsonString);
      }

      return bean;
   }

   /**
    * The write check has no source flag: the file is written whenever the parsed list is
    * non-empty, including when the text just came from that same file.
    */
   public final ArrayList getHotMagazines(boolean fromCache) {
      String cacheFileFullPath = AppUtils.getCacheFileFullPath("http://reader.example/v1/magazine/hot");
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFileFullPath);
      } else {
         String url = "http://reader.example/v1/magazine/hot";
         String params = this.paramBuilder.buildBaseRequest().toString();
         jsonString = this.server.postJson(url, params);
      }

      ArrayList bean = ResultParser.parseStringList(jsonString);
      if(bean != null && bean.size() > 0) {
         this.cache.writeFile(cacheFileFullPath, jsonString);
      }

      return bean;
   }

   /**
    * The builder takes the new password first, then the phone number and the verification code.
    */
   public final ResultBean2 changePasswordFind(String phoneNumber, String verificationCode, String newPassword) {
      String pageUrl = "http://reader.example/v1/user/password/find";
      String paramsJson = this.paramBuilder.buildPasswordPhoneRequest(newPassword, phoneNumber, verificationCode).toString();
      String serverResponse = this.server.postJson(pageUrl, paramsJson);
      return ResultParser.parseUserCenter(serverResponse);
   }

   public final CompanyCardBean getCardInfo(String cardNumber, String password) {
      String url = "http://reader.example/v1/user/card/info";
      String params = this.paramBuilder.buildItemPasswordRequest(cardNumber, password).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseCoupon(response);
   }

   public final UserInfo registerUser(String nickname, String phone, String email, String password, String token) {
      String url = "http://reader.example/v1/user/register";
      String params = this.paramBuilder.buildRegisterRequest(nickname, phone, email, password, token).toString();
      String result = this.server.postJson(url, params);
      return ResultParser.parseUserInfo(result);
   }

   /**
    * userType and action are forwarded unchanged, and the response is parsed as a user-center
    * result like the other account calls.
    */
   public final ResultBean2 validatePhoneCode(String userId, int userType, int action) {
      String url = "http://reader.example/v1/phone/validateCode";
      String params = this.paramBuilder.buildPhoneRequest(userId, userType, action).toString();
      String apiResponse = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(apiResponse);
   }

   public final CountBean submitFeedback(String content, String contact) {
      String url = "http://reader.example/v1/user/feedback";
      String params = this.paramBuilder.buildFeedbackRequest(content, contact);
      String response = this.server.postJson(url, params);
      return ResultParser.parseStatusResult(response);
   }

   public final ResultBean2 editPassword(String oldPassword, String newPassword) {
      String url = "http://reader.example/v1/user/password/edit";
      String params = this.paramBuilder.buildPasswordChangeRequest(oldPassword, newPassword).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   public final UserInfo getProfile() {
      String url = "http://reader.example/v1/user/profile";
      String params = this.paramBuilder.buildBaseRequest().toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserInfo(response);
   }

   /**
    * Posts to the same delete endpoint as deleteUser, but with a single-id body from
    * buildUnpurchaseRequest and without adjusting state.
    */
   public final ResultBean2 deleteUserProfile(String id) {
      String url = "http://reader.example/v1/user/delete";
      String params = this.paramBuilder.buildUnpurchaseRequest(id).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   /**
    * All seven arguments go to buildProfileRequest in order, and the response is parsed as user
    * info like loginUser.
    */
   public final UserInfo loginSso(int type, String first, String second, String third, int flag, String fourth, String fifth) {
      String url = "http://reader.example/v1/user/sso";
      String params = this.paramBuilder.buildProfileRequest(type, first, second, third, flag, fourth, fifth).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserInfo(response);
   }

   public final UserInfo loginUser(String username, String password) {
      String url = "http://reader.example/v1/user/login";
      String params = this.paramBuilder.buildUsernamePasswordRequest(username, password).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserInfo(response);
   }

   /**
    * Parsed with parseCardResult rather than parseUserInfo, although both return UserInfo.
    */
   public final UserInfo getIdentity(String uid) {
      String url = "http://reader.example/v1/enterprise/identity/get";
      String params = this.paramBuilder.buildUidRequest(uid);
      String response = this.server.postJson(url, params);
      return ResultParser.parseCardResult(response);
   }

   /**
    * The six strings go to buildLoginRequest in order, but the request is posted to the card-use
    * endpoint.
    */
   public final UserInfo useCard(String first, String second, String third, String fourth, String fifth, String sixth) {
      String apiUrl = "http://reader.example/v1/user/card/use";
      String payload = this.paramBuilder.buildLoginRequest(first, second, third, fourth, fifth, sixth).toString();
      String response = this.server.postJson(apiUrl, payload);
      return ResultParser.parseUserInfo(response);
   }

   /**
    * On status 1 the result's state is set to 0, and any other status leaves state as the parser
    * produced it. After a successful call, state is therefore 0 here, 1 from addUser, and a copy
    * of status from changeState.
    */
   public final ResultBean2 deleteUser(String id, String name, String action) {
      String apiUrl = "http://reader.example/v1/user/delete";
      String params = this.paramBuilder.buildTypeActionItemRequest(id, name, action).toString();
      String response = this.server.postJson(apiUrl, params);
      ResultBean2 result = ResultParser.parseUserCenter(response);
      if(result != null) {
         int responseCode = result.status;
         if(responseCode == 1) {
            result.state = 0;
         }
      }

      return result;
   }

   /**
    * A non-empty nextUrl replaces the default list endpoint, and the same order body is still
    * sent.
    */
   public final RankBean getUserList(String order, String nextUrl) {
      String url = TextUtils.isEmpty(nextUrl)?"http://reader.example/v1/user/list":nextUrl;
      String params = this.paramBuilder.buildOrderRequest(order).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserPraiseList(response);
   }

   public final UserInfo recoverCompany(String cid) {
      String url = "http://reader.example/v1/user/company/recover";
      String params = this.paramBuilder.buildCidRequest(cid).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserInfo(response);
   }

   /**
    * An empty url falls back to the message-list endpoint. The effective url is also the cache
    * key, so each distinct url gets its own file.
    */
   public final SubjectInfo getMessageList(boolean fromCache, String url) {
      String targetUrl = "http://reader.example/v1/user/message/list";
      url = TextUtils.isEmpty(url)?targetUrl:url;
      String cacheFile = AppUtils.getCacheFileFullPath(url);
      String jsonString;
      boolean shouldCache;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         shouldCache = false;
      } else {
         String params = this.paramBuilder.buildBaseRequest().toString();
         jsonString = this.server.postJson(url, params);
         shouldCache = true;
      }

      SubjectInfo respBody = this.parser.parseSectionPage(jsonString);
      if(respBody != null && respBody.items != null && shouldCache) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return respBody;
   }

   public final ResultBean2 changeAccount(String phone, String code, String password) {
      String url = "http://reader.example/v1/user/change";
      String params = this.paramBuilder.buildPhonePasswordRequest(phone, code, password).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   public final ShelfBean editProfile(String avatar, String nickname) {
      String url = "http://reader.example/v1/user/profile/edit";
      String params = this.paramBuilder.buildAvatarRequest(avatar, nickname).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserProfile(response);
   }

   /**
    * Posts to the same profile-edit endpoint as editProfile, but the single value goes through
    * buildEmailRequest.
    */
   public final ShelfBean updateProfile(String value) {
      String params = this.paramBuilder.buildEmailRequest(value);
      return ResultParser.parseUserProfile(this.server.postJson("http://reader.example/v1/user/profile/edit", params));
   }

   public final MagazineBean postMessage(String content) {
      String url = "http://reader.example/v1/enterprise/message/post";
      String params = this.paramBuilder.buildContentRequest(content);
      String response = this.server.postJson(url, params);
      return this.parser.parseInteractionDetail(response);
   }

   /**
    * The key is url + type + action, so U, "2" and "read" give "U2read". Here url is the address
    * posted to, unlike in the magazine page methods.
    */
   public final SubjectInfo getMessageByKey(boolean fromCache, String url, String type, String action) {
      String cacheFile = AppUtils.getCacheFileFullPath(url + type + action);
      int cacheFlag = -1;
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
      } else {
         String params = this.paramBuilder.buildTypeActionRequest(type, action).toString();
         jsonString = this.server.postJson(url, params);
         cacheFlag = 0;
      }

      SubjectInfo bean = this.parser.parseSectionPage(jsonString);
      if(bean != null && bean.items != null && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Either posts the email body to url or reads the file keyed by url alone; the response is
    * parsed and not written to the cache here.
    */
   public final ArticleBean getArticleListByFlag(boolean fromCache, String url, String email) {
      String cacheFile = AppUtils.getCacheFileFullPath(url);
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
      } else {
         String params = this.paramBuilder.buildEmailRequest(email);
         jsonString = this.server.postJson(url, params);
      }

      return this.parser.parseArticlePage(jsonString);
   }

   /**
    * An empty url falls back to the boss-list endpoint; getBossFeedbackList, getFeedbackDetail and
    * getCompanyAvailable follow the same rule.
    */
   public final GroupBean getBossList(String url) {
      String defaultEndpoint = "http://reader.example/v1/enterprise/boss/list";
      url = TextUtils.isEmpty(url)?defaultEndpoint:url;
      String requestJson = this.paramBuilder.buildBaseRequest();
      String jsonResponse = this.server.postJson(url, requestJson);
      return ResultParser.parseUserList(jsonResponse);
   }

   public final FeedBean getBossFeedbackList(String url) {
      String defaultEndpoint = "http://reader.example/v1/enterprise/bossFeedback/list";
      url = TextUtils.isEmpty(url)?defaultEndpoint:url;
      String params = this.paramBuilder.buildBaseRequest();
      String response = this.server.postJson(url, params);
      return ResultParser.parseNotificationList(response);
   }

   /**
    * feedbackId goes through buildOptionalIdRequest, the same builder fetchWithCache uses when it
    * has an id.
    */
   public final CollectionBean getFeedbackDetail(String feedbackId, String customUrl) {
      String defaultEndpoint = "http://reader.example/v1/enterprise/bossFeedback/detail";
      String url = TextUtils.isEmpty(customUrl) ? defaultEndpoint : customUrl;
      String params = this.paramBuilder.buildOptionalIdRequest(feedbackId);
      String response = this.server.postJson(url, params);
      return ResultParser.parseMessageList(response);
   }

   public final VoteBean getActionResult(String actionId) {
      String apiUrl = "http://reader.example/v1/action/result";
      String requestParam = this.paramBuilder.buildIdOnlyRequest(actionId);
      String jsonResponse = this.server.postJson(apiUrl, requestParam);
      return ResultParser.parsePrizeInfo(jsonResponse);
   }

   public final FeedbackReplyBean replyFeedback(String id, String content, String extra) {
      String url = "http://reader.example/v1/enterprise/bossFeedback/reply";
      String params = this.paramBuilder.buildMessageRequest(id, content, extra);
      String response = this.server.postJson(url, params);
      return ResultParser.parseIdResult(response);
   }

   /**
    * type selects the endpoint: 0 magazine, 1 magazine article, 2 news, 3 and 5 both the interact
    * comment-add endpoint, 4 the enterprise message-post endpoint that postMessage also uses, and
    * 6 book comments. Any other value leaves url null. The body is the same for every type: id,
    * content, target and extra.
    */
   public final CommentBean2 postComment(String id, String content, int type, int target, String extra) {
      String url = null;
      switch(type) {
      case 0:
         url = "http://reader.example/v1/magazine/addComment";
         break;
      case 1:
         url = "http://reader.example/v1/magazine/article/addComment";
         break;
      case 2:
         url = "http://reader.example/v1/news/addComment";
         break;
      case 3:
         url = "http://reader.example/v1/enterprise/interact/comment/add";
         break;
      case 4:
         url = "http://reader.example/v1/enterprise/message/post";
         break;
      case 5:
         url = "http://reader.example/v1/enterprise/interact/comment/add";
         break;
      case 6:
         url = "http://reader.example/v1/book/Comment/post";
         break;
      default:
         break;
      }

      String params = this.paramBuilder.buildCommentRequest(id, content, target, extra).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseCommentResult(response);
   }

   /**
    * A non-empty customUrl wins outright and the type switch is skipped. Otherwise types 0 to 3
    * and 6 pick a list endpoint, and any other value leaves url null. target goes into the body
    * next to id.
    */
   public final ContentBean getCommentList(String id, String customUrl, int type, int target) {
      String url = null;
      if(TextUtils.isEmpty(customUrl)) {
         switch(type) {
         case 0:
            url = "http://reader.example/v1/magazine/getComment";
            break;
         case 1:
            url = "http://reader.example/v1/magazine/article/getComment";
            break;
         case 2:
            url = "http://reader.example/v1/news/getComment";
            break;
         case 3:
            url = "http://reader.example/v1/enterprise/interact/comment/list";
            break;
         case 6:
            url = "http://reader.example/v1/book/Comment/list";
            break;
         default:
            break;
         }
      } else {
         url = customUrl;
      }

      String params = this.paramBuilder.buildIdTargetRequest(id, target).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseCommentList(response);
   }

   /**
    * The token and share info both go into buildGeoTokenRequest, and the response is parsed as a
    * user-center result.
    */
   public final ResultBean2 pushMessage(String token, ShareInfo info) {
      String url = "http://reader.example/v1/push";
      String params = this.paramBuilder.buildGeoTokenRequest(token, info).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   public final ResultBean2 editIdentity(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
      String url = "http://reader.example/v1/enterprise/identity/edit";
      String params = this.paramBuilder.buildCardInfoRequest(first, second, third, fourth, fifth, sixth, seventh);
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   /**
    * Builds the same body from id and type as deleteCommentInteract; only the endpoint differs.
    */
   public final ResultBean2 deleteInteract(String id, int type) {
      String url = "http://reader.example/v1/enterprise/interact/delete";
      String params = this.paramBuilder.buildTargetIdRequest(id, type).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   public final ResultBean2 deleteCommentInteract(String id, int type) {
      String url = "http://reader.example/v1/enterprise/interact/comment/delete";
      String params = this.paramBuilder.buildTargetIdRequest(id, type).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   /**
    * Mirrors deleteUser against the add endpoint: on status 1, state becomes 1.
    */
   public final ResultBean2 addUser(String id, String name, String action) {
      String url = "http://reader.example/v1/user/add";
      String params = this.paramBuilder.buildTypeActionItemRequest(id, name, action).toString();
      String response = this.server.postJson(url, params);
      ResultBean2 result = ResultParser.parseUserCenter(response);
      if(result != null) {
         int responseCode = result.status;
         if(responseCode == 1) {
            result.state = 1;
         }
      }

      return result;
   }

   /**
    * Passes -1 as the type, which editRecommend takes from its caller instead.
    */
   public final ResultBean2 pushRecommend(String id, String content) {
      String url = "http://reader.example/v1/enterprise/recommend/push";
      String params = this.paramBuilder.buildBidRequest(id, -1, content).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   public final ResultBean2 editRecommend(String id, int type, String content) {
      String url = "http://reader.example/v1/enterprise/recommend/edit";
      String params = this.paramBuilder.buildBidRequest(id, type, content).toString();
      String response = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(response);
   }

   /**
    * A null fetchUrl selects the inner-news list. No id is passed, so fetchWithCache keys the file
    * by page and builds a feed request from page and count.
    */
   public final ArticleSummaryBean getInnerNews(String fetchUrl, boolean fromCache, int page, int count) {
      String defaultUrl = "http://reader.example/v1/enterprise/innerNews/list";
      return this.fetchWithCache(fetchUrl == null?defaultUrl:fetchUrl, fromCache, null, page, count);
   }

   public final CommentBean payOrder(int type, String id, String extra, int count) {
      String url = "http://reader.example/v1/buy/pay";
      String params = this.paramBuilder.buildOrderActionRequest(type, id, extra, count);
      String response = this.server.postJson(url, params);
      return ResultParser.parsePayInfo(response);
   }

   /**
    * Reads the cache first and has no flag: a non-empty file is used as is and never refreshed
    * here. Only an empty or missing file triggers a request, whose response is stored once items
    * parse. The key is the endpoint followed by magazineId.
    */
   public final SubjectInfo getArticleList(String magazineId) {
      String apiEndpoint = "http://reader.example/v1/magazine/article/list";
      String cacheKey = AppUtils.getCacheFileFullPath(apiEndpoint + magazineId);
      String cachedContent = FileUtils.readFile(cacheKey);
      boolean shouldCache = true;
      if(!TextUtils.isEmpty(cachedContent)) {
         shouldCache = false;
      } else {
         String requestParam = this.paramBuilder.buildIdOnlyRequest(magazineId).toString();
         cachedContent = this.server.postJson(apiEndpoint, requestParam);
      }

      SubjectInfo result = this.parser.parseSectionPage(cachedContent);
      if(result != null && result.items != null && shouldCache) {
         this.cache.writeFile(cacheKey, cachedContent);
      }

      return result;
   }

   /**
    * Shared by the enterprise list methods. With an id, the key is url + id and the body is an
    * optional-id request, so page reaches only the parser. Without an id, the key is url + page
    * and the body is a feed request for page and count. For example, id null and page 3 give the
    * key url3, while id "42" gives url42 for every page.
    */
   private ArticleSummaryBean fetchWithCache(String url, boolean fromCache, String id, int page, int count) {
      String cacheKey = AppUtils.getCacheFileFullPath(id != null ? url + id : url + page);
      String content;
      boolean shouldCache = false;
      if(fromCache) {
         content = FileUtils.readFile(cacheKey);
      } else {
         String request;
         if(id != null) {
            request = this.paramBuilder.buildOptionalIdRequest(id).toString();
         } else {
            request = this.paramBuilder.buildFeedRequest(page, count).toString();
         }
         content = this.server.postJson(url, request);
         shouldCache = true;
      }

      // page is passed to the parser whichever key was chosen.
      ArticleSummaryBean summary = this.parser.parseInteractionList(content, page);
      if(summary != null && summary.items != null && shouldCache) {
         this.cache.writeFile(cacheKey, content);
      }

      return summary;
   }

   /**
    * A null fetchUrl selects the action list; useCache set to true reads the file for this page
    * without a request.
    */
   public final ArticleSummaryBean getActionList(String fetchUrl, boolean useCache, int page, int count) {
      String defaultUrl = "http://reader.example/v1/enterprise/action/list";
      if(fetchUrl == null) {
         fetchUrl = defaultUrl;
      }
      return this.fetchWithCache(fetchUrl, useCache, null, page, count);
   }

   /**
    * Always fetches, because fromCache is false, and keys the file by actionId, so every page of
    * comments overwrites the same file.
    */
   public final ArticleSummaryBean getActionComments(String fetchUrl, String actionId, int page) {
      String defaultUrl = "http://reader.example/v1/enterprise/action/comment/list";
      String requestUrl = fetchUrl != null ? fetchUrl : defaultUrl;
      return this.fetchWithCache(requestUrl, false, actionId, page, 0);
   }

   /**
    * Like getHistoryList, getPhotoList and getEnterpriseMessages, this sends count 0 to
    * buildFeedRequest; only getInnerNews, getActionList and getAnnouncementList pass a
    * caller-supplied count.
    */
   public final ArticleSummaryBean getQuestionList(String url, boolean useCache, int page) {
      String defaultUrl = "http://reader.example/v1/question/list";
      return this.fetchWithCache(url != null ? url : defaultUrl, useCache, null, page, 0);
   }

   public final ArticleSummaryBean getHistoryList(String url, boolean fromCache, int page) {
      String defaultUrl = "http://reader.example/v1/enterprise/history/list";
      return this.fetchWithCache(url != null ? url : defaultUrl, fromCache, null, page, 0);
   }

   /**
    * There are two paths. With a null fallbackUrl, trackId picks the endpoint and the key: null
    * gives the new-interact list keyed by the endpoint alone, otherwise the track endpoint keyed
    * by endpoint + trackId. pageIndex is in neither key, so a cached read returns whichever page
    * was stored last. With a non-null fallbackUrl the request goes straight there and the cache is
    * neither read nor written.
    */
   public final ArticleSummaryBean getTrackList(String fallbackUrl, boolean fromCache, int pageIndex, String trackId) {
      String requestUrl;
      String cacheIdentifier;
      if(fallbackUrl == null) {
         if(trackId == null) {
            requestUrl = "http://reader.example/v1/enterprise/interact/listNew";
            cacheIdentifier = requestUrl;
         } else {
            requestUrl = "http://reader.example/v1/enterprise/track";
            cacheIdentifier = requestUrl + trackId;
         }

         String cachePath = AppUtils.getCacheFileFullPath(cacheIdentifier);
         boolean shouldCache = false;
         String responseData;
         if(fromCache) {
            responseData = FileUtils.readFile(cachePath);
         } else {
            String requestParams = this.paramBuilder.buildTargetRequest(pageIndex, trackId);
            responseData = this.server.postJson(requestUrl, requestParams);
            shouldCache = true;
         }

         ArticleSummaryBean cachedResult = this.parser.parseInteractionList(responseData, pageIndex);
         if(cachedResult != null && cachedResult.items != null && shouldCache) {
            this.cache.writeFile(cachePath, responseData);
         }

         return cachedResult;
      }

      String paramString = this.paramBuilder.buildTargetRequest(pageIndex, trackId);
      String apiResponse = this.server.postJson(fallbackUrl, paramString);
      return this.parser.parseInteractionList(apiResponse, pageIndex);
   }

   /**
    * refresh is passed as fromCache, so true reads the cached page file instead of the network.
    * The pageSize parameter is the per-call count and is separate from the field of the same name.
    */
   public final ArticleSummaryBean getAnnouncementList(String fetchUrl, boolean refresh, int page, int pageSize) {
      String url = "http://reader.example/v1/enterprise/ann/list";
      return this.fetchWithCache(fetchUrl == null ? url : fetchUrl, refresh, null, page, pageSize);
   }

   /**
    * isOfflineMode is the fromCache flag, so true reads the file for this page number.
    */
   public final ArticleSummaryBean getPhotoList(String fallbackUrl, boolean isOfflineMode, int pageNumber) {
      String endpoint = "http://reader.example/v1/enterprise/photo/list";
      String selectedEndpoint = fallbackUrl == null ? endpoint : fallbackUrl;
      return this.fetchWithCache(selectedEndpoint, isOfflineMode, null, pageNumber, 0);
   }

   public final ArticleSummaryBean getEnterpriseMessages(String fetchUrl, boolean fromCache, int page) {
      String defaultUrl = "http://reader.example/v1/enterprise/message/list";
      if(fetchUrl == null) {
         fetchUrl = defaultUrl;
      }
      return this.fetchWithCache(fetchUrl, fromCache, null, page, 0);
   }

   /**
    * Fetches or reads local news and keeps the caller's keyword map in step with what was
    * requested. When a bean parses, the map is placed in bean.recordMap. It is saved under the
    * "local" id only when saveFlag was set during a network request. The cached JSON is replaced
    * only by a network response with at least one item.
    */
   public final ArticleBean getLocalNewsList(boolean fromCache, List tags, List favorites, Map keywords, long startTime, long endTime) {
      String cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v2/news/local");
      int saveFlag = -1;
      List topKeys = null;
      int cacheFlag;
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         saveFlag = -1;
         cacheFlag = -1;
      } else {
         int keywordCount;
         if(keywords == null) {
            keywordCount = 0;
         } else {
            keywordCount = keywords.size();
         }

         // Two cases set topKeys and saveFlag. In the first, favorites are present and the map is
         // non-empty; the map goes through TopEntrySorter and both keywords and topKeys are
         // replaced by its result. In the second, favorites are null and there are no keywords;
         // the single key "000000" is sent and stamped with the current time in the map, if a map
         // exists. Favorites with an empty map, or no favorites with a non-empty map, send null
         // keys and save nothing.
         if(favorites != null) {
            if(keywordCount > 0) {
               SortResult sorted = TopEntrySorter.getTopEntries(keywords, this.pageSize);
               keywords = sorted.map;
               topKeys = sorted.keys;
               saveFlag = 0;
            }
         } else if(keywordCount == 0) {
            topKeys = new ArrayList<>();
            topKeys.add("000000");
            if(keywords != null) {
               keywords.put("000000", System.currentTimeMillis());
            }
            saveFlag = 0;
         }

         jsonString = this.server.postJson("http://reader.example/v2/news/local", this.paramBuilder.buildTagFilterRequest(tags, favorites, topKeys));
         cacheFlag = 0;
      }

      // startTime and endTime go only to the parser; they are part of neither the request nor the
      // cache key.
      ArticleBean bean = this.parser.parseLocalArticleList(jsonString, startTime, endTime);
      if(bean != null) {
         // Also set on a cached read, in which case it is the caller's map unchanged.
         bean.recordMap = keywords;
         if(saveFlag != -1) {
            this.saveLocalMap(keywords, null);
         }
      }

      // items must be non-null and non-empty, so an empty list from the server leaves the previous
      // file in place.
      if(bean != null && bean.items != null && bean.items.size() > 0 && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Uses no cache. An empty specialId sends a tag-filter body and parses the response as a local
    * list; otherwise it sends a tag request for the special and uses the regular article parser.
    * url is the address in both branches.
    */
   public final ArticleBean getNewsList(String url, String specialId, List tags, long startTime, long endTime) {
      ArticleBean bean;
      if(TextUtils.isEmpty(specialId)) {
         String response = this.server.postJson(url, this.paramBuilder.buildTagFilterRequest(tags, null, null).toString());
         bean = this.parser.parseLocalArticleList(response, startTime, endTime);
      } else {
         String response = this.server.postJson(url, this.paramBuilder.buildTagRequest(specialId, null, null).toString());
         bean = this.parser.parseArticleList(response, startTime, endTime);
      }

      return bean;
   }

   /**
    * Short form that passes null favorites, null keywords and -1 for both times. That takes the
    * no-favorites, no-keywords branch, so a network call sends the single-key list and marks the
    * map for saving.
    */
   public final ArticleBean getSpecialList(boolean fromCache, String specialId) {
      return this.getSpecialList(fromCache, specialId, null, null, -1L, -1L);
   }

   /**
    * Same keyword logic as getLocalNewsList. The special id is appended to the cache key and used
    * as the map's file id, so each special keeps its own map, and an empty specialId falls back to
    * the "local" file through saveLocalMap. The request always goes to the special endpoint with
    * the id in the body, not in the address.
    */
   public final ArticleBean getSpecialList(boolean fromCache, String specialId, List favorites, Map keywords, long startTime, long endTime) {
      String cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v2/news/special" + specialId);
      int saveFlag = -1;
      List topKeys = null;
      int cacheFlag;
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         saveFlag = -1;
         cacheFlag = -1;
      } else {
         int keywordCount;
         if(keywords == null) {
            keywordCount = 0;
         } else {
            keywordCount = keywords.size();
         }

         if(favorites != null) {
            if(keywordCount > 0) {
               SortResult sorted = TopEntrySorter.getTopEntries(keywords, this.pageSize);
               keywords = sorted.map;
               topKeys = sorted.keys;
               saveFlag = 0;
            }
         } else if(keywordCount == 0) {
            topKeys = new ArrayList<>();
            topKeys.add("000000");
            if(keywords != null) {
               keywords.put("000000", System.currentTimeMillis());
            }
            saveFlag = 0;
         }

         jsonString = this.server.postJson("http://reader.example/v2/news/special", this.paramBuilder.buildTagRequest(specialId, favorites, topKeys).toString());
         cacheFlag = 0;
      }

      ArticleBean bean = this.parser.parseArticleList(jsonString, startTime, endTime);
      if(bean != null) {
         bean.recordMap = keywords;
         if(saveFlag != -1) {
            this.saveLocalMap(keywords, specialId);
         }
      }

      if(bean != null && bean.items != null && bean.items.size() > 0 && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * type 2 selects the magazine-article topic endpoint and also sets the builder's boolean flag;
    * every other type uses the news topic endpoint. The key is endpoint + topicId, and a network
    * result is stored only when categoryList parses.
    */
   public final SpecialDetailBean getTopicList(boolean fromCache, String topicId, int type) {
      boolean shouldCache = true;
      String url;
      if(type == 2) {
         url = "http://reader.example/v1/magazine/article/topic";
      } else {
         url = "http://reader.example/v1/news/topic";
      }

      String cacheFile = AppUtils.getCacheFileFullPath(url + topicId);
      String jsonString;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         shouldCache = false;
      } else {
         jsonString = this.server.postJson(url, this.paramBuilder.buildTopicRequest(topicId, type == 2).toString());
      }

      SpecialDetailBean bean = this.parser.parseSpecialDetail(jsonString);
      if(bean != null && bean.categoryList != null && shouldCache) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Returns whether the cache file has expired, choosing it the way getReadingRoomNew does: the
    * company-specific reading-room-new file when a company id is stored, otherwise the main
    * magazine file.
    */
   public final boolean isReadingRoomNewAvailable() {
      String url = "http://reader.example/v1/magazine/main";
      if(AppPrefs.getCompanyEId(this.context) != null) {
         url = "http://reader.example/v1/enterprise/readingRoomNew" + AppPrefs.getCompanyEId(this.context);
      }

      String cacheFile = AppUtils.getCacheFileFullPath(url);
      return FileUtils.isExpired(cacheFile);
   }

   /**
    * With a company id, the request goes to the plain reading-room-new endpoint but the cache key
    * adds the id. For example, company 9 posts to the endpoint and stores under endpoint + 9, so
    * each company has its own file. Without a company id, both the address and the key use the
    * main magazine endpoint.
    */
   public final IssueInfo getReadingRoomNew(boolean fromCache, List categories) {
      String url = "http://reader.example/v1/magazine/main";
      String cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v1/magazine/main");
      if(AppPrefs.getCompanyEId(this.context) != null) {
         url = "http://reader.example/v1/enterprise/readingRoomNew";
         cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v1/enterprise/readingRoomNew" + AppPrefs.getCompanyEId(this.context));
      }

      String jsonString;
      byte cacheFlag;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         cacheFlag = -1;
      } else {
         cacheFlag = 0;
         jsonString = this.paramBuilder.buildCategoryListRequest(categories).toString();
         jsonString = this.server.postJson(url, jsonString);
      }

      IssueInfo bean = this.parser.parseTypedHomePage(jsonString);
      if(bean != null && bean.items != null && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Same selection as getReadingRoomNew, using the reading-room endpoint and the standard
    * home-page parser; these are the files clearReadingRoomCache deletes.
    */
   public final IssueInfo getReadingRoom(boolean fromCache, List categories) {
      String url = "http://reader.example/v1/magazine/main";
      String cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v1/magazine/main");
      if(AppPrefs.getCompanyEId(this.context) != null) {
         url = "http://reader.example/v1/enterprise/readingRoom";
         cacheFile = AppUtils.getCacheFileFullPath("http://reader.example/v1/enterprise/readingRoom" + AppPrefs.getCompanyEId(this.context));
      }

      String jsonString;
      byte cacheFlag;
      if(fromCache) {
         jsonString = FileUtils.readFile(cacheFile);
         cacheFlag = -1;
      } else {
         cacheFlag = 0;
         jsonString = this.paramBuilder.buildCategoryListRequest(categories).toString();
         jsonString = this.server.postJson(url, jsonString);
      }

      IssueInfo bean = this.parser.parseHomePage(jsonString);
      if(bean != null && bean.items != null && cacheFlag == 0) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return bean;
   }

   /**
    * Same steps and key layout as getMagazineList.
    */
   public final ListInfo getMagazineListAlt(String pageNumber, String url, String fetchEndpoint) {
      String cacheFile = AppUtils.getCacheFileFullPath(fetchEndpoint + pageNumber + url);
      String params = this.paramBuilder.buildIdTypeRequest(pageNumber, url).toString();
      String jsonString = this.server.postJson(fetchEndpoint, params);
      ListInfo listInfo = ResultParser.parseMagazinePage(jsonString);
      if(listInfo != null && listInfo.items != null) {
         this.cache.writeFile(cacheFile, jsonString);
      }

      return listInfo;
   }

   /**
    * Four values go to buildEmailChangeRequest, and parseBaseResult turns the response into
    * MediaInfo.
    */
   public final MediaInfo getActiveUser(int type, String first, String second, String third) {
      String url = "http://reader.example/v1/user/active";
      String params = this.paramBuilder.buildEmailChangeRequest(type, first, second, third);
      String response = this.server.postJson(url, params);
      return ResultParser.parseBaseResult(response);
   }

   /**
    * The instance parser reads the response as a department tree into DownloadInfo.
    */
   public final DownloadInfo getOwnerFile() {
      String url = "http://reader.example/v1/enterprise/file/owner/get";
      String params = this.paramBuilder.buildBaseRequest().toString();
      String response = this.server.postJson(url, params);
      return this.parser.parseDepartmentTree(response);
   }

   public final ListBean getCompanyAvailable(String url) {
      String defaultUrl = "http://reader.example/v1/user/company/available";
      String params = this.paramBuilder.buildBaseRequest();
      url = TextUtils.isEmpty(url)?defaultUrl:url;
      String response = this.server.postJson(url, params);
      return ResultParser.parseEnterpriseList(response);
   }

   public final ResponseBean applyCompany(int first, int second, int third, String fourth, String fifth) {
      String url = "http://reader.example/v1/user/company/apply";
      String params = this.paramBuilder.buildCheckRequest(first, second, third, fourth, fifth);
      String response = this.server.postJson(url, params);
      return ResultParser.parseApplyResult(response);
   }

   /**
    * Always fetches. The file keyed by the product endpoint is refreshed whenever items parse.
    */
   public final LibraryBean getProductList() {
      String url = "http://reader.example/v1/user/product";
      String cacheFile = AppUtils.getCacheFileFullPath(url);
      String params = this.paramBuilder.buildBaseRequest().toString();
      String jsonString = this.server.postJson(url, params);
      LibraryBean bean = ResultParser.parseVipInfo(jsonString);
      if (bean != null && bean.items != null) {
         this.cache.writeFile(cacheFile, jsonString);
      }
      return bean;
   }

   /**
    * The parsed number is unboxed with intValue and boxed again into the Integer return value.
    */
   public final Integer getInteractCount() {
      String url = "http://reader.example/v1/enterprise/interact/count";
      String params = this.paramBuilder.buildBaseRequest().toString();
      String jsonString = this.server.postJson(url, params);
      return ResultParser.parseCount(jsonString).intValue();
   }

   /**
    * Here only null selects the default endpoint, while the url methods above test for emptiness
    * instead.
    */
   public final MagazineInfo2 getNewInteract(String url) {
      String defaultUrl = "http://reader.example/v1/enterprise/interact/new";
      url = url == null?defaultUrl:url;
      String params = this.paramBuilder.buildBaseRequest().toString();
      String response = this.server.postJson(url, params);
      return this.parser.parseCommentPage(response);
   }

   /**
    * The body comes from buildTypeRequest rather than the base request.
    */
   public final ProgressBean getHasNewMessages() {
      String params = this.paramBuilder.buildTypeRequest();
      String serverResponse = this.server.postJson("http://reader.example/v1/user/hasNew", params);
      return ResultParser.parseOperationResult(serverResponse);
   }

   public final ProgressBean clearMessages() {
      String url = "http://reader.example/v1/user/message/clear";
      String jsonParams = this.paramBuilder.buildBaseRequest().toString();
      String response = this.server.postJson(url, jsonParams);
      return ResultParser.parseOperationResult(response);
   }

   /**
    * Copies status into state unconditionally, so state mirrors whatever value the server
    * returned.
    */
   public final ResultBean2 changeState(String id, String name, String action) {
      String url = "http://reader.example/v1/user/state";
      String params = this.paramBuilder.buildTypeActionItemRequest(id, name, action).toString();
      String response = this.server.postJson(url, params);
      ResultBean2 result = ResultParser.parseUserCenter(response);
      if(result != null) {
         result.state = result.status;
      }

      return result;
   }

   public final ResultBean2 getArticleState(String id) {
      String url = "http://reader.example/v1/article/state";
      String params = this.paramBuilder.buildAIdRequest(id).toString();
      String serverResponse = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(serverResponse);
   }

   /**
    * types, id and name go to buildActionRequest in that order. addInteractComment reuses the
    * builder with -1 in the first slot and its own types in the second.
    */
   public final ResultBean2 praiseItem(int types, int id, String name) {
      String url = "http://reader.example/v1/user/praise";
      String params = this.paramBuilder.buildActionRequest(types, id, name).toString();
      return ResultParser.parseUserCenter(this.server.postJson(url, params));
   }

   public final ResultBean2 addInteractComment(int types, String name) {
      String url = "http://reader.example/v1/enterprise/interact/comment/add";
      String params = this.paramBuilder.buildActionRequest(-1, types, name).toString();
      String responseJson = this.server.postJson(url, params);
      return ResultParser.parseUserCenter(responseJson);
   }

   public final TopicBean getPraiseList(String orderId, String customUrl) {
      String apiUrl = "http://reader.example/v1/user/praise/list";
      String endpoint = TextUtils.isEmpty(customUrl) ? apiUrl : customUrl;
      String requestParams = this.paramBuilder.buildOptionalIdRequest(orderId).toString();
      String response = this.server.postJson(endpoint, requestParams);
      return ResultParser.parseOrderList2(response);
   }

   /**
    * Works without the network. ZipUtil.decryptFile receives the article id and the stored file
    * path for that id and name, and the returned text is parsed as an article detail.
    */
   public final ArticleDetailBean getOfflineArticle(String articleId, String fileName) {
      String articlePath = AppUtils.getArticleJsonPath(articleId, fileName);
      String content = ZipUtil.decryptFile(articleId, articlePath);
      return this.parser.parseArticleDetail(content);
   }

   /**
    * Reads the cache first: a non-empty file under the article cache path for endpoint + articleId
    * is used with no request. Otherwise the id/cid body is posted, and the response is stored only
    * when status is 1 and content is non-empty. Types 0, 1, 2, 4, 5 and 6 map to endpoints; any
    * other type returns null without any I/O.
    */
   public final ArticleDetailBean getArticleDetail(String articleId, int type, String cid) {
      ArticleDetailBean articleDetail = null;
      String endpoint;

      // Determine URL based on type parameter
      if (type == 2) {
         endpoint = "http://reader.example/v1/enterprise/ann/detail";
      } else if (type == 6) {
         endpoint = "http://reader.example/v1/enterprise/innerNews/detail";
      } else if (type == 4) {
         endpoint = "http://reader.example/v1/enterprise/action/detail";
      } else if (type == 0) {
         endpoint = "http://reader.example/v1/news/detail";
      } else if (type == 1) {
         endpoint = "http://reader.example/v1/magazine/article/detail";
      } else if (type == 5) {
         endpoint = "http://reader.example/v1/user/message/detail";
      } else {
         endpoint = null;
      }

      if (!TextUtils.isEmpty(endpoint)) {
         String cacheFilename = AppUtils.getArticleCachePath(endpoint + articleId);
         String responseData = FileUtils.readFile(cacheFilename);
         boolean shouldCache;

         // If cache is empty, request from API
         if (TextUtils.isEmpty(responseData)) {
            // cid is sent in the body with the id but is not part of the cache key, so different
            // cids for one article share one file.
            String requestData = this.paramBuilder.buildIdAndCidRequest(articleId, cid);
            responseData = this.server.postJson(endpoint, requestData);
            shouldCache = true;
         } else {
            shouldCache = false;
         }

         articleDetail = this.parser.parseArticleDetail(responseData);

         if (articleDetail != null &&
             shouldCache &&
             articleDetail.status == 1 &&
             !TextUtils.isEmpty(articleDetail.content)) {
            this.cache.writeFile(cacheFilename, responseData);
         }
      }

      return articleDetail;
   }

   /**
    * The file is read every time but used only when fromCache is true and it is non-empty;
    * otherwise the network is always asked and the cache refreshed on success. Type 6 has no
    * endpoint here, so it returns null.
    */
   public final ArticleDetailBean getArticleDetailCached(String articleId, int type, String cid, boolean fromCache) {
      ArticleDetailBean articleDetail = null;
      String endpoint;

      // Determine URL based on type parameter
      if (type == 2) {
         endpoint = "http://reader.example/v1/enterprise/ann/detail";
      } else if (type == 4) {
         endpoint = "http://reader.example/v1/enterprise/action/detail";
      } else if (type == 0) {
         endpoint = "http://reader.example/v1/news/detail";
      } else if (type == 1) {
         endpoint = "http://reader.example/v1/magazine/article/detail";
      } else if (type == 5) {
         endpoint = "http://reader.example/v1/user/message/detail";
      } else {
         endpoint = null;
      }

      if (!TextUtils.isEmpty(endpoint)) {
         String cachePath = AppUtils.getArticleCachePath(endpoint + articleId);
         String responseData = FileUtils.readFile(cachePath);
         boolean shouldCache;

         // Use the cached copy only when requested and present
         if (fromCache && !TextUtils.isEmpty(responseData)) {
            shouldCache = false;
         } else {
            String requestParams = this.paramBuilder.buildIdAndCidRequest(articleId, cid);
            responseData = this.server.postJson(endpoint, requestParams);
            shouldCache = true;
         }

         articleDetail = this.parser.parseArticleDetail(responseData);

         if (articleDetail != null &&
             shouldCache &&
             articleDetail.status == 1 &&
             !TextUtils.isEmpty(articleDetail.content)) {
            this.cache.writeFile(cachePath, responseData);
         }
      }

      return articleDetail;
   }

   public final ArrayList searchMagazines(String keyword) {
      String url = "http://reader.example/v1/magazine/fuzzySearch";
      String params = this.paramBuilder.buildKeyRequest(keyword);
      String response = this.server.postJson(url, params);
      return ResultParser.parseSortList(response);
   }

   /**
    * The index file is checked for existence before decrypting; when it is missing, the method
    * returns null without calling the parser.
    */
   public final SubjectInfo getOfflineIndex(String id) {
      String indexPath = AppUtils.getArticleJsonPath(id, "index");
      File indexFile = new File(indexPath);
      SubjectInfo article = null;
      if (indexFile.exists()) {
         String indexContent = ZipUtil.decryptFile(id, indexPath);
         article = this.parser.parseSectionList(indexContent);
      }
      return article;
   }

   /**
    * The response is ignored, and the body comes from buildSessionParams with the stored context.
    * Nothing local is cleared here.
    */
   public final void logout() {
      String url = "http://reader.example/v1/user/logout";
      String params = this.paramBuilder.buildSessionParams(this.context).toString();
      this.server.postJson(url, params);
   }
}
