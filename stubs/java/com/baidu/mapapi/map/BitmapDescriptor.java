// Stand-in for the Baidu map SDK's BitmapDescriptor (not served): the image of a marker.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    /**
     * Only the id is kept, and MapView draws every marker as a red dot, not this image.
     */
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
