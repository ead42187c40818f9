/*
 * Shows the onboarding permission screen: a grouped list of permission switches with a continue
 * button, all driven by OnboardingPermissionViewModel. Content first builds the view model with a
 * Hilt factory tied to the host activity. It then subscribes to the view model's event flows:
 * permission results go in, and feedback alerts, route changes, rationale bottom sheets and a
 * permission dialog come out. The permission items and continue state are collected as state and
 * passed to the stateless OnboardingPermissions, which sends switch taps and continue clicks back
 * to view model methods.
 */
package com.garrotia.onboarding.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.entity.RationalePermission
import com.garrotia.navigation.routing.Routes
import unnamed.HorizontalDivider
import unnamed.LocalAlertHost
import unnamed.LocalPermissionResults
import unnamed.PermissionViewState
import unnamed.PlainText
import unnamed.ResourceIds
import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.SheetProperties
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.onboarding.R
import unnamed.ColumnLayoutScope
import unnamed.ItemScope
import unnamed.ListItem
import androidx.compose.ui.graphics.Shape as ShapeOutlineProvider
import androidx.compose.ui.draw.clip
import androidx.compose.material.SwitchDefaults
import com.garrotia.design.compose.foundation.switches.Switch
import unnamed.Text
import unnamed.FilledButton

/**
 * Voyager screen with no fields of its own; all screen state lives in the view model and in the
 * composition-local hosts that Content reads.
 */
internal class OnboardingPermissionScreen : UniqueScreen() {

    @Composable
    override fun Content() {
        // The context is not used directly; the Hilt factory below receives
        // hostActivity.findActivity().
        val hostActivity = LocalContext.current
        val hostOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when no owner is provided, so this screen must be composed
        // under a ViewModelStoreOwner.
        val hostViewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Built once per view model class, from the store owner and the activity-bound factory
        val viewModel = remember(OnboardingPermissionViewModel::class) {
            // The lifecycle owner must also supply a default factory and creation extras,
            // otherwise requireNotNull throws IllegalArgumentException; both values are reused for
            // the provider below.
            val factoryOwner = requireNotNull(hostOwner as? HasDefaultViewModelProviderFactory) {
                "$hostOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(hostViewModelStoreOwner.viewModelStore) {
                "$hostViewModelStoreOwner is null or have a null viewModelStore"
            }
            // Hilt's factory creates Hilt-annotated view models itself and delegates any other
            // class to the default factory it wraps.
            val factory = HiltViewModelFactory.createInternal(
                hostActivity.findActivity(),
                factoryOwner.defaultViewModelProviderFactory,
            )
            // ViewModelProvider.get returns the instance already kept in the store if there is
            // one, so recompositions reuse the same view model for as long as the store lives.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(OnboardingPermissionViewModel::class.java)
        }

        // Fires on every resume of the lifecycle owner, not only the first, so onViewStarted runs
        // again each time the user comes back to this screen from another activity.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.onViewStarted()
        }

        // When you call for a Permission request, get the results
        val permissionResult = LocalPermissionResults.currentOrThrow
        // Keyed on the results holder, so collection restarts only if a different holder is
        // provided, and it stops when this screen leaves the composition.
        LaunchedEffect(permissionResult) {
            permissionResult.requestCodes.collect { result ->
                // Send the result of the Permission request to the ViewModel
                viewModel.dispatchPermissionResult(requestCode = result)
            }
        }

        val alertHost = LocalAlertHost.currentOrThrow
        // Only true emissions show the alert; false values are read and ignored.
        LaunchedEffect(alertHost) {
            viewModel.settingsReturnedFlow.collect { sendFeedbackAlert ->
                if (sendFeedbackAlert) {
                    alertHost.show { PermissionFeedbackAlert() }
                }
            }
        }

        val navigator = LocalNavigator.currentOrThrow
        // Each route from the view model is resolved through ScreenRegistry and replaces this
        // screen in the navigator rather than being pushed on top of it.
        viewModel.routeEventsFlow.consumeAsState(navigator) { route: Routes ->
            // retrieve screen from ScreenProvider
            val screen = remember(route) { ScreenRegistry.get(route) }
            navigator.replace(screen)
        }

