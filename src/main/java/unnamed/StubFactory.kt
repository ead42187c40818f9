/*
 * The companion createStub ignores its StubFactory argument and throws NullPointerException on
 * every call.
 */
package unnamed

class StubFactory {
    companion object {
        @Suppress("unused")
        fun createStub(@Suppress("UNUSED_PARAMETER") stubFactory: StubFactory): IRemoteRegistrar.Stub {
            throw NullPointerException()
        }
    }
}
