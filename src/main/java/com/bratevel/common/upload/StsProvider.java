/*
 * Credential provider that the OSS client asks for tokens. Each call refetches STS credentials
 * over the network, overwrites the uploader's shared stsCredentials, and returns null when the
 * fetch failed.
 */
package com.bratevel.common.upload;

final class StsProvider extends com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider {
	final OssUploader uploader;

	StsProvider(OssUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public final com.alibaba.sdk.android.oss.common.auth.OSSFederationToken getFederationToken() {
		uploader.stsCredentials = uploader.fetchStsCredentials();
		if (uploader.stsCredentials == null) {
			return null;
		} else {
			return new com.alibaba.sdk.android.oss.common.auth.OSSFederationToken(uploader.stsCredentials.accessKeyId,
					uploader.stsCredentials.accessKeySecret,
					uploader.stsCredentials.securityToken,
					uploader.stsCredentials.expiration);
		}
	}
}
