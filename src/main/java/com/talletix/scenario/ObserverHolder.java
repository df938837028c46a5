/*
 * Process-wide registry that lets an Intent refer to a live object. The object is stored under a
 * random UUID key, only the key travels as an extra, and getObserverById looks it up later.
 * Entries stay until removeObserverById is called with that key.
 */
package com.talletix.scenario;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class ObserverHolder implements Serializable {

    private static volatile ObserverHolder ourInstance;
    /**
     * Static but created by the private constructor, so it exists only after the first getInstance
     * call.
     */
    private static HashMap<String, Object> observerList;

    private ObserverHolder(){
        observerList = new HashMap<>();
    }

    public static ObserverHolder getInstance() {
        if (ourInstance == null) {
            synchronized (ObserverHolder.class) {
                if (ourInstance == null) {
                    ourInstance = new ObserverHolder();
                }
            }
        }
        return ourInstance;
    }

    public String addObserver(Object o) {
        String key = UUID.randomUUID().toString();
        observerList.put(key, o);
        return key;
    }

    public void removeObserverById(String id) {
        observerList.remove(id);
    }

    public Object getObserverById(String observerId) {
        return observerList.get(observerId);
    }

    public Intent createIntentWithObserver(Intent intent, Object observer) {
        // Stores the key under "OBSERVER_EXTRA_KEY" and adds FLAG_ACTIVITY_NEW_TASK.
        intent.putExtra("OBSERVER_EXTRA_KEY", getInstance().addObserver(observer));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