        // With dismissOnClickOutside false, a tap outside the rationale sheet leaves it open.
        NavigableModalBottomSheetHost(properties = SheetProperties(dismissOnClickOutside = false)) { sheetNavigator ->
            viewModel.rationaleEventsFlow.consumeAsState(navigator) { permission: RationalePermission ->
                // retrieve screen from ScreenProvider
                val route = Routes.BottomSheet.PermissionRationale(permission)
                // checkNotNull throws IllegalStateException if the registry maps a rationale route
                // to a screen that is not a SheetScreen.
                val screen = remember(route) {
                    checkNotNull(ScreenRegistry.get(route) as? SheetScreen) {
                        "ScreenProvider[$route] do not point to a SheetScreen"
                    }
                }
                sheetNavigator.show(screen)
            }
        }

        // Holds the latest permission emitted by permissionRequestEventsFlow; the dialog below is
        // composed while it is non-null, and each new emission replaces the permission it shows.
        var permission by remember { mutableStateOf<Permission?>(null) }
        // Keyed on the view model, so the collector is started once per view model instance and
        // not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.permissionRequestEventsFlow.collect { requestedPermission ->
                permission = requestedPermission
            }
        }
        permission?.let { requestedPermission ->
            OnboardingPermissionDialog(
                permission = requestedPermission,
                onClick = viewModel::closeDialog,
            )
        }

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
        // otherwise keeps the last value.
        val permissionItems by viewModel.permissionItemsFlow.collectAsStateWithLifecycle()
        val isContinueEnabled by viewModel.allGrantedFlow.collectAsStateWithLifecycle()

        OnboardingPermissions(
            permissions = permissionItems,
            isContinueEnabled = isContinueEnabled,
            onPermissionToggled = viewModel::onPermissionToggledOn,
            onContinueClicked = viewModel::onNextButtonClicked,
        )
    }

    /**
     * Stateless layout: it takes all data and callbacks as parameters and reads no view model, so
     * it can be composed on its own with any list.
     */
    @Composable
    fun OnboardingPermissions(
        permissions: List<PermissionViewState>,
        isContinueEnabled: Boolean,
        onPermissionToggled: (Permission) -> Unit,
        onContinueClicked: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = TractorTheme.dimens.spacing.regular)
                .testTag("permissionLayoutView"),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.regular),
        ) {
            PlainText(
                text = stringResource(ResourceIds.onboardingPermissionHeader),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TractorTheme.dimens.spacing.large),
                style = TractorTheme.typography.title.copy(textAlign = TextAlign.Center),
            )

            // Header
            Column(
                verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
            ) {
                PlainText(
                    text = stringResource(ResourceIds.onboardingPermissionTitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("permissionScreenTitle"),
                    textAlign = TextAlign.Center,
                    style = TractorTheme.typography.title,
                )

                // The description string is formatted with a second string resource as its
                // argument.
                PlainText(
                    text = stringResource(
                        ResourceIds.onboardingPermissionDescription,
                        stringResource(ResourceIds.descriptionFormatArgument),
                    ),
                    modifier = Modifier.testTag("permissionScreenDescription"),
                    color = TractorTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                    style = TractorTheme.typography.body,
                )
            }

            // weight(1f, false) lets the list use at most the space left in the Column without
            // forcing it to fill that space, so the footer sits just below a short list and stays
            // on screen with a long one.
            Box(
                modifier = Modifier.weight(1f, false).fillMaxSize(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Items
                LazyColumn {
                    // Hidden items are removed before indexing, so corner shapes and dividers are
                    // based only on the rows that are actually shown.
                    val visiblePermissions = permissions.filter { permission -> permission.isVisible }
                    // Items are keyed by their permission, so each permission may appear at most
                    // once among the visible items; LazyColumn throws on duplicate keys.
                    itemsIndexed(
                        items = visiblePermissions,
                        key = { _, permission -> permission.permission },
                    ) { index: Int, item: PermissionViewState ->
                        // Only the outer corners of the grouped list stay rounded
                        val shape = when (index) {
                            // With three visible items, index 0 rounds only its top corners, index
                            // 1 gets null and is not clipped, and index 2 rounds only its bottom
                            // corners. With a single item, index 0 is also lastIndex, but this
                            // first branch wins, so only its top corners stay rounded.
                            0 -> TractorTheme.shapes.card.copy(
                                bottomStart = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp),
                            )

                            visiblePermissions.lastIndex -> TractorTheme.shapes.card.copy(
                                topStart = CornerSize(0.dp),
                                topEnd = CornerSize(0.dp),
                            )

                            else -> null
                        }

                        OnboardingPermissionItem(
                            item = item,
                            shape = shape,
                            onClick = onPermissionToggled,
                        )

                        // Dividers go only between rows: with three items, dividers follow indexes
                        // 0 and 1 and none follows the last.
                        if (index < visiblePermissions.lastIndex) {
                            HorizontalDivider()
                        }
                    }
                }
            }

            FooterForwarder(
                isContinueEnabled = isContinueEnabled,
                onContinueClicked = onContinueClicked,
            )
        }
    }
}

