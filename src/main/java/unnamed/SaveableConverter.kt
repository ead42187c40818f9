/*
 * Converts values to a saveable form inside SaveScope and back.
 */
package unnamed

interface SaveableConverter<Original : Any, Saveable : Any> {
  fun SaveScope.save(value: Original): Saveable?

  fun restore(value: Saveable): Original?
}
