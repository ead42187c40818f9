/*
 * Suspending hooks for the four lifecycle events: start, stop, pause and resume.
 */
package unnamed

public interface LifecycleCallbacks {
  public suspend fun onStart(): Unit

  public suspend fun onStop(): Unit

  public suspend fun onPause(): Unit

  public suspend fun onResume(): Unit
}
