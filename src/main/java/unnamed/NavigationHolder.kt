/*
 * One shared strategy instance, created when this object is first accessed.
 */
package unnamed

object NavigationHolder {
    val strategy : ThrowableExtensions = DefaultThrowableExtensions()
}
