/*
 * Listener contract that loads an avatar from an optional URL, given initials alongside.
 */
package unnamed

interface AvatarLoader : BaseListener {
    fun loadAvatar(url: String?, initials: String)
}
