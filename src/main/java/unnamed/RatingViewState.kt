package unnamed

import com.garrotia.entity.BadReasonType

/**
 * The reasons offered after a bad rating, with the rating that asked for them.
 */
data class RatingViewState(val rating: Int, val reasons: List<BadReasonViewState>)

/** One bad-call reason: its label, its icon and the reason it sends. */
data class BadReasonViewState(val text: Int, val value: Int, val code: BadReasonType)
