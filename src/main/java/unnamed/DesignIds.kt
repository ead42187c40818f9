package unnamed

/** View ids the design system's views look up. */
object DesignIds {
    val tabBadge: Int = R.id.tab_badge
}
