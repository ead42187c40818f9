/*
 * Adapts a SessionHandle to SessionProvider: the name is the session id, the active flag is passed
 * through, and refresh closes the handle.
 */
package unnamed

class ServiceWrapper(private val service : SessionHandle) : SessionProvider{
    override fun getName(): String {
        return service.sessionId
    }

    override fun isActive(): Boolean {
        return service.isActive
    }

    override fun refresh() {
          service.close()
    }
}
