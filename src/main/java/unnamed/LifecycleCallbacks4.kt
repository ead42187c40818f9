/*
 * A pair of callbacks for when a component is shown and when it is hidden.
 */
package unnamed

public interface LifecycleCallbacks4 {
    public fun onShow()

    public fun onHide()
}
