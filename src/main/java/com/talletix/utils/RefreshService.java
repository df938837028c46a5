/*
 * Keeps a list of progress bar listeners, empty when each service is created.
 */
package com.talletix.utils;

import com.talletix.view.listener.RefreshProgressBarListener;

import java.util.ArrayList;

public class RefreshService {
    private ArrayList<RefreshProgressBarListener> listeners = new ArrayList<>();
}
