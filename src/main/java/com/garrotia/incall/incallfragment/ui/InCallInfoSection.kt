/*
 * Lays out the top half of the in-call screen from one InCallInfoViewState: a call timer, an
 * optional interlocutor block (avatar, name or number lines, company, participants button), then
 * the user's own line and any IVR text. InCallInfoSection decides what appears from nullable
 * fields and visibility flags, so an absent field removes its rows rather than leaving blanks.
 * Every text and icon carries a test tag. The private Line composable draws a flag-plus-text row
 * and builds its tags from a prefix, so the interlocutor and user-line rows share one layout and
 * one tag scheme.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.garrotia.design.compose.extended.avatar.Avatar
import unnamed.AvatarOwner
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.PlainText as ClickableText
import unnamed.Icon
import unnamed.IconTint
import unnamed.InCallInfoViewState
import unnamed.TractorTheme

/**
 * Everything is centred in a full-width column with the theme's medium spacing between the timer,
 * the interlocutor block and the line/IVR column; only the click on the participants button is
 * reported back, through onParticipantsClicked.
 */
@Composable
fun InCallInfoSection(
    viewState: InCallInfoViewState,
    onParticipantsClicked: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TractorTheme.dimens.spacing.large,
                    vertical = TractorTheme.dimens.spacing.medium,
                ),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The timer's start comes from elapsedTime and its fallback text from the timer label;
        // both are read straight from the view state on each recomposition.
        ChronometerText(
            color = TractorTheme.colors.text.base,
            style = TractorTheme.typography.body,
            startTime = viewState.elapsedTime,
            defaultText = viewState.timer.label,
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("incall-status-timer-text"),
        )
        // With no interlocutor the whole block is skipped, including the participants button, so
        // the timer sits directly above the user-line column.
        viewState.interlocutor?.let { interlocutorViewState ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The circle shape is applied both to the surface background and to the avatar
                    // style, so the background behind the avatar matches its outline;
                    // toInCallInfoViewState always passes null initials here.
                    Avatar(
                        modifier =
                            Modifier
                                .background(TractorTheme.colors.background.surface, TractorTheme.shapes.circle)
                                .testTag(
                                    "incall-interlocutor-avatar",
                                ),
                        initials = interlocutorViewState.avatar.initials,
                        style = AvatarOwner.toAvatar().createMedium().copy(shape = TractorTheme.shapes.circle),
                        // A conference's placeholder is a colour (InCallStatusMapper), which painterResource cannot load.
                        placeholder = interlocutorViewState.avatar.placeholderRes.let { res ->
                            if (LocalContext.current.resources.getResourceTypeName(res) == "color") ColorPainter(colorResource(res)) else painterResource(res)
                        },
                    )
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Two layouts: with a title, the name is shown in title style with a
                        // flag-and-title Line under it tagged "incall-interlocutor-number";
                        // without one, the name alone goes through a bold Line, so its tag becomes
                        // "incall-interlocutor-name-text" rather than "incall-interlocutor-name".
                        interlocutorViewState.title?.let { title ->
                            ClickableText(
                                text = interlocutorViewState.name,
                                modifier = Modifier.testTag("incall-interlocutor-name"),
                                color = TractorTheme.colors.text.base,
                                textAlign = TextAlign.Center,
                                style = TractorTheme.typography.title,
                            )
                            // The flag sits beside the title line here, but beside the name in the
                            // untitled branch below.
                            Line(
                                flagRes = interlocutorViewState.number,
                                text = title,
                                testTag = "incall-interlocutor-number",
                                isBold = false,
                            )
                        } ?: run {
                            Line(
                                flagRes = interlocutorViewState.number,
                                text = interlocutorViewState.name,
                                testTag = "incall-interlocutor-name",
                                isBold = true,
                            )
                        }
                        // The company name is composed only when its isVisible flag is set; its
                        // text is not checked for emptiness.
                        if (interlocutorViewState.company.isVisible) {
                            ClickableText(
                                text = interlocutorViewState.company.name,
                                modifier =
                                    Modifier.testTag(
                                        "incall-interlocutor-company",
                                    ),
                                color = TractorTheme.colors.text.base,
                                textAlign = TextAlign.Center,
                                style = TractorTheme.typography.caption,
                            )
                        }
                    }
                }
                // The button is placed only when the view state allows it, and the click is
                // forwarded unchanged to the caller.
                if (interlocutorViewState.canShowParticipants) {
                    BorderlessButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        theme = ButtonTheme.Default,
                        onClick = onParticipantsClicked,
                        content = ComposableSingletonsInCallInfoSection.`borderlessButtonContent-2`,
                    )
                }
            }
        }
        // Either child may be missing; with no user line and no IVR text this column is empty but
        // stays in the layout.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            viewState.userLine?.let { userLine ->
                Line(
                    flagRes = userLine.flagRes,
                    text = userLine.lineName,
                    testTag = "incall-user-line",
                    isBold = false,
                )
                // The user's number goes under the line-name row in caption style.
                ClickableText(
                    text = userLine.lineNumber,
                    modifier =
                        Modifier.testTag(
                            "incall-user-number",
                        ),
                    color = TractorTheme.colors.text.base,
                    textAlign = TextAlign.Center,
                    style = TractorTheme.typography.caption,
                )
            }
            // IVR text is shown in footnote style below the user line whenever it is non-null.
            viewState.ivrText?.let { ivrText ->
                ClickableText(
                    text = ivrText,
                    modifier =
                        Modifier.testTag(
                            "incall-ivr-text",
                        ),
                    color = TractorTheme.colors.text.base,
                    textAlign = TextAlign.Center,
                    style = TractorTheme.typography.footnote,
                )
            }
        }
    }
}

/**
 * testTag is a prefix: for "incall-user-line" the icon is tagged "incall-user-line-flag" and the
 * text "incall-user-line-text", so tests must match the suffixed names.
 */
@Composable
private fun Line(
    @DrawableRes flagRes: Int?,
    text: String,
    testTag: String,
    isBold: Boolean = false,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null flag resource draws no icon, and the row then holds only the text.
        flagRes?.let {
            Icon(
                painter = painterResource(it),
                modifier =
                    Modifier
                        .testTag("$testTag-flag"),
                tint = IconTint.Unspecified,
                size = TractorTheme.dimens.iconSize.small,
            )
        }
        // isBold selects title typography and otherwise body, so the bold name row matches the
        // size of the titled name above.
        ClickableText(
            text = text,
            modifier =
                Modifier
                    .testTag(
                        "$testTag-text",
                    ),
            color = TractorTheme.colors.text.base,
            textAlign = TextAlign.Center,
            style =
                if (isBold) {
                    TractorTheme.typography.title
                } else {
                    TractorTheme.typography.body
                },
        )
    }
}
