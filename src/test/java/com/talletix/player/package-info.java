/** The player tests draw with real graphics, so the controls screenshot shows what the screen draws. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.talletix.player;

import org.robolectric.annotation.GraphicsMode;
