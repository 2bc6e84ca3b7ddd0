// Stand-in for the AMap search SDK (com.amap.api:search), whose POI search asks AMap's server: the
// search runs here over a small place list (PlaceDirectory) by keyword, city and distance.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** The place list the POI search answers from. */
final class PlaceDirectory {
    // id, title, address, latitude, longitude, province, province code, city, city code, district, district code
    private static final String[][] PLACES = {
            {"P01", "北京站 Beijing Railway Station", "毛家湾胡同甲13号", "39.902842", "116.427031", "北京市", "110000", "北京市", "010", "东城区", "110101"},
            {"P02", "天安门 Tian'anmen", "东长安街", "39.908722", "116.397499", "北京市", "110000", "北京市", "010", "东城区", "110101"},
            {"P03", "王府井 Wangfujing", "王府井大街", "39.914902", "116.410850", "北京市", "110000", "北京市", "010", "东城区", "110101"},
            {"P04", "北京西站 Beijing West Railway Station", "莲花池东路118号", "39.894568", "116.322130", "北京市", "110000", "北京市", "010", "丰台区", "110106"},
            {"P05", "北京南站 Beijing South Railway Station", "永外大街车站路12号", "39.865246", "116.378640", "北京市", "110000", "北京市", "010", "丰台区", "110106"},
            {"P06", "国贸 China World Trade Center", "建国门外大街1号", "39.908700", "116.459700", "北京市", "110000", "北京市", "010", "朝阳区", "110105"},
            {"P07", "上海站 Shanghai Railway Station", "秣陵路303号", "31.249571", "121.455708", "上海市", "310000", "上海市", "021", "静安区", "310106"},
            {"P08", "人民广场 People's Square", "人民大道120号", "31.230416", "121.473701", "上海市", "310000", "上海市", "021", "黄浦区", "310101"},
    };

    /**
     * Builds new PoiItems on every call, so a distance set by one search never shows up in the
     * next; AMap answers from its server instead.
     */
    static List<PoiItem> all() {
        List<PoiItem> items = new ArrayList<>();
        for (String[] place : PLACES) {
            PoiItem item = new PoiItem(place[0],
                    new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4])), place[1], place[2]);
            item.setProvinceName(place[5]);
            item.setProvinceCode(place[6]);
            item.setCityName(place[7]);
            item.setCityCode(place[8]);
            item.setAdName(place[9]);
            item.setAdCode(place[10]);
            items.add(item);
        }
        return items;
    }
}
