/*
 * EmailItem is another name for Email; both denote one type.
 */
package unnamed

typealias EmailItem = Email
