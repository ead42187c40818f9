package unnamed

/**
 * A menu entry: its label, accent colour and icon, and what picking it hands back to the screen
 * ([handler]).
 */
data class LabelledContextualAction(
    val label: String,
    val accentColorRes: Int,
    val iconRes: Int,
    val handler: ContextualAction,
    /** An icon after the label (none unless given) and its colour. */
    val trailingIconRes: Int? = null,
    val trailingIconColorRes: Int? = null,
) : ContextualAction

/** Builds a menu entry for the given payload handler ([LabelledContextualAction]). */
fun ContextualAction(label: String, accentColorRes: Int, iconRes: Int, handler: ContextualAction) =
    LabelledContextualAction(label, accentColorRes, iconRes, handler)
