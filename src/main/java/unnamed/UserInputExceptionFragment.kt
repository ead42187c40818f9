/*
 * Apollo fragment data holding a user input error's code and message.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class UserInputExceptionFragment(
    val code: String,
    val message: String,
) : Fragment.Data
