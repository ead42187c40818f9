/*
 * Declares a generic HolderType over non-null T that implements ValueEmitter and adds no members.
 */
package unnamed

public class HolderType<T : Any> : ValueEmitter
