package com.bratevel.common.upload;

final class StsProvider extends com.a.a.a.a.b.a.d {
	final OssUploader uploader;

	StsProvider(OssUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public final com.a.a.a.a.b.a.e a() {
		uploader.stsCredentials = uploader.fetchStsCredentials();
		if (uploader.stsCredentials == null) {
			return null;
		} else {
			return new com.a.a.a.a.b.a.e(uploader.stsCredentials.accessKeyId,
					uploader.stsCredentials.accessKeySecret,
					uploader.stsCredentials.securityToken,
					uploader.stsCredentials.expiration);
		}
	}
}
