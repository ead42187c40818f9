/*
 * Renders a card that lists contact email addresses under a title, with a divider below the title
 * and between rows, and passes a tapped row to the caller's callback. EmailsSubSection builds the
 * card and loops over the list, while EmailItem draws one row and calls the callback with the
 * address and a string read from resources.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Card
import androidx.compose.ui.res.painterResource
import unnamed.DrawableRes
import unnamed.Email
import unnamed.HorizontalDivider
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.PlainText
import unnamed.TractorTheme
import unnamed.ResourceIds2

@Composable
internal fun EmailsSubSection(
    emailsTitle: String,
    emails: List<Email>,
    clickOnEmail: (emailAddress: String, emailTypeValue: String) -> Unit,
) {
    Card(modifier = Modifier.testTag("emailCard")) {
        Column {
            ListItem(headlineContent = {
                PlainText(
                    text = emailsTitle,
                    color = TractorTheme.colors.text.primary,
                    style = TractorTheme.typography.body,
                )
            })
            HorizontalDivider()
            Column {
                emails.forEachIndexed { idx, email ->
                    EmailItem(email, clickOnEmail)
                    // lastIndex is size minus one, so with three emails dividers follow indices 0
                    // and 1 only; an empty list gives no rows and no dividers, though the title
                    // and its divider still show.
                    if (idx < emails.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun EmailItem(email: Email, clickOnEmail: (emailAddress: String, emailType: String) -> Unit) {
    val context = LocalContext.current
    // Every row sends this same resource string as the second callback argument, whatever the
    // email.
    val title = context.resources.getString(ResourceIds2.email)
    ListItem(
        modifier = Modifier.testTag("emailItem"),
        headlineContent = {
            PlainText(
                text = email.address,
                modifier = Modifier.testTag("emailText"),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.bodySmall,
            )
        },
        leadingContent = { Icon(painterResource(DrawableRes.email), tint = IconTint(TractorTheme.colors.text.primary), contentDescription = null) },
        onClick = { clickOnEmail(email.address, title) }
    )
}
