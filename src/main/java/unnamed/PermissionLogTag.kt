package unnamed

/**
 * Log tag of the permission checks.
 */
val TAG_PERMISSION = LogTag("permission")
