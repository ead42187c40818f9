/*
 * Pairs the ringtone list with a selected String that is not checked against that list.
 */
package unnamed

public data class UserRingtones(
    public val ringtones: List<Ringtone>,
    public val selected: String,
)
