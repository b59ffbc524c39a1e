package com.bratevel.stub;

// Stand-in for the backend's account side: login, registration (SMS codes printed, not sent), SSO binding, profile,
// password/phone/e-mail changes, messages, favourites, likes, orders (never paid), VIP products, company cards and
// membership, push tokens, the OSS STS credentials, the springboard, geo list, version check and the web pages.

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

final class UserApi {
	private static final Random RANDOM = new Random();

	private UserApi() {
	}

	static void register(Backend b) throws Exception {
		Store db = b.db;

		b.on("/v1/user/login", r -> {
			JSONObject u = byPhone(db, r.s("username"));
			Backend.refuse(u == null || !passwordMatches(u, r.s("password")), "用户名或密码错误");
			return Backend.ok(db.userInfo(u.put("loggedOut", 0)));
		});
		b.on("/v1/user/register", r -> {
			String phone = r.s("username");
			Backend.refuse(!phone.matches("1\\d{10}"), "请输入正确的手机号码");
			Backend.refuse(byPhone(db, phone) != null, "该手机号码已经注册，请直接登录");
			Backend.refuse(r.s("password").length() < 6, "密码至少6位");
			checkCode(db, phone, r.s("code"));
			JSONObject u = newUser(db, phone, r.s("password"), r.s("nickname").isEmpty() ? "读者" + phone.substring(7) : r.s("nickname"));
			if (!r.s("invite").isEmpty()) {
				u.put("invitedBy", r.s("invite"));
			}
			return Backend.ok(db.userInfo(u.put("loggedOut", 0)));
		});
		b.on("/v1/user/sso", r -> {
			String key = r.s("type") + ":" + r.s("key");
			// no third-party account (tags 0 and 1001): the phone and its code log in, or bind to the logged-in account
			Backend.refuse(r.s("key").isEmpty() && r.s("phone").isEmpty(), "授权信息不完整");
			JSONObject u = r.s("key").isEmpty() ? r.userOrNull() : null;
			if (u != null) {
				checkCode(db, r.s("phone"), r.s("code"));
				JSONObject owner = byPhone(db, r.s("phone"));
				Backend.refuse(owner != null && owner != u, "该手机号码已绑定其他账号");
				u.put("username", r.s("phone"));
			}
			for (JSONObject o : db.users.values()) {
				if (key.equals(o.optString("sso"))) {
					u = o;
				}
			}
			if (u == null && !r.s("phone").isEmpty()) {
				checkCode(db, r.s("phone"), r.s("code"));
				u = byPhone(db, r.s("phone"));
				if (u == null) {
					u = newUser(db, r.s("phone"), "", r.s("nickname"));
				}
			}
			if (u == null) {
				u = newUser(db, "", "", r.s("nickname")).put("isBind", 0);
			}
			if (!r.s("key").isEmpty()) {
				u.put("sso", key);
			}
			u.put("loggedOut", 0);
			if (!r.s("phone").isEmpty()) {
				u.put("isBind", 1);
			}
			if (!u.has("avatar") && !r.s("avatar").isEmpty()) {
				u.put("avatar", r.s("avatar"));
			}
			return Backend.ok(db.userInfo(u));
		});
		b.on("/v1/user/profile", r -> Backend.ok(db.userInfo(r.user())));
		b.on("/v1/user/profile/edit", r -> {
			JSONObject u = r.user();
			if (!r.s("nickname").isEmpty()) {
				u.put("nickname", r.s("nickname"));
			}
			JSONObject av = r.body.optJSONObject("avatar");
			String data = av == null ? "" : av.optString("data");
			if (data.startsWith("http")) {
				u.put("avatar", data);
			} else if (!data.isEmpty()) {
				String key = "avatar/" + Store.newId(u.getString("accountId") + "-") + av.optString("ext", ".jpg");
				db.uploads.put(key, Base64.getMimeDecoder().decode(data));
				u.put("avatar", Backend.ORIGIN + "/oss/" + key);
			}
			if (!r.s("email").isEmpty()) {
				Backend.refuse(!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
				u.put("email", r.s("email")).put("emailActive", 0);
			}
			int count = 0;
			for (java.util.List<JSONObject> cs : db.comments.values()) {
				for (JSONObject c : cs) {
					count += c.optString("uid").equals(u.getString("accountId")) ? 1 : 0;
				}
			}
			return Backend.ok(new JSONObject().put("avatar", Store.avatar(u)).put("email", u.optString("email")).put("commentCount", count));
		});
		b.on("/v1/user/logout", r -> {
			JSONObject u = r.userOrNull();
			if (u != null) {
				u.put("loggedOut", 1);
			}
			return Backend.ok(new JSONObject().put("success", 1));
		});
		b.on("/v1/user/password/edit", r -> {
			JSONObject u = r.user();
			String old = r.s("oldNoneMd5Password").isEmpty() ? r.s("oldPassword") : r.s("oldNoneMd5Password");
			String now = r.s("newPassword").isEmpty() ? r.s("password") : r.s("newPassword");
			Backend.refuse(!passwordMatches(u, old) && !passwordMatches(u, r.s("oldPassword")), "原密码错误");
			Backend.refuse(now.length() < 6, "新密码至少6位");
			u.put("password", now);
			return Backend.ok(done("密码修改成功"));
		});
		b.on("/v1/user/password/find", r -> {
			JSONObject u = byPhone(db, r.s("phone"));
			Backend.refuse(u == null, "该手机号码尚未注册");
			checkCode(db, r.s("phone"), r.s("code"));
			Backend.refuse(r.s("password").length() < 6, "密码至少6位");
			u.put("password", r.s("password"));
			return Backend.ok(done("密码已重置，请重新登录").put("username", u.optString("username")));
		});
		b.on("/v1/user/change", r -> {
			JSONObject u = r.user();
			Backend.refuse(!passwordMatches(u, r.s("password")), "密码错误");
			Backend.refuse(byPhone(db, r.s("phone")) != null, "该手机号码已经注册，请重新填写新号码");
			checkCode(db, r.s("phone"), r.s("code"));
			u.put("username", r.s("phone"));
			return Backend.ok(done("手机号码已更换").put("username", r.s("phone")));
		});
		b.on("/v1/phone/validateCode", r -> {
			String phone = r.s("phone");
			Backend.refuse(!phone.matches("1\\d{10}"), "请输入正确的手机号码");
			boolean registered = byPhone(db, phone) != null;
			JSONObject d = new JSONObject().put("registered", registered ? 1 : 0);
			if (r.i("type", 0) == 1 && registered) {
				return Backend.ok(d.put("success", 0).put("message", "该手机号码已经注册"));
			}
			Backend.refuse(r.i("type", 0) == 0 && r.i("target", 0) == 1 && !registered, "该手机号码尚未注册");
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			db.smsCodes.put(phone, code);
			System.out.println("[backend stand-in] SMS to " + phone + ": 验证码 " + code);
			return Backend.ok(d.put("success", 1).put("message", "验证码已发送"));
		});
		b.on("/v1/user/active", r -> {
			JSONObject u = r.user();
			int type = r.i("type", 2);
			if (type == 1) {
				Backend.refuse(!passwordMatches(u, r.s("password")) || !r.s("oldEmail").equals(u.optString("email")), "原邮箱或密码错误");
				Backend.refuse(!r.s("newEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
				u.put("email", r.s("newEmail")).put("emailActive", 0);
			}
			if (type == 2 && u.optString("email").isEmpty()) {
				return Backend.ok(new JSONObject().put("status", 0)); // no email yet: the app shows the bind form
			}
			Backend.refuse(u.optString("email").isEmpty(), "尚未绑定邮箱");
			if (type == 2 && u.optInt("emailActive") == 1) {
				return Backend.ok(new JSONObject().put("status", 2));
			}
			String token = Store.newId("act");
			u.put("activation", token);
			System.out.println("[backend stand-in] mail to " + u.optString("email") + ": " + Backend.ORIGIN + "/v1/user/activate?accountId="
					+ u.getString("accountId") + "&token=" + token);
			return Backend.ok(new JSONObject().put("status", 1)); // activation mail sent, not yet active
		});
		b.on("/v1/user/activate", r -> {
			JSONObject u = db.users.get(r.query.getOrDefault("accountId", ""));
			boolean ok = u != null && !r.query.getOrDefault("token", "").isEmpty() && r.query.get("token").equals(u.optString("activation"));
			if (ok) {
				u.put("emailActive", 1).remove("activation");
			}
			return Backend.Raw.html(ok ? "邮箱已激活" : "链接无效", "");
		});
		b.on("/v1/user/feedback", r -> {
			Backend.refuse(r.s("content").isEmpty(), "请填写反馈内容");
			db.feedback.add(new JSONObject().put("uid", r.uid()).put("content", r.s("content")).put("contact", r.s("contact"))
					.put("date", Store.date(System.currentTimeMillis())));
			return Backend.ok(done("感谢您的反馈"));
		});
		b.on("/v1/event/upload", r -> {
			JSONArray events = r.body.optJSONArray("events");
			Backend.refuse(events == null, "没有事件");
			for (int i = 0; i < events.length(); i++) {
				db.events.add(events.getJSONObject(i).put("udid", r.s("udid")));
			}
			return Backend.ok(new JSONObject().put("count", events.length()));
		});

		// messages to the user (seed "messages", to every account)
		b.on("/v1/user/hasNew", r -> {
			JSONObject u = r.userOrNull();
			return Backend.ok(new JSONObject().put("success", 1).put("type", r.i("type", 1)).put("count", u == null ? 0 : unread(db, u)));
		});
		b.on("/v1/user/message/list", r -> {
			JSONObject u = r.user();
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject m : messages(db, u)) {
				out.add(new JSONObject().put("aId", m.getString("id")).put("title", m.optString("title")).put("summary", m.optString("sum"))
						.put("date", m.optString("date")).put("isNew", db.seenBy(u.getString("accountId")).contains(m.getString("id")) ? 0 : 1));
			}
			return Backend.ok(Backend.page(r, out, 20).put("name", "我的消息"));
		});
		b.on("/v1/user/message/clear", r -> {
			JSONObject u = r.user();
			for (JSONObject m : messages(db, u)) {
				db.seenBy(u.getString("accountId")).add("cleared:" + m.getString("id"));
			}
			return Backend.ok(new JSONObject().put("success", 1).put("count", 0).put("type", 1));
		});
		b.on("/v1/user/message/detail", r -> {
			JSONObject u = r.user();
			for (JSONObject m : messages(db, u)) {
				if (m.getString("id").equals(r.s("id"))) {
					db.seenBy(u.getString("accountId")).add(m.getString("id"));
					return Backend.ok(new JSONObject().put("aId", m.getString("id")).put("title", m.optString("title"))
							.put("summary", m.optString("sum")).put("content", Store.html(m)).put("date", m.optString("date"))
							.put("source", "系统消息").put("forbiddenComment", 1).put("forbiddenShare", 1));
				}
			}
			return Backend.fail("消息不存在");
		});

		// favourites, orders and likes
		b.on("/v1/user/list", r -> {
			// reader.example serves the order list (type "order"); api.example the favourite/purchased magazines
			String type = r.s("type");
			if ("order".equals(type) && !"api.example".equals(r.host)) {
				JSONObject u = r.user();
				boolean paidTab = !"unpurchase".equals(r.s("action"));
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject o : Store.newestFirst(db.orders)) {
					if (o.getString("uid").equals(u.getString("accountId")) && db.paid(o.getString("item")) == paidTab) {
						out.add(new JSONObject(o.toString()).put("status", paidTab ? 1 : 0));
					}
				}
				JSONObject pg = Backend.page(r, out, 20);
				return Backend.ok(pg).put("nextUrl", pg.get("nextUrl"));
			}
			String who = "purchase".equals(r.s("action")) ? r.user().getString("accountId") : r.who();
			List<JSONObject> mags = new ArrayList<>(), arts = new ArrayList<>();
			if ("purchase".equals(r.s("action"))) {
				for (JSONObject i : db.issues.values()) {
					if (db.paid(i.getString("id"))) {
						mags.add(db.magazine(i));
					}
				}
			} else {
				for (String f : new ArrayList<>(db.favsOf(who))) {
					String item = f.substring(f.indexOf(':') + 1);
					if ((f.startsWith("magazine:") || f.startsWith("book:")) && db.issues.containsKey(item)) {
						mags.add(db.magazine(db.issues.get(item)));
					} else if (db.news.containsKey(item)) {
						arts.add(db.newsItem(db.news.get(item), who));
					} else if (db.articles.containsKey(item)) {
						arts.add(db.magArticle(db.articles.get(item), who));
					}
				}
			}
			return "article".equals(type) ? Backend.ok(Backend.page(r, arts, 20).put("name", "文章收藏")) : Backend.ok(Backend.page(r, mags, 20));
		});
		b.on("/v1/user/add", r -> {
			String item = r.s("item");
			Backend.refuse(item.isEmpty(), "参数错误");
			db.favsOf(r.who()).add(r.s("type") + ":" + item);
			return Backend.ok(new JSONObject().put("state", 1).put("isFavorite", 1).put("success", 1).put("message", "收藏成功"));
		});
		b.on("/v1/user/state", r -> {
			int state = db.favsOf(r.who()).contains(r.s("type") + ":" + r.s("item")) ? 1 : 0;
			// the app reads the favourite state from the answer's status (DataRepository.changeState)
			return Backend.ok(new JSONObject().put("state", state).put("isFavorite", state)).put("status", state);
		});
		b.on("/v1/article/state", r -> {
			String id = r.s("aId");
			boolean fav = false;
			for (String f : db.favsOf(r.who())) {
				fav |= f.endsWith(":" + id);
			}
			return Backend.ok(new JSONObject().put("state", db.likers(id).contains(r.who()) ? 1 : 0).put("isFavorite", fav ? 1 : 0)
					.put("commentCount", db.commentsOn(id).size()));
		});
		b.on("/v1/user/delete", r -> {
			String item = r.s("item");
			if ("order".equals(r.s("type"))) {
				JSONObject u = r.user();
				String me = u.getString("accountId");
				boolean removed = db.orders.removeIf(o -> o.optString("_id").equals(item) && o.optString("uid").equals(me) && !db.paid(o.optString("item")));
				return removed ? Backend.ok(done("订单已删除")) : Backend.fail("订单不存在或已支付");
			}
			if ("message".equals(r.s("type"))) {
				db.seenBy(r.user().getString("accountId")).add("cleared:" + item);
				return Backend.ok(done("已删除"));
			}
			boolean removed = db.favsOf(r.who()).remove(r.s("type") + ":" + item);
			return removed ? Backend.ok(done("已取消收藏").put("state", 0)) : Backend.fail("未收藏");
		});
		b.on("/v1/user/praise", r -> {
			String id = r.s("id");
			Backend.refuse(id.isEmpty(), "参数错误");
			boolean like = r.i("action", 1) == 1;
			boolean changed = like ? db.likers(id).add(r.who()) : db.likers(id).remove(r.who());
			if (changed && like) {
				CultureApi.notifyOwner(db, id, r.uid(), null);
			}
			return Backend.ok(new JSONObject().put("state", like ? 1 : 0).put("success", 1).put("message", like ? "已赞" : "已取消"));
		});
		b.on("/v1/user/praise/list", r -> {
			String id = r.s("id").isEmpty() ? r.s("orderId") : r.s("id");
			List<JSONObject> out = new ArrayList<>();
			for (String l : db.likers(id)) {
				if (db.users.containsKey(l)) {
					out.add(db.brief(db.users.get(l)));
				}
			}
			return Backend.ok(Backend.page(r, out, 20).put("total", out.size()));
		});

		// billing: products and orders are shown, nothing is ever paid
		b.on("/v1/user/product", r -> {
			JSONObject u = r.userOrNull();
			boolean vip = u != null && db.paid("vip:" + u.getString("accountId"));
			JSONArray vipList = new JSONArray();
			for (JSONObject p : Backend.<JSONObject>list(db.seed.optJSONArray("products"))) {
				vipList.put(new JSONObject().put("productid", p.getString("productid")).put("name", p.optString("name"))
						.put("des", p.optString("des") + " ￥" + p.optString("price")));
			}
			// a non-member has no current level (the app then offers 开通 and shows no expiry)
			return Backend.ok(new JSONObject().put("title", "开通会员畅读全部杂志").put("vip", vipList).put("current",
					vip ? new JSONObject().put("level", "VIP会员").put("endTime", "").put("last", "") : null));
		});
		b.on("/v1/buy/purchase", r -> {
			JSONObject order = order(db, r);
			JSONObject sup = r.body.optJSONObject("support");
			StringBuilder links = new StringBuilder("<p>" + order.optString("name") + "</p><p>金额：￥" + order.optString("price") + "</p>");
			if (sup == null || sup.optInt("alipay") == 1) {
				links.append("<p><a href=\"payment://useAlipay=").append(order.getString("_id")).append("\">支付宝支付</a></p>");
			}
			if (sup == null || sup.optInt("wechat") == 1) {
				links.append("<p><a href=\"payment://useWechat=").append(order.getString("_id")).append("\">微信支付</a></p>");
			}
			return Backend.Raw.html("确认订单", links.toString());
		});
		b.on("/v1/buy/pay", r -> {
			JSONObject order = order(db, r);
			String id = order.getString("_id");
			long ts = System.currentTimeMillis() / 1000;
			String alipay = "partner=\"example\"&seller_id=\"pay@reader.example\"&out_trade_no=\"" + id + "\"&subject=\"" + order.optString("name")
					+ "\"&total_fee=\"" + order.optString("price") + "\"&notify_url=\"" + Backend.ORIGIN + "/v1/buy/notify\"&sign_type=\"RSA\"&sign=\"\"";
			JSONObject wx = new JSONObject().put("appid", "wx_example").put("partnerid", "example").put("prepayid", "wx" + id)
					.put("noncestr", Store.md5Hex(id.getBytes(StandardCharsets.UTF_8)).substring(0, 16)).put("package", "Sign=WXPay")
					.put("timestamp", String.valueOf(ts)).put("sign", "");
			return Backend.ok(new JSONObject().put("alipay", alipay).put("wechat", wx).put("params", id));
		});

		// company card and membership
		b.on("/v1/user/card/info", r -> {
			JSONObject[] hit = card(db, r.s("item"), r.s("password"));
			JSONObject co = hit[0], c = hit[1];
			return Backend.ok(new JSONObject().put("success", 1).put("card", new JSONObject().put("oid", co.getString("eId")))
					.put("menu", co.optJSONObject("menu")).put("name", co.optString("eName")).put("price", c.optString("price", "0"))
					.put("des", co.optString("des")).put("type", String.valueOf(co.optInt("type"))).put("num", c.optInt("num", 1))
					.put("isUsed", c.has("usedBy") ? 1 : 0).put("validationDate", c.optString("valid", "长期有效")));
		});
		b.on("/v1/user/card/use", r -> {
			JSONObject[] hit = card(db, r.s("card"), r.s("password"));
			JSONObject u = r.userOrNull();
			JSONObject acc = r.body.optJSONObject("account");
			if (u == null) {
				if (acc == null || acc.optString("account").isEmpty()) {
					throw new Backend.Fail(0, "请先登录");
				}
				String phone = acc.optString("account");
				checkCode(db, phone, acc.optString("validateCode"));
				u = byPhone(db, phone);
				if (u == null) {
					Backend.refuse(acc.optString("password").length() < 6, "密码至少6位");
					u = newUser(db, phone, acc.optString("password"), "读者" + phone.substring(Math.max(0, phone.length() - 4)));
				}
			}
			String eId = hit[0].getString("eId");
			Backend.refuse(hit[1].has("usedBy") && !hit[1].getString("usedBy").equals(u.getString("accountId")), "该卡已被使用");
			if (!db.isMember(u, eId)) {
				u.put("companies", u.optJSONArray("companies") == null ? new JSONArray() : u.getJSONArray("companies"));
				u.getJSONArray("companies").put(eId);
			}
			hit[1].put("usedBy", u.getString("accountId"));
			u.put("current", eId).put("loggedOut", 0);
			return Backend.ok(db.userInfo(u));
		});
		b.on("/v1/user/company/available", r -> {
			JSONObject u = r.user();
			List<JSONObject> out = new ArrayList<>();
			for (String eId : Backend.<String>list(u.optJSONArray("companies"))) {
				if (db.companies.containsKey(eId)) {
					out.add(db.enterprise(db.companies.get(eId)));
				}
			}
			return Backend.ok(Backend.page(r, out, 20));
		});
		b.on("/v1/user/company/apply", r -> {
			JSONObject u = r.user();
			JSONObject mine = null;
			for (JSONObject a : db.applications) {
				mine = a.getString("uid").equals(u.getString("accountId")) ? a : mine;
			}
			if (r.i("check", 1) == 0) {
				Backend.refuse(r.s("name").isEmpty() || r.s("domain").isEmpty(), "请填写完整的申请信息");
				if (mine != null) {
					db.applications.remove(mine);
				}
				mine = new JSONObject().put("uid", u.getString("accountId")).put("name", r.s("name")).put("domain", r.s("domain"))
						.put("type", r.i("type", 1)).put("num", r.i("num", 0)).put("status", 0).put("content", "您的试用申请正在审核中").put("reason", "");
				db.applications.add(mine);
			}
			JSONObject d = new JSONObject().put("apply", mine == null ? 0 : 1).put("status", mine == null ? 0 : mine.optInt("status"));
			if (mine != null) {
				d.put("content", mine.getString("content")).put("reason", mine.optString("reason")).put("old", new JSONObject().put("domain", mine.getString("domain"))
						.put("name", mine.getString("name")).put("type", mine.getInt("type")).put("num", mine.getInt("num")));
			}
			return Backend.ok(d);
		});
		b.on("/v1/user/company/recover", r -> {
			JSONObject u = r.user();
			Backend.refuse(!db.isMember(u, r.s("cid")) || !db.companies.containsKey(r.s("cid")), "您不是该企业的成员");
			u.put("current", r.s("cid"));
			return Backend.ok(db.userInfo(u));
		});

		// device and start-up
		b.on("/v1/push", r -> {
			Backend.refuse(r.s("token").isEmpty(), "缺少推送标识");
			db.pushTokens.put(r.s("token"), r.who());
			return Backend.ok(new JSONObject().put("success", 1));
		});
		b.on("/v1/user/sts", r -> {
			r.user();
			String keyId = "STS." + Store.newId("key");
			db.stsKeys.add(keyId);
			return Backend.ok(new JSONObject().put("AccessKeyId", keyId).put("AccessKeySecret", Store.md5Hex(keyId.getBytes(StandardCharsets.UTF_8)))
					.put("SecurityToken", Store.md5Hex((keyId + "token").getBytes(StandardCharsets.UTF_8)))
					.put("Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()).put("bucket", Backend.BUCKET)
					.put("imageHost", Backend.ORIGIN + "/oss/"));
		});
		b.on("/v1/springboard", r -> {
			JSONObject s = db.seed.getJSONObject("springboard");
			return Backend.ok(Store.pic(s.getString("id"), 720, 1280).put("target", s.optString("target")).put("action", s.optInt("action"))
					.put("des", s.optString("des")));
		});
		b.on("/v1/geo/list", r -> {
			JSONArray loc = db.seed.getJSONArray("geo");
			long checksum = Math.abs((long) loc.toString().hashCode());
			return Backend.ok(new JSONObject().put("checksum", checksum).put("location", loc));
		});
		b.on("/v1/Version/update", r -> Backend.ok(db.seed.getJSONObject("version")));

		// web pages (help, about, offers, invitation, feedback)
		b.on("/v1/payment/", r -> {
			String name = r.path.replaceFirst("^/v1/payment/", "").replaceFirst("\\.html$", "").replace("/index", "");
			JSONObject pages = db.seed.getJSONObject("pages");
			if (!pages.has(name)) {
				return Backend.notFound();
			}
			JSONObject page = pages.getJSONObject(name);
			String body = Store.html(page);
			if ("activity".equals(name)) {
				JSONObject u = r.userOrNull();
				body += "<p>" + (u == null ? "登录后可获得您的邀请码" : "您的邀请码：" + db.userInfo(u).getString("invitation")) + "</p>";
			}
			return Backend.Raw.html(page.getString("title"), body);
		});
	}

	static JSONObject done(String message) throws Exception {
		return new JSONObject().put("success", 1).put("message", message);
	}

	static JSONObject byPhone(Store db, String phone) throws Exception {
		for (JSONObject u : db.users.values()) {
			if (!phone.isEmpty() && phone.equals(u.optString("username"))) {
				return u;
			}
		}
		return null;
	}

	/** The app sends the md5 of the typed password at login and the plain text elsewhere: either matches. */
	static boolean passwordMatches(JSONObject u, String given) throws Exception {
		String pw = u.optString("password");
		return !pw.isEmpty() && !given.isEmpty()
				&& (given.equals(pw) || given.equalsIgnoreCase(Store.md5Hex(pw.getBytes(StandardCharsets.ISO_8859_1))));
	}

	static void checkCode(Store db, String phone, String code) throws Exception {
		if (code.isEmpty() || !code.equals(db.smsCodes.get(phone))) {
			throw new Backend.Fail(0, "验证码错误");
		}
		db.smsCodes.remove(phone);
	}

	static JSONObject newUser(Store db, String phone, String password, String nickname) throws Exception {
		String id = Store.newId("u");
		JSONObject u = new JSONObject().put("accountId", id).put("username", phone).put("password", password)
				.put("nickname", nickname.isEmpty() ? "读者" + id : nickname).put("companies", new JSONArray());
		db.users.put(id, u);
		return u;
	}

	static List<JSONObject> messages(Store db, JSONObject u) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : Backend.<JSONObject>list(db.seed.optJSONArray("messages"))) {
			if (!db.seenBy(u.getString("accountId")).contains("cleared:" + m.getString("id"))) {
				out.add(m.put("date", Store.date(db.bootTime - (long) (m.optDouble("ago") * Store.HOUR))));
			}
		}
		return out;
	}

