/*
 * Models one hot-search entry and offers Gson helpers that build it, or a list of it, from raw
 * JSON or from the value under one key of a JSON object. The fields are public and also have
 * getters and setters, and Gson fills them by matching JSON keys to field names.
 */
package com.cyrirex.hkfight.bean.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeHotSearch {

    public int search_id;
    public int user_id;
    public String name;
    public int category;
    public String createtime;

    public static HomeHotSearch objectFromData(String str) {

        return new Gson().fromJson(str, HomeHotSearch.class);
    }

    /**
     * A missing key or malformed JSON is caught as JSONException, printed, and answered with null.
     */
    public static HomeHotSearch objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeHotSearch.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<HomeHotSearch> arrayHomeHotSearchFromData(String str) {

        // The TypeToken subclass preserves the ArrayList<HomeHotSearch> element type for Gson.
        Type listType = new TypeToken<ArrayList<HomeHotSearch>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * This uses the same key lookup as the single-object form, but on JSONException it falls back
     * to a fresh empty list instead of null.
     */
    public static List<HomeHotSearch> arrayHomeHotSearchFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeHotSearch>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int getSearch_id() {
        return search_id;
    }

    public void setSearch_id(int search_id) {
        this.search_id = search_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
