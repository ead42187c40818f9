/*
 * Declares a contract for supplying an AppContext instance.
 */
package unnamed

interface ContextProvider {
    val context: AppContext
}
