/*
 * A StringStore that always reads empty and ignores every write.
 */
package unnamed

class EmptyStringStore : StringStore {
    override fun getValue(): String = ""
    override fun setValue(value: String) = Unit
    override fun isEmpty(): Boolean = true
    override fun clear() = Unit
}
