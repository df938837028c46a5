/*
 * Keeps the session token, visitor id, user id and kids-mode flag in static fields shared
 * process-wide. setToken strips the "Bearer " prefix and getToken adds it back. hasToken needs a
 * non-empty token plus a positive user id or a non-empty visitor id.
 */
package com.talletix.models;

public class TokenModel {
    private static String token;
    private static String visitorId;
    private static Integer userId;
    private static Boolean isKidsModeOn;

    public static Boolean getIsKidsModeOn() {
        return isKidsModeOn;
    }

    public static String getRawToken() {
        return token;
    }

    public static String getToken() {
        return "Bearer " + token;
    }

    public static Integer getUserId() {
        return userId == null? 0 : userId;
    }

    public static String getVisitorId() {
        return visitorId;
    }

    public static Boolean hasToken() {
        // Reads userId through getUserId, so an unset userId counts as 0.
        return token != null && !token.isEmpty() && (getUserId() > 0 || !visitorId.isEmpty());
    }

    public static void setIsKidsModeOn(Boolean isKidsModeOn) {
        TokenModel.isKidsModeOn = isKidsModeOn;
    }

    public static void setToken(String token) {
        // Removes every occurrence of "Bearer ", so "Bearer abc" is stored as "abc"; a null
        // argument throws.
        TokenModel.token = token.replace("Bearer ", "");
    }

    public static void setUserId(Integer userId) {
        TokenModel.userId = userId;
    }

    public static void setVisitorId(String visitorId) {
        TokenModel.visitorId = visitorId;
    }
}
