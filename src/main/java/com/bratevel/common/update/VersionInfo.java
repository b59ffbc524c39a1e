/*
 * Holds one parsed reply from the update server. UpdateChecker sets status and error on every
 * result it returns, and fills number, release time, description and download URL only for status
 * 1 with data. The object is passed to the Handler as the message object.
 */
package com.bratevel.common.update;

import java.io.Serializable;

public final class VersionInfo implements Serializable {
	/**
	 * Boxed, so it stays null when no data was parsed.
	 */
	private Double number;// 最新版本号
	private String releaseTime;// 发布时间
	private String description;// 下载介绍
	private String downloadUrl;// 下载地址
	private int status;
	private String error;

	public final Double getNumber() {
		return number;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setNumber(Double number) {
		this.number = number;
	}

	public final void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final int getStatus() {
		return status;
	}

	public final void setError(String error) {
		this.error = error;
	}
}
