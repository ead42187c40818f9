/*
 * Declares a list whose add, remove, set and filter operations return a PersistentList instead of
 * changing it in place; builder() gives a MutableList whose build() yields a PersistentList.
 */
package unnamed

interface PersistentList<out E> : SubListable<E>, PersistentCollection<E> {

    override fun add(element: @UnsafeVariance E): PersistentList<E>

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    override fun remove(element: @UnsafeVariance E): PersistentList<E>

    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun builder(): Builder<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun filter(predicate: (@UnsafeVariance E) -> kotlin.Boolean): PersistentList<E>

    /**
     * 一个可变的 [PersistentList] 构建器，可通过 [PersistentList.builder] 获得。
     *
     * @see PersistentList
     */
    interface Builder<E> : MutableList<E>, ExtendedInterface {

        /**
         * 返回一个持久不变的列表，该列表包含对该构建器所做的更改。
         */
        fun build(): PersistentList<E>

    }
}
