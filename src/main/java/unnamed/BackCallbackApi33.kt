/*
 * Passes its dispatcher and priority unchanged to BackCallbackCompat; adds nothing.
 */
package unnamed

import android.window.OnBackInvokedDispatcher

class BackCallbackApi33(
    dispatcher: OnBackInvokedDispatcher,
    priority: Int
) : BackCallbackCompat(dispatcher, priority)
