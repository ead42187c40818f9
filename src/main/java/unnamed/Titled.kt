/*
 * Declares one read-only title string for implementers to expose.
 */
package unnamed

public interface Titled {
    public val title: String
}
