/*
 * Turns the city JSON into a flat, alphabetised list of city rows with header rows, and stores it
 * with Java serialization. parseGeoBeans walks provinces, then their cities via parseCity, then
 * each city's districts. It sorts the cities by the first letter of their abbreviation and inserts
 * an index row before each new letter. saveGeoBeans and loadGeoBeans write and read that
 * CityRecord in one fixed cache file; saveCommonCities and loadCommonCities do the same for a list
 * in a second file. The file methods synchronize on the instance, so a load and a save on one
 * instance never overlap; failures are printed and swallowed, and loads then return null.
 */
package com.bratevel.common.city.select;

import android.text.TextUtils;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市缓存工具
 */
public final class CityGeoCache {

    // 城市数据的缓存文件
    public final static String geoCacheFile =
            AppUtils.getCacheDir() + File.separator + "city_2_new.json";
    // 常用城市的缓存文件
    public final static String commonCityCacheFile =
            AppUtils.getCollectDir() + File.separator + "city1_common_selete.json";

    /**
     * Reads back what saveGeoBeans wrote. Returns null when the file is missing or unreadable,
     * when its class version does not match, or when it holds something other than a CityRecord,
     * because every exception is caught.
     */
    public final synchronized CityRecord loadGeoBeans() {
        ObjectInputStream objectInputStream = null;
        FileInputStream fis = null;
        CityRecord list = null;

        try {
            fis = new FileInputStream(geoCacheFile);
            objectInputStream = new ObjectInputStream(fis);
            list = (CityRecord) objectInputStream.readObject();
            LogUtil.error("mg", "get ... ok... data");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * Builds a CityRecord from city JSON: name gets the top-level error text, timestamp the data
     * checksum, and items the sorted city rows with header rows. Returns null for null or empty
     * text or for any parse failure; it does not touch the cache files.
     */
    public final CityRecord parseGeoBeans(String jsonText) {
        LogUtil.error("mg", "getGeoBeans ..." + jsonText);
        CityRecord result = null;
        try {
            if (TextUtils.isEmpty(jsonText)) {
                return null;
            }
            result = new CityRecord();
            List<CityBean> items = new ArrayList<CityBean>();

            JSONObject obj = new JSONObject(jsonText);

            String error = obj.optString("error");
            result.name = error;
            int status = obj.optInt("status");

            // A status of 0 skips all parsing and returns a record that carries only the error
            // text; items is never assigned.
            if (status != 0) {
                // optString returns a nested object's JSON text, so data is accepted either as an
                // object or as a string that holds JSON; the same holds for location.
                JSONObject dataObj = new JSONObject(obj.optString("data"));
                result.timestamp = dataObj.optLong("checksum");
                JSONArray locations = new JSONArray(dataObj.optString("location"));
                final int length = locations.length();
                LogUtil.error("mg", "length:" + length);
                for (int i = 0; i < length; i++) {
                    final JSONObject object = locations.optJSONObject(i);

                    JSONArray subAreas = object.optJSONArray("subArea");
                    String parent = object.optString("name");
                    String parentPinyin = object.optString("abbreviation");
                    // A province without a subArea array adds no cities instead of throwing.
                    int n = subAreas == null ? 0 : subAreas.length();
                    for (int j = 0; j < n; j++) {
                        CityBean bean =
                                parseCity(subAreas.optJSONObject(j), parent);
                        bean.parentName = parent;
                        bean.parentPinyin = parentPinyin;
                        items.add(bean);
                    }
                }

                // Collections.sort is stable, so cities that share an initial keep their JSON
                // order; only the initial is compared, not the full abbreviation.
                Collections.sort(items, new SubAreaComparator(this, "asc"));
                List<CityBean> _items = new ArrayList<CityBean>();
                // Walks the sorted cities and inserts a header row whenever the initial changes.
                // Example: initials a, a, b give [header a, city, city, header b, city]. The
                // starting value only has to differ from the first real initial.
                String tempIndex = "0";
                for (CityBean attr : items) {
                    if (!tempIndex.equals(attr.initial)) {
                        tempIndex = attr.initial;
                        CityBean cityBean = new CityBean();
                        cityBean.initial = tempIndex;
                        cityBean.type = 1; // 表示indexer.
                        _items.add(cityBean);
                    }
                    tempIndex = attr.initial;
                    _items.add(attr);
                }
                result.items = _items;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards the partly built record, so callers get null, never
            // half-parsed data.
            result = null;
        }

        return result;
    }

    /**
     * 从geo.json中解析出来的单个城市信息.
     */
    private static CityBean parseCity(JSONObject subArea, String parent) {
        // Builds one city row, type 2, from a subArea object. Districts in its own nested subArea
        // become CityEntry children, each tagged with the province name passed in.
        CityBean cityBean = new CityBean();
        String name = subArea.optString("name");
        String geoCode = subArea.optString("geoCode");
        String abbreviation = subArea.optString("abbreviation");
        cityBean.name = name;
        cityBean.code = geoCode;
        cityBean.pinyin = abbreviation;
        JSONArray subSubAreas = subArea.optJSONArray("subArea");
        int length = subSubAreas != null ? subSubAreas.length() : 0;
        if (length > 0) {
            List<CityEntry> subAreas = new ArrayList<CityEntry>();
            for (int i = 0; i < length; i++) {
                JSONObject objSubarea = subSubAreas.optJSONObject(i);
                // 全名由所属城市名加本区名组成.
                final String cityName = cityBean.name;
                CityEntry ca = new CityEntry();
                ca.alias = objSubarea.optString("name");
                // The full name is the city name followed directly by the district name: city "A"
                // and district "B" give "AB".
                ca.fullName = cityName + ca.alias;
                ca.code = objSubarea.optString("geoCode");
                ca.pinyin = objSubarea.optString("abbreviation");
                // A district without its own geoCode takes the city's code, and it takes the
                // city's name when its name is empty.
                if (TextUtils.isEmpty(ca.code)) {
                    ca.code = cityBean.code;
                }
                if (TextUtils.isEmpty(ca.name)) {
                    ca.name = cityBean.name;
                }
                ca.parentName = parent;
                subAreas.add(ca);
            }

            cityBean.children = subAreas;
        }

        // The initial drives sorting and header insertion; a city with no abbreviation gets an
        // empty initial, which sorts before every letter.
        cityBean.initial = firstLetter(cityBean.pinyin);
        cityBean.type = 2;
        return cityBean;
    }

    /**
     * Returns the first character, or "" when pinyin is null or empty, because the substring
     * failure is caught.
     */
    private final static String firstLetter(String pinyin) {
        String first = "";
        try {
            first = pinyin.substring(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return first;
    }

    /**
     * Creates the directory chain for filePath only when the file itself does not exist yet. The
     * path must contain '/', otherwise lastIndexOf gives -1 and substring throws.
     */
    private static void createParentDirs(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            filePath = filePath.substring(0, filePath.lastIndexOf("/"));
            File parentFile = new File(filePath);
            file = parentFile;
            LogUtil.error("mg", "creatFile:  " + file.mkdirs());
        }
    }

    /**
     * 将城市数据序列化缓存到文件系统中.
     */
    public final synchronized void saveGeoBeans(CityRecord records) {
        // Overwrites the cache file with the serialized record. records and every object it
        // references must be Serializable, or the write fails and is only printed.
        String filePath = geoCacheFile;
        createParentDirs(filePath);
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = new FileOutputStream(filePath);
            os = new ObjectOutputStream(fos);
            os.writeObject(records);
            fos.flush();
            os.flush();

            LogUtil.error("mg", "save ... ok... data");

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缓存常用城市信息
     */
    public final synchronized void saveCommonCities(List list) {
        // Same write path as saveGeoBeans, but for the common-city list in its own file; the
        // list's elements must be Serializable.
        String filePath = commonCityCacheFile;
        createParentDirs(filePath);
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = new FileOutputStream(filePath);
            os = new ObjectOutputStream(fos);
            os.writeObject(list);
            fos.flush();
            os.flush();

            LogUtil.error("mg", "save ... ok... data");

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载常用城市信息
     */
    public final synchronized List loadCommonCities() {
        // Reads the list written by saveCommonCities and returns null if nothing was saved or the
        // file cannot be read; the element type is not checked.
        ObjectInputStream objectInputStream = null;
        FileInputStream fis = null;
        List list = null;

        try {
            fis = new FileInputStream(commonCityCacheFile);
            objectInputStream = new ObjectInputStream(fis);
            list = (List) objectInputStream.readObject();
            LogUtil.error("mg", "get ... ok... data");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

}
