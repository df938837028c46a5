/*
 * Empty Cast UI controller subclass that adds nothing to UIController.
 */
package com.talletix.view;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class CastStopController extends UIController {
}
