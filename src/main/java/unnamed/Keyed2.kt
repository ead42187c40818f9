/*
 * A BaseElement that also exposes a string key.
 */
package unnamed

public interface Keyed2 : BaseElement {
    public val key: String
}
