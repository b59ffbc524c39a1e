/*
 * Activity that reads the data URI it was started with and logs it, then logs its scheme and path
 * segments when both the URI and its segment list are non-null.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.bratevel.common.log.LogUtil;

public class OpenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri=this.getIntent().getData();
		LogUtil.error("msg", "uri:"+uri);
		if(uri!=null){
			if(uri.getPathSegments()!=null){
				LogUtil.error("msg", "uri:"+uri.getScheme()+uri.getPathSegments());
			}
		}
	}
}
