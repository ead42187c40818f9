/*
 * Factory with a name and a priority that builds a MainDispatcher from the list of all factories
 * and may throw reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface PluginFactory {
  val name: String

  val priority: Int

  @Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
  )
  fun create(allFactories: List<PluginFactory>): MainDispatcher
}
