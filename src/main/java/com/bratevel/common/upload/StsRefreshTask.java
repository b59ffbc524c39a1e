package com.bratevel.common.upload;

import com.a.a.a.a.a_2;
import com.a.a.a.a.d_2;

final class StsRefreshTask implements Runnable {
	final OssUploader uploader;

	StsRefreshTask(OssUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public final void run() {
		uploader.stsCredentials = uploader.fetchStsCredentials();
		if (uploader.stsCredentials == null
				|| uploader.stsCredentials.endpoint == null) {
			a_2 conf = new a_2();
			conf.f();
			conf.d();
			conf.b();
			conf.h();
			StsProvider stsProvider = new StsProvider(uploader);
			uploader.ossClient = new d_2(uploader.context,
					uploader.endpoint, stsProvider, conf);
		} else {
			a_2 conf = new a_2();
			conf.f();
			conf.d();
			conf.b();
			conf.h();
			StsProvider stsProvider = new StsProvider(uploader);
			uploader.ossClient = new d_2(uploader.context,
					uploader.stsCredentials.endpoint, stsProvider, conf);
			uploader.bucket = uploader.stsCredentials.bucket;
			uploader.imageHost = uploader.stsCredentials.imageHost;
		}
	}
}
