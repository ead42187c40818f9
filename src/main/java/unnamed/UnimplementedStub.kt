/*
 * Stateless StubMarker whose toString throws NullPointerException instead of returning text.
 */
package unnamed

internal class UnimplementedStub : StubMarker {
    override fun toString(): String {
        throw NullPointerException()
    }
}
