/*
 * Delegate implementation that declares no members or state.
 */
package unnamed

public class EmptyDelegate() : Delegate {
}
