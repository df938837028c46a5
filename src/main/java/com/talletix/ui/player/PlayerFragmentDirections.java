/*
 * Declares an empty directions class; the player screen defines no actions.
 */
package com.talletix.ui.player;

public class PlayerFragmentDirections {
}
