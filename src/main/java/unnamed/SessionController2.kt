/*
 * Session status queries, a nullable auth method, and a suspending sign-out that takes its reason.
 */
package unnamed

import com.garrotia.entity.session.SessionAuthMethod

interface SessionController2 {

  fun isAuthenticated(): Boolean

  val authMethod: SessionAuthMethod?

  fun isSessionLocked(): Boolean

  suspend fun signOut(signOutReason: Named)

}
