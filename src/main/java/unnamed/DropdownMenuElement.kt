package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** A row of a dropdown menu: a section title, an item or a divider. */
sealed interface DropdownMenuElement

data class DropdownMenuSection(val title: String) : DropdownMenuElement

/** An item; a click on it hands [selection] to the menu's callback. */
data class DropdownMenuItem(
    val title: String,
    val selection: DropdownMenuSelection,
    val description: String? = null,
    @DrawableRes val leadingIcon: Int? = null,
    @ColorRes val leadingTint: Int? = null,
    @DrawableRes val trailingIcon: Int? = null,
    @ColorRes val trailingTint: Int? = null,
) : DropdownMenuElement

object DropdownMenuDivider : DropdownMenuElement

/** What an item of a dropdown menu stands for; the menu's caller defines its selections. */
interface DropdownMenuSelection

typealias DropdownMenuSelectionCallback = (DropdownMenuSelection) -> Unit