/**
 * Full-width continue button; it stays disabled until isContinueEnabled is true, which the screen
 * takes from allGrantedFlow.
 */
@Composable
private fun ColumnLayoutScope.FooterForwarder(
    isContinueEnabled: Boolean,
    onContinueClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(vertical = TractorTheme.dimens.spacing.regular).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        FilledButton(
            modifier = Modifier.fillMaxWidth().testTag("permissionButton"),
            enabled = isContinueEnabled,
            onClick = { onContinueClicked() },
        ) {
            Text(text = stringResource(R.string.onboarding_permission_continue))
        }
    }
}

/**
 * onClick defaults to a no-op, so the switch can render while toggling has no effect.
 */
@Composable
internal fun ItemScope.OnboardingPermissionItem(
    item: PermissionViewState,
    shape: ShapeOutlineProvider?,
    onClick: (Permission) -> Unit = {},
) {
    // The switch drops the new checked value and reports only which permission was tapped. Its
    // position always follows item.isGranted, so it moves only when the caller supplies a new
    // item.
    ListItem(
        modifier = Modifier.testTag(item.testTag()).then(shape?.let { Modifier.clip(it) } ?: Modifier),
        headlineContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
            ) {
                Text(
                    modifier = Modifier.testTag("permissionTitle"),
                    text = item.text.title,
                    style = TractorTheme.typography.bodyMediumM,
                )

                // Mandatory permissions get a small filled circle beside the title, sized by the
                // small spacing and drawn in the critical icon color.
                if (item.isMandatory) {
                    Box(
                        modifier = Modifier
                            .testTag("permissionMandatoryBadge")
                            .align(Alignment.CenterVertically)
                            .size(TractorTheme.dimens.spacing.small)
                            .background(
                                color = TractorTheme.colors.icon.critical,
                                shape = CircleShape,
                            ),
                    )
                }
            }
        },
        supportingContent = {
            Text(
                modifier = Modifier.testTag("permissionDescription"),
                text = item.text.description,
                color = TractorTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                style = TractorTheme.typography.bodyRegularS,
            )
        },
        trailingContent = {
            Switch(
                checked = item.isGranted,
                onCheckedChange = { onClick(item.permission) },
                modifier = Modifier.testTag("permissionSwitch"),
                enabled = item.isEnabled,
                colors = SwitchDefaults.colors(),
            )
        },
    )
}

// Test tag of the list item for each kind of permission.
private fun PermissionViewState.testTag(): String =
    when (permission) {
        // The expression-bodied when has no else branch, so it must cover every Permission; adding
        // a new permission fails to compile until it has a tag here.
        Permission.MICRO -> "togglePermissionMicrophone"
        Permission.CONTACTS_SYNC -> "togglePermissionContacts"
        Permission.NOTIFICATIONS -> "togglePermissionNotifications"
        Permission.CONCURRENT_CALL -> "togglePermissionConcurrentCall"
        Permission.PHONE -> "togglePermissionPhone"
        Permission.FULL_SCREEN -> "togglePermissionFullScreenIntent"
        Permission.BLUETOOTH -> "togglePermissionBluetooth"
        // Some tags differ from the enum names, here and for FULL_SCREEN, so UI tests must look
        // items up by these exact strings.
        Permission.DOZE -> "togglePermissionRunInBackground"
    }
