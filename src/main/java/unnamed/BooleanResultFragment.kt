/*
 * The BooleanResult fragment of a GraphQL response, holding its result flag.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class BooleanResultFragment(
    val result: Boolean,
) : Fragment.Data
