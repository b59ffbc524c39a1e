/*
 * Serves the company culture endpoints of this stub backend from the in-memory Store, registering
 * one handler per path on the given Backend in register. Most handlers first resolve the caller's
 * company through company(), which takes the request's cid or falls back to the user's current
 * company. Posts, comments, notices, mailbox threads and seen-id sets all live in Store and are
 * changed in place. The ids recorded by seenBy and the notices' seen flag feed the grid's unread
 * counters in fresh and unseenNotices, so the detail, list and notice handlers that record them
 * also lower those counts.
 */
package com.bratevel.stub;

// Stand-in for the backend's company ("enterprise culture") side: the module grid with its counters,
// announcements, inner news, activities and their comments, history, questionnaires (with their web page),
// albums, the circle feed (posts with uploaded pictures, likes, comments, "about me" notices, deletion),
// the text wall, the boss mailbox, name cards, the contacts tree and boss recommendations.
// Every call needs a member of the company named by the request's cid (else status 100; no company: 105).

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CultureApi {
	private static final String[] MODULES = {"ann", "innernews", "action", "history", "questionnaire", "photo"};
	private static final String[] LISTS = {"/v1/enterprise/ann/list", "/v1/enterprise/innerNews/list", "/v1/enterprise/action/list",
			"/v1/enterprise/history/list", "/v1/question/list", "/v1/enterprise/photo/list"};

	private CultureApi() {
	}

	/** The caller's company (request cid, else their current one); refuses non-members (100) and callers with none (105). */
	static JSONObject company(Store db, Backend.Req r) throws Exception {
		JSONObject u = r.user();
		String cid = r.s("cid").isEmpty() ? u.optString("current") : r.s("cid");
		if (cid.isEmpty()) {
			throw new Backend.Fail(105, "请选择您所在的企业");
		}
		JSONObject co = db.companies.get(cid);
		if (co == null || !db.isMember(u, cid)) {
			throw new Backend.Fail(100, "您已不是该企业的成员");
		}
		return co;
	}

	static JSONObject companyOrNull(Store db, Backend.Req r) throws Exception {
		JSONObject u = r.userOrNull();
		return u != null && db.isMember(u, r.s("cid")) ? db.companies.get(r.s("cid")) : null;
	}

	/** Tells a post's owner that someone else commented on it or liked it. */
	static void notifyOwner(Store db, String id, String from, JSONObject comment) throws Exception {
		for (JSONObject p : db.posts) {
			if (p.getString("id").equals(id) && !p.optString("uid").equals(from) && !from.isEmpty()) {
				long now = System.currentTimeMillis();
				db.notices.computeIfAbsent(p.getString("uid"), k -> new java.util.concurrent.CopyOnWriteArrayList<>())
						.add(new JSONObject().put("post", id).put("from", from).put("comment", comment == null ? JSONObject.NULL : comment)
								.put("time", now).put("date", Store.date(now)).put("_id", Store.newId("nt")));
			}
		}
	}

	static void register(Backend b) throws Exception {
		Store db = b.db;

		b.on("/v1/enterprise/culture/new2", r -> {
			JSONObject co = company(db, r);
			String me = r.uid();
			JSONObject sections = new JSONObject();
			JSONObject grid = co.getJSONObject("sections");
			for (String group : grid.keySet()) {
				JSONArray out = new JSONArray();
				for (JSONArray m : Backend.<JSONArray>list(grid.getJSONArray(group))) {
					String module = m.getString(1);
					out.put(new JSONObject().put("title", m.getString(0)).put("action", "module://" + module)
							.put("icon", Store.img("module-" + module, 96, 96)).put("news", fresh(db, co, module, me))
							.put("related", "cycle".equals(module) ? unseenNotices(db, me).size() : 0));
				}
				sections.put(group, out);
			}
			JSONArray photos = new JSONArray();
			for (JSONObject it : items(db, co, "photo")) {
				photos.put(db.cultureItem(it, me));
			}
			return Backend.ok(new JSONObject().put("title", co.optString("sName")).put("sections", sections)
					.put("photos", new JSONObject().put("list", photos)));
		});
		for (int k = 0; k < MODULES.length; k++) {
			String module = MODULES[k];
			b.on(LISTS[k], r -> {
				JSONObject co = company(db, r);
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject it : items(db, co, module)) {
					out.add(db.cultureItem(it, r.uid()));
				}
				return Backend.ok(Backend.page(r, out, r.i("from", 0) > 0 ? r.i("from", 0) : 10));
			});
		}
		for (String path : new String[] {"/v1/enterprise/ann/detail", "/v1/enterprise/innerNews/detail", "/v1/enterprise/action/detail"}) {
			b.on(path, r -> {
				JSONObject it = db.culture.get(r.s("id"));
				JSONObject u = r.user();
				Backend.refuse(it == null, "内容不存在或已删除");
				if (!db.isMember(u, it.getString("cid"))) {
					throw new Backend.Fail(100, "您已不是该企业的成员");
				}
				db.seenBy(u.getString("accountId")).add(it.getString("id"));
				return Backend.ok(db.detail(it.getString("id"), u.getString("accountId")));
			});
		}

		// questionnaires: the list item's url is this page; submitting it is what /v1/action/result reports
		b.on("/v1/question/page", r -> {
			JSONObject q = db.culture.get(r.query.getOrDefault("id", ""));
			if (q == null) {
				return Backend.notFound();
			}
			StringBuilder form = new StringBuilder("<form action=\"" + Backend.ORIGIN + "/v1/question/submit\" method=\"get\">")
					.append("<input type=\"hidden\" name=\"id\" value=\"").append(q.getString("id")).append("\">")
					.append("<input type=\"hidden\" name=\"accountId\" value=\"").append(r.query.getOrDefault("accountId", "")).append("\">");
			int n = 0;
			for (String question : Backend.<String>list(q.optJSONArray("questions"))) {
				form.append("<p>").append(++n).append(". ").append(question).append("</p><input name=\"q").append(n).append("\">");
			}
			return Backend.Raw.html(q.optString("title"), form.append("<p><input type=\"submit\" value=\"提交\"></p></form>").toString());
		});
		b.on("/v1/question/submit", r -> {
			JSONObject u = db.users.get(r.query.getOrDefault("accountId", ""));
			if (u == null || !db.culture.containsKey(r.query.getOrDefault("id", ""))) {
				return Backend.Raw.html("提交失败", "<p>请登录后再填写问卷</p>");
			}
			db.questionnaireDone.put(u.getString("accountId") + ":" + r.query.get("id"), Store.date(System.currentTimeMillis()));
			Backend.Raw joined = new Backend.Raw(302, "text/html; charset=UTF-8", new byte[0]); // the page's link the app's web view client takes
			joined.headers.put("Location", "action://joined");
			return joined;
		});
		b.on("/v1/action/result", r -> {
			JSONObject u = r.user();
			boolean joined = db.questionnaireDone.containsKey(u.getString("accountId") + ":" + r.s("id"));
			return Backend.ok(new JSONObject().put("isJoin", joined ? 1 : 0).put("total", 60).put("prize", "").put("hasPrize", 0));
		});

		// circle feed, activity comments and the text wall
		b.on("/v1/enterprise/interact/listNew", r -> {
			JSONObject co = company(db, r);
			JSONObject u = r.user();
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : posts(db, co, "cycle", null)) {
				out.add(db.interaction(p, u.getString("accountId")));
				db.seenBy(u.getString("accountId")).add(p.getString("id"));
			}
			return Backend.ok(Backend.page(r, out, 10).put("user", db.brief(u)).put("des", co.optString("des")));
		});
		b.on("/v1/enterprise/track", r -> {
			JSONObject co = company(db, r);
			JSONObject who = db.users.get(r.s("uid").isEmpty() ? r.uid() : r.s("uid"));
			Backend.refuse(who == null || !db.isMember(who, co.getString("eId")), "该用户不存在");
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : posts(db, co, "cycle", who.getString("accountId"))) {
				out.add(db.interaction(p, r.uid()));
			}
			return Backend.ok(Backend.page(r, out, 10).put("user", db.brief(who)).put("des", co.optString("des")));
		});
		b.on("/v1/enterprise/action/comment/list", r -> {
			JSONObject co = company(db, r);
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : posts(db, co, "actionComment", null)) {
				if (p.optString("parent").equals(r.s("id"))) {
					out.add(db.interaction(p, r.uid()));
				}
			}
			return Backend.ok(Backend.page(r, out, 10));
		});
		b.on("/v1/enterprise/message/list", r -> {
			JSONObject co = company(db, r);
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : posts(db, co, "message", null)) {
				out.add(db.interaction(p, r.uid()));
				db.seenBy(r.uid()).add(p.getString("id"));
			}
			return Backend.ok(Backend.page(r, out, 20));
		});
		b.on("/v1/enterprise/interact/add", r -> Backend.ok(db.interaction(post(db, r, "cycle", null), r.uid())));
		b.on("/v1/enterprise/action/comment/add", r -> {
			JSONObject act = db.culture.get(r.s("id"));
			Backend.refuse(act == null || !"action".equals(act.optString("module")), "活动不存在");
			return Backend.ok(db.interaction(post(db, r, "actionComment", act.getString("id")), r.uid()));
		});
		b.on("/v1/enterprise/message/post", r -> {
			if (!r.s("id").isEmpty()) {
				// a reply on the wall: a comment on that message
				company(db, r);
				Backend.refuse(!ContentApi.exists(db, r.s("id")), "留言不存在");
				Backend.refuse(r.s("content").isEmpty(), "请输入内容");
				JSONObject c = db.addComment(r.s("id"), r.uid(), r.s("content"), r.s("commentId"));
				return Backend.ok(db.comment(c, r.uid()));
			}
			JSONObject p = post(db, r, "message", null);
			JSONObject both = db.interaction(p, r.uid());
			JSONObject asComment = db.comment(new JSONObject().put("_id", p.getString("id")).put("uid", r.uid()).put("text", p.optString("text"))
					.put("date", p.optString("date")), r.uid());
			for (String k : asComment.keySet()) {
				if (!both.has(k)) {
					both.put(k, asComment.get(k));
				}
			}
			return Backend.ok(both);
		});
		b.on("/v1/enterprise/interact/delete", r -> {
			JSONObject co = company(db, r);
			JSONObject u = r.user();
			for (JSONObject p : db.posts) {
				if (p.getString("id").equals(r.s("id")) && p.getString("cid").equals(co.getString("eId"))) {
					Backend.refuse(!p.optString("uid").equals(u.getString("accountId")) && !isBoss(db, u), "只能删除自己发布的内容");
					db.posts.remove(p);
					db.comments.remove(p.getString("id"));
					return Backend.ok(UserApi.done("已删除"));
				}
			}
			return Backend.fail("内容不存在或已删除");
		});
		b.on("/v1/enterprise/interact/comment/delete", r -> {
			JSONObject u = r.user();
			for (java.util.Map.Entry<String, List<JSONObject>> e : db.comments.entrySet()) {
				for (JSONObject c : e.getValue()) {
					if (c.getString("_id").equals(r.s("id"))) {
						boolean postOwner = false;
						for (JSONObject p : db.posts) {
							postOwner |= p.getString("id").equals(e.getKey()) && p.optString("uid").equals(u.getString("accountId"));
						}
						Backend.refuse(!c.optString("uid").equals(u.getString("accountId")) && !postOwner, "只能删除自己的评论");
						e.getValue().remove(c);
						return Backend.ok(UserApi.done("已删除"));
					}
				}
			}
			return Backend.fail("评论不存在或已删除");
		});
		b.on("/v1/enterprise/interact/count", r -> {
			company(db, r);
			return Backend.ok(new JSONObject().put("count", unseenNotices(db, r.uid()).size()));
		});
		b.on("/v1/enterprise/interact/new", r -> {
			company(db, r);
			List<JSONObject> mine = db.notices.getOrDefault(r.uid(), new ArrayList<>());
			List<JSONObject> out = new ArrayList<>();
			JSONArray posts = new JSONArray();
			java.util.Set<String> listed = new java.util.HashSet<>();
			for (JSONObject n : Store.newestFirst(mine)) {
				JSONObject c = n.optJSONObject("comment");
				if (c == null) {
					c = new JSONObject().put("_id", n.getString("_id")).put("uid", n.getString("from")).put("text", "赞了你的动态")
							.put("date", n.getString("date")).put("type", 1);
				}
				out.add(db.comment(c, r.uid()));
				for (JSONObject p : db.posts) {
					if (p.getString("id").equals(n.getString("post")) && listed.add(p.getString("id"))) {
						posts.put(db.interaction(p, r.uid()));
					}
				}
				n.put("seen", 1);
			}
			return Backend.ok(Backend.page(r, out, 20).put("interactList", posts));
		});

		// boss mailbox
		b.on("/v1/enterprise/boss/list", r -> {
			JSONObject co = company(db, r);
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject u : db.users.values()) {
				if (db.isMember(u, co.getString("eId")) && isBoss(db, u)) {
					out.add(db.brief(u));
				}
			}
			return Backend.ok(Backend.page(r, out, 20));
		});
		b.on("/v1/enterprise/bossFeedback/list", r -> {
			JSONObject co = company(db, r);
			String me = r.uid();
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject t : Store.newestFirst(db.threads)) {
				if (t.getString("cid").equals(co.getString("eId")) && (t.getString("uid").equals(me) || t.getString("boss").equals(me))) {
					JSONArray msgs = t.getJSONArray("messages");
					out.add(new JSONObject().put("_id", t.getString("_id")).put("title", t.getString("title"))
							.put("message", msgs.getJSONObject(msgs.length() - 1).getString("message")).put("date", t.getString("date"))
							.put("hasNew", t.getJSONObject("unread").optInt(me)));
				}
			}
			return Backend.ok(Backend.page(r, out, 20));
		});
		b.on("/v1/enterprise/bossFeedback/detail", r -> {
			JSONObject t = thread(db, r);
			t.getJSONObject("unread").remove(r.uid());
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject m : Backend.<JSONObject>list(t.getJSONArray("messages"))) {
				out.add(new JSONObject().put("_id", m.getString("_id")).put("message", m.getString("message")).put("date", m.getString("date"))
						.put("from", db.brief(db.users.get(m.getString("from")))).put("to", db.brief(db.users.get(m.getString("to")))));
			}
			return Backend.ok(Backend.page(r, out, 50));
		});
		b.on("/v1/enterprise/bossFeedback/reply", r -> {
			JSONObject co = company(db, r);
			String me = r.uid();
			Backend.refuse(r.s("message").isEmpty(), "请输入内容");
			JSONObject t;
			if (r.s("id").isEmpty()) {
				JSONObject boss = db.users.get(r.s("boss"));
				Backend.refuse(boss == null || !db.isMember(boss, co.getString("eId")) || !isBoss(db, boss), "请选择收信的领导");
				String msg = r.s("message");
				t = new JSONObject().put("_id", Store.newId("fb")).put("cid", co.getString("eId")).put("uid", me).put("boss", boss.getString("accountId"))
						.put("title", msg.length() > 15 ? msg.substring(0, 15) + "…" : msg).put("messages", new JSONArray()).put("unread", new JSONObject());
				db.threads.add(t);
			} else {
				t = thread(db, r);
			}
			String other = t.getString("uid").equals(me) ? t.getString("boss") : t.getString("uid");
			long now = System.currentTimeMillis();
			t.getJSONArray("messages").put(new JSONObject().put("_id", Store.newId("fm")).put("message", r.s("message")).put("from", me)
					.put("to", other).put("date", Store.date(now)));
			t.put("time", now).put("date", Store.date(now)).getJSONObject("unread").put(other, 1);
			return Backend.ok(new JSONObject().put("id", t.getString("_id")));
		});

		// name cards, contacts, recommendations
		b.on("/v1/enterprise/identity/get", r -> {
			JSONObject co = company(db, r);
			JSONObject who = db.users.get(r.s("uid").isEmpty() ? r.uid() : r.s("uid"));
			Backend.refuse(who == null || !db.isMember(who, co.getString("eId")), "该用户不存在");
			return Backend.ok(new JSONObject().put("success", 1).put("card", db.card(who)).put("menu", co.optJSONObject("menu")));
		});
		b.on("/v1/enterprise/identity/edit", r -> {
			JSONObject co = company(db, r);
			JSONObject u = r.user();
			Backend.refuse(r.s("realname").isEmpty(), "请填写姓名");
			Backend.refuse(!r.s("oid").isEmpty() && Store.deptName(co.getJSONObject("dept"), r.s("oid")).isEmpty(), "部门不存在");
			JSONObject card = u.optJSONObject("card") == null ? new JSONObject() : u.getJSONObject("card");
			for (String k : new String[] {"realname", "title", "engName", "tel", "phone", "email", "oid"}) {
				card.put(k, r.s(k));
			}
			u.put("card", card);
			return Backend.ok(UserApi.done("名片已保存"));
		});
		b.on("/v1/enterprise/file/owner/get", r -> {
			JSONObject co = company(db, r);
			return Backend.ok(new JSONObject().put("cid", co.getString("eId")).put("root", tree(db, co, co.getJSONObject("dept"), isBoss(db, r.user()))));
		});
		b.on("/v1/enterprise/recommend/push", r -> {
			JSONObject co = company(db, r);
			Backend.refuse(!db.issues.containsKey(r.s("bid")), "杂志不存在");
			Backend.refuse(Backend.list(co.optJSONArray("recommend")).contains(r.s("bid")), "领导已推荐过这本杂志");
			co.put("pushed", co.optJSONArray("pushed") == null ? new JSONArray() : co.getJSONArray("pushed"));
			co.getJSONArray("pushed").put(new JSONObject().put("bid", r.s("bid")).put("from", r.uid()).put("date", Store.date(System.currentTimeMillis())));
			return Backend.ok(UserApi.done("已推荐给领导"));
		});
		b.on("/v1/enterprise/recommend/edit", r -> {
			JSONObject co = company(db, r);
			Backend.refuse(!isBoss(db, r.user()), "只有领导可以推荐");
			Backend.refuse(!db.issues.containsKey(r.s("bid")), "杂志不存在");
			List<Object> rec = Backend.list(co.optJSONArray("recommend"));
			rec.remove(r.s("bid"));
			if (r.i("action", 1) == 1) {
				rec.add(0, r.s("bid"));
			}
			co.put("recommend", new JSONArray(rec));
			return Backend.ok(UserApi.done(r.i("action", 1) == 1 ? "已推荐" : "已取消推荐").put("state", r.i("action", 1)));
		});
	}

	static boolean isBoss(Store db, JSONObject u) throws Exception {
		return db.card(u).optInt("boss") == 1;
	}

	private static List<JSONObject> unseenNotices(Store db, String uid) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject n : db.notices.getOrDefault(uid, new ArrayList<>())) {
			if (n.optInt("seen") == 0) {
				out.add(n);
			}
		}
		return out;
	}

	/** The module's items in a company, newest first. */
	private static List<JSONObject> items(Store db, JSONObject co, String module) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject it : db.culture.values()) {
			if (it.getString("cid").equals(co.getString("eId")) && module.equals(it.getString("module"))) {
				out.add(it);
			}
		}
		return Store.newestFirst(out);
	}

	private static List<JSONObject> posts(Store db, JSONObject co, String kind, String uid) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : db.posts) {
			if (p.getString("cid").equals(co.getString("eId")) && kind.equals(p.getString("kind")) && (uid == null || uid.equals(p.optString("uid")))) {
				out.add(p);
			}
		}
		return Store.newestFirst(out);
	}

	/** Unread counter of a module for the grid. */
	private static int fresh(Store db, JSONObject co, String module, String me) throws Exception {
		int n = 0;
		if ("cycle".equals(module) || "vote".equals(module)) {
			for (JSONObject p : posts(db, co, "cycle".equals(module) ? "cycle" : "message", null)) {
				n += p.optString("uid").equals(me) || db.seenBy(me).contains(p.getString("id")) ? 0 : 1;
			}
		} else if ("feedback".equals(module)) {
			for (JSONObject t : db.threads) {
				n += t.getString("cid").equals(co.getString("eId")) ? t.getJSONObject("unread").optInt(me) : 0;
			}
		} else {
			for (JSONObject it : items(db, co, module)) {
				n += db.seenBy(me).contains(it.getString("id")) ? 0 : 1;
			}
		}
		return n;
	}

	/** A new post from SendActivity's body (content, title, listType 1 pictures / 2 video / 3 text, imgFiles or videoThumb+videoFile). */
	private static JSONObject post(Store db, Backend.Req r, String kind, String parent) throws Exception {
		JSONObject co = company(db, r);
		JSONObject u = r.user();
		JSONArray media = new JSONArray();
		int listType = r.i("listType", 3);
		if (listType == 1) {
			Object files = r.body.opt("imgFiles");
			for (String id : ContentApi.ids(files == null ? "" : files.toString())) {
				String url = id.replace("\\/", "/");
				media.put(sized(db, new JSONObject().put("type", 1).put("url", url), url));
			}
		} else if (listType == 2 && !r.s("videoFile").isEmpty()) {
			// the video's size is its cover's: the frame the app took from it
			media.put(sized(db, new JSONObject().put("type", 2).put("url", r.s("videoFile")).put("mUrl", r.s("videoThumb")), r.s("videoThumb")));
		}
		if (r.s("content").isEmpty() && media.length() == 0) {
			throw new Backend.Fail(0, "请输入内容");
		}
		long now = System.currentTimeMillis();
		JSONObject p = new JSONObject().put("id", Store.newId("p")).put("kind", kind).put("cid", co.getString("eId")).put("uid", u.getString("accountId"))
				.put("text", r.s("content")).put("title", r.s("title")).put("media", media).put("time", now).put("date", Store.date(now))
				.put("type", listType == 1 && media.length() > 0 ? 2 : listType == 2 && media.length() > 0 ? 3 : 1);
		if (parent != null) {
			p.put("parent", parent);
		}
		db.posts.add(0, p);
		return p;
	}

	/** The media item with the width and height of the uploaded picture at url, read from the stored file (none when it holds no picture). */
	private static JSONObject sized(Store db, JSONObject m, String url) throws Exception {
		byte[] b = url.contains("/oss/") ? db.uploads.get(url.substring(url.indexOf("/oss/") + 5)) : null;
		java.awt.image.BufferedImage img = b == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
		return img == null ? m : m.put("w", img.getWidth()).put("h", img.getHeight());
	}

	private static JSONObject thread(Store db, Backend.Req r) throws Exception {
		JSONObject co = company(db, r);
		for (JSONObject t : db.threads) {
			if (t.getString("_id").equals(r.s("id")) && t.getString("cid").equals(co.getString("eId"))
					&& (t.getString("uid").equals(r.uid()) || t.getString("boss").equals(r.uid()))) {
				return t;
			}
		}
		throw new Backend.Fail(0, "信件不存在");
	}

	private static JSONObject tree(Store db, JSONObject co, JSONObject dept, boolean viewerIsBoss) throws Exception {
		JSONArray children = new JSONArray(), staff = new JSONArray();
		for (JSONObject c : Backend.<JSONObject>list(dept.optJSONArray("children"))) {
			children.put(tree(db, co, c, viewerIsBoss));
		}
		for (JSONObject u : db.users.values()) {
			String oid = db.card(u).optString("oid");
			boolean root = dept == co.getJSONObject("dept");
			if (db.isMember(u, co.getString("eId")) && (oid.equals(dept.getString("id")) || root && Store.deptName(dept, oid).isEmpty())) {
				staff.put(db.brief(u).put("type", isBoss(db, u) ? 1 : 0).put("hasRight", viewerIsBoss ? 1 : 0));
			}
		}
		return new JSONObject().put("id", dept.getString("id")).put("name", dept.getString("name")).put("children", children).put("staff", staff);
	}
}
