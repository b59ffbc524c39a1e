/*
 * Fetches STS credentials and builds the uploader's OSS client with 15-second timeouts, five
 * concurrent requests and two retries.
 */
package com.bratevel.common.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;

final class StsRefreshTask implements Runnable {
	final OssUploader uploader;

	StsRefreshTask(OssUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public final void run() {
		uploader.stsCredentials = uploader.fetchStsCredentials();
		// endpoint is null exactly when the fetch failed or the server sent no status 1 data. In
		// that case the client uses the default endpoint, and the bucket and image host keep their
		// defaults.
		if (uploader.stsCredentials == null
				|| uploader.stsCredentials.endpoint == null) {
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000);
			conf.setSocketTimeout(15 * 1000);
			conf.setMaxConcurrentRequest(5);
			conf.setMaxErrorRetry(2);
			StsProvider stsProvider = new StsProvider(uploader);
			uploader.ossClient = new OSSClient(uploader.context,
					uploader.endpoint, stsProvider, conf);
		} else {
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000);
			conf.setSocketTimeout(15 * 1000);
			conf.setMaxConcurrentRequest(5);
			conf.setMaxErrorRetry(2);
			StsProvider stsProvider = new StsProvider(uploader);
			uploader.ossClient = new OSSClient(uploader.context,
					uploader.stsCredentials.endpoint, stsProvider, conf);
			// Uploads started after this point use the server's bucket and URL prefix.
			uploader.bucket = uploader.stsCredentials.bucket;
			uploader.imageHost = uploader.stsCredentials.imageHost;
		}
	}
}
