/*
 * Holds the fields of an unauthorized exception, where reason is optional.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class UnauthorizedExceptionFragment(
    val code: String,
    val message: String,
    val reason: String?,
) : Fragment.Data
