/*
 * Base for callbacks that show a stored response first and then check the server's answer against
 * it. Subclasses give the key and the replay handler and call returnCachedResponseIfExist. Later
 * they call isResultFromServerIsDifferent and saveCache.
 */
package com.talletix.api;

import com.google.gson.Gson;

public abstract class CachedCallback {
    protected String resultFromCache;

    public abstract String getCachingKey();

    protected boolean isResultFromServerIsDifferent(String resultFromServer) {
        // Compares raw JSON text, so true when nothing was loaded or any character differs.
        return resultFromCache == null || !resultFromCache.equals(resultFromServer);
    }

    protected void returnCachedResponseIfExist() {
        if (CacheService.isRequestCached(getCachingKey())) {
            resultFromCache = CacheService.loadCache(getCachingKey());
            returnCachedResponse();
        }
    }

    protected abstract void returnCachedResponse();

    protected void saveCache(Object o) {
        try {
            String response = new Gson().toJson(o);
            CacheService.saveCache(getCachingKey(), response);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }
}
