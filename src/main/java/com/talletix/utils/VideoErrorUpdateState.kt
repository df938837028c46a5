package com.talletix.utils

/** The play error screen was updated for the phone's player or for the Chromecast. */
enum class VideoErrorUpdateState {
    UPDATED,
    CHROMECAST_UPDATED
}
