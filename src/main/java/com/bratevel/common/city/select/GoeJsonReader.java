/*
 * Loads the goe.json asset as one string, adding "\n" after each line, the last one included. On
 * errors it shows a toast and returns what was read so far, possibly "", and never null.
 */
package com.bratevel.common.city.select;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class GoeJsonReader {

    private Context context;

    public GoeJsonReader(Context context) {
        this.context = context;
    }

    // 读取goe.json内容
    public final String readGoeJson() {
        InputStream in = null;
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();

        try {
            in = context.getAssets().open("goe.json");
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null)
                sb.append(line).append("\n");
            return sb.toString();
        } catch (Resources.NotFoundException e) {
            Toast.makeText(context, "文本文件不存在", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            Toast.makeText(context, "文本编码出现异常", Toast.LENGTH_LONG).show();
            e1.printStackTrace();
        } catch (IOException e1) {
            Toast.makeText(context, "文件读取错误", Toast.LENGTH_LONG).show();
            e1.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a caught error; returns the lines appended before the failure.
        return sb.toString();
    }
}
