package unnamed

/**
 * Identifies a resource by package and id, keeping density private.
 */
class PackageResourceInfo(
    val packageName: String,
    val resId: Int,
    private val density: Int,
): FileSessionHandle.Base()
