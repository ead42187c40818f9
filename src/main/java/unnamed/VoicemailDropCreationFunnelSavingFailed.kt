/*
 * Immutable record that bundles a command context with a funnel's id, name, default flag and
 * duration.
 */
package unnamed

data class VoicemailDropCreationFunnelSavingFailed(
	val common: CommandContext,
	val funnelId: String,
	val name: String,
	val isDefault: Boolean,
	val duration: Int
) {
}
