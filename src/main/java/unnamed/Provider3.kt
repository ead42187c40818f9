/*
 * Another name for javax.inject.Provider, whose get() supplies a T.
 */
package unnamed

typealias Provider3<T> = javax.inject.Provider<T>
