/*
 * Converts nested Map and List structures into org.json objects by assembling JSON text and
 * parsing it back with JSONObject. toJsonArray sends each list element through toJsonObject.
 * toJsonObject recurses into nested maps and hands list values to listToJson, which recurses into
 * both maps and lists. All three methods are static and share no state.
 */
package com.bratevel.d.json;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConverter {

    /**
     * Each list element is cast to Map, so any other element type throws ClassCastException.
     */
    public static JSONArray toJsonArray(List list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (Iterator it = list.iterator(); it.hasNext();) jsonArray.put(toJsonObject((Map)it.next()));
        return jsonArray;
    }

    /*
     * 拼接JSON文本后再解析；Long 与 JSONArray 原样写入，其余值按字符串写入
     */
    public static JSONObject toJsonObject(Map map) throws JSONException {
        // An empty map returns null rather than an empty object, so a nested empty map is written
        // as the JSON literal null.
        JSONObject jsonObject = null;
        StringBuffer stringBuffer = new StringBuffer();
        if( !map.isEmpty() ) {
            stringBuffer.append("{");
            java.util.Map.Entry entry;
            for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
            {
                entry = (java.util.Map.Entry)iterator.next();
                // Keys must be Strings or the cast throws; an entry with a null key or a null
                // value is skipped entirely.
                String key = (String)entry.getKey();
                Object value = entry.getValue();
                if( key != null && value != null ) {
                    stringBuffer.append(JSONObject.quote(key) + ":");
                    if(value instanceof Map) {
                        stringBuffer.append(toJsonObject((Map)value) + ",");
                    } else
                    if(value instanceof List) {
                        stringBuffer.append(listToJson((List)value) + ",");
                    }else{
                        if(value instanceof Long) {
                            stringBuffer.append(value + ",");
                        }else if(value instanceof JSONArray) {
                            stringBuffer.append(value + ",");
                        }else {
                            // For example, an entry n=5L is written as the number 5, while m=5 as
                            // an Integer is written as the string "5".
                            stringBuffer.append(JSONObject.quote(String.valueOf(value)) + ",");
                        }
                    }
                }
            }
            // 去掉末尾多余的逗号
            if( stringBuffer.length() > 1 ) stringBuffer = new StringBuffer(stringBuffer.substring(0 , stringBuffer.length() - 1));
            // If every entry was skipped, the buffer holds only "{", nothing is trimmed, and the
            // result is an empty object.
            stringBuffer.append("}");
            // Any text the pieces produce that is not valid JSON surfaces here as a JSONException
            // thrown to the caller.
            jsonObject = new JSONObject(stringBuffer.toString());
        }
        return jsonObject;
    }

    /**
     * Only Map, List, String, Number and Boolean items produce text. Any other item adds nothing, but its comma is
     * still written.
     */
    private static String listToJson(List list) throws JSONException {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("[");
        for(int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if(item instanceof Map) {
                stringbuffer.append(toJsonObject((Map)item));
            } else if(item instanceof List) {
                stringbuffer.append(listToJson((List)item));
            } else if(item instanceof String) {
                stringbuffer.append(JSONObject.quote((String)item));
            } else if(item instanceof Number) {
                stringbuffer.append(JSONObject.numberToString((Number)item));
            } else if(item instanceof Boolean) {
                stringbuffer.append(String.valueOf(item));
            }
            // Commas go between items only, so the list 1, "a", true becomes [1,"a",true].
            if(i != list.size() - 1)
                stringbuffer.append(",");
        }
        if( stringbuffer.length() > 1 ) stringbuffer = new StringBuffer(stringbuffer.substring(0, stringbuffer.length()));
        stringbuffer.append("]");
        return stringbuffer.toString();
    }
}
