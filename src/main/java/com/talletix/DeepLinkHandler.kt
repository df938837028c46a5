/*
 * Runs a batch of deep link commands in order, turning each one into preference writes, a token
 * update, a watchlist add or a call to one of the screen callbacks that the UI assigns on this
 * singleton. Navigation itself is left to those callbacks; this object only records the deep link
 * state in SharedPrefUtils before invoking them. A switchKidsMode command stops the batch: the
 * commands after it are saved as JSON for a later run, and processing returns. An addToWatchlist
 * command is held in pendingWatchlistCommand when the batch also opens a resource; otherwise it is
 * sent at once on a background coroutine.
 */
package com.talletix

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.DeeplinkCommandDto
import com.talletix.models.DeeplinkCommand
import com.talletix.models.DeeplinkResource
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import org.openapitools.kapi.models.ResourceDto
import unnamed.AddToWatchlistAction

object DeepLinkHandler {
    /**
     * Callbacks are optional and invoked with ?.invoke, so a command whose callback is unset still
     * writes its preferences but triggers no navigation.
     */
    var onPopup: (() -> Unit)? = null
    var onTermOpened: (() -> Unit)? = null
    var onWatchlist: (() -> Unit)? = null
    var onHomeOrVideo: (() -> Unit)? = null
    var onLinkDevice: (() -> Unit)? = null
    var onKidsSwitched: (() -> Unit)? = null
    var onParentalPin: (() -> Unit)? = null
    var onKidsModeChanged: ((Boolean) -> Unit)? = null
    var onResourceWithoutActions: ((DeeplinkResource) -> Unit)? = null
    var onResourceWithActions: ((DeeplinkResource) -> Unit)? = null
    /**
     * Holds the last addToWatchlist command found in a batch that also contains an openResource;
     * it is only written here, never cleared.
     */
    var pendingWatchlistCommand: DeeplinkCommand? = null

    fun handleDeepLinkCommands(commands: List<DeeplinkCommand>) {
        for (command in commands) {
            when (command.type) {
                DeeplinkCommandDto.Type.openResource -> {
                    // A null resource gives a null type and lands in the empty else branch, so the
                    // command is ignored; in every matched branch resource is therefore non-null,
                    // which the !! below relies on.
                    when (command.resource?.type) {
                        ResourceDto.Type.shelfgroupScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(
                                command.resource!!.type.toString())
                            // The term id is saved as a string; a null termId would be stored as
                            // the text "null", because Kotlin's toString on a null value returns
                            // that.
                            SharedPrefUtils.currentStatusPrefs.edit()
                                .putString("ID_FROM_DEEP_LINK", command.resource!!.termId.toString())
                                .apply()
                            onTermOpened?.invoke()
                        }
                        ResourceDto.Type.videoScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(
                                command.resource!!.type.toString())
                            SharedPrefUtils.currentStatusPrefs.edit()
                                .putString("ID_FROM_DEEP_LINK", command.resource!!.videoId.toString())
                                .apply()
                            onHomeOrVideo?.invoke()
                        }
                        // Home writes no preferences, unlike the video branch that shares its
                        // callback, so the coming-from-deep-link flag is not set for it.
                        ResourceDto.Type.homeScreen -> {
                            onHomeOrVideo?.invoke()
                        }
                        ResourceDto.Type.watchlistScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(
                                command.resource!!.type.toString())
                            onWatchlist?.invoke()
                        }
                        ResourceDto.Type.popup -> {
                            val commandResource = command.resource!!
                            // Null and empty actions both count as no actions; an empty list goes
                            // to onResourceWithoutActions.
                            if (commandResource.actions == null || commandResource.actions!!.isEmpty()) {
                                onResourceWithoutActions?.invoke(commandResource)
                            } else {
                                onResourceWithActions?.invoke(commandResource)
                            }
                        }
                        ResourceDto.Type.linkDeviceScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(
                                command.resource!!.type.toString())
                            onLinkDevice?.invoke()
                        }
                        else -> {}
                    }
                }
                DeeplinkCommandDto.Type.updateToken -> {
                    // Passes the command's token straight to TokenModel, with no checks here.
                    TokenModel.setToken(command.token)
                }
                DeeplinkCommandDto.Type.switchKidsMode -> {
                    val isKidsEnabled = command.isKidsEnabled

                    onKidsSwitched?.invoke()

                    // Scans the whole batch, not just from the current command, and for each
                    // switchKidsMode that has commands after it writes those later commands as
                    // JSON under DEEP_LINK_COMMANDS; with several such commands the last write
                    // wins. If switchKidsMode is the final command nothing is written and any
                    // stored value stays.
                    for ((index, c) in commands.withIndex()) {
                        if (c.type == DeeplinkCommandDto.Type.switchKidsMode) {
                            if (index + 1 < commands.size) {
                                // Get all items after this command's index
                                val remainingCommands = commands.subList(index + 1, commands.size)
                                if (remainingCommands.isNotEmpty()) {
                                    SharedPrefUtils.deepLinkPrefs.edit()
                                        .putString(
                                            "DEEP_LINK_COMMANDS",
                                            Gson().toJson(remainingCommands)
                                        ).apply()
                                } else {
                                    SharedPrefUtils.deepLinkPrefs.edit().remove("DEEP_LINK_COMMANDS").apply()
                                }
                            }
                        }
                    }

                    // Turning kids mode off while the user has a parental PIN goes to the PIN
                    // callback instead of changing mode; turning it on never asks for the PIN.
                    if (!isKidsEnabled && AuthService.getInstance().user.isParentalControlsPinOn) {
                        onParentalPin?.invoke()
                    } else {
                        onKidsModeChanged?.invoke(isKidsEnabled)
                    }
                    // Returning ends the whole batch, so commands after this one run only if the
                    // saved JSON is replayed later.
                    return
                }
                DeeplinkCommandDto.Type.addToWatchlist -> {
                    // With an openResource command in the batch, keep this command for later
                    if (commands.firstOrNull { it.type == DeeplinkCommandDto.Type.openResource } != null) {
                        pendingWatchlistCommand = command
                    } else {
                        // No openResource command: add directly
                        val videoId = command.resource?.videoId
                        // Without a video id or a logged-in user the command is dropped without
                        // notice.
                        if (videoId != null && AuthService.isLoggedIn()) {
                            // A new scope on Dispatchers.IO is made for each add and is not tied
                            // to any lifecycle, so the call runs off the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                AddToWatchlistAction(videoId).invoke()
                            }
                        }
                    }
                }
            }
        }

    }
}
