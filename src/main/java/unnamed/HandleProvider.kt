/*
 * Supplies Handle objects through acquire(); each Handle exposes release().
 */
package unnamed

interface HandleProvider {
  public fun acquire(): Handle

  interface Handle {
    public fun release()
  }
}
