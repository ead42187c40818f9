/*
 * Singleton content state that carries no data of its own.
 */
package unnamed

public object EmptyContent : ContentState()
