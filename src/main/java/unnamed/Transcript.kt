/*
 * A transcript's utterances, flagged as dialogue or not.
 */
package unnamed

data class Transcript(
    val isDialogue: Boolean,
    val utterances: List<Utterance>,
)
