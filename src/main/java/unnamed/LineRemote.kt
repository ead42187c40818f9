package unnamed

/**
 * A line payload from Pusher: a line on its own, or the line a user was added to.
 */
sealed interface LineRemote
