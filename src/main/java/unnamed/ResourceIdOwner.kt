package unnamed

/** A screen or modal known by a resource id of its own. */
interface ResourceIdOwner {
    fun resourceId(): Int
}
