/*
 * Declares a class that implements Flow2 for Any values and adds no members.
 */
package unnamed

class EmptyObjectSink : Flow2<Any>
