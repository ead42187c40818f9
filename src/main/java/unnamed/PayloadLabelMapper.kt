package unnamed

class PayloadLabelMapper : ContextualActionMapper {

    /**
     * This when is an expression with no else, so it must cover every payload type, and a new
     * subtype won't compile until it is mapped here. ILocalContextualPayload throws
     * IllegalStateException via error(), so local payloads must not reach this mapper.
     */
    override fun map(label: String, payload: IActionPayload): ContextualAction {
        return when (payload) {
            is TextualError -> mapTextualErrorPayload(payload, label)
            is TextualNotice -> mapTextualNoticePayload(payload, label)
            is PhoneNumberPayload -> mapPhoneNumberPayload(payload, label)
            is CallPayload -> mapCallPayload(payload, label)
            is AlternateCallPayload -> mapAlternateCallPayload(payload, label)
            is MessagingPayload -> mapMessagingPayload(payload, label)
            is GenericPayload -> mapGenericPayload(payload, label)
            is ILocalContextualPayload -> error("ILocalContextualPayload mapping is not supported")
        }
    }

    /**
     * Every mapper uses the same accent colour; only the icon and the handler vary.
     */
    fun mapPhoneNumberPayload(payload: PhoneNumberPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.phoneNumberIcon,
            handler = PayloadHandler(payload)
        )

    /**
     * Call and alternate call payloads share the call icon.
     */
    fun mapCallPayload(payload: CallPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.callIcon,
            handler = PayloadHandler(payload)
        )

    /**
     * Textual error and notice payloads use TextPayloadHandler; all other payloads use
     * PayloadHandler.
     */
    fun mapTextualErrorPayload(payload: TextualError, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.textualErrorIcon,
            handler = TextPayloadHandler(payload)
        )

    fun mapAlternateCallPayload(payload: AlternateCallPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.callIcon,
            handler = PayloadHandler(payload)
        )

    fun mapMessagingPayload(payload: MessagingPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = if (payload.isMessagingCapable) {
                DrawableRes.messagingCapableIcon
            } else {
                DrawableRes.messagingIncapableIcon
            },
            handler = PayloadHandler(payload)
        )

    fun mapGenericPayload(payload: GenericPayload, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.genericIcon,
            handler = PayloadHandler(payload)
        )

    fun mapTextualNoticePayload(payload: TextualNotice, label: String) =
        ContextualAction(
            label = label,
            accentColorRes = ColorRes.contextualActionColor,
            iconRes = DrawableRes.textualNoticeIcon,
            handler = TextPayloadHandler(payload)
        )
}
