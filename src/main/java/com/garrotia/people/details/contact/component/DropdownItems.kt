/*
 * Builds Material 3 dropdown menu rows for contact details: a generic row that reports its item on
 * click with a remote or local leading icon, and an action row with a tinted leading icon and an
 * optional trailing icon. Both wrap the aliased material3 item and show their label as plain text,
 * and they hold no state of their own.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.DropdownMenuItem as DropdownItem
import androidx.compose.ui.layout.ContentScale
import unnamed.AsyncImage
import unnamed.ColorRes
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.IntegrationBadgeViewState
import unnamed.LabelledContextualAction
import unnamed.PlainText
import unnamed.TractorTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

/**
 * Clicking hands back the given item unchanged, so the caller can map the chosen row to its value.
 */
@Composable
fun <T> DropdownMenuItem(
    onItemClicked: (T) -> Unit,
    item: T,
    dropdownItemWithIcon: IntegrationBadgeViewState
) {
    DropdownItem(text = {
        PlainText(dropdownItemWithIcon.tooltipText)
    }, onClick = {
        onItemClicked(item)
    }, leadingIcon = {
        // A non-empty icon URI is loaded as an image, otherwise a local icon is shown
        dropdownItemWithIcon.iconUrl?.takeIf { it.isNotEmpty() }?.let {
            // The badge resource is shown as the placeholder while the URL loads, cropped to the
            // theme icon size.
            AsyncImage(
                url = it, contentDescription = "", modifier = Modifier.size(TractorTheme.dimens.icon.size),
                placeholder = painterResource(
                    id = dropdownItemWithIcon.badge
                ),
                contentScale = ContentScale.Crop
            )
        } ?: run {
            // With an empty or null URL and a null icon, the badge is drawn instead.
            Icon(
                painter = painterResource(
                    id = dropdownItemWithIcon.icon ?: dropdownItemWithIcon.badge
                ),
                tint = IconDefaults.standard()
            )
        }
    })
}

/**
 * The handler takes no arguments, so the caller binds the action itself.
 */
@Composable
fun PhoneNumberDropdownItem(onItemClicked: () -> Unit, action: LabelledContextualAction) {
    DropdownItem(text = {
        PlainText(action.label)
    }, onClick = {
        onItemClicked()
    }, leadingIcon = {
        Icon(
            painter = painterResource(
                id = action.iconRes
            ),
            tint = IconDefaults.tinted(
                colorResource(id = action.accentColorRes)
            )
        )
    },trailingIcon = {
        action.trailingIconRes?.let {
            // The trailing icon appears only when its resource is set, and its tint falls back to
            // the default icon tint color.
            Icon(
                painter = painterResource(
                    id = it
                ),
                tint = IconDefaults.tinted(
                    colorResource(id = action.trailingIconColorRes ?: ColorRes.defaultIconTint)
                )
            )
        }

    })

}
