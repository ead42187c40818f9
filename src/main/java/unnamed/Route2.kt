package unnamed

/**
 * Where a destination path leads: an activity, a fragment inside a modal, a dialog or a sub-modal.
 */
sealed class Route2
