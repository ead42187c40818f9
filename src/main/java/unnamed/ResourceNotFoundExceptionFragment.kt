package unnamed

import com.apollographql.apollo.api.Fragment

/** fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource } */
data class ResourceNotFoundExceptionFragment(
    val code: String,
    val message: String,
    val resource: String?,
) : Fragment.Data
