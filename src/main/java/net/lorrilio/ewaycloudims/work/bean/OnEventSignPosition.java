/*
 * Wraps one Baidu map PoiInfo, which is passed in through the constructor or setter and read back
 * with getAd.
 */
package net.lorrilio.ewaycloudims.work.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class OnEventSignPosition {
    //PoiInfo包括当前所在位置经纬度,详细地址等信息
    private PoiInfo ad;

    public OnEventSignPosition(PoiInfo ad) {
        this.ad = ad;
    }

    public PoiInfo getAd() {
        return ad;
    }

    public void setAd(PoiInfo ad) {
        this.ad = ad;
    }
}
