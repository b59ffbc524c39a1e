/*
 * Serializable record for one downloaded item. It holds the item's identity, titles, file
 * locations and sizes, download states and reading progress, with a separate set of fields for the
 * article edition. Every method is a plain getter or setter that stores or returns the value as
 * given, with no validation, defaults or derived values. Callers may store values under fields
 * whose names do not match their meaning, as the class comment maps out, so read a field by that
 * mapping rather than by its name.
 */
package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 书签对象
 * <p>
 * As a user_mag_table row (UserMagazineDao): title = fileId (the download key), name = title,
 * headline = issue, coverUrl = thumbnailURL, type = fileType (1 has 图文), superId = superId,
 * twRead = twRead; 原版 (pdf): imageUrl = url, author = path, timestamp = fileSize,
 * state = state, progress = readProgress; 图文: description = file_tuwen, summary = article
 * path, fileSize = filesize_tuwen, xtypeTuwen = xtype_tuwen, twState = state_tuwen,
 * readProgressTuwen = readProgress_tuwen.
 */
public final class BookmarkBean implements Serializable {
    /**
     * No serialVersionUID is declared. Adding, removing or retyping any field therefore changes
     * the default one, and copies serialized earlier no longer deserialize.
     */
    private String id;//图书ID
    private String title;//标题
    private String subtitle;//子标题
    private String headline;//标题线
    private String author;//作者
    private String publisher;//出版社
    private String description;//描述
    private String language;


    private int pageCount;//总页
    /**
     * Stored as given with no range check. It is kept apart from readProgressTuwen so each edition
     * of an item remembers its own position.
     */
    private int progress;//阅读进度
    private int sortOrder;
    private String summary;

    private String coverUrl;//封面
    private String cacheDir;//图书路径
    private String imageUrl;
    private String xtype;
    /**
     * A long, like timestamp, so sizes beyond the int limit of about 2 GB still fit.
     */
    private long fileSize;
    private int type;
    private int flag;
    private int coverPriority;
    private int readCount;
    private long timestamp;//时间戳
    /**
     * Download state of the main file. twState tracks the article edition on its own, so one
     * edition can be downloaded while the other is not.
     */
    private int state;//状态
    private String path;
    private String name;//刊名
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String date;//下载时间
    private int folderId;
    private int twRead;//是否有图文
    private String superId;//所属刊物ID
    private String xtypeTuwen;
    private int twState;//图文下载状态
    private int readProgressTuwen;//图文阅读进度
    private String pageId;

    /**
     * coverPriority and sortOrder are only stored and returned; nothing in this class orders or
     * ranks items by them.
     */
    public final int getCoverPriority() {
        return coverPriority;
    }

    public final void setCoverPriority(int coverPriority) {
        this.coverPriority = coverPriority;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * The id is whatever string is set; nothing here checks it for uniqueness or null.
     */
    public final void setId(String id) {
        this.id = id;
    }

    public final int getFlag() {
        return flag;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final int getReadCount() {
        return readCount;
    }

    public final String getHeadline() {
        return headline;
    }


    public final String getId() {
        return id;
    }

    public final int getType() {
        return type;
    }

    public final String getPath() {
        return path;
    }

    public final String getCacheDir() {
        return cacheDir;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final int getState() {
        return state;
    }


    public final String getDescription() {
        return description;
    }

    public final long getFileSize() {
        return fileSize;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final int getFolderId() {
        return folderId;
    }

    public final int getTwRead() {
        return twRead;
    }

    public final void setTwRead(int twRead) {
        this.twRead = twRead;
    }

    public final String getSuperId() {
        return superId;
    }

    public final void setSuperId(String superId) {
        this.superId = superId;
    }

    public final void setXtype(String xtype) {
        this.xtype = xtype;
    }

    public final String getXtypeTuwen() {
        return xtypeTuwen;
    }

    public final void setXtypeTuwen(String xtypeTuwen) {
        this.xtypeTuwen = xtypeTuwen;
    }

    public final int getTwState() {
        return twState;
    }

    public final void setTwState(int twState) {
        this.twState = twState;
    }

    public final int getReadProgressTuwen() {
        return readProgressTuwen;
    }

    public final void setReadProgressTuwen(int readProgressTuwen) {
        this.readProgressTuwen = readProgressTuwen;
    }

    public final String getPageId() {
        return pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

}
