package unnamed

/** Layouts the design system's views inflate. */
object DesignLayouts {
    val tabWithBadge: Int = R.layout.tab_with_badge
}
