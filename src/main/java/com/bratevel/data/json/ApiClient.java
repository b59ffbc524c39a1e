package com.bratevel.data.json;

import java.util.List;

import com.bratevel.net.HttpHelper;

/**
 * 网络数据客户端
 */
public class ApiClient {
    /*
     * 网络处理工具类
     */
    private HttpHelper client = new HttpHelper();

    /**
     * 上传文件
     *
     * @param url
     * 唯一资源定位器
     * @param files
     * 要上传的文件列表，每项为 {字段名, 文件名, 文件类型, 文件路径}
     * @return 返回数据
     */
    public static String upload(String url, List files) {
        // Each list item must be a String[] of field name, file name, type and path. Returns null
        // on any failure.
        return HttpHelper.uploadFiles(url, files);
    }

    /**
     * 使用post方式提交json数据
     *
     * @param url
     * 唯一资源定位器
     * @param json
     * json格式的数据
     * @return 返回数据
     */
    public String postJson(String url, String json) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        // Null when the status is not 200 or the request fails.
        return client.post(url, json);
    }


}
