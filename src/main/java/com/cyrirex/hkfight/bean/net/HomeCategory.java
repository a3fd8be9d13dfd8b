/*
 * Holds one category entry and builds it from JSON with Gson, either from a whole string or from
 * the value under a named key, and either as one object or as a list. It also implements Android
 * Parcelable so instances can be passed between components, and writeToParcel and the Parcel
 * constructor must handle the five fields in the same order. Gson matches JSON keys to field
 * names, so renaming a field leaves it at its default value.
 */
package com.cyrirex.hkfight.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCategory implements Parcelable {

    private int category;
    private int type_id;
    private String type_logo;
    private String type_name;
    private int parent_id;

    public static HomeCategory objectFromData(String str) {

        return new Gson().fromJson(str, HomeCategory.class);
    }

    /**
     * Parses str as a JSON object and deserializes the value stored under key. A missing key or
     * malformed str raises JSONException, which is printed and turned into a null result.
     */
    public static HomeCategory objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeCategory.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<HomeCategory> arrayHomeCategoryFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<HomeCategory> type at
        // runtime, so Gson builds HomeCategory elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<HomeCategory>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<HomeCategory> arrayHomeCategoryFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeCategory>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object variant, a failure here yields a new empty list rather than
        // null, so callers can iterate the result without a null check.
        return new ArrayList<>();
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_logo() {
        return type_logo;
    }

    public void setType_logo(String type_logo) {
        this.type_logo = type_logo;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: category, type_id, type_logo, type_name, then
        // parent_id. The Parcel constructor reads the values back in exactly this order.
        dest.writeInt(this.category);
        dest.writeInt(this.type_id);
        dest.writeString(this.type_logo);
        dest.writeString(this.type_name);
        dest.writeInt(this.parent_id);
    }

    public HomeCategory() {
    }

    protected HomeCategory(Parcel in) {
        this.category = in.readInt();
        this.type_id = in.readInt();
        this.type_logo = in.readString();
        this.type_name = in.readString();
        this.parent_id = in.readInt();
    }

    public static final Parcelable.Creator<HomeCategory> CREATOR = new Parcelable.Creator<HomeCategory>() {
        @Override
        public HomeCategory createFromParcel(Parcel source) {
            return new HomeCategory(source);
        }

        @Override
        public HomeCategory[] newArray(int size) {
            return new HomeCategory[size];
        }
    };
}
