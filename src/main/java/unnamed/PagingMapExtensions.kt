/*
 * Reports a next page based only on whether the hasNext key is present, not on its value.
 */
package unnamed

val Map<String, *>.hasNextPage: Boolean
    get() = keys.contains("hasNext")
