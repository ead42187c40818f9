/*
 * Stub whose toString always throws NullPointerException, so it can never be printed.
 */
package unnamed

class ThrowingStub : Stub {
    override fun toString(): String = throw NullPointerException()
}
