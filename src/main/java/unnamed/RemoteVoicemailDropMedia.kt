/*
 * Voicemail drop media value with an id and the uri that VoicemailDropMedia requires.
 */
package unnamed

data class RemoteVoicemailDropMedia(
    val id: String,
    override val uri: String
) : Op1Extension, VoicemailDropMedia {

}
