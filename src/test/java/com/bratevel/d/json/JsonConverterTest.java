/*
 * Checks how JsonConverter.toJsonObject turns a Map into a JSONObject. Long values stay numbers
 * and int values become strings. Nested maps become nested objects, null values are dropped, and
 * an empty map gives null.
 */
package com.bratevel.d.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonConverterTest {

    @Test
    public void writesLongBareIntegerQuotedAndNestedMaps() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("accountId", 7L);
        Map<String, Object> body = new HashMap<>();
        body.put("timestamp", 1234567890123L);
        body.put("appId", 5);
        body.put("account", account);
        body.put("skipped", null);

        JSONObject json = JsonConverter.toJsonObject(body);

        assertEquals(1234567890123L, json.get("timestamp"));
        // The int 5 comes back as the string "5", unlike the long timestamp above.
        assertEquals("5", json.get("appId"));
        // The nested account map comes back as an object, so its long 7 reads as the int 7.
        assertEquals(7, json.getJSONObject("account").getInt("accountId"));
        // Four keys were put in and three remain, because the null-valued skipped is left out.
        assertEquals(3, json.length());
        assertNull(JsonConverter.toJsonObject(new HashMap()));
    }
}
