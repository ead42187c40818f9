/*
 * Base for main dispatchers that adds an immediate variant and a readable toString naming
 * Dispatchers.Main or Dispatchers.Main.immediate.
 */
package unnamed

public abstract class MainDispatcher : CoroutineDispatcherBase() {
  public abstract fun getImmediate(): MainDispatcher

  public override fun limitedParallelism(
    parallelism: Int,
    name: String?,
  ): CoroutineDispatcherBase {
    checkParallelism(parallelism)
    return withOptionalName(this, name)
  }

  override fun toString(): String {
    val s = describeMainDispatcher()
    return s ?: (ObjectIdentity(this) + "@" + hexAddress(this))
  }

  public fun describeMainDispatcher(): String? {
    val main = Actualnothing()
    if (this === main) return "Dispatchers.Main"
    var immediate: MainDispatcher? = null
    // A main dispatcher without an immediate variant throws UnsupportedOperationException here.
    // The exception is ignored, so the method returns null.
    try {
      immediate = main.getImmediate()
    } catch (ignored: UnsupportedOperationException) {
    }
    if (this === immediate) return "Dispatchers.Main.immediate"
    return null
  }
}
