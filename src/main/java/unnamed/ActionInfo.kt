package unnamed

/**
 * A sign-out reason that also tells where in the app it was asked for.
 */
interface ActionInfo : Named {
    val location: String
}
