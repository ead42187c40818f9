/*
 * Empty marker interface with no members for implementing types to provide.
 */
package unnamed

interface ConversationFilterMarker
