/*
 * Builds signed JSON request bodies for the app's server calls. Each public build method starts
 * from buildSessionParams, which fills a TreeMap with device and app fields, a timestamp, the
 * stored account, company id and geo info, then adds its own keys and passes the map to
 * signAndSerialize. That method flattens the map into a sign source string through buildSignSource
 * and encodeList, stores the MD5 of that string under "sign", and converts the map to JSON. Maps
 * built here are TreeMaps, so keys are visited in sorted order and the signature depends only on
 * the content. buildSessionParams, buildDeviceParams and buildCommentPostParams return the
 * unsigned map, and serialize signs a map the caller supplies.
 */
package com.bratevel.common.file;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.d.json.JsonConverter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RequestBuilder {

    /**
     * Supplies device ids, the package name and every preference read; methods whose own Context
     * or String parameter is named context still use this field for geo and, where written as
     * this.context, for the session fields.
     */
    private Context context;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    /**
     * Flattens a list for the sign source by joining items with commas and no trailing comma. Maps
     * go through buildSignSource, so each one brings its own salt; nested lists recurse; anything
     * else uses its string form, and a null item appends "null". Example: ["a", 3] gives "a,3",
     * and an empty list gives "".
     */
    private String encodeList(List params) {
        StringBuffer sb = new StringBuffer();
        for (Object o1 : params) {
            if (o1 instanceof Map) {
                Map m = (Map) o1;
                sb.append(buildSignSource(m));
            } else if (o1 instanceof List) {
                List l1 = (List) o1;
                sb.append(encodeList(l1));
            } else {
                sb.append(o1);
            }
            sb.append(",");
        }
        // Drops the final comma; the length guard matters because an empty list has no comma to
        // remove.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * The hash is computed before "sign" is put, so the signature never covers itself. The map is
     * changed in place: the caller's map keeps the "sign" entry, and signing the same map again
     * would feed the old sign into the new source. Returns null when JSON conversion throws.
     */
    private String signAndSerialize(Map obj) {
        String sign = AppUtils.md5(buildSignSource(obj));
        obj.put("sign", sign);
        String signStr = null;
        try {
            signStr = JsonConverter.toJsonObject(obj).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signStr;
    }

    /**
     * Math.random() lies in [0,1), so 8 + r*2 lies in [8,10) and rounding gives 8 when r < 0.25, 9
     * when r is in [0.25,0.75) and 10 above that; the result feeds the "limit" field.
     */
    private static long randomOffset() {
        return Math.round(8 + Math.random() * 2);
    }

    // Joins "key:value" pairs in key order and appends the signing salt
    private String buildSignSource(Map obj) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Object key : obj.keySet()) {
                Object value = obj.get(key);
                // A null key or value leaves no trace in the source, so putting a key with a null
                // value signs the same as not putting it.
                if (key == null || value == null) {
                    continue;
                }
                // Pairs are concatenated with no separator: {a:1, b:2} becomes "a:1b:2" before the
                // salt is appended.
                sb.append(key + ":");
                if (value instanceof Map) {
                    // The nested call appends its own salt, so {a:{c:2}} yields "a:c:2" followed
                    // by the salt twice, once from the inner map and once from the outer.
                    sb.append(buildSignSource((Map) value));
                } else if (value instanceof List) {
                    sb.append(encodeList((List) value));
                } else {
                    sb.append(value);
                }
            }
            sb.append("SIGN_SALT_PLACEHOLDER");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when no geo info is stored, so callers add "geo" only when this is non-null.
     * The stored province, city and district are sent only when the code is null or empty;
     * otherwise only "geoCode" is sent.
     */
    private Map geoParams() {
        Map<String, Object> params = null;
        ShareInfo geoInfo = AppPrefs.getGeoInfo(context);
        if (geoInfo != null) {
            params = new TreeMap<String, Object>();
            if (TextUtils.isEmpty(geoInfo.code)) {
                params.put("province", geoInfo.province);
                params.put("city", geoInfo.city);
                params.put("district", geoInfo.district);
            } else {
                params.put("geoCode", geoInfo.code);
            }
        }
        return params;
    }

    public final String buildFeedRequest(int target, int start) {
        Map params = buildSessionParams(context);
        // buildSessionParams has already added "geo"; this second read replaces that entry with a
        // fresh map read from preferences.
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        params.put("target", target);
        params.put("from", start);
        return signAndSerialize(params);
    }

    public final String buildHistoryRequest(String id) {
        Map params = buildSessionParams(context);
        params.put("id", id);
        // The type is fixed at 4 for this request; only the id varies.
        params.put("type", 4);
        return signAndSerialize(params);
    }

    public final String buildActionRequest(int target, int action, String item) {
        Map params = buildSessionParams(context);
        params.put("action", action);
        params.put("type", target);
        params.put("id", item);
        return signAndSerialize(params);
    }

    public final String buildSupportRequest(String entry, int action,
                                            String orderId, int alipay, int wechat) {
        Map params = buildSessionParams(context);
        params.put("item", entry);
        params.put("action", action);
        params.put("orderId", orderId);
        // Nested flags map. Because it is a TreeMap with baidu always 0, the sign source holds,
        // for alipay=1 and wechat=0, "support:alipay:1baidu:0wechat:0" followed by the salt.
        Map supports = new TreeMap<String, Object>();
        supports.put("alipay", alipay);
        supports.put("wechat", wechat);
        supports.put("baidu", 0);
        params.put("support", supports);
        return signAndSerialize(params);
    }

    public final String buildUnpurchaseRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("item", entry);
        params.put("action", "unpurchase");
        params.put("type", "order");
        return signAndSerialize(params);
    }

    public final String buildCheckRequest(int check, int checksum, int type,
                                          String cid, String domain) {
        Map params = buildSessionParams(context);
        params.put("check", check);
        // The extra fields are sent only when check is 0; any other value sends the check flag
        // alone.
        if (check == 0) {
            params.put("num", checksum);
            params.put("type", type);
            params.put("name", cid);
            params.put("domain", domain);
        }
        return signAndSerialize(params);
    }

    public final String buildTargetRequest(int target, String item) {
        Map params = buildSessionParams(context);
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        params.put("target", target);
        // "uid" is omitted entirely when item is null.
        if (item != null) {
            params.put("uid", item);
        }
        return signAndSerialize(params);
    }

    public final String buildOrderRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("type", "order");
        params.put("action", entry);
        return signAndSerialize(params);
    }

    public final String buildPlainIdRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("id", entry);
        return signAndSerialize(params);
    }

    public final String buildAvatarRequest(String from, String path) {
        Map params = buildSessionParams(context);
        // The path goes under "data" with a fixed ".jpg" extension inside a nested "avatar" map;
        // "nickname" is added only when from is non-null.
        Map source = new TreeMap<String, Object>();
        source.put("ext", ".jpg");
        source.put("data", path);
        params.put("avatar", source);
        if (from != null) {
            params.put("nickname", from);
        }
        return signAndSerialize(params);
    }

    public final String buildIdOnlyRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("id", entry);
        return signAndSerialize(params);
    }

    public final String buildOrderActionRequest(int target, String type,
                                                String id, int action) {
        Map params = buildSessionParams(context);
        // The arguments cross keys: target goes under "action", type under "item", id under
        // "orderId" and action under "type".
        params.put("action", target);
        params.put("item", type);
        params.put("orderId", id);
        params.put("type", action);
        return signAndSerialize(params);
    }

    public final String buildEmailChangeRequest(int action, String sign,
                                                String key, String value) {
        Map params = buildSessionParams(context);
        params.put("type", action);
        // Only action 1 carries the email and password fields; other values send just the type.
        if (action == 1) {
            params.put("oldEmail", sign);
            params.put("password", key);
            params.put("newEmail", value);
        }
        return signAndSerialize(params);
    }

    public final String buildTypeActionRequest(String action, String type) {
        Map params = buildSessionParams(context);
        params.put("type", action);
        params.put("action", type);
        return signAndSerialize(params);
    }

    public final String buildUidRequest(String uid) {
        Map params = buildSessionParams(context);
        params.put("uid", uid);
        return signAndSerialize(params);
    }

    public final String buildProfileRequest(int target, String key,
                                            String value, String append, int alipay, String wechat,
                                            String baidu) {
        Map params = buildSessionParams(context);
        // Argument-to-key mapping: key to "avatar", value to "nickname", append to "key", alipay
        // to "sex", wechat to "phone", baidu to "code".
        params.put("type", target);
        params.put("avatar", key);
        params.put("nickname", value);
        params.put("key", append);
        params.put("sex", alipay);
        params.put("phone", wechat);
        params.put("code", baidu);
        return signAndSerialize(params);
    }

    public final String buildChecksumRequest(long checksum) {
        Map params = buildSessionParams(context);
        params.put("checksum", checksum);
        return signAndSerialize(params);
    }

    public final String buildCidRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("cid", entry);
        return signAndSerialize(params);
    }

    public final String buildIdTargetRequest(String entry, int start) {
        Map params = buildSessionParams(context);
        params.put("id", entry);
        // Page size is fixed at 10; only the id and target vary.
        params.put("size", 10);
        params.put("target", start);
        return signAndSerialize(params);
    }

    public final String buildPhoneRequest(String entry, int count, int second) {
        Map params = buildSessionParams(context);
        params.put("phone", entry);
        params.put("type", count);
        params.put("target", second);
        return signAndSerialize(params);
    }

    public final String buildBidRequest(String entry, int time,
                                        String context) {
        // The String parameter named context shadows the field, so the field must be named through
        // this.context here; the String itself is sent as "bid". cType and rType are fixed at 0.
        Map params = buildSessionParams(this.context);
        params.put("id", entry);
        params.put("cType", 0);
        params.put("rType", 0);
        params.put("action", time);
        params.put("bid", context);
        return signAndSerialize(params);
    }

    public final String buildGeoTokenRequest(String entry, ShareInfo sign) {
        Map params = buildSessionParams(context);
        params.put("token", entry);
        // When sign is null, the geo entry added by buildSessionParams stays; otherwise it is
        // replaced by a map of name/code entries. Since the code is null, buildSignSource skips
        // it, and each area contributes only its name, e.g. "province:name:X" followed by the
        // salt.
        if (sign != null) {
            Map geo = new TreeMap<String, Object>();
            geo.put("province", nameCodeEntry(sign.province));
            geo.put("city", nameCodeEntry(sign.city));
            geo.put("district", nameCodeEntry(sign.district));
            params.put("geo", geo);
        }
        return signAndSerialize(params);
    }

    /**
     * Has the same base fields as buildSessionParams but no account or company id, and is not
     * signed. Device fields come from the argument, while geo still comes from the field context.
     */
    public final Map buildDeviceParams(Context context) {
        Map params = new TreeMap<String, Object>();
        params.put("platform", Build.MODEL);
        params.put("udid", DeviceUtil.getUdid(context));
        params.put("os", DeviceUtil.getOsVersion());
        params.put("osType", "Android");
        params.put("appId", "APP_ID_PLACEHOLDER");
        params.put("version", DeviceUtil.getAppVersionCode(context));
        params.put("bundleId", context.getPackageName());
        // Seconds since the epoch; because it is part of the signed content, two calls a second
        // apart produce different signatures for the same request.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("versionName", "" + DeviceUtil.getAppVersionName(context));
        params.put("dataver", "1");
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        return params;
    }

    public final String buildKeyRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("key", entry);
        return signAndSerialize(params);
    }

    public final String buildTypeActionItemRequest(String entry,
                                                   String value, String type) {
        Map params = buildSessionParams(context);
        params.put("type", entry);
        params.put("action", value);
        params.put("item", type);
        return signAndSerialize(params);
    }

    public final String buildPhonePasswordRequest(String action, String value,
                                                  String signString) {
        Map params = buildSessionParams(context);
        params.put("phone", action);
        params.put("code", value);
        params.put("password", signString);
        return signAndSerialize(params);
    }

    /**
     * Returns the unsigned map. The title argument goes under "content" and type under "title",
     * each skipped when null or empty. content goes under "userId", topId under "listType" and
     * freeItemId under "target"; category is sent as "id" only when it is non-null.
     */
    public final Map buildCommentPostParams(Context context, String title, String type, String content, int topId, String category, int freeItemId) {
        Map params = buildSessionParams(context);
        if (!TextUtils.isEmpty(title))
            params.put("content", title);
        if (!TextUtils.isEmpty(type))
            params.put("title", type);
        params.put("userId", content);
        params.put("listType", topId);
        params.put("target", freeItemId);
        if (category != null)
            params.put("id", category);
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        return params;
    }

    public final String buildTypeRequest() {
        Map params = buildSessionParams(context);
        params.put("type", 1);
        return signAndSerialize(params);
    }

    /**
     * Base map shared by all signed requests. A new TreeMap is built on each call, so callers can
     * add keys without affecting one another. Time, account and company id are read fresh each
     * time.
     */
    public final Map buildSessionParams(Context context) {
        Map params = new TreeMap<String, Object>();
        params.put("platform", Build.MODEL);
        params.put("udid", DeviceUtil.getUdid(context));
        params.put("os", DeviceUtil.getOsVersion());
        params.put("osType", "Android");
        params.put("appId", "APP_ID_PLACEHOLDER");
        params.put("version", DeviceUtil.getAppVersionCode(context));
        params.put("bundleId", context.getPackageName());
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("versionName", "" + DeviceUtil.getAppVersionName(context));
        params.put("dataver", "1");
        Map account = new TreeMap<String, Object>();
        String accountId = AppPrefs.getAccountId(context);
        String username = AppPrefs.getUserName(context);
        // The account block is sent only when an account id is stored; a null username inside it
        // is then skipped by the signer but still sits in the map.
        if (!TextUtils.isEmpty(accountId)) {
            account.put("accountId", accountId);
            account.put("username", username);
            params.put("account", account);
        }
        String signString = AppPrefs.getCompanyEId(context);
        // This "cid" can be overwritten by methods that put their own "cid" value afterwards.
        if (signString != null)
            params.put("cid", signString);
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        return params;
    }

    public final String buildSearchKeyRequest(String entry) {
        Map params = buildSessionParams(context);
        params.put("key", entry);
        return signAndSerialize(params);
    }

    public final String buildBrandRequest(String password, String entry,
                                          String signature) {
        Map params = buildSessionParams(context);
        params.put("item", password);
        params.put("brandId", entry);
        // A non-null signature replaces the stored company id; null keeps the value from
        // buildSessionParams.
        if (signature != null)
            params.put("cid", signature);
        return signAndSerialize(params);
    }

    public final String buildIdAndCidRequest(String id, String cid) {
        Map params = buildSessionParams(context);
        params.put("id", id);
        // Always overwrites the session "cid"; a null cid here removes it from the signature
        // source, though the key stays in the map.
        params.put("cid", cid);
        return signAndSerialize(params);
    }

    public final String buildPasswordPhoneRequest(String key, String entry,
                                                  String phone) {
        Map params = buildSessionParams(context);
        params.put("password", key);
        params.put("phone", entry);
        params.put("code", phone);
        return signAndSerialize(params);
    }

    public final String buildRegisterRequest(String extra, String phone,
                                             String type, String context, String key) {
        // As in buildBidRequest, the String parameter context shadows the field, and its value
        // goes under "code".
        Map params = buildSessionParams(this.context);
        params.put("username", extra);
        params.put("password", phone);
        params.put("nickname", type);
        params.put("code", context);
        params.put("invite", key);
        return signAndSerialize(params);
    }

    public final String buildIdCidRequest(String entry, String theme) {
        Map params = buildSessionParams(context);
        params.put("id", entry);
        // theme replaces the stored company id only when it is non-null.
        if (theme != null)
            params.put("cid", theme);
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        return signAndSerialize(params);
    }

    public final String buildBaseRequest() {
        return signAndSerialize(buildSessionParams(context));
    }

    public final String buildTargetIdRequest(String entry, int start) {
        Map params = buildSessionParams(context);
        params.put("target", start);
        params.put("id", entry);
        return signAndSerialize(params);
    }

    public final String buildIdTypeRequest(String entry, String key) {
        Map params = buildSessionParams(context);
        params.put("id", entry);
        params.put("type", key);
        return signAndSerialize(params);
    }

    public final String buildCardInfoRequest(String password, String entry,
                                             String phone, String context, String signature, String key,
                                             String oid) {
        // Mapping: password to "realname", entry to "title", phone to "engName", context to "tel",
        // key to "phone", signature to "email".
        Map params = buildSessionParams(this.context);
        params.put("realname", password);
        params.put("title", entry);
        params.put("engName", phone);
        params.put("tel", context);
        params.put("phone", key);
        params.put("email", signature);
        params.put("oid", oid);
        return signAndSerialize(params);
    }

    public final String buildCategoryRequest(String type, String category,
                                             boolean id) {
        Map params = buildSessionParams(context);
        // The boolean selects the key: true sends type as "boss", false as "category".
        if (id) {
            params.put("boss", type);
        } else {
            params.put("category", type);
        }
        params.put("type", category);
        return signAndSerialize(params);
    }

    public final String buildItemPasswordRequest(String password, String entry) {
        Map params = buildSessionParams(context);
        params.put("item", password);
        params.put("password", entry);
        return signAndSerialize(params);
    }

    /**
     * Each list is joined with commas into its own buffer, e.g. ["a","b"] becomes "a,b"; a null or
     * empty list yields an empty buffer. Elements are cast to String, so any other element type
     * throws ClassCastException.
     */
    public final String buildTagRequest(String ids, List tags,
                                        List clicks) {
        Map params = buildSessionParams(context);
        params.put("tagId", ids);
        StringBuffer tagBuffer = new StringBuffer();
        if (tags != null && tags.size() > 0) {
            for (Iterator it = tags.iterator(); it.hasNext(); ) {
                Object entry = (String) it.next();
                tagBuffer.append(entry).append(",");
            }
            tagBuffer.delete(tagBuffer.length() - 1, tagBuffer.length());
        }

        // The buffer object itself is stored; the signer and serializer read its text later.
        params.put("exIds", tagBuffer);
        // A new buffer is needed because "exIds" still references the old one, and appending to it
        // would change that value too.
        tagBuffer = new StringBuffer();
        if (clicks != null && clicks.size() > 0) {
            for (Iterator it = clicks.iterator(); it.hasNext(); ) {
                Object str = (String) it.next();
                tagBuffer.append(str).append(",");
            }
            tagBuffer.delete(tagBuffer.length() - 1, tagBuffer.length());
        }
        params.put("clickIds", tagBuffer);
        params.put("limit", randomOffset());
        return signAndSerialize(params);
    }

    public final String buildMessageRequest(String id, String content,
                                            String boss) {
        Map params = buildSessionParams(context);
        params.put("message", content);
        if (!TextUtils.isEmpty(id))
            params.put("id", id);
        if (!TextUtils.isEmpty(boss))
            params.put("boss", boss);
        return signAndSerialize(params);
    }

    public final String buildPasswordChangeRequest(String oldPassword, String newPassword) {
        Map params = buildSessionParams(context);
        // The old password is sent both as typed and as its MD5; the new one is sent as typed.
        params.put("oldNoneMd5Password", oldPassword);
        params.put("oldPassword", AppUtils.md5(oldPassword));
        params.put("newPassword", newPassword);
        return signAndSerialize(params);
    }

    public final String buildAIdRequest(String aId) {
        Map params = buildSessionParams(context);
        params.put("aId", aId);
        return signAndSerialize(params);
    }

    public final String buildEmailRequest(String email) {
        Map params = buildSessionParams(context);
        params.put("email", email);
        return signAndSerialize(params);
    }

    public final String buildOptionalIdRequest(String id) {
        Map params = buildSessionParams(context);
        if (id != null) {
            params.put("id", id);
        }
        return signAndSerialize(params);
    }

    public final String buildCompanyIdRequest(String cid) {
        Map params = buildSessionParams(context);
        params.put("cid", cid);
        return signAndSerialize(params);
    }

    public final String buildContentRequest(String content) {
        Map params = buildSessionParams(context);
        params.put("content", content);
        return signAndSerialize(params);
    }

    /**
     * Signs a caller's map in place, so it gains a "sign" key. The sign source follows the map's
     * own iteration order, so a map that is not sorted can sign the same content differently from
     * a TreeMap.
     */
    public final String serialize(Map kv) {
        return signAndSerialize(kv);
    }

    public final String buildTopicRequest(String id, boolean unsigned) {
        Map params = buildSessionParams(context);
        // true sends the id as "id" and false sends it as "topicId".
        if (unsigned) {
            params.put("id", id);
        } else {
            params.put("topicId", id);
        }
        return signAndSerialize(params);
    }

    public final String buildCommentRequest(String boss, String message,
                                            int alipay, String wechat) {
        Map params = buildSessionParams(context);
        // Mapping: boss to "id", message to "content", alipay to "target"; wechat is sent as
        // "commentId" only when non-empty.
        params.put("id", boss);
        params.put("content", message);
        params.put("target", alipay);
        if (!TextUtils.isEmpty(wechat)) {
            params.put("commentId", wechat);
        }
        return signAndSerialize(params);
    }

    public final String buildFeedbackRequest(String content, String contact) {
        Map params = buildSessionParams(context);
        params.put("content", content);
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }
        return signAndSerialize(params);
    }

    public final String buildCategoryListRequest(List categories) {
        Map params = buildSessionParams(context);
        // The list is flattened by encodeList in the sign source.
        params.put("category", categories);
        Map geo = geoParams();
        // Unlike other methods, geo and cid are put even when null; the signer skips those null
        // values.
        params.put("geo", geo);
        String cid = AppPrefs.getCompanyEId(context);
        params.put("cid", cid);
        return signAndSerialize(params);
    }

    /**
     * The code is always null, so only the name reaches the signature.
     */
    private static Map nameCodeEntry(String name) {
        Map kv = new TreeMap<String, Object>();
        kv.put("name", name);
        kv.put("code", null);
        return kv;
    }

    public final String buildTagFilterRequest(List first,
                                              List second, List third) {
        Map params = buildSessionParams(context);
        StringBuffer tagBuffer = new StringBuffer();
        if (first != null && first.size() > 0) {
            for (Iterator it = first.iterator(); it.hasNext(); ) {
                Object entry = (String) it.next();
                tagBuffer.append(entry).append(",");
            }
            tagBuffer.delete(tagBuffer.length() - 1, tagBuffer.length());
        }

        // The three lists go to "tagIds", "exIds" and "clickIds" in that order, each joined as in
        // buildTagRequest.
        params.put("tagIds", tagBuffer);
        tagBuffer = new StringBuffer();
        if (second != null && second.size() > 0) {
            for (Iterator it = second.iterator(); it.hasNext(); ) {
                Object str = (String) it.next();
                tagBuffer.append(str).append(",");
            }
            tagBuffer.delete(tagBuffer.length() - 1, tagBuffer.length());
        }
        params.put("exIds", tagBuffer);
        tagBuffer = new StringBuffer();
        if (third != null && third.size() > 0) {
            for (Iterator it = third.iterator(); it.hasNext(); ) {
                Object string = (String) it.next();
                tagBuffer.append(string).append(",");
            }
            tagBuffer.delete(tagBuffer.length() - 1, tagBuffer.length());
        }
        params.put("clickIds", tagBuffer);
        Map geo = geoParams();
        if (geo != null)
            params.put("geo", geo);
        params.put("limit", randomOffset());
        return signAndSerialize(params);
    }

    public final String buildUsernamePasswordRequest(String entry,
                                                     String value) {
        Map params = buildSessionParams(context);
        params.put("username", entry);
        params.put("password", value);
        return signAndSerialize(params);
    }

    public final String buildLoginRequest(String key, String phone,
                                          String value, String code, String context, String signature) {
        String s = null;
        // A non-null key selects the session-based form, which keeps any stored account plus
        // "card" and "password".
        if (key != null) {
            Map params = buildSessionParams(this.context);
            params.put("card", context);
            params.put("password", signature);
            s = this.signAndSerialize(params);
        } else {
            // Otherwise the base fields are rebuilt by hand without the stored account, company id
            // or geo. The entered credentials go into a nested "account" map whose sorted keys are
            // account, password and validateCode.
            Map m = new TreeMap<>();
            m.put("platform", Build.MODEL);
            m.put("udid", DeviceUtil.getUdid(this.context));
            m.put("os", DeviceUtil.getOsVersion());
            m.put("osType", "Android");
            m.put("appId", "APP_ID_PLACEHOLDER");
            m.put("version", DeviceUtil.getAppVersionCode(this.context));
            m.put("bundleId", this.context.getPackageName());
            m.put("timestamp", System.currentTimeMillis() / 1000);
            m.put("versionName", "" + DeviceUtil.getAppVersionName(this.context));
            m.put("dataver", "1");
            Map account = new TreeMap<>();
            account.put("account", phone);
            account.put("password", value);
            account.put("validateCode", code);
            // The String parameter named context is sent as "card", and the device fields above
            // use this.context.
            m.put("card", context);
            m.put("password", signature);
            m.put("account", account);
            s = signAndSerialize(m);
        }

        return s;
    }
}
