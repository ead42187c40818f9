/*
 * Fixes TypeToken's type argument to List<Any> with an empty subclass.
 */
package unnamed

class ObjectListTypeToken : TypeToken<List<Any>>
