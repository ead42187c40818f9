/*
 * Holds the fields of an unprocessable-resource exception, where the resource may be null.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class UnprocessableResourceExceptionFragment(
    val code: String,
    val message: String,
    val unprocessableResource: String?,
) : Fragment.Data
