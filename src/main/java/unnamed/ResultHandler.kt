/*
 * Single-method callback for one result of type O; lambdas can implement it.
 */
package unnamed

fun interface ResultHandler<O> {
    fun onResult(result: O)
}
