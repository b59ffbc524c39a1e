/*
 * Turns an article bean into the HTML a page shows, returned in a ConfigBean together with the
 * source URL and a map of images that are still missing. Each public build method first wraps the
 * body with wrapContent or wrapContentWithoutBox, which may drop a leading image and set
 * imageStart. It then swaps picture URLs, from that index on, for local files or a loading
 * placeholder, prepends the summary and drops the result into a cached template at "%@". The
 * template is the HTML asset with the CSS asset inlined and the font path, color and size filled
 * in once, so reset() must run for later font changes to apply.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ConfigBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArticleHtmlBuilder {

    /**
     * Raw HTML asset text; its "{$defaultCss}" marker receives the filled CSS, and the filled
     * template's "%@" marker receives the article body.
     */
    private String htmlTemplate;
    /**
     * Raw CSS asset text carrying the "{$fontName}", "{$fontNameBold}", "{$fontColor}" and
     * "{$fontSize}" markers.
     */
    private String cssTemplate;
    /**
     * Asset URLs of the regular and bold fonts, written into the CSS.
     */
    private  String fontName = "file:///android_asset/fonts/FZLanTingHei-R-GBK.TTF";
    private  String fontNameBold = "file:///android_asset/fonts/FZLanTingHei-DB-GBK.TTF";
    private  String fontColor = "#333333";
    /**
     * CSS size with a "px" suffix, so 16 becomes "16px"; it is set from preferences in the
     * constructor and by setFontSize.
     */
    private String fontSize = null;
    /**
     * Index of the first picture the build loops handle: 1 when the wrap step removed a leading
     * image tag, else 0. Each build sets it with its own wrap call just before its loop, so those
     * two steps must stay paired on one instance.
     */
    private int imageStart = 0;
    /**
     * Filled template, built on first use and reused by every build until reset(); font fields
     * changed after that have no effect on it.
     */
    private String cachedTemplate = null;

    /**
     * Loads both assets once and takes the font size and the reading-mode color from preferences.
     */
    public ArticleHtmlBuilder(Context ctx) {
        htmlTemplate = FileUtils.readAsset(ctx, "dlyahoo_template.html");
        cssTemplate = FileUtils.readAsset(ctx, "dlyahoo.css");
        fontSize = AppPrefs.getFontSize(ctx) + "px";
        this.fontColor = resolveFontColor(ctx);
    }

    /**
     * Maps the ideographic space U+3000 to an ASCII space and shifts the fullwidth forms U+FF01 to
     * U+FF5E down by 65248 to their ASCII twins, so "！" (65281) becomes "!" (33). All other chars
     * pass through unchanged, and the conversion covers the whole page, CSS included.
     */
    private static String toHalfWidth(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }

    /**
     * Prepends a summary box whose first cell holds a left double quotation mark and whose second
     * holds the summary text as given; a null or empty summary returns the content alone.
     */
    private static String buildSummary(String summary, String content) {
        if (!TextUtils.isEmpty(summary)) {
            String summaryHtml = "<div class=\"summary\"><div class=\"quot\">%&</div><div class=\"cont\">%@</div></div>";
            summaryHtml = summaryHtml.replace("%&", "\u201C").replace("%@", summary);
            return summaryHtml + content;
        }
        return content;

    }

    /**
     * fill template
     */
    private static String fillTemplate(String htmlTemplate, String cssTemplate,
                                       String fontName, String fontNameBold, String fontColor,
                                       String fontSize) {
        // Fills the four CSS markers first, then inlines the filled CSS at "{$defaultCss}"; a
        // marker the assets don't contain simply leaves nothing to replace.
        return htmlTemplate.replace(
                "{$defaultCss}",
                cssTemplate.replace("{$fontName}", fontName)
                        .replace("{$fontNameBold}", fontNameBold)
                        .replace("{$fontColor}", fontColor)
                        .replace("{$fontSize}", fontSize));
    }


    private String wrapContent(String content) {
        // Cleared on every call so that a previous article's leading image can't shift this
        // article's picture index.
        imageStart = 0;
        if (startsWithImage(content)) {
            // The first img tag in the body is taken as that leading image, and the picture loops
            // then start at index 1 to skip its entry.
            content = removeFirstMatch(content, "<img([^>]*?)>");
            imageStart = 1;
        }
        // The body replaces "%@" inside a fixed style block and a #content div.
        return "<style>body{line-height:1.5em; margin:0; word-wrap: break-word; word-break:break-word; } img{width:100%; min-height:100px; text-align:center; margin-bottom:5px;} #content{margin:0 0.6em 0 0.7em;}p{padding:0px; margin:0.6em 0}a{color: #000;text-decoration : underline;}</style><div id=\"content\">%@</div>"
                .replace("%@", content);
    }

    /**
     * Deletes the first match of regex and keeps everything else, compiling the pattern on each
     * call; with no match the content comes back unchanged. For "a<img x>b<img y>" and the img
     * pattern the result is "ab<img y>".
     */
    private static String removeFirstMatch(String content, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        StringBuffer b = new StringBuffer();
        if (m.find()) {
            m.appendReplacement(b, "");
            m.find();
        }
        m.appendTail(b);
        return b.toString();
    }





    private String wrapContentWithoutBox(String content) {
        // Drops the first img_box div up to the first closing div tag after it; without DOTALL the
        // match can't span a line break, so a box split over lines is kept.
        content = removeFirstMatch(content, "<div\\s+" + "class=\"img_box\".*?" + "<\\/div>");
        imageStart = 0;
        if (startsWithImage(content)) {
            content = removeFirstMatch(content, "<img([^>]*?)>");
            imageStart = 1;
        }
        return "<style>body{line-height:1.5em; margin:0; word-wrap: break-word; word-break:break-word; } img{width:100%; min-height:100px; text-align:center; margin-bottom:5px;} #content{margin:0 0.6em 0 0.7em;}p{padding:0px; margin:0.6em 0 0.9em}a{color: #000;text-decoration : underline;}</style><div id=\"content\">%@</div>"
                .replace("%@", content.replace("<p>\u3000\u3000", "<p>"));
    }

    /**
     * True only when the trimmed body begins exactly with "<p><img"; attributes on the p tag or
     * whitespace between the two tags make it false.
     */
    private static boolean startsWithImage(String content) {
        return content.trim().startsWith("<p><img");
    }

    /**
     * 生成图片使用网址的html模板
     */
    public final ConfigBean buildHtml(ArticleDetailBean ab) {
        // A null bean or an empty body yields null rather than a ConfigBean, here and in every
        // other build method.
        if (ab == null || TextUtils.isEmpty(ab.content)) {
            return null;
        }
        LogUtil.error("mg", "bean : "+ab.articleId +" bean..."+ ab.title);
        String html = wrapContent(ab.content);
        ConfigBean cb = new ConfigBean();
        cb.imageMap = new HashMap();
        if (TextUtils.isEmpty(cachedTemplate))
            cachedTemplate = fillTemplate(htmlTemplate, cssTemplate, fontName, fontNameBold, fontColor, fontSize);
        int fc = ab.pictures == null ? 0 : ab.pictures.size();
        // Starts at imageStart so the entry of a leading image dropped by wrapContent is skipped.
        for (int i = imageStart; i < fc; i++) {
            ListItemSubMediaBean sub = ab.pictures.get(i);
            if (!TextUtils.isEmpty(sub.middleUrl)) {
                String imageUrl = sub.middleUrl;
                // The cached file is looked up under the magazine's folder by the md5 of its URL,
                // and every occurrence of the URL in the body is replaced; unlike the other loops,
                // misses are not recorded in imageMap.
                String imagePath = AppUtils.getArticleResourcePath(ab.magazineId, AppUtils.md5(imageUrl));
                File f = new File(imagePath);
                if (f.exists()) {
                    html = html.replace(imageUrl, imagePath);
                } else {
                    String placeholder = "file:///android_asset/article_html_content_loading.png"; // 网址时用默认图片
                    html = html.replace(imageUrl, placeholder);
                }
            }
        }
        cb.sourceUrl = ab.sourceUrl;
        html = buildSummary(ab.summary, html);
        // The summary is added after the image swap, so URLs inside it are never replaced; the
        // whole page is then converted to half-width.
        cb.content = toHalfWidth(cachedTemplate.replace("%@", html));
        return cb;
    }

    /**
     * 生成图片使用文件的html模板
     */
    public final ConfigBean buildHtmlWithImages(ArticleDetailBean ab) {
        if (ab == null || TextUtils.isEmpty(ab.content)) {
            return null;
        }
        LogUtil.error("mg", "bean : "+ab.articleId +" bean..."+ ab.title);
        String html = wrapContent(ab.content);
        ConfigBean cb = new ConfigBean();
        cb.imageMap = new HashMap();
        if (TextUtils.isEmpty(cachedTemplate))
            cachedTemplate = fillTemplate(htmlTemplate, cssTemplate, fontName, fontNameBold, fontColor, fontSize);
        int fc = ab.pictures == null ? 0 : ab.pictures.size();
        // Entries with an empty url are skipped; the others are looked up at the download cache
        // path for that url.
        for (int i = imageStart; i < fc; i++) {
            ListItemSubMediaBean sub = ab.pictures.get(i);
            if (TextUtils.isEmpty(sub.url)) {
                continue;
            }
            String path = AppUtils.getImageFilePath(sub.url);
            File f = new File(path);
            String fileName = AppUtils.getFileNameWithoutExt(sub.url);
            // A found file replaces every occurrence of the URL. A missing one gets the
            // placeholder plus an imageMap entry from the URL to its file name without extension,
            // which the caller receives.
            if (f.exists()) {
                html = html.replace(sub.url, path);
            } else {
                String placeholder = "file:///android_asset/article_html_content_loading.png"; // 图片未下好时用默认图片
                html = html.replace(sub.url, placeholder);
                cb.imageMap.put(sub.url, fileName);// 写入未找到内容图片的id
            }
        }
        cb.sourceUrl = ab.sourceUrl;
        html = buildSummary(ab.summary, html);
        cb.content = toHalfWidth(cachedTemplate.replace("%@", html));
        return cb;
    }

    /**
     * 生成文章列表相关的html
     */
    public final ConfigBean buildHtmlWithIds(ArticleDetailBean ab) {
        if (ab == null || TextUtils.isEmpty(ab.content)) {
            return null;
        }
        String html = wrapContentWithoutBox(ab.content);
        ConfigBean cb = new ConfigBean();
        cb.imageMap = new HashMap();
        if (TextUtils.isEmpty(cachedTemplate))
            cachedTemplate = fillTemplate(htmlTemplate, cssTemplate, fontName, fontNameBold, fontColor, fontSize);
        int fc = ab.pictures == null ? 0 : ab.pictures.size();
        for (int i = imageStart; i < fc; i++) {
            ListItemSubMediaBean sub = ab.pictures.get(i);
            if (TextUtils.isEmpty(sub.url)) {
                continue;
            }
            String path = AppUtils.getImageFilePath(sub.url);
            File f = new File(path);
            // A missing image is keyed by its index in pictures, so with a leading image removed
            // the first key is "id_image_1".
            String fileName = "id_image_" + i;
            // A found file replaces only the first occurrence of its URL, while a missing one
            // replaces every occurrence with the placeholder. Quoting keeps dots and "?" in the
            // URL, and "$" or "\" in the path, literal.
            if (f.exists()) {
                // 网址按原文匹配，不作正则解释
                html = html.replaceFirst(Pattern.quote(sub.url), Matcher.quoteReplacement(path));
            } else {
                String placeholder = "file:///android_asset/article_html_content_loading.png"; // 图片未下好时用默认图片
                html = html.replace(sub.url, placeholder);
                cb.imageMap.put(sub.url, fileName);// 写入未找到内容图片的id
            }
        }
        cb.sourceUrl = ab.sourceUrl;
        html = buildSummary(ab.summary, html);
        cb.content = toHalfWidth(cachedTemplate.replace("%@", html));

        return cb;
    }

    /**
     * 生成不计算图片的html
     */
    public final ConfigBean buildHtmlPlain(ArticleDetailBean ab) {
        if (ab == null || TextUtils.isEmpty(ab.content)) {
            return null;
        }
        // No picture URLs are rewritten here, so the body keeps its remote image addresses, apart
        // from the leading image and the img_box that the wrap step drops.
        String html = wrapContentWithoutBox(ab.content);
        ConfigBean cb = new ConfigBean();
        cb.imageMap = new HashMap();
        if (TextUtils.isEmpty(cachedTemplate))
            cachedTemplate = fillTemplate(htmlTemplate, cssTemplate, fontName, fontNameBold, fontColor, fontSize);
        int fc = ab.pictures == null ? 0 : ab.pictures.size();
        cb.sourceUrl = ab.sourceUrl;
        html = buildSummary(ab.summary, html);
        cb.content = toHalfWidth(cachedTemplate.replace("%@", html));
        return cb;
    }


    /**
     * 生成纯文本的html
     */
    public final ConfigBean buildHtmlText(ArticleDetailBean ab) {
        if (ab == null || TextUtils.isEmpty(ab.content)) {
            return null;
        }
        String html = wrapContentWithoutBox(ab.content);
        ConfigBean cb = new ConfigBean();
        cb.imageMap = new HashMap();
        if (TextUtils.isEmpty(cachedTemplate))
            cachedTemplate = fillTemplate(htmlTemplate, cssTemplate, fontName, fontNameBold, fontColor, fontSize);
        int fc = ab.pictures == null ? 0 : ab.pictures.size();
        cb.sourceUrl = ab.sourceUrl;
        // Only the bare wrapped fragment is returned, with no template, summary or half-width
        // conversion and an empty imageMap, though the template cache above is still filled.
        cb.content = html;
        return cb;
    }


    public final String resolveFontColor(Context ctx) {
        // Reading mode selects the light gray "#CCCCCC", otherwise "#333333"; the new value
        // reaches the CSS only while no template is cached or after reset().
        this.fontColor = AppPrefs.isReadModel(ctx) ? "#CCCCCC" : "#333333";
        return this.fontColor;
    }


    /**
     * 重置上次的缓存
     */
    public final void reset() {
        // The next build refills the template from the current font path, color and size.
        this.cachedTemplate = null;
    }

    public final void setFontSize(int fontSize) {
        // For example, 18 is stored as "18px"; call reset() afterwards so the cached template
        // picks it up.
        this.fontSize = fontSize + "px";
    }

}
