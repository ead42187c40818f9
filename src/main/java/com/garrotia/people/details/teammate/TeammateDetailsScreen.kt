/*
 * Shows one teammate's details, loaded for the teammateId this screen was created with. Content
 * gets a teammate view model and a banner view model, starts their loads once through
 * LaunchedEffect, and collects two error flows from the teammate view model to raise feedback
 * alerts. The teammate state flow drives the body: a null state shows a loader, and any other
 * state renders the contact section. Back, internal call and email clicks go back to the teammate
 * view model, and banner actions go to the banner view model.
 */
package com.garrotia.people.details.teammate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.banner.BannerViewModel
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.banner.FeedbackThemeState
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.people.R
import com.garrotia.people.details.BannerSection
import com.garrotia.people.details.PeopleHeaderSection
import com.garrotia.people.details.contact.component.EmailsSubSection
import com.garrotia.people.details.teammate.component.InternalCallSubSection
import com.garrotia.people.details.teammate.component.ExtensionSubSection
import com.garrotia.core.extensions.initials
import com.garrotia.design.compose.atom.Loader
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.CircularLoaderStyle
import unnamed.FeedbackStyle
import unnamed.AlertHost
import unnamed.Text
import unnamed.alertHostDefaults
import unnamed.rememberAlertHost
import unnamed.TeammateDetailsViewState
import unnamed.TractorTheme

/**
 * As a data class, two screens compare equal exactly when their teammateId values match.
 */
data class TeammateDetailsScreen(
    private val teammateId: String
) : UniqueScreen() {

  @Composable
  override fun Content() {
    val context = LocalContext.current
    val viewModel: TeammateDetailsViewModel = getViewModel()
    val bannerViewModel: BannerViewModel = getViewModel()
    val alertHost = rememberAlertHost(alertHostDefaults())

    // Keyed on the view model instance, so the fetch runs when this first enters composition and
    // again only if a different instance comes back.
    LaunchedEffect(bannerViewModel) { bannerViewModel.fetchActionBannerStatusOnViewCreated() }

    // The same keying applies, so the teammate load is not repeated on each recomposition.
    LaunchedEffect(viewModel) { viewModel.onViewReady(teammateId) }

    // Collection stays active while alertHost is unchanged. A false emission does nothing, so only
    // true raises the email error alert, which has an empty message.
    LaunchedEffect(alertHost) {
      viewModel.emailFailed.collect { failed ->
        if (failed) {
          alertHost.show {
            FeedbackAlert(
                style = FeedbackStyle.error(),
                title = context.getString(R.string.email_failed),
                message = "",
                actionText = context.getString(R.string.alert_action)
            )
          }
        }
      }
    }

    // Each non-null value is a string resource id, resolved through context.getString for the
    // alert title. A null value shows nothing.
    LaunchedEffect(alertHost) {
      viewModel.internalCallError.collect { errorMessage ->
        if (errorMessage != null) {
          alertHost.show(true) {
            FeedbackAlert(
                style = FeedbackStyle.error(),
                title = context.getString(errorMessage),
                message = "",
                actionText = context.getString(R.string.alert_action)
            )
          }
        }
      }
    }

    // collectAsState recomposes this content on every new emission from either flow.
    val bannerViewState by bannerViewModel.bannerStateFlow.collectAsState()
    val viewState by viewModel.teammate.collectAsState()

    AlertHost {
      Column(
          modifier = Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        BannerSection(
            bannerViewState = bannerViewState,
            wrapUpAction = bannerViewModel::exitWrapUpTime,
            availabilityAction = bannerViewModel::toggleAvailability
        )
        // Only this inner column scrolls, so the banner section above it stays in place while the
        // details move.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
          NavigationSection(
              onBackPressed = viewModel::navigateBack
          )
          // Binding the state to a local val lets the else branch use it as non-null. The internal
          // call lambda captures the teammateId of the state from that composition.
          when (val state = viewState) {
            null -> LoaderSection()
            else -> ContactSection(
                viewState = state,
                onInternalCallClicked = { viewModel.onInternalCallClicked(state.teammateId) },
                clickOnEmail = viewModel::onEmailClicked
            )
          }
        }
      }
    }
  }

  @Composable
  private fun NavigationSection(onBackPressed: () -> Unit) {
    BorderlessButton(
        onClick = onBackPressed,
        theme = ButtonTheme.default(),
        content = {
          Text(text = "Â«")
        }
    )
  }

  @Composable
  private fun LoaderSection() {
    // The full-width box centres the loader horizontally in the scrolling column.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
      Loader(style = CircularLoaderStyle(color = TractorTheme.colors.icon.primary))
    }
  }

  @Composable
  private fun ContactSection(
      viewState: TeammateDetailsViewState,
      onInternalCallClicked: () -> Unit,
      clickOnEmail: (email: String, title: String) -> Unit
  ) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = TractorTheme.dimens.spacing.horizontalPadding,
                vertical = TractorTheme.dimens.spacing.verticalPadding
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.verticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Availability display is fixed on for teammates and via is always null; company is used as
      // the description line.
      PeopleHeaderSection(
          avatarImg = viewState.avatar,
          initials = viewState.initials,
          name = viewState.name,
          description = viewState.company,
          via = null,
          displayAvailability = true,
          isAvailable = viewState.isAvailable
      )
      // The internal call row appears only when the state's visibility flag is set.
      if (viewState.internalCallVisibility) {
        InternalCallSubSection(
            description = viewState.internalCallTitle,
            onInternalCallClicked = onInternalCallClicked
        )
      }
      // The extension row appears only when extensionDigit is non-null.
      viewState.extensionDigit?.let { extension ->
        ExtensionSubSection(
            description = extension
        )
      }
      // isNullOrEmpty hides the emails block when the list is either null or has no entries.
      if (!viewState.emails.isNullOrEmpty()) {
        EmailsSubSection(
            emailsTitle = viewState.emailsTitle,
            emails = viewState.emails,
            clickOnEmail = clickOnEmail
        )
      }
    }
  }
}
