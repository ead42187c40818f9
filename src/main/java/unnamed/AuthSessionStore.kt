/*
 * Interface that extends BaseStore and declares no members of its own.
 */
package unnamed

interface AuthSessionStore : BaseStore
