/*
 * Holds a private ApiClient created when the object is built.
 */
package com.bratevel.media.view.adapter;

import com.bratevel.data.json.ApiClient;

public final class ConfigHolder {
    private ApiClient store = new ApiClient();
}
