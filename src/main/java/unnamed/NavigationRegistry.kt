/*
 * Exposes one setup call, initNavigation, which takes no arguments and returns nothing.
 */
package unnamed

interface NavigationRegistry {
    fun initNavigation()
}
