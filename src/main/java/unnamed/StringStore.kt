/*
 * Holds a single string; isSet is defined as the negation of isEmpty.
 */
package unnamed

interface StringStore {
    fun isEmpty(): Boolean
    fun isSet(): Boolean = !isEmpty()
    fun setValue(value: String)
    fun getValue(): String
    fun clear()
}
