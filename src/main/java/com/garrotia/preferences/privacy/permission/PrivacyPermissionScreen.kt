/*
 * Shows the privacy permission screen as a sheet. It gets its view model from a Hilt factory
 * scoped to the composition's ViewModelStoreOwner. On first composition it loads the permissions,
 * then collects one-off permission events into local state. A non-null event opens a dialog whose
 * actions either toggle that event's permission or clear the event. The permission list is
 * collected with the lifecycle, and each resume is forwarded to the view model.
 */
package com.garrotia.preferences.privacy.permission

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import unnamed.ColumnLayoutScope
import unnamed.ResourceIds2
import unnamed.SwitchItem
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity as unwrapContext

object PrivacyPermissionScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(ResourceIds2.privacy_permission_title))
        // The config entry is always shown as checked, whatever the permission state.
        setChecked(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        val context: Context = LocalContext.current

        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner: ViewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        // The view model is created through the lifecycle owner's default factory and extras
        val viewModel: PrivacyPermissionViewModel = remember(PrivacyPermissionViewModel::class) {
            // A lifecycle owner without a default factory makes requireNotNull throw
            // IllegalArgumentException here.
            val factoryOwner: HasDefaultViewModelProviderFactory =
                requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                    "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
                }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Hilt builds the factory from the context passed through unwrapContext and keeps the
            // owner's default factory as its delegate.
            val factory: ViewModelProvider.Factory = HiltViewModelFactory.createInternal(
                unwrapContext(context),
                factoryOwner.defaultViewModelProviderFactory
            )
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(PrivacyPermissionViewModel::class.java)
        }

        // Null means no dialog; each collected event replaces the previous one.
        var event by remember { mutableStateOf<PrivacyPermissionViewModel.PermissionEvent?>(value = null) }

        // Keyed on Unit, the effect starts once while in composition, so loadPermissions is called
        // before event collection begins.
        LaunchedEffect(key1 = Unit) {
            viewModel.loadPermissions()

            viewModel.permissionEvents.collect {
                event = it
            }
        }

        // The view model is notified on every ON_RESUME, including a return from outside the app.
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
            viewModel.onResume()
        }

        // Collection pauses while the lifecycle is below STARTED.
        showPermissions(
            items = viewModel.permissions.collectAsStateWithLifecycle().value,
            onPermissionToggled = viewModel::onPermissionToggled,
            onPermissionRejected = viewModel::onDisabledPermissionClicked,
        )

        // Copying the delegated var to a local val lets the null check smart-cast it.
        val permissionEvent: PrivacyPermissionViewModel.PermissionEvent? = event
        if (permissionEvent != null) {
            // Dismissing sets the event to null, which hides the dialog on the next recomposition.
            showPermissionDialog(
                onPositiveCtaClicked = {
                    viewModel::onPermissionToggled.invoke(permissionEvent.permission)
                },
                onNegativeCtaClicked = { event = null },
            )
        }
    }
}
