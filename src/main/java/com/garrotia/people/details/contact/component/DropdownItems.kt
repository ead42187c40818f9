package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.AsyncImage
import androidx.annotation.ColorRes
import unnamed.ContextualAction
import unnamed.DropdownItem
import unnamed.DropdownItemWithIcon
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.ImageScale
import unnamed.PlainText
import unnamed.TractorTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garrotia.todo.ui.getIcon
import unnamed.getIconColor

/**
 * The clicked row passes back its own item, so callers get the bound object and need no index
 * lookup.
 */
@Composable
fun <T> DropdownMenuItem(
    onItemClicked: (T) -> Unit,
    item: T,
    dropdownItemWithIcon: DropdownItemWithIcon
) {
    DropdownItem(text = {
        PlainText(dropdownItemWithIcon.getText())
    }, onClick = {
        onItemClicked(item)
    }, leadingIcon = {
        // A non-empty icon URI is loaded as an image, otherwise a local icon is shown
        dropdownItemWithIcon.getIconUri()?.takeIf { it.isNotEmpty() }?.let {
            // The default icon is also passed as the placeholder, and the image is cropped to the
            // theme icon size.
            AsyncImage(
                model = it, contentDescription = "", modifier = Modifier.size(TractorTheme.dimens.icon.size),
                placeholder = painterResource(
                    id = dropdownItemWithIcon.getDefaultIcon()
                ),
                contentScale = ImageScale.crop
            )
        } ?: run {
            // Without a URI, the item's own icon is used if it has one, otherwise the default
            // icon.
            Icon(
                painter = painterResource(
                    id = dropdownItemWithIcon.getIcon() ?: dropdownItemWithIcon.getDefaultIcon()
                ),
                modifier = IconDefaults.standard()
            )
        }
    })
}

@Composable
fun PhoneNumberDropdownItem(onItemClicked: () -> Unit, action: ContextualAction) {
    DropdownItem(text = {
        PlainText(action.getLabel())
    }, onClick = {
        onItemClicked()
    }, leadingIcon = {
        Icon(
            painter = painterResource(
                id = action.getIcon()
            ),
            modifier = IconDefaults.tinted(
                colorResource(id = action.getIconColor())
            )
        )
    },trailingIcon = {
        action.getTrailingIcon()?.let {
            // The trailing slot stays empty when the action has no trailing icon; without a
            // trailing colour, the default icon tint applies.
            Icon(
                painter = painterResource(
                    id = it
                ),
                modifier = IconDefaults.tinted(
                    colorResource(id = action.getTrailingIconColor() ?: ColorRes.defaultIconTint)
                )
            )
        }

    })

}
