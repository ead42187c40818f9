package unnamed

/** A contextual action as a dropdown menu row's selection: picking the row hands back [action]. */
data class ContextualActionItem(val action: ContextualAction) : DropdownMenuSelection

/** A participant's menu action as a dropdown selection: picking the row hands back the payload it runs. */
data class ParticipantActionItem(val action: ContactEditionPayload) : DropdownMenuSelection

/** The dropdown rows of labelled actions: each with its label, icon and accent colour. */
fun List<ContextualAction>.toContextualActionItems(): List<DropdownMenuElement> =
    filterIsInstance<LabelledContextualAction>().map { action ->
        DropdownMenuItem(action.label, ContextualActionItem(action), leadingIcon = action.iconRes, leadingTint = action.accentColorRes)
    }

/** The dropdown rows of a participant's actions: those whose handler asks for a payload to be run. */
fun List<ContextualAction>.toParticipantActionItems(): List<DropdownMenuElement> =
    filterIsInstance<LabelledContextualAction>().mapNotNull { action ->
        ((action.handler as? ContextualAction.ActionRequested)?.payload as? ContactEditionPayload)?.let { payload ->
            DropdownMenuItem(action.label, ParticipantActionItem(payload), leadingIcon = action.iconRes, leadingTint = action.accentColorRes)
        }
    }
