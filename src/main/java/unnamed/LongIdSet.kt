/*
 * Keeps a growable list of long ids, copying any constructor array first and returning null
 * instead of an empty array.
 */
package unnamed

class LongIdSet(array: LongArray?) {
    val ids: MutableLongIdList = if (array != null) {
        val copy = array.copyOf()
        MutableLongIdList(copy.size).also { it.addAll(it.size, copy) }
    } else MutableLongIdList()


    fun addId(id: Long) {
        ids.add(id)
    }

    fun toLongArray(): LongArray? {
        val size = ids.size
        if (size == 0) return null
        val content = ids.content
        // Reads only indices below size from content.
        return LongArray(size) { content[it] }
    }


}
