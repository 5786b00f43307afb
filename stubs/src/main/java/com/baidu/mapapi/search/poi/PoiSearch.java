// Stand-in for the map SDK's PoiSearch (com.baidu.mapapi.search.poi). The SDK's place search server can't be
// had: this one searches the places shipped beside it (places.json: name, address, coordinates, category
// keywords) for those within the radius of the point whose name or keywords hold the keyword, nearest
// first, one page at a time, and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here, while the SDK's searchNearby returns a boolean telling whether the
     * request was sent.
     */
    public void searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (option.location == null || DistanceUtil.getDistance(option.location, place.location) > option.radius) continue;
            if (option.keyword == null || place.name.contains(option.keyword) || place.tag.contains(option.keyword)) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        handler.post(() -> listener.onGetPoiResult(new PoiResult(page)));
    }

    private static List<PoiInfo> places() {
        List<PoiInfo> places = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo place = new PoiInfo();
                place.name = o.getString("name");
                place.address = o.getString("address");
                place.location = new LatLng(o.getDouble("latitude"), o.getDouble("longitude"));
                place.tag = o.getString("tag");
                places.add(place);
            }
        } catch (Exception e) {
            throw new IllegalStateException("places.json", e);
        }
        return places;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
