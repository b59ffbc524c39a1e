package com.bratevel.stub;

// Stand-in for the backend's content side: news channels, the local timeline (with geo and weather), specials and
// topics, magazine categories, the magazine home and reading rooms, brand/issue/book lists, search, issue detail,
// table of contents, article detail, comments on news/magazines/articles/books/posts, and the download answer
// (refused unless the issue is free or a test set it paid).

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class ContentApi {
	private ContentApi() {
	}

	static void register(Backend b) throws Exception {
		Store db = b.db;
		java.util.Map<String, Set<String>> sent = new java.util.HashMap<>(); // news ids each device's lists were sent

		// news
		b.on("/v1/news/tags", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject t : Backend.<JSONObject>list(db.seed.getJSONArray("newsTags"))) {
				out.put(new JSONObject().put("_id", t.getString("id")).put("name", t.getString("name")).put("type", t.optInt("type", 1))
						.put("icon", Store.img("tag-" + t.getString("id"), 96, 96)).put("defaultSelected", t.optInt("def")));
			}
			return Backend.ok(out);
		});
		b.on("/v2/news/local", r -> {
			Set<String> tags = ids(r.s("tagIds"));
			Set<String> shown = shown(sent, r);
			List<JSONObject> hits = new ArrayList<>();
			for (JSONObject n : Store.newestFirst(new ArrayList<>(db.news.values()))) {
				if (!tags.isEmpty() && java.util.Collections.disjoint(tags, Backend.list(n.optJSONArray("t")))) {
					continue;
				}
				if (!shown.contains(n.getString("id"))) {
					hits.add(db.newsItem(n, r.who()));
				} else if (r.start() > 0) {
					hits.clear(); // a further page goes on after the last item of the list that was sent
				}
			}
			JSONObject pg = sent(shown, r, hits, Math.max(1, r.i("limit", 10)));
			JSONObject d = new JSONObject().put("local", pg.get("list")).put("nextUrl", pg.get("nextUrl"));
			if (r.start() == 0) {
				JSONArray sections = new JSONArray();
				for (JSONObject col : Backend.<JSONObject>list(db.seed.optJSONArray("columns"))) {
					JSONArray list = new JSONArray();
					for (JSONObject n : db.news.values()) {
						if (list.length() < 3 && Backend.list(n.optJSONArray("t")).contains(col.getString("id"))) {
							list.put(db.newsItem(n, r.who()));
						}
					}
					sections.put(new JSONObject().put("type", col.optInt("type", 1)).put("data", new JSONObject().put("name", col.getString("name"))
							.put("id", col.getString("id")).put("color", col.optString("color")).put("list", list)
							.put("media", new JSONArray().put(Store.pic("col-" + col.getString("id"), 720, 240)))));
				}
				JSONObject[] place = place(db, r.body.optJSONObject("geo"));
				d.put("sections", sections).put("geo", new JSONObject().put("province", region(place[0])).put("city", region(place[1]))
						.put("district", region(place[2]))).put("weather", weather(db, place[1].optString("name")).put("target", place[1].optString("culture")));
			}
			return Backend.ok(d);
		});
		b.on("/v2/news/special", r -> {
			String tag = r.s("tagId");
			Set<String> shown = shown(sent, r);
			List<JSONObject> top = new ArrayList<>(), rest = new ArrayList<>();
			for (JSONObject n : Store.newestFirst(new ArrayList<>(db.news.values()))) {
				if (!Backend.list(n.optJSONArray("t")).contains(tag)) {
					continue;
				}
				if (n.optInt("top") == 1) {
					if (r.start() == 0) {
						top.add(db.newsItem(n, r.who())); // the channel's banner, on every first page (a load or a pull-down)
					}
				} else if (!shown.contains(n.getString("id"))) {
					rest.add(db.newsItem(n, r.who()));
				} else if (r.start() > 0) {
					rest.clear(); // a further page goes on after the last item of the list that was sent
				}
			}
			JSONObject pg = sent(shown, r, rest, Math.max(1, r.i("limit", 10)));
			return Backend.ok(new JSONObject().put("top", new JSONArray(top)).put("lists", pg.get("list")).put("nextUrl", pg.get("nextUrl")));
		});
		// the reader asks news/detail for the articles of a list it opens, magazine articles too
		b.on("/v1/news/detail", r -> detail(db, r, db.news.containsKey(r.s("id")) || db.articles.containsKey(r.s("id"))));
		b.on("/v1/magazine/article/detail", r -> detail(db, r, db.articles.containsKey(r.s("id"))));
		b.on("/v1/news/topic", r -> topic(db, r, r.s("topicId")));
		b.on("/v1/magazine/article/topic", r -> topic(db, r, r.s("id")));

		// comments (the same store for every kind; posts in the company circle notify their owner)
		for (String path : new String[] {"/v1/news/getComment", "/v1/magazine/getComment", "/v1/magazine/article/getComment",
				"/v1/book/Comment/list", "/v1/enterprise/interact/comment/list"}) {
			b.on(path, r -> {
				String id = r.s("id");
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject c : Store.newestFirst(db.commentsOn(id))) {
					out.add(db.comment(c, r.uid()));
				}
				JSONObject pg = Backend.page(r, out, Math.max(1, r.i("size", 10)));
				return Backend.ok(pg.put("total", out.size()).put("praiseCount", db.likers(id).size())
						.put("praise", db.likers(id).contains(r.who()) ? 1 : 0));
			});
		}
		for (String path : new String[] {"/v1/news/addComment", "/v1/magazine/addComment", "/v1/magazine/article/addComment",
				"/v1/book/Comment/post", "/v1/enterprise/interact/comment/add"}) {
			b.on(path, r -> {
				JSONObject u = r.user();
				String id = r.s("id");
				Backend.refuse(r.s("content").isEmpty(), "请输入评论内容");
				Backend.refuse(!exists(db, id), "评论的内容不存在");
				JSONObject c = db.addComment(id, u.getString("accountId"), r.s("content"), r.s("commentId"));
				return Backend.ok(db.comment(c, u.getString("accountId")));
			});
		}

		// magazines and books
		b.on("/v1/magazine/category", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : Backend.<JSONObject>list(db.seed.getJSONArray("categories"))) {
				out.put(new JSONObject().put("_id", c.getString("id")).put("name", c.getString("name")).put("type", 1)
						.put("icon", Store.img("cat-" + c.getString("id"), 96, 96)).put("defaultSelected", c.optInt("def")));
			}
			return Backend.ok(out);
		});
		Backend.Handler home = r -> {
			Set<String> cats = ids(r.s("category"));
			JSONArray sections = new JSONArray();
			JSONObject co = CultureApi.companyOrNull(db, r);
			if (co != null) {
				sections.put(new JSONObject().put("magazine", new JSONObject().put("name", "内刊").put("list", mags(db, co.optJSONArray("inner")))));
				sections.put(new JSONObject().put("magazine", new JSONObject().put("name", "老板推荐").put("list", mags(db, co.optJSONArray("recommend")))));
			}
			for (JSONObject c : Backend.<JSONObject>list(db.seed.getJSONArray("categories"))) {
				if (cats.isEmpty() ? c.optInt("def") == 1 : cats.contains(c.getString("id"))) {
					sections.put(new JSONObject().put("magazine", new JSONObject().put("name", c.getString("name")).put("list", latest(db, c.getString("id")))));
				}
			}
			JSONArray arts = new JSONArray();
			for (JSONObject a : db.articles.values()) {
				if (arts.length() < 4) {
					arts.put(db.magArticle(a, r.who()));
				}
			}
			sections.put(new JSONObject().put("articles", new JSONObject().put("name", "精选文章").put("list", arts)));
			return Backend.ok(new JSONObject().put("ad", banners(db, co)).put("magazineNumber", db.issues.size()).put("section", sections));
		};
		b.on("/v1/magazine/main", home);
		b.on("/v1/enterprise/readingRoom", r -> {
			CultureApi.company(db, r);
			return home.on(r);
		});
		b.on("/v1/enterprise/readingRoomNew", r -> {
			JSONObject co = CultureApi.company(db, r);
			JSONArray sections = new JSONArray(), links = new JSONArray(), bookLinks = new JSONArray();
			for (JSONObject c : Backend.<JSONObject>list(db.seed.getJSONArray("categories"))) {
				boolean books = !db.issuesWhere(x -> x.optString("cat").equals(c.optString("id")) && x.optInt("book") == 1).isEmpty();
				(books ? bookLinks : links).put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
						.put("icon", Store.img("cat-" + c.getString("id"), 96, 96)));
			}
			// type 1: magazine categories, type 2: book categories
			sections.put(new JSONObject().put("type", 1).put("split", 0).put("name", "分类").put("list", links));
			sections.put(new JSONObject().put("type", 2).put("split", 0).put("name", "图书分类").put("list", bookLinks));
			sections.put(new JSONObject().put("type", 3).put("split", 1).put("name", "内刊").put("list", mags(db, co.optJSONArray("inner"))));
			sections.put(new JSONObject().put("type", 4).put("split", 1).put("name", "老板推荐").put("list", mags(db, co.optJSONArray("recommend"))));
			List<JSONObject> arts = new ArrayList<>();
			for (JSONObject a : db.articles.values()) {
				arts.add(db.magArticle(a, r.who()));
			}
			JSONObject pg = Backend.page(r, arts, 4);
			sections.put(new JSONObject().put("type", 5).put("split", 1).put("name", "精选文章").put("list", pg.get("list"))
					.put("cid", co.getString("eId")).put("nextUrl", pg.getString("nextUrl").replace("readingRoomNew", "readingRoomNew/articles")));
			List<JSONObject> inner = new ArrayList<>();
			int fresh = 0;
			for (JSONObject it : db.culture.values()) {
				if (it.getString("cid").equals(co.getString("eId")) && "innernews".equals(it.getString("module"))) {
					inner.add(new JSONObject().put("aId", it.getString("id")).put("title", it.optString("title")).put("summary", it.optString("sum"))
							.put("date", it.optString("date")).put("source", co.optString("sName")).put("media", Store.pics(it, 640, 400)));
					fresh += db.seenBy(r.uid()).contains(it.getString("id")) ? 0 : 1;
				}
			}
			sections.put(new JSONObject().put("type", 6).put("split", 1).put("name", "企业资讯").put("news", fresh).put("list", new JSONArray(inner))
					.put("nextUrl", ""));
			return Backend.ok(new JSONObject().put("ad", banners(db, co)).put("magazineNumber", db.issues.size()).put("section", sections));
		});
		b.on("/v1/enterprise/readingRoomNew/articles", r -> {
			List<JSONObject> arts = new ArrayList<>();
			for (JSONObject a : db.articles.values()) {
				arts.add(db.magArticle(a, r.who()));
			}
			return Backend.ok(Backend.page(r, arts, 4));
		});
		b.on("/v1/magazine/hot", r -> {
			List<JSONObject> brands = new ArrayList<>(db.brands.values());
			brands.sort((x, y) -> score(db, y) - score(db, x));
			JSONArray out = new JSONArray();
			for (JSONObject br : brands) {
				out.put(br.getString("title"));
			}
			return Backend.ok(out);
		});
		b.on("/v1/magazine/fuzzySearch", r -> {
			String key = key(r);
			JSONArray out = new JSONArray();
			for (JSONObject br : db.brands.values()) {
				if (!key.isEmpty() && br.getString("title").contains(key)) {
					out.put(new JSONObject().put("sortId", br.getString("id")).put("name", br.getString("title")));
				}
			}
			return Backend.ok(out);
		});
		b.on("/v1/magazine/search", r -> Backend.ok(Backend.page(r, found(db, key(r), false, null), 10)));
		b.on("/v1/enterprise/search", r -> {
			JSONObject co = CultureApi.companyOrNull(db, r);
			String kind = r.query.get("kind");
			if (kind != null) {
				return Backend.ok(Backend.page(r, found(db, key(r), "book".equals(kind), co), 10));
			}
			r.query.put("kind", "mag");
			JSONObject mag = Backend.page(r, found(db, key(r), false, co), 10);
			r.query.put("kind", "book");
			JSONObject book = Backend.page(r, found(db, key(r), true, co), 10);
			return Backend.ok(new JSONObject().put("mag", mag).put("book", book));
		});
		b.on("/v1/magazine/sortinfo", r -> {
			JSONObject brand = brandOf(db, r.s("id"));
			Backend.refuse(brand == null, "杂志不存在");
			List<JSONObject> out = new ArrayList<>();
			if ("ranking".equals(r.s("type"))) {
				List<JSONObject> brands = new ArrayList<>();
				for (JSONObject br : db.brands.values()) {
					if (br.optString("cat").equals(brand.optString("cat")) && br.optInt("book") == 0) {
						brands.add(br);
					}
				}
				brands.sort((x, y) -> score(db, y) - score(db, x));
				for (JSONObject br : brands) {
					out.add(db.magazine(db.issuesWhere(x -> x == br).get(0)));
				}
			} else {
				for (JSONObject i : db.issuesWhere(x -> x == brand)) {
					if (!i.getString("id").equals(r.s("id"))) {
						out.add(db.magazine(i));
					}
				}
			}
			return Backend.ok(Backend.page(r, out, 12));
		});
		b.on("/v1/book/related", r -> {
			JSONObject brand = brandOf(db, r.s("id"));
			Backend.refuse(brand == null, "图书不存在");
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject i : db.issuesWhere(x -> x.optString("cat").equals(brand.optString("cat")) && x.optInt("book") == 1)) {
				if (!i.getString("id").equals(r.s("id"))) {
					out.add(db.magazine(i));
				}
			}
			return Backend.ok(Backend.page(r, out, 12));
		});
		for (String path : new String[] {"/v1/magazine/list", "/v1/book/list"}) {
			boolean books = path.contains("book");
			b.on(path, r -> {
				String cat = r.s("category");
				List<JSONObject> out = new ArrayList<>();
				// a category the magazine categories offer lists what it holds, its books too (as the home's section does)
				for (JSONObject i : db.issuesWhere(x -> (cat.isEmpty() || x.optString("cat").equals(cat)) && (x.optInt("book") == (books ? 1 : 0) || !books && !cat.isEmpty()))) {
					out.add(db.magazine(i));
				}
				return Backend.ok(Backend.page(r, out, 12));
			});
		}
		b.on("/v1/enterprise/magazine/inner", r -> Backend.ok(Backend.page(r, Backend.list(mags(db, CultureApi.company(db, r).optJSONArray("inner"))), 12)));
		b.on("/v1/enterprise/recommend/list", r -> Backend.ok(Backend.page(r, Backend.list(mags(db, CultureApi.company(db, r).optJSONArray("recommend"))), 12)));
		for (String path : new String[] {"/v1/magazine/detail", "/v1/book/detail"}) {
			b.on(path, r -> {
				JSONObject i = db.issues.get(r.s("id").isEmpty() ? r.query.getOrDefault("id", "") : r.s("id"));
				return i == null ? Backend.fail("该期杂志不存在") : Backend.ok(db.magazine(i));
			});
		}
		for (String path : new String[] {"/v1/magazine/download", "/v1/book/download"}) {
			b.on(path, r -> {
				String id = r.s("id");
				JSONObject i = db.issues.get(id);
				Backend.refuse(i == null, "该期杂志不存在");
				Backend.refuse(!db.paid(id) && Double.parseDouble(i.optString("price", "0")) > 0, "请先购买本期杂志");
				byte[] pdf = pdf(db, i);
				JSONObject d = new JSONObject().put("pdf", des(Backend.ORIGIN + "/v1/file/" + id + ".pdf")).put("xflag", "0").put("xtype", "pdf")
						.put("fileSize", (long) pdf.length);
				if (db.magazine(i).getInt("hasArt") == 1) {
					d.put("article", new JSONObject().put("file", des(Backend.ORIGIN + "/v1/file/" + id + ".zip")).put("xtype", "zip")
							.put("fileSize", (long) textEdition(db, i, "").length));
				}
				return Backend.ok(d);
			});
		}
		b.on("/v1/file/", r -> file(db, r.path));
		b.on("/v1/magazine/article/list", r -> {
			JSONObject i = db.issues.get(r.s("id"));
			Backend.refuse(i == null, "该期杂志不存在");
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject a : db.articles.values()) {
				if (a.optString("m").equals(i.getString("id"))) {
					out.add(db.magArticle(a, r.who()));
				}
			}
			return Backend.ok(Backend.page(r, out, 50).put("name", db.magazine(i).getString("title")));
		});
	}

	/** The files a download answer points at: the issue's PDF. */
	static Backend.Raw file(Store db, String path) throws Exception {
		String id = path.replaceFirst("^/v1/file/", "").replaceFirst("\\.(pdf|zip)$", "");
		JSONObject i = db.issues.get(id);
		if (i == null || !db.paid(id) && Double.parseDouble(i.optString("price", "0")) > 0) {
			return Backend.notFound();
		}
		return path.endsWith(".zip") ? new Backend.Raw(200, "application/zip", textEdition(db, i, ""))
				: new Backend.Raw(200, "application/pdf", pdf(db, i));
	}

	/**
	 * The text edition: a zip of index.json (the article list) and one ARTICLEID.json per article (the detail answer), as the
	 * app's offline reader reads them. It is not packed with the vendor's scheme (AndroidCode), whose stand-in leaves files as they are.
	 */
	private static byte[] textEdition(Store db, JSONObject issue, String who) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
			JSONArray index = new JSONArray();
			for (JSONObject a : db.articles.values()) {
				if (a.optString("m").equals(issue.getString("id"))) {
					index.put(db.magArticle(a, who));
					zip.putNextEntry(new java.util.zip.ZipEntry(a.getString("id") + ".json"));
					zip.write(Backend.ok(db.detail(a.getString("id"), who)).toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			zip.putNextEntry(new java.util.zip.ZipEntry("index.json"));
			zip.write(Backend.ok(index).toString().getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	/** A PDF naming the issue: a cover page, then one page per article (at least two pages). */
	private static byte[] pdf(Store db, JSONObject issue) throws Exception {
		List<String> pages = new ArrayList<>();
		pages.add(db.magazine(issue).getString("title"));
		for (JSONObject a : db.articles.values()) {
			if (a.optString("m").equals(issue.getString("id"))) {
				pages.add(a.optString("title"));
			}
		}
		if (pages.size() < 2) {
			pages.add(issue.getJSONObject("brand").optString("des"));
		}
		int n = pages.size();
		List<String> objs = new ArrayList<>();
		objs.add("<< /Type /Catalog /Pages 2 0 R >>");
		StringBuilder kids = new StringBuilder();
		for (int k = 0; k < n; k++) {
			kids.append(4 + 2 * k).append(" 0 R ");
		}
		objs.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>");
		objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
		for (int k = 0; k < n; k++) {
			String text = "BT /F1 24 Tf 72 720 Td (" + (k + 1) + " " + pages.get(k).replaceAll("[^\\x20-\\x7e]", "?").replaceAll("[()\\\\]", "") + ") Tj ET";
			objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (5 + 2 * k) + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>");
			objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
		}
		StringBuilder sb = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objs.size()];
		for (int k = 0; k < objs.size(); k++) {
			offsets[k] = sb.length();
			sb.append(k + 1).append(" 0 obj\n").append(objs.get(k)).append("\nendobj\n");
		}
		int xref = sb.length();
		sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
		for (int off : offsets) {
			sb.append(String.format("%010d 00000 n \n", off));
		}
		sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Download URLs are DES-encrypted, hex-encoded, with the key crypto.DesCipher decrypts with. */
	private static String des(String url) throws Exception {
		Cipher c = Cipher.getInstance("DES");
		c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes(StandardCharsets.UTF_8))));
		StringBuilder sb = new StringBuilder();
		for (byte x : c.doFinal(url.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	private static JSONObject detail(Store db, Backend.Req r, boolean right) throws Exception {
		JSONObject d = right ? db.detail(r.s("id"), r.who()) : null;
		Backend.refuse(d == null, "文章不存在或已删除");
		Backend.refuse(!trial(db, r.s("id")), "请先购买本期杂志");
		return Backend.ok(d);
	}

	/** Whether an item is readable unbought: all but the articles of a priced, unbought issue past its first three (the app's 试读三篇). */
	static boolean trial(Store db, String id) throws Exception {
		JSONObject a = db.articles.get(id), i = a == null ? null : db.issues.get(a.optString("m"));
		if (i == null || db.paid(i.getString("id")) || Double.parseDouble(i.optString("price", "0")) == 0) {
			return true;
		}
		int n = 0;
		for (JSONObject o : db.articles.values()) {
			if (o.optString("m").equals(a.optString("m")) && n++ < 3 && o == a) {
				return true;
			}
		}
		return false;
	}

	/** A topic: groups of news items or magazine articles. */
	private static JSONObject topic(Store db, Backend.Req r, String id) throws Exception {
		JSONObject t = db.topics.get(id);
		Backend.refuse(t == null, "专题不存在");
		JSONArray groups = new JSONArray();
		for (JSONObject g : Backend.<JSONObject>list(t.optJSONArray("groups"))) {
			JSONArray list = new JSONArray();
			for (String item : Backend.<String>list(g.optJSONArray("items"))) {
				if (db.news.containsKey(item)) {
					list.put(db.newsItem(db.news.get(item), r.who()));
				} else if (db.articles.containsKey(item)) {
					list.put(db.magArticle(db.articles.get(item), r.who()));
				}
			}
			groups.put(new JSONObject().put("name", g.optString("name")).put("list", list));
		}
		return Backend.ok(new JSONObject().put("aId", id).put("type", t.optInt("type")).put("title", t.optString("title"))
				.put("subTitle", t.optString("sub")).put("summary", t.optString("sum")).put("date", t.optString("date")).put("list", groups)
				.put("media", new JSONArray().put(Store.pic(id, 720, 360))));
	}

	static boolean exists(Store db, String id) throws Exception {
		if (db.news.containsKey(id) || db.articles.containsKey(id) || db.issues.containsKey(id) || db.culture.containsKey(id)) {
			return true;
		}
		for (JSONObject p : db.posts) {
			if (p.getString("id").equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * What the device already shows of a news list, for any of its pages: the ids it names (exIds: the cached page it
	 * shows, clickIds: the items it read) and the items this list sent it, on first and further pages, since it last
	 * started afresh (clickIds "000000": no read record yet).
	 */
	private static Set<String> shown(java.util.Map<String, Set<String>> sent, Backend.Req r) {
		Set<String> named = ids(r.s("exIds"));
		Set<String> clicks = ids(r.s("clickIds"));
		String list = r.who() + r.path + r.s("tagId") + r.s("tagIds");
		if (clicks.contains("000000")) {
			sent.remove(list);
		}
		Set<String> shown = sent.computeIfAbsent(list, k -> new LinkedHashSet<>());
		shown.addAll(named);
		shown.addAll(clicks);
		return shown;
	}

	/**
	 * One page {list, nextUrl} of a news list's unsent items (newest first; on a further page those after the last item
	 * the list sent), recorded as sent. As sent items drop out of the next answer, each page starts at the first item
	 * left: nextUrl's start only marks a further page, not an offset (empty when nothing is left).
	 */
	private static JSONObject sent(Set<String> shown, Backend.Req r, List<JSONObject> unsent, int size) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject n : unsent.subList(0, Math.min(size, unsent.size()))) {
			shown.add(n.getString("aId"));
			list.put(n);
		}
		return new JSONObject().put("list", list).put("nextUrl", unsent.size() > size ? Backend.nextUrl(r, r.start() + size) : "");
	}

	/** Comma lists as the app sends them ("a,b"), or JSON arrays, or "[a, b]" text. */
	static Set<String> ids(String s) {
		Set<String> out = new LinkedHashSet<>();
		for (String x : s.replaceAll("[\\[\\]\"]", "").split(",")) {
			if (!x.trim().isEmpty()) {
				out.add(x.trim());
			}
		}
		return out;
	}

	private static String key(Backend.Req r) throws Exception {
		return r.s("key").isEmpty() ? r.s("keyword") : r.s("key");
	}

	/** Issues (or books) whose brand title, description or issue label contain the key, inner ones only within their company. */
	private static List<JSONObject> found(Store db, String key, boolean books, JSONObject co) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject i : db.issuesWhere(x -> x.optInt("book") == (books ? 1 : 0))) {
			JSONObject br = i.getJSONObject("brand");
			boolean inner = false, mine = co != null && Backend.list(co.optJSONArray("inner")).contains(i.getString("id"));
			for (JSONObject c : db.companies.values()) {
				inner |= Backend.list(c.optJSONArray("inner")).contains(i.getString("id"));
			}
			if (!key.isEmpty() && (br.getString("title").contains(key) || br.optString("des").contains(key) || i.optString("issue").contains(key))
					&& (!inner || mine)) {
				out.add(db.magazine(i));
			}
		}
		return out;
	}

	private static JSONObject brandOf(Store db, String id) throws Exception {
		return db.brands.containsKey(id) ? db.brands.get(id) : db.issues.containsKey(id) ? db.issues.get(id).getJSONObject("brand") : null;
	}

	/** Popularity of a brand: comments, likes and favourites on its issues. */
	private static int score(Store db, JSONObject brand) {
		int s = 0;
		for (JSONObject i : db.issuesWhere(x -> x == brand)) {
			String id = i.optString("id");
			s += db.commentsOn(id).size() + db.likers(id).size();
			for (Set<String> f : db.favs.values()) {
				s += f.contains("magazine:" + id) || f.contains("book:" + id) ? 1 : 0;
			}
		}
		return s;
	}

	/** The newest issue of each magazine brand in a category. */
	private static JSONArray latest(Store db, String cat) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject br : db.brands.values()) {
			if (br.optString("cat").equals(cat)) {
				out.put(db.magazine(db.issuesWhere(x -> x == br).get(0)));
			}
		}
		return out;
	}

	private static JSONArray mags(Store db, JSONArray ids) throws Exception {
		JSONArray out = new JSONArray();
		for (String id : Backend.<String>list(ids)) {
			if (db.issues.containsKey(id)) {
				out.put(db.magazine(db.issues.get(id)));
			}
		}
		return out;
	}

	/** The magazine home's banners, or a company's own in its reading room where it has some. */
	private static JSONArray banners(Store db, JSONObject co) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject bn : Backend.<JSONObject>list(co != null && co.has("banners") ? co.getJSONArray("banners") : db.seed.optJSONArray("banners"))) {
			JSONObject pic = Store.pic(bn.getString("id"), 720, 300).put("target", bn.optString("target")).put("action", bn.optInt("action"))
					.put("des", bn.optString("des"));
			out.put(pic.put("type", bn.optInt("type", 1))); // url: its picture; target: the link it opens (type 2: the video it plays)

		}
		return out;
	}

	/** [province, city, district] of the seed's geo list for the request's geo (names or geoCode); the first city by default. */
	private static JSONObject[] place(Store db, JSONObject geo) throws Exception {
		JSONObject[] hit = null, first = null;
		for (JSONObject p : Backend.<JSONObject>list(db.seed.getJSONArray("geo"))) {
			for (JSONObject c : Backend.<JSONObject>list(p.optJSONArray("subArea"))) {
				for (JSONObject d : Backend.<JSONObject>list(c.optJSONArray("subArea"))) {
					JSONObject[] here = {p, c, d};
					first = first == null ? here : first;
					if (geo != null && (d.optString("geoCode").equals(geo.optString("geoCode"))
							|| (c.optString("geoCode").equals(geo.optString("geoCode")) || c.optString("name").equals(geo.optString("city")))
							&& (hit == null || d.optString("name").equals(geo.optString("district"))))) {
						hit = here;
					}
				}
			}
		}
		return hit != null ? hit : first;
	}

	private static JSONObject region(JSONObject o) throws Exception {
		return new JSONObject().put("name", o.optString("name")).put("code", o.optString("geoCode", o.optString("abbreviation")));
	}

	private static JSONObject weather(Store db, String city) throws Exception {
		JSONObject w = db.seed.getJSONObject("weather");
		String today = Store.date(System.currentTimeMillis()).substring(0, 10);
		String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		java.util.Calendar cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+08:00"));
		JSONObject cur = new JSONObject(w.getJSONObject("current").toString()).put("city", city).put("name", city).put("date", today)
				.put("day", days[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
		JSONArray fc = new JSONArray();
		for (JSONArray f : Backend.<JSONArray>list(w.getJSONArray("forecast"))) {
			String d = Store.date(System.currentTimeMillis() + fc.length() * 24 * Store.HOUR).substring(0, 10);
			fc.put(new JSONObject().put("text", f.getString(0)).put("high", f.getInt(1)).put("low", f.getInt(2)).put("code", f.getString(3))
					.put("date", d).put("day", days[(cal.get(java.util.Calendar.DAY_OF_WEEK) - 1 + fc.length()) % 7]).put("name", city));
		}
		return new JSONObject().put("current", cur).put("forecast", fc).put("pubDate", Store.date(db.bootTime))
				.put("bg", Store.img("weather-" + cur.optInt("code"), 720, 300));
	}
}
