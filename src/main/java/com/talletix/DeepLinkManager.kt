/*
 * Dispatches a list of deep-link commands, in order, to optional callbacks that the UI registers
 * on this singleton. Screen-opening commands first record in shared preferences that a deep link
 * is active, its resource type and, where present, the target id, and only then invoke the
 * callback. A kids-mode switch persists every command after it as JSON and ends processing of the
 * batch. Watchlist additions run on a background coroutine, or are parked in pendingCommand when
 * the same batch also opens a resource.
 */
package com.talletix

import androidx.core.content.edit
import com.google.gson.Gson
import com.talletix.kapi.KapiService
import com.talletix.models.DeeplinkCommand
import com.talletix.models.DeeplinkResource
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.DeeplinkCommandDto
import org.openapitools.kapi.models.ResourceDto

object DeepLinkManager {

    /**
     * Each callback is optional; when one is null its command has no UI effect, though any
     * preference writes that precede the invoke still happen.
     */
    var onHomeRequest: (() -> Unit)? = null
    var onShelfGroupRequest: (() -> Unit)? = null
    var onWatchlistRequest: (() -> Unit)? = null
    var onKidsModeSwitch: (() -> Unit)? = null
    var onPopupRequest: ((DeeplinkResource) -> Unit)? = null
    var onResourceWithActions: ((DeeplinkResource) -> Unit)? = null
    var onDeepLinkText: ((String) -> Unit)? = null
    var onKidsModeChanged: ((Boolean) -> Unit)? = null
    var onParentalPinRequired: (() -> Unit)? = null
    /**
     * Set by an addToWatchlist command in a batch that also contains an openResource command; a
     * later such command in the same batch overwrites it, and nothing in this object clears it.
     */
    var pendingCommand: DeeplinkCommand? = null
    var onLinkDeviceRequest: (() -> Unit)? = null


    /**
     * Commands run strictly in list order; a switchKidsMode command returns from the whole method,
     * so nothing after it in the list is handled in this call.
     */
    fun handleCommands(commands: List<DeeplinkCommand>) {
        for (command in commands) {
            when (command.type) {

                DeeplinkCommandDto.Type.openResource -> {
                    // A command without a resource yields a null type, falls to the empty else
                    // branch and is ignored.
                    when (command.resource?.type) {

                        ResourceDto.Type.homeScreen -> {
                            onHomeRequest?.invoke()
                        }
                        // A video link routes through the home callback rather than a dedicated
                        // one; the video id travels via ID_FROM_DEEP_LINK.
                        ResourceDto.Type.videoScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(command.resource.type.toString())
                            // apply updates the in-memory preferences immediately and writes to
                            // disk in the background, so the id is readable by the time the
                            // callback below runs.
                            SharedPrefUtils.currentStatusPrefs.edit()
                                .putString("ID_FROM_DEEP_LINK", command.resource.videoId.toString()).apply()
                            onHomeRequest?.invoke()
                        }
                        ResourceDto.Type.shelfgroupScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(command.resource.type.toString())
                            SharedPrefUtils.currentStatusPrefs.edit()
                                .putString("ID_FROM_DEEP_LINK", command.resource.termId.toString()).apply()
                            onShelfGroupRequest?.invoke()
                        }
                        ResourceDto.Type.watchlistScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(command.resource.type.toString())
                            onWatchlistRequest?.invoke()
                        }
                        ResourceDto.Type.linkDeviceScreen -> {
                            SharedPrefUtils.setComingFromDeepLink(true)
                            SharedPrefUtils.setResourceTypeDeepLink(command.resource.type.toString())
                            onLinkDeviceRequest?.invoke()
                        }
                        // A popup whose actions list is non-empty goes to onResourceWithActions; a
                        // null or empty list goes to onPopupRequest.
                        ResourceDto.Type.popup -> {
                            if (command.resource.actions?.isNotEmpty() == true) {
                                onResourceWithActions?.invoke(command.resource)
                            } else {
                                onPopupRequest?.invoke(command.resource)
                            }
                        }
                        else -> {
                        }
                    }
                }

                DeeplinkCommandDto.Type.switchKidsMode -> {
                    val isKidsEnabled = command.isKidsEnabled


                    onKidsModeSwitch?.invoke()
                    // Saves the commands that follow a kids mode switch to the deep link preferences
                    commands.forEachIndexed { index, item ->
                        if (item.type == DeeplinkCommandDto.Type.switchKidsMode && index + 1 < commands.size) {
                            // The scan covers the whole list, not just from the current command,
                            // so with several switch commands the tail after the last one that has
                            // followers is what stays stored. Example: for [openResource,
                            // switchKidsMode, addToWatchlist, openResource] the last two are
                            // saved.
                            with(SharedPrefUtils) {
                                val remaining = commands.subList(index + 1, commands.size)
                                if (remaining.isNotEmpty()) {
                                    deepLinkPrefs.edit {
                                        putString("DEEP_LINK_COMMANDS", Gson().toJson(remaining))
                                    }
                                } else {
                                    deepLinkPrefs.edit { remove("DEEP_LINK_COMMANDS") }
                                }
                            }
                        }
                    }

                    // Leaving kids mode while the parental PIN is on asks for the PIN instead of
                    // changing mode; entering kids mode never needs it.
                    if (!isKidsEnabled && AuthService.getInstance().user.isParentalControlsPinOn) {
                        onParentalPinRequired?.invoke()
                        return
                    }

                    onKidsModeChanged?.invoke(isKidsEnabled)
                    return
                }

                // The token is replaced and processing continues with the next command.
                DeeplinkCommandDto.Type.updateToken -> {
                    TokenModel.setToken(command.token)
                }

                DeeplinkCommandDto.Type.addToWatchlist -> {

                    // Checks the whole batch, so an openResource placed before or after this
                    // command both defer it.
                    val hasOpenResource = commands.any { it.type == DeeplinkCommandDto.Type.openResource }
                    if (!hasOpenResource) {
                        val videoId = command.resource?.videoId
                        if (videoId != null) {

                            // When no user is logged in the command is dropped without any
                            // callback.
                            val isLoggedIn = AuthService.isLoggedIn()
                            if (isLoggedIn) {
                                CoroutineScope(Dispatchers.IO).launch {

                                    // Polls every 200 ms for up to 3000 ms (about 15 checks) until
                                    // the user's watchlist has loaded; if it is still null at the
                                    // deadline nothing is added.
                                    val deadline = System.currentTimeMillis() + 3000
                                    try {
                                        while (
                                            AuthService.getInstance().user.watchList == null &&
                                            System.currentTimeMillis() < deadline
                                        ) {
                                            kotlinx.coroutines.delay(200)
                                        }

                                        if (AuthService.getInstance().user.watchList != null) {
                                            val watchList =
                                                AuthService.getInstance().user.watchList!!

                                            // Skips the server call when the video is already
                                            // listed, which keeps a repeated link from adding a
                                            // duplicate.
                                            if (!watchList.isVideoInList(videoId)) {
                                                val newItem =
                                                    KapiService.addWatchlistItem(
                                                        watchList.listId,
                                                        videoId
                                                    )

                                                // Appends the item returned by the server so the
                                                // in-memory watchlist matches the addition without a
                                                // reload.
                                                AuthService.getInstance()
                                                    .user
                                                    .watchList!!
                                                    .itemList
                                                    .add(newItem)
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // Any failure, including the network call, is reported to
                                        // Sentry and swallowed, so the coroutine ends quietly.
                                        Sentry.captureException(e)
                                    }
                                }
                            }
                        }
                    } else {
                        pendingCommand = command
                    }
                }
            }
        }
    }
}
