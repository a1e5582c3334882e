// Stand-in for the Baidu Map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): it answers
// from the region table in the class-path resource /regions.json instead of the cloud service.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GeoCoder {

    /** One row of /regions.json. */
    private static class Region {
        @SerializedName("ID") int id;
        @SerializedName("PARENT_ID") int parentId;
        @SerializedName("REGION_NAME") String name;
        @SerializedName("LNG") double lng;
        @SerializedName("LAT") double lat;
    }

    private static Region[] regions;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread with the deepest region whose full name (province, city, district
     * names joined) the option's city text equals or starts with; the address is not used.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        Region found = find(option.city == null ? "" : option.city.trim());
        if (found != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setLocation(new LatLng(found.lat, found.lng));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** After this no answer is delivered. */
    public void destroy() {
        listener = null;
    }

    private static Region find(String text) {
        if (text.isEmpty()) {
            return null;
        }
        Region[] all = load();
        Map<Integer, Region> byId = new HashMap<>();
        for (Region r : all) {
            byId.put(r.id, r);
        }
        Region best = null;
        int bestDepth = 0;
        for (Region r : all) {
            String chain = "";
            int depth = 0;
            for (Region p = r; p != null && depth <= all.length; p = byId.get(p.parentId)) {
                chain = p.name + chain;
                depth++;
            }
            // A row matches when the city text starts with the names of the row and its ancestors,
            // joined top-down. For example, with row A and its child B, the text "AB" matches
            // both, and B wins with depth 2. A parent cycle ends after all.length + 1 steps.
            if (text.startsWith(chain) && depth > bestDepth) {
                best = r;
                bestDepth = depth;
            }
        }
        return best;
    }

    private static synchronized Region[] load() {
        if (regions == null) {
            // The table is read once, on the first lookup with a non-blank city, and is shared by
            // every GeoCoder. A missing or unreadable resource makes geocode itself throw
            // IllegalStateException instead of answering the listener.
            InputStream in = GeoCoder.class.getResourceAsStream("/regions.json");
            if (in == null) {
                throw new IllegalStateException("class-path resource /regions.json is missing");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                regions = new Gson().fromJson(reader, Region[].class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read /regions.json", e);
            }
        }
        return regions;
    }
}
