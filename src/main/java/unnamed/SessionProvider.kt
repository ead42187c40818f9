/*
 * Extends SessionHolder with a method returning a possibly null session context.
 */
package unnamed

interface SessionProvider : SessionHolder {
    fun provideSession(): SessionContext?
}
