// Stand-in for the Baidu map SDK's GeoCodeResult (not served): the answer to an address lookup
// (the app asks only for reverse lookups).
package com.baidu.mapapi.search.geocode;

/**
 * Carries no data in this stub, unlike the Baidu SDK's GeoCodeResult, which reports the location
 * found for an address.
 */
public class GeoCodeResult {
}
