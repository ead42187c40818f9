/*
 * Merges LifecycleCallbacks3 and LifecycleOwner into one type and adds no members.
 */
package unnamed

interface ConversationActions : LifecycleCallbacks3, LifecycleOwner
