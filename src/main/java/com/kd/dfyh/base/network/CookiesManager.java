/*
 * Persists OkHttp cookies per request host. saveFromResponse merges a response's cookies into the
 * host's stored list, drops expired ones and writes the rest back as Base64 text of a serialized
 * OkHttpCookies list. loadForRequest reads that same entry and filters it for the request. Both go
 * through load, which decodes the entry and discards it when it cannot be read. The two public
 * methods are synchronized on the jar, so one host's read-modify-write never interleaves with
 * another call.
 */
package com.kd.dfyh.base.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar kept in SharedPreferences, one entry per host holding that host's cookies
 * serialized as OkHttpCookies, so sessions survive a restart. Expired cookies are dropped.
 */
public class CookiesManager implements CookieJar {
    private final SharedPreferences prefs;

    public CookiesManager(Context context) {
        // A file of its own, apart from the app's other settings; each key is a host name and each
        // value is one encoded cookie list.
        prefs = context.getSharedPreferences("cookies_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Keyed by url.host() alone, so a cookie is only offered back to requests for that exact
        // host, whatever its domain attribute covers.
        List<Cookie> all = load(url.host());
        for (Cookie cookie : cookies) {
            // A stored cookie counts as the same when name, domain and path all match. The loop
            // runs backwards so a removal does not skip the next entry, and a later duplicate in
            // one response replaces an earlier one.
            for (int i = all.size() - 1; i >= 0; i--) {
                Cookie old = all.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    all.remove(i);
                }
            }
            all.add(cookie);
        }
        ArrayList<OkHttpCookies> keep = new ArrayList<>();
        for (Cookie cookie : all) {
            // Cookies expiring at or before now are not written. OkHttp gives cookies without an
            // expiry a far-future expiresAt, so those are kept.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                keep.add(new OkHttpCookies(cookie));
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(keep);
            out.close();
            // load must decode with the same NO_WRAP flag. apply() updates the in-memory values at
            // once and writes to disk in the background.
            prefs.edit().putString(url.host(), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : load(url.host())) {
            // Expiry is checked again because a stored cookie may have expired since it was saved;
            // matches() applies domain, path and secure rules to this URL.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private List<Cookie> load(String host) {
        List<Cookie> cookies = new ArrayList<>();
        String saved = prefs.getString(host, null);
        if (saved == null) {
            return cookies;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
            // The unchecked cast relies on the entry having been written by saveFromResponse.
            for (OkHttpCookies c : (List<OkHttpCookies>) in.readObject()) {
                cookies.add(c.getCookies());
            }
        } catch (Exception e) {
            // Any decode failure deletes the host's entry, so it is not retried on each request;
            // cookies converted before the failure are still returned.
            prefs.edit().remove(host).apply();
        }
        return cookies;
    }
}
