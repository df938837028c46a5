package com.talletix.utils

/** Where a user flow started: the tab, or the action that needs the user signed in. */
enum class UserFlowOptions {
    BROWSETAB,
    HOMETAB,
    SEARCHTAB,
    MYLISTTAB,
    WATCHLIST,
    PLAY_VIDEO,
    LOGIN,
    SIGN_UP,
    SHARE,
    DOWNLOAD_VIDEO
}
