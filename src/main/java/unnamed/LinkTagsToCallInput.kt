/*
 * Pairs a call id with the integer tag ids to link to it.
 */
package unnamed

data class LinkTagsToCallInput(
  val callId: String,
  val tagIds: List<Int>,
)
