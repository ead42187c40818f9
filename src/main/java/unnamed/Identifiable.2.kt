/*
 * Interface for types that expose an integer id.
 */
package unnamed

public interface Identifiable {
  public val id: Int
}
