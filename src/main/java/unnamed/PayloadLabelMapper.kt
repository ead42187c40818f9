/*
 * Builds a ContextualAction for display from a label and a payload. Every action shares the same
 * accent color, and the icon depends on the payload type. map dispatches on the payload's runtime
 * type to one helper per supported type. The helpers differ only in icon and in whether the
 * payload itself or an ActionRequested wrapping it becomes the handler.
 */
package unnamed

class PayloadLabelMapper : ContextualActionMapper {

    /**
     * Any payload not mapped here, such as a PhoneLineValue (handled by its own screen), throws
     * IllegalStateException via error(), so such payloads must not reach this mapper.
     */
    override fun map(label: String, payload: ContextualAction.Payload): ContextualAction {
        // Kotlin takes the first matching branch, so order matters only for a payload that
        // implements several of these types.
        return when (payload) {
            is TextualError -> mapTextualErrorPayload(payload, label)
            is AlertPayload -> mapTextualNoticePayload(payload, label)
            is PhoneNumberPayload -> mapPhoneNumberPayload(payload, label)
            is CallPayload -> mapCallPayload(payload, label)
            is AlternateCallPayload -> mapAlternateCallPayload(payload, label)
            is MessagingPayload -> mapMessagingPayload(payload, label)
            is ContactEditionPayload -> mapGenericPayload(payload, label)
            else -> error("${payload::class.simpleName} mapping is not supported")
        }
    }

    /**
     * The handler wraps the payload unchanged in ActionRequested, and the phone-number icon is all
     * that distinguishes this action.
     */
    fun mapPhoneNumberPayload(payload: PhoneNumberPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.phoneNumberIcon,
            handler = ContextualAction.ActionRequested(payload)
        )

    /**
     * This helper is internal while the others are public, so it is callable only within its
     * module.
     */
    internal fun mapCallPayload(payload: CallPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.callIcon,
            handler = ContextualAction.ActionRequested(payload)
        )

    /**
     * Textual error and notice payloads hand back themselves; all other payloads hand back a
     * request to handle them.
     */
    fun mapTextualErrorPayload(payload: TextualError, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.textualErrorIcon,
            handler = payload
        )

    /**
     * Alternate calls reuse the call icon, so they look the same as regular calls.
     */
    fun mapAlternateCallPayload(payload: AlternateCallPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.callIcon,
            handler = ContextualAction.ActionRequested(payload)
        )

    /**
     * The icon follows isMessagingCapable: true picks messagingCapableIcon and false picks
     * messagingIncapableIcon. The handler is the same either way.
     */
    fun mapMessagingPayload(payload: MessagingPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = if (payload.isMessagingCapable) {
                DrawableRes.messagingCapableIcon
            } else {
                DrawableRes.messagingIncapableIcon
            },
            handler = ContextualAction.ActionRequested(payload)
        )

    /**
     * Despite the generic name, this helper only accepts ContactEditionPayload and is reached only
     * for that type.
     */
    fun mapGenericPayload(payload: ContactEditionPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.genericIcon,
            handler = ContextualAction.ActionRequested(payload)
        )

    /**
     * Reached from map for AlertPayload; the notice icon is what tells it apart from the textual
     * error action.
     */
    fun mapTextualNoticePayload(payload: AlertPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.textualNoticeIcon,
            handler = payload
        )
}
