package unnamed

import com.apollographql.apollo.api.Fragment

/** Generated GraphQL fragment data: the external caller of a transcript, by audio channel. */
data class ExternalSpeakerFragment(
    val channel: Int,
    val number: String,
) : Fragment.Data
