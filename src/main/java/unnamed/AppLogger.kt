/*
 * AppLogger is another name for Logger2, one and the same type.
 */
package unnamed

typealias AppLogger = Logger2
