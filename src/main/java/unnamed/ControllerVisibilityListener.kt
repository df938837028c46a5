package unnamed

import com.talletix.ui.player.TalletixPlaybackControlView

/** Visibility listener of the controls; its owner (the player view) updates the pane title. */
class ControllerVisibilityListener(val owner: Any) : TalletixPlaybackControlView.VisibilityListener
