/*
 * Shows a prompt telling the user their app version is deprecated and offering to update, with an
 * optional way to postpone. VersionScreen.Content gets the VersionViewModel and the root
 * navigator, and builds the update and postpone callbacks. Back presses and emissions of the
 * model's update flow both pop the screen. showVersionScreenContent lays out the title, logo and
 * texts, then hands the callbacks to showVersionButtons.
 */
package com.garrotia.version

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.entity.DeprecatedVersion
import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale
import unnamed.ButtonTheme
import unnamed.StringRes
import unnamed.TractorTheme
import unnamed.DrawableRes
import unnamed.Text
import unnamed.FilledButton
import unnamed.OutlinedButton

/**
 * The deprecation record decides both behaviour (back handling, whether postponing is possible)
 * and the wording shown.
 */
public class VersionScreen(private val deprecatedVersion: DeprecatedVersion) : Screen {

  @Composable
  override fun Content() {
    val model = getViewModel<VersionViewModel>()
    // currentOrThrow fails when no root navigator is provided in the composition, so this screen
    // must be shown beneath one.
    val navigator = LocalRootNavigator.currentOrThrow

    // Back is only intercepted for optional updates; when the handler is disabled, back events
    // pass to other handlers instead.
    BackHandler(enabled = !deprecatedVersion.isMandatory) {
      navigator.pop()
    }

    model.updateFlow.consumeAsState(Unit) {
      // Pops the screen whenever the flow emits
      navigator.pop()
    }

    // Keyed on the model and this screen, so the lambda is rebuilt only when either changes; it
    // forwards isMandatory to updateNow.
    val onUpdate = remember(model, this) {
      { model.updateNow(deprecatedVersion.isMandatory) }
    }

    // remember runs in only one branch, which stays stable because deprecatedVersion is a
    // constructor val and never changes for a given screen. A null result here is what removes the
    // LATER button.
    val onPostpone = if (deprecatedVersion.isMandatory) {
      null
    } else remember(model) {
      // Remembering the bound reference keeps the same instance across recompositions while the
      // model is unchanged.
      model::postponeUpdate
    }

    showVersionScreenContent(
      deprecatedVersion,
      onUpdate,
      onPostpone,
    )
  }
}

/**
 * Each button gets weight 1f, so with both present they split the row in half, and UPDATE alone
 * fills the whole row.
 */
@Composable
fun showVersionButtons(onUpdate: () -> Unit, onLater: (() -> Unit)?): Unit {
    Row(horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium)) {
        // The "later" button is only offered when the update can be postponed
        if (onLater != null) {
            OutlinedButton(
                modifier = Modifier.weight(1f),
                theme = ButtonTheme.Default,
                onClick = onLater,
            ) {
                Text("LATER")
            }
        }
        FilledButton(
            modifier = Modifier.weight(1f),
            theme = ButtonTheme.Default,
            onClick = onUpdate
        ) {
            Text("UPDATE")

        }
    }

}

/**
 * A stateless layout; onLater defaults to null, so callers that omit it get an update-only screen.
 */
@Composable
fun showVersionScreenContent(
    version: DeprecatedVersion,
    onUpdate: () -> Unit,
    onLater: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier,
    ) {
        Text(
            text = stringResource(StringRes.version_screen_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = TractorTheme.dimens.spacing.medium),
            style = TractorTheme.typography.title
        )
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below have equal weights, so they split any leftover height
            // evenly and place the logo midway.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = DrawableRes.logo),
                contentDescription = "Northwind Logo",
                modifier = Modifier.size(160.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(
                    start = TractorTheme.dimens.spacing.medium,
                    end = TractorTheme.dimens.spacing.medium,
                    bottom = TractorTheme.dimens.spacing.medium
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = if (version.isMandatory) stringResource(StringRes.version_mandatory_update_title) else stringResource(StringRes.version_optional_update_title),
                        textAlign = TextAlign.Center,
                        style = TractorTheme.typography.title
                    )
                    // A version without a deprecation date gets the generic text; every other
                    // case is phrased around the relative date.
                    val descriptionText =
                        if (version.deprecatedDate == null) {
                            // This branch is chosen by the missing date alone, whatever the value
                            // of isMandatory.
                            stringResource(StringRes.version_mandatory_update_description)
                        } else {
                            // The null check above means the 0L fallback is not expected to apply
                            // here; the date's millisecond value goes to DateUtils.
                            val time = version.deprecatedDate?.time
                                ?: 0L
                            // DAY_IN_MILLIS sets the coarsest unit to days, so a date two days in
                            // the past reads "2 days ago". It is lowercased with Locale.ROOT so it
                            // fits mid-sentence.
                            val publishedRelativeTimeString: String =
                                DateUtils.getRelativeTimeSpanString(
                                    time,
                                    System.currentTimeMillis(),
                                    DateUtils.DAY_IN_MILLIS
                                )
                                    .toString()
                                    .lowercase(Locale.ROOT)
                            // The format arguments fill the template in order: the current app
                            // version first, then the relative date.
                            stringResource(
                                StringRes.version_deprecated_description,
                                version.currentAppVersion, publishedRelativeTimeString
                            )
                        }
                    Text(
                        text = descriptionText,
                        textAlign = TextAlign.Center,
                        style = TractorTheme.typography.body
                    )
                    // The OS line appears only when osVersion is non-null, styled as a secondary
                    // caption.
                    version.osVersion?.let {
                        Text(
                            text = stringResource(StringRes.version_os_version, it),
                            color = TractorTheme.colors.text.secondary,
                            textAlign = TextAlign.Center,
                            style = TractorTheme.typography.caption
                        )
                    }
                }
                // A fixed gap separates the text block from the buttons.
                Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))
                // onLater is passed through unchanged; null gives the update-only layout.
                showVersionButtons(
                    onUpdate = onUpdate,
                    onLater = onLater
                )
            }
        }
    }
}
