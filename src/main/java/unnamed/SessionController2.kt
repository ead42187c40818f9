package unnamed

import com.garrotia.entity.session.SessionAuthMethod

interface SessionController2 {

  val isAuthenticated: Boolean

  /**
   * Nullable, so callers must handle a session with no known auth method.
   */
  val authMethod: SessionAuthMethod?

  val isSessionLocked: Boolean

  suspend fun signOut(signOutReason: Named)

}
