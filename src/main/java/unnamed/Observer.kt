/*
 * Observer and its nested Listener both extend ObserverBase and add nothing.
 */
package unnamed

interface Observer : ObserverBase {
    interface Listener : ObserverBase
}
