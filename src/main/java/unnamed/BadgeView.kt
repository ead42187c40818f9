/*
 * Listener contract to set a badge count or hide the badge.
 */
package unnamed

interface BadgeView : BaseListener {
    fun setBadgeCount(count: Int)
    fun hideBadge()
}
