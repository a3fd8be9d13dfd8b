package com.cyrirex.hkfight.util;

import android.content.Context;

import com.cyrirex.hkfight.util.address.CityItem;
import com.cyrirex.hkfight.util.address.CityResult;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province/city/district tree from assets/city.json ({"response":"ok","data":[CityItem...]}).
 */
public class GetJsonDataUtil {
    public static final String FILE_NAME = "city.json";

    public static List<CityItem> getData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
            CityResult result = new Gson().fromJson(reader, CityResult.class);
            if (result != null && result.data != null) {
                return result.data;
            }
        } catch (Exception e) {
            LogUtil.e("city data: " + e);
        }
        return new ArrayList<>();
    }
}
