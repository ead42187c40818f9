/*
 * Holds a code and a message as Apollo fragment data.
 */
package unnamed

data class GenericExceptionFragment(
    val code: String,
    val message: String
) : com.apollographql.apollo.api.Fragment.Data
