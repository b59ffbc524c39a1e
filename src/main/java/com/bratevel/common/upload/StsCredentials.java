package com.bratevel.common.upload;

/**
 * 阿里云安全凭证
 */
public final class StsCredentials {
	String accessKeyId; // oss accessKeyId
	String accessKeySecret; // oss accessKeySecret
	String securityToken; // securityToken
	String expiration; // 凭证有效期
	String bucket; // bucket
	String endpoint; // endpoint
	String imageHost; // 文件地址host
	final OssUploader uploader;
	
	public StsCredentials(OssUploader uploader) {
		this.uploader = uploader;
	}
}
