/*
 * Holds one static string shared by all callers; null until setGetNid runs.
 */
package com.talletix.models;

public class MyWatchlistId {
    private static String getNid;

    public static String getGetNid() {
        return getNid;
    }

    public static void setGetNid(String getNid) {
        MyWatchlistId.getNid = getNid;
    }
}
