/*
 * Declares a three-step lifecycle: create with a target string, restore from an Intent, then end.
 */
package com.talletix.interfaces;

import android.content.Intent;

public interface Scenario {
    void createScenario(String next);
    void restoreScenario(Intent data);
    void endScenario();
}
