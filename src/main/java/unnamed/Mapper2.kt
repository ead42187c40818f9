/*
 * Generic one-way conversion from P to R that may return null.
 */
package unnamed

interface Mapper2<P, R> {
    fun map(model: P): R?
}
