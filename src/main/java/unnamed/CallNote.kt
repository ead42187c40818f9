/*
 * Gives Note a second name, CallNote; both name one type.
 */
package unnamed

typealias CallNote = Note
