package unnamed

import com.apollographql.apollo.api.Fragment

/** Generated GraphQL fragment data: the agent side of a transcript, by audio channel. */
data class AgentSpeakerFragment(
    val channel: Int,
    val agentID: String,
) : Fragment.Data
