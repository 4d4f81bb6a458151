package app.player

fun shouldLoadMedia(
    forceLoad: Boolean,
    isSameUrl: Boolean,
    hasMediaItem: Boolean,
    isIdle: Boolean
): Boolean {
    // Returns false only when not forced, the URL is the same, there is a current item and the
    // player is not idle.
    return forceLoad || !isSameUrl || !hasMediaItem || isIdle
}
