/*
 * Suspending contract to load, save a list of LinesFilterViewState, or clear them.
 */
package unnamed

public interface LinesDataSource {
  public suspend fun load(): Unit

  public suspend fun save(lines: List<LinesFilterViewState>): Unit

  public suspend fun clear(): Unit
}