	static int unread(Store db, JSONObject u) throws Exception {
		int n = 0;
		for (JSONObject m : messages(db, u)) {
			n += db.seenBy(u.getString("accountId")).contains(m.getString("id")) ? 0 : 1;
		}
		return n;
	}

	/** The caller's order for body.item (re-used when body.orderId names one), created unpaid. */
	static JSONObject order(Store db, Backend.Req r) throws Exception {
		JSONObject u = r.user();
		for (JSONObject o : db.orders) {
			if (o.getString("_id").equals(r.s("orderId")) && o.getString("uid").equals(u.getString("accountId"))) {
				return o;
			}
		}
		String item = r.s("item");
		String name, price;
		JSONObject issue = db.issues.get(item);
		if (issue != null) {
			name = db.magazine(issue).getString("title");
			price = issue.optString("price");
		} else {
			JSONObject product = null;
			for (JSONObject p : Backend.<JSONObject>list(db.seed.optJSONArray("products"))) {
				product = p.getString("productid").equals(item) ? p : product;
			}
			if (product == null) {
				throw new Backend.Fail(0, "商品不存在");
			}
			name = product.optString("name");
			price = product.optString("price");
		}
		if (db.paid(item)) {
			throw new Backend.Fail(0, "您已购买过该商品");
		}
		JSONObject o = new JSONObject().put("_id", Store.newId("order")).put("uid", u.getString("accountId")).put("item", item)
				.put("name", name).put("price", price).put("status", 0).put("date", Store.date(System.currentTimeMillis()))
				.put("time", System.currentTimeMillis());
		db.orders.add(o);
		return o;
	}

	/** [company, card] for a card number and password, or Fail. */
	static JSONObject[] card(Store db, String no, String password) throws Exception {
		for (JSONObject co : db.companies.values()) {
			for (JSONObject c : Backend.<JSONObject>list(co.optJSONArray("cards"))) {
				if (c.getString("no").equals(no)) {
					if (!c.optString("password").equals(password)) {
						break;
					}
					if (c.has("usedBy")) {
						throw new Backend.Fail(0, "该卡已被使用");
					}
					return new JSONObject[] {co, c};
				}
			}
		}
		throw new Backend.Fail(0, "卡号或密码错误");
	}
}
