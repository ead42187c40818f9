package unnamed

/**
 * Checks whether [version] is 1.4 or newer.
 */
fun isMinimumSupportedVersion(version: BinaryVersion): Boolean =
    version.major == 1 && version.minor >= 4 || version.major > 1

/**
 * Same check as [isMinimumSupportedVersion].
 */
internal fun isSupportedVersion(version: BinaryVersion): Boolean =
    isMinimumSupportedVersion(version)
