package unnamed

/** The design system's resources by kind, as the sign-in screen names them. */
object DesignR {
    object drawable {
        val ic_logo: Int = R.drawable.ic_logo
    }
}
