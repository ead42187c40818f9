/*
 * Holds one ColorUtils entry for each kind of call (assigned, answered, missed, callback,
 * abandoned, voicemail, chat), with a preset built from Colors and an empty preset.
 */
package unnamed

public data class CallColors(
    val assigned: ColorUtils,
    val answered: ColorUtils,
    val missed: ColorUtils,
    val callback: ColorUtils,
    val abandoned: ColorUtils,
    val voicemail: ColorUtils,
    val chat: ColorUtils
) {
    public companion object {
        /**
         * Each entry comes from the matching Colors function, which runs once when the companion
         * object is first used.
         */
        public val Default: CallColors = CallColors(
            assigned = Colors.callAssigned(),
            answered = Colors.callAnswered(),
            missed = Colors.callMissed(),
            callback = Colors.callCallback(),
            abandoned = Colors.callAbandoned(),
            voicemail = Colors.callVoicemail(),
            chat = Colors.callChat()
        )

        /**
         * Sets all seven entries to ColorUtils.Unspecified.
         */
        public val Unspecified: CallColors = CallColors(
            assigned = ColorUtils.Unspecified,
            answered = ColorUtils.Unspecified,
            missed = ColorUtils.Unspecified,
            callback = ColorUtils.Unspecified,
            abandoned = ColorUtils.Unspecified,
            voicemail = ColorUtils.Unspecified,
            chat = ColorUtils.Unspecified
        )
    }
}
