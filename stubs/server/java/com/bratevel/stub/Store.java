/*
 * Builds an in-memory data set once from a parsed JSON seed. The constructor indexes users, news,
 * topics, brands with their issues, articles, companies with their culture items and posts,
 * comments and applications into maps and lists. While doing so it turns each seed age offset
 * (hours, or days for issues) into an absolute time counted back from the instance's creation
 * time, and turns that time into a GMT+08:00 date text. loadSeed parses the seed file: the file
 * named by a system property, else the first match found searching upward from the working
 * directory. The other methods read these collections to build response JSON objects, deriving
 * comment and like counts and per-caller flags such as praise, canDelete and isNew from the shared
 * likes, comments and seen collections; each lookup creates an empty entry for a key on first use.
 * Generated ids share one static counter that starts at 1000, so the first id made is the prefix
 * followed by 1001.
 */
package com.bratevel.stub;

// Stand-in for the backend's database: the seed data (stubs/server/data/seed.json) plus everything the app posts,
// kept in memory for the life of the stand-in, and the object shapes the app's ResultParser reads
// (P-Article, P-Magazine, P-UserInfo, P-Interaction, P-Comment ... as named in ../shared/gaps/endpoints.md).

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
	private static final AtomicInteger SEQ = new AtomicInteger(1000);
	static final long HOUR = 3600_000L;

	final JSONObject seed;
	final Map<String, JSONObject> users = new ConcurrentHashMap<>();
	final Map<String, JSONObject> news = new LinkedHashMap<>();
	final Map<String, JSONObject> topics = new LinkedHashMap<>();
	final Map<String, JSONObject> brands = new LinkedHashMap<>();
	/** Magazine issues and books, by magazineId / bookId; each carries its brand's fields. */
	final Map<String, JSONObject> issues = new LinkedHashMap<>();
	final Map<String, JSONObject> articles = new LinkedHashMap<>();
	final Map<String, JSONObject> companies = new LinkedHashMap<>();
	/** Culture module items (ann, innernews, action, history, questionnaire, photo) by id; each has module and cid. */
	final Map<String, JSONObject> culture = new LinkedHashMap<>();
	/** Circle posts, wall messages and activity comments, newest first; each has kind, cid, uid. */
	final List<JSONObject> posts = new CopyOnWriteArrayList<>();
	/** Comments by the id of what they are on. */
	final Map<String, List<JSONObject>> comments = new ConcurrentHashMap<>();
	/** Likes: item id -> who (account id or udid). */
	final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
	/** Favourites: who -> "type:item". */
	final Map<String, Set<String>> favs = new ConcurrentHashMap<>();
	/** What each account has opened or cleared (ids), for unread counts. */
	final Map<String, Set<String>> seen = new ConcurrentHashMap<>();
	/** "About me" notices per account (comments and likes on their posts). */
	final Map<String, List<JSONObject>> notices = new ConcurrentHashMap<>();
	final List<JSONObject> orders = new CopyOnWriteArrayList<>();
	final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
	/** Uploaded event log lines, each with the uploading device's udid. */
	final List<JSONObject> events = new CopyOnWriteArrayList<>();
	final List<JSONObject> applications = new CopyOnWriteArrayList<>();
	/** Boss mailbox threads: {_id, cid, uid, boss, title, messages[], time, unread:{uid:1}}. */
	final List<JSONObject> threads = new CopyOnWriteArrayList<>();
	final Map<String, String> pushTokens = new ConcurrentHashMap<>();
	final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	final Set<String> stsKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	final Map<String, String> questionnaireDone = new ConcurrentHashMap<>();
	final long bootTime = System.currentTimeMillis();

	Store(JSONObject seed) throws Exception {
		this.seed = seed;
		for (JSONObject u : Backend.<JSONObject>list(seed.optJSONArray("users"))) {
			users.put(u.getString("accountId"), u);
		}
		for (JSONObject n : Backend.<JSONObject>list(seed.optJSONArray("news"))) {
			news.put(n.getString("id"), stamp(n));
		}
		for (JSONObject t : Backend.<JSONObject>list(seed.optJSONArray("topics"))) {
			topics.put(t.getString("id"), stamp(t));
		}
		for (JSONObject b : Backend.<JSONObject>list(seed.optJSONArray("brands"))) {
			brands.put(b.getString("id"), b);
			for (JSONArray i : Backend.<JSONArray>list(b.optJSONArray("issues"))) {
				// [id, issue label, days ago, price (optional, else the brand's)]
				JSONObject issue = new JSONObject().put("id", i.getString(0)).put("issue", i.getString(1)).put("brand", b)
						.put("time", bootTime - i.getLong(2) * 24 * HOUR).put("price", i.optString(3, b.optString("price")));
				issues.put(i.getString(0), issue);
			}
		}
		for (JSONObject a : Backend.<JSONObject>list(seed.optJSONArray("articles"))) {
			articles.put(a.getString("id"), a);
		}
		for (JSONObject c : Backend.<JSONObject>list(seed.optJSONArray("companies"))) {
			companies.put(c.getString("eId"), c);
			JSONObject items = c.optJSONObject("items");
			for (String module : items == null ? Collections.<String>emptySet() : items.keySet()) {
				for (JSONObject it : Backend.<JSONObject>list(items.getJSONArray(module))) {
					culture.put(it.getString("id"), stamp(it).put("module", module).put("cid", c.getString("eId")));
				}
			}
			for (JSONObject p : Backend.<JSONObject>list(c.optJSONArray("posts"))) {
				posts.add(stamp(p).put("cid", c.getString("eId")).put("kind", p.optString("kind", "cycle")));
			}
		}
		posts.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
		for (JSONObject c : Backend.<JSONObject>list(seed.optJSONArray("comments"))) {
			comments.computeIfAbsent(c.getString("on"), k -> new CopyOnWriteArrayList<>()).add(stamp(c).put("_id", newId("c")));
		}
		// trial applications with their review state: status 0 in review, 1 approved, 2 rejected (content, reason), 3 opened
		applications.addAll(Backend.<JSONObject>list(seed.optJSONArray("applications")));
	}

	/** Reads the seed: -Dstand-in.seed=FILE, else stubs/server/data/seed.json in the working directory or above it. */
	static JSONObject loadSeed() throws Exception {
		String given = System.getProperty("stand-in.seed");
		File f = given != null ? new File(given) : null;
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
			File c = new File(dir, "stubs/server/data/seed.json");
			if (c.isFile()) {
				f = c;
			}
		}
		if (f == null) {
			throw new IllegalStateException("stubs/server/data/seed.json not found from " + System.getProperty("user.dir"));
		}
		return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
	}

	/** Seed times are "ago" hours before the stand-in started; gives each a time and a date text. */
	private JSONObject stamp(JSONObject o) throws Exception {
		long t = bootTime - (long) (o.optDouble("ago", 0) * HOUR);
		return o.put("time", t).put("date", date(t));
	}

	static String newId(String prefix) {
		return prefix + SEQ.incrementAndGet();
	}

	/** Dates as the app parses them: "yyyy-MM-dd HH:mm:ss +0800". */
	static String date(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
		f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return f.format(new Date(millis));
	}

	static String md5Hex(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String img(String id, int w, int h) {
		return Backend.ORIGIN + "/img/" + id + "_" + w + "x" + h + ".png";
	}

	static JSONObject pic(String id, int w, int h) throws Exception {
		return new JSONObject().put("type", 1).put("id", id).put("url", img(id, w, h)).put("mUrl", img(id, w / 2, h / 2)).put("w", w).put("h", h);
	}

	/** n generated pictures for an item (seed field "pics"). */
	static JSONArray pics(JSONObject o, int w, int h) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = 1; i <= o.optInt("pics"); i++) {
			a.put(pic(o.optString("id") + "-" + i, w, h));
		}
		return a;
	}

	static String html(JSONObject o) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String para : o.optString("text", o.optString("sum")).split("\n")) {
			sb.append("<p>").append(para).append("</p>");
		}
		return sb.toString();
	}

	Set<String> likers(String id) {
		return likes.computeIfAbsent(id, k -> Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>()));
	}

	Set<String> seenBy(String uid) {
		return seen.computeIfAbsent(uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>()));
	}

	Set<String> favsOf(String who) {
		return favs.computeIfAbsent(who, k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
	}

	List<JSONObject> commentsOn(String id) {
		return comments.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
	}

	/** Stores a comment (a reply when replyTo names a comment on the same item) and tells a post's owner. */
	JSONObject addComment(String on, String uid, String text, String replyTo) throws Exception {
		long now = System.currentTimeMillis();
		JSONObject c = new JSONObject().put("_id", newId("c")).put("on", on).put("uid", uid).put("text", text).put("time", now)
				.put("date", date(now));
		for (JSONObject prev : commentsOn(on)) {
			if (prev.getString("_id").equals(replyTo)) {
				c.put("replyTo", prev.getString("uid"));
			}
		}
		commentsOn(on).add(c);
		CultureApi.notifyOwner(this, on, uid, c);
		return c;
	}

	static <T> List<T> newestFirst(List<T> in) {
		List<T> out = new ArrayList<>(in);
		out.sort((a, b) -> Long.compare(((JSONObject) b).optLong("time"), ((JSONObject) a).optLong("time")));
		return out;
	}

	// ---- shapes ----

	/** P-Article of a news item. */
	JSONObject newsItem(JSONObject n, String who) throws Exception {
		// type (as the list and banners open it): 1 reader, 3 gallery, 4 browser (url), 5 in-app page (appUrl), 9 news topic (aId = topic id)
		int type = n.optInt("type", 1);
		String id = n.getString("id");
		return new JSONObject().put("aId", id).put("articleId", id).put("type", type).put("title", n.optString("title"))
				.put("summary", n.optString("sum")).put("source", n.optString("src")).put("date", n.optString("date"))
				.put("media", pics(n, 640, 400)).put("commentCount", commentsOn(id).size())
				.put("praiseCount", likers(id).size()).put("praise", likers(id).contains(who) ? 1 : 0)
				.put("isNew", n.optLong("time") > bootTime - 24 * HOUR ? 1 : 0).put("rawUrl", Backend.ORIGIN + "/v1/news/detail?id=" + id)
				.put("url", n.optString("link")).put("appUrl", n.optString("link"));
	}

	/** P-Article of a magazine article (table of contents, home sections, related lists). */
	JSONObject magArticle(JSONObject a, String who) throws Exception {
		JSONObject issue = issues.get(a.optString("m"));
		String id = a.getString("id");
		return new JSONObject().put("aId", id).put("articleId", id).put("magazineId", a.optString("m")).put("type", a.optInt("type"))
				.put("title", a.optString("title")).put("summary", a.optString("sum")).put("media", pics(a, 640, 400))
				.put("magTitle", issue == null ? "" : issue.getJSONObject("brand").optString("title") + " " + issue.optString("issue"))
				.put("commentCount", commentsOn(id).size()).put("praiseCount", likers(id).size()).put("praise", likers(id).contains(who) ? 1 : 0);
	}

	boolean paid(String item) {
		return Backend.PAID.contains(item);
	}

	/** P-Magazine of an issue or book. */
	JSONObject magazine(JSONObject issue) throws Exception {
		JSONObject b = issue.getJSONObject("brand");
		String id = issue.getString("id");
		boolean book = b.optInt("book") == 1;
		boolean hasArt = false;
		for (JSONObject a : articles.values()) {
			hasArt |= a.optString("m").equals(id);
		}
		// a book keeps its id as magazineId too: the magazine lists and home sections that hold it open it by that id
		JSONObject m = new JSONObject().put("brandId", b.getString("id")).put("magazineId", id).put("bookId", book ? id : "")
				.put("title", b.optString("title") + (book ? "" : " " + issue.optString("issue"))).put("issue", issue.optString("issue"))
				.put("thumbnailSmall", img(id, 150, 200)).put("thumbnail", img(id, 450, 600)).put("price", issue.optString("price"))
				.put("showPrice", 1).put("pubDate", date(issue.getLong("time")).substring(0, 10)).put("press", b.optString("press"))
				.put("period", b.optString("period")).put("des", b.optString("des")).put("postalCode", b.optString("postalCode"))
				.put("hasArt", hasArt ? 1 : 0).put("hasArtFile", hasArt ? 1 : 0)
				.put("purchased", paid(id) || Double.parseDouble(issue.optString("price", "0")) == 0 ? "1" : "0")
				.put("rawUrl", Backend.ORIGIN + "/v1/" + (book ? "book" : "magazine") + "/detail?id=" + id);
		for (JSONObject co : companies.values()) {
			if (Backend.<String>list(co.optJSONArray("inner")).contains(id)) {
				m.put("isInner", 1);
			}
			if (Backend.<String>list(co.optJSONArray("recommend")).contains(id)) {
				m.put("isBossRecommend", 1).put("boss", 1);
			}
		}
		return m;
	}

	/** Every issue (or book) of the brands matching, newest first. */
	List<JSONObject> issuesWhere(java.util.function.Predicate<JSONObject> brandTest) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject i : issues.values()) {
			if (brandTest.test(i.optJSONObject("brand"))) {
				out.add(i);
			}
		}
		return newestFirst(out);
	}

	JSONObject brief(JSONObject u) throws Exception {
		JSONObject card = u.optJSONObject("card");
		String name = card != null && !card.optString("realname").isEmpty() ? card.optString("realname") : u.optString("nickname");
		return new JSONObject().put("uid", u.getString("accountId")).put("nickname", u.optString("nickname")).put("username", name)
				.put("realname", name).put("avatar", avatar(u)).put("title", card == null ? "" : card.optString("title"));
	}

	static String avatar(JSONObject u) throws Exception {
		return u.has("avatar") ? u.getString("avatar") : img("avatar-" + u.getString("accountId"), 120, 120);
	}

	JSONObject enterprise(JSONObject co) throws Exception {
		return new JSONObject().put("eId", co.getString("eId")).put("eName", co.optString("eName")).put("sName", co.optString("sName"))
				.put("logo", img("logo-" + co.getString("eId"), 160, 160)).put("media", new JSONObject().put("url", img("banner-" + co.getString("eId"), 720, 300)))
				.put("color", co.optString("color")).put("industryId", co.optString("industryId")).put("type", co.optInt("type"))
				.put("official", co.optInt("official")).put("expired", co.optInt("expired"));
	}

	JSONObject card(JSONObject u) throws Exception {
		JSONObject c = u.optJSONObject("card");
		JSONObject out = new JSONObject();
		for (String k : new String[] {"realname", "title", "engName", "email", "tel", "phone", "oid"}) {
			out.put(k, c == null ? "" : c.optString(k));
		}
		JSONObject co = companies.get(u.optString("current"));
		return out.put("boss", c == null ? 0 : c.optInt("boss")).put("department", co == null ? "" : deptName(co.getJSONObject("dept"), out.getString("oid")));
	}

	static String deptName(JSONObject dept, String id) throws Exception {
		if (dept.getString("id").equals(id)) {
			return dept.getString("name");
		}
		for (JSONObject c : Backend.<JSONObject>list(dept.optJSONArray("children"))) {
			String n = deptName(c, id);
			if (!n.isEmpty()) {
				return n;
			}
		}
		return "";
	}

	boolean isMember(JSONObject u, String eId) throws Exception {
		return u != null && Backend.<String>list(u.optJSONArray("companies")).contains(eId);
	}

	/** P-UserInfo data; the enterprise part is the user's current company (company mode). */
	JSONObject userInfo(JSONObject u) throws Exception {
		JSONObject d = new JSONObject().put("accountId", u.getString("accountId")).put("username", u.optString("username"))
				.put("tel", u.optString("username")).put("nickname", u.optString("nickname")).put("avatar", avatar(u))
				// the md5 form the login page sends: the app stores it and logs in with it again (refresh, re-login, invitation link)
				.put("password", u.optString("password").isEmpty() ? "" : md5Hex(u.optString("password").getBytes(StandardCharsets.ISO_8859_1)))
				.put("email", u.optString("email")).put("balance", u.optString("balance", "0.00")).put("isBind", u.optInt("isBind", 1))
				.put("realname", card(u).optString("realname")).put("isVip", Backend.PAID.contains("vip:" + u.getString("accountId")) ? "1" : "0")
				.put("vipTime", "").put("invitation", u.optString("invitation", "R" + u.getString("accountId").toUpperCase()))
				.put("level", u.optString("level", "1")).put("success", 1);
		JSONObject co = companies.get(u.optString("current"));
		if (co != null && isMember(u, co.getString("eId"))) {
			d.put("enterprise", enterprise(co).put("card", card(u))).put("menu", co.optJSONObject("menu"));
		}
		return d;
	}

	/** P-Comment. */
	JSONObject comment(JSONObject c, String who) throws Exception {
		JSONObject u = users.get(c.optString("uid"));
		JSONObject o = new JSONObject().put("_id", c.getString("_id")).put("uid", c.optString("uid")).put("content", c.optString("text"))
				.put("date", c.optString("date")).put("username", u == null ? "游客" : brief(u).getString("username"))
				.put("avatar", u == null ? img("avatar-guest", 120, 120) : avatar(u)).put("canDelete", c.optString("uid").equals(who) ? 1 : 0)
				.put("type", c.optInt("type")).put("interact", c.optInt("interact"));
		JSONObject to = users.get(c.optString("replyTo"));
		if (to != null) {
			o.put("replyTo", new JSONArray().put(new JSONObject().put("uid", to.getString("accountId")).put("username", brief(to).getString("username"))));
		}
		return o;
	}

	/** P-Interaction of a circle post, wall message or activity comment. */
	JSONObject interaction(JSONObject p, String who) throws Exception {
		String id = p.getString("id");
		JSONObject u = users.get(p.optString("uid"));
		JSONArray praise = new JSONArray();
		for (String l : likers(id)) {
			if (users.containsKey(l)) {
				praise.put(brief(users.get(l)));
			}
		}
		JSONArray cs = new JSONArray();
		for (JSONObject c : commentsOn(id)) {
			cs.put(comment(c, who));
		}
		JSONArray media = p.optJSONArray("media") != null ? p.getJSONArray("media") : pics(p, 480, 480);
		int type = p.has("type") ? p.getInt("type") : media.length() > 0 ? 2 : 1;
		JSONObject o = new JSONObject().put("id", id).put("aId", id).put("type", type).put("title", p.optString("title"))
				.put("content", p.optString("text")).put("date", p.optString("date")).put("media", media)
				.put("user", u == null ? new JSONObject() : brief(u)).put("canDelete", p.optString("uid").equals(who) ? 1 : 0)
				.put("praiseCount", praise.length()).put("praiseContent", praise).put("commentCount", cs.length()).put("commentContent", cs)
				.put("status", 1);
		if (p.has("where")) {
			o.put("where", p.get("where"));
		}
		if (p.has("share") && issues.containsKey(p.getString("share"))) {
			o.put("share", magazine(issues.get(p.getString("share"))));
		}
		return o;
	}

	/** P-Interaction of a culture module item (announcement, activity, questionnaire ...). */
	JSONObject cultureItem(JSONObject it, String who) throws Exception {
		String id = it.getString("id");
		JSONArray media = pics(it, 640, 400);
		JSONObject o = new JSONObject().put("id", id).put("aId", id).put("type", media.length() > 0 ? 2 : 1).put("title", it.optString("title"))
				.put("content", it.optString("sum", it.optString("text"))).put("date", it.optString("date")).put("media", media)
				.put("isNew", seenBy(who).contains(id) ? 0 : 1).put("commentCount", commentsOn(id).size()).put("status", 1);
		if (it.has("start")) {
			o.put("start", date(bootTime + it.getLong("start") * HOUR)).put("end", date(bootTime + it.getLong("end") * HOUR));
		}
		if (it.has("where")) {
			o.put("where", new JSONObject().put("address", it.getString("where")).put("location", it.optJSONArray("loc")));
		}
		if ("questionnaire".equals(it.optString("module"))) {
			o.put("url", Backend.ORIGIN + "/v1/question/page.html?id=" + id + "&accountId=" + who);
		}
		return o;
	}

	/** P-ArticleDetail data for any readable item. */
	JSONObject detail(String id, String who) throws Exception {
		JSONObject d = new JSONObject().put("aId", id).put("commentCount", commentsOn(id).size());
		JSONObject n = news.get(id), a = articles.get(id), c = culture.get(id);
		JSONArray related = new JSONArray();
		if (n != null) {
			d.put("title", n.optString("title")).put("summary", n.optString("sum")).put("source", n.optString("src")).put("date", n.optString("date"))
					.put("content", html(n)).put("media", pics(n, 640, 400)).put("type", n.optInt("type"))
					.put("rawUrl", Backend.ORIGIN + "/v1/news/detail?id=" + id).put("sourceUrl", Backend.ORIGIN + "/v1/news/detail?id=" + id);
			for (JSONObject o : news.values()) {
				// related items show as rows with a picture: only items that have one
				if (!o.equals(n) && o.optInt("pics") > 0 && related.length() < 3 && !Collections.disjoint(Backend.list(o.optJSONArray("t")), Backend.list(n.optJSONArray("t")))) {
					related.put(newsItem(o, who));
				}
			}
		} else if (a != null) {
			JSONObject issue = issues.get(a.optString("m"));
			d.put("articleId", id).put("magazineId", a.optString("m")).put("title", a.optString("title")).put("summary", a.optString("sum"))
					.put("content", html(a)).put("media", pics(a, 640, 400)).put("source", a.optString("author"))
					.put("magTitle", issue.getJSONObject("brand").optString("title")).put("magIssue", issue.optString("issue"))
					.put("magThumbnail", img(issue.getString("id"), 150, 200)).put("pubDate", date(issue.getLong("time")).substring(0, 10))
					.put("date", date(issue.getLong("time")));
			for (JSONObject o : articles.values()) {
				if (o.optString("m").equals(a.optString("m")) && !o.equals(a) && o.optInt("pics") > 0) {
					related.put(magArticle(o, who));
				}
			}
		} else if (c != null) {
			d.put("title", c.optString("title")).put("summary", c.optString("sum")).put("des", c.optString("sum")).put("content", html(c)).put("date", c.optString("date"))
					.put("media", pics(c, 640, 400)).put("source", companies.get(c.getString("cid")).optString("sName"));
			if (c.has("start")) {
				d.put("start", date(bootTime + c.getLong("start") * HOUR)).put("end", date(bootTime + c.getLong("end") * HOUR));
			}
			if (c.has("where")) {
				d.put("where", new JSONObject().put("address", c.getString("where")).put("location", c.optJSONArray("loc")));
			}
		} else {
			return null;
		}
		return d.put("related", related);
	}
}
