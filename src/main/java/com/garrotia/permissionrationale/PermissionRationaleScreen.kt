/*
 * Shows a bottom sheet that explains why one permission is needed and lets the user ask for it.
 * Content sets up the sheet, builds the view model, re-checks the permission on every resume and
 * closes the sheet once the view model reports a granted result. UI draws the illustration, title,
 * description and buttons from the PermissionInfo that getInfo picks for the permission type. The
 * permission passed to the constructor drives every branch, so a mandatory permission hides the
 * "maybe later" choice.
 */
package com.garrotia.permissionrationale

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.entity.RationalePermission
import androidx.compose.foundation.Image
import unnamed.PlainText
import androidx.compose.foundation.layout.Spacer
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.FilledButton
import unnamed.findActivity

/**
 * A screen that displays a rationale for a permission.
 */
class PermissionRationaleScreen(private val permission: RationalePermission) : UniqueScreen(), SimpleSheetScreen {
    
    @Composable
    override fun ColumnScope.Content() {
        // The sheet is not dismissible, and its enabled flag is tied to the permission being
        // optional, so a mandatory permission gives the user no way to skip it.
        val sheetState = getSheetState()
        sheetState.setTitleText(stringResource(R.string.sheetTitle))
        sheetState.setChecked(true)
        sheetState.setDismissible(false)
        sheetState.setEnabled(!permission.isMandatory)

        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is created once per class through the lifecycle owner's default factory and extras
        val model = remember(PermissionRationaleViewModel::class) {
            // This fails with IllegalArgumentException when the lifecycle owner has no default
            // factory, because the Hilt factory below needs that factory as its fallback.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val store = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wrapping the owner's default factory in a Hilt factory lets
            // PermissionRationaleViewModel receive its injected dependencies while the owner's
            // store keeps it.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory
            )
            ViewModelProvider(store, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(PermissionRationaleViewModel::class.java)
        }

        // This runs on each resume, including the first, so coming back from a system permission
        // prompt or settings screen re-checks the current grant state.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            model.checkPermission(permission)
        }

        val sheetNavigator = getSheetNavigator()
        // Only a true result closes the sheet. A false result leaves it open so the user can try
        // again.
        model.permissionResult.consumeAsState(sheetNavigator) {
            if (it) {
                sheetNavigator.onBack()
            }
        }

        // "Maybe later" only pops the sheet and does not touch the view model, so nothing is
        // recorded about the refusal.
        UI(
            permission = permission,
            onMaybeLaterClicked = sheetNavigator::onBack,
            onEnableClicked = {
                model.onEnablePermissionClicked(permission)
            }
        )
        // The empty handler takes every system back press and does nothing, so the sheet is left
        // only through the buttons or a granted result.
        BackHandler { }
    }

    /**
     * Holds the resolved text and image for one permission, so UI can draw any permission type the
     * same way.
     */
    data class PermissionInfo(
        val title: String,
        val description: String,
        val illustration: Painter
    )

    @Composable
    private fun getInfo(permission: RationalePermission): PermissionInfo {
        /**
         * The microphone and phone descriptions insert the app name into their string. The
         * notifications description takes no argument.
         */
        return when (permission) {
            is MicrophonePermission -> PermissionInfo(
                title = stringResource(R.string.microphoneTitle),
                description = stringResource(
                    R.string.microphoneDescription,
                    stringResource(R.string.appName)
                ),
                illustration = painterResource(R.drawable.microphone)
            )

            is PhonePermission -> {
                PermissionInfo(
                    title = stringResource(R.string.phoneTitle),
                    description = stringResource(R.string.phoneDescription, stringResource(R.string.appName)),
                    illustration = painterResource(R.drawable.phone)
                )
            }

            is NotificationsPermission -> PermissionInfo(
                title = stringResource(R.string.notificationsTitle),
                description = stringResource(R.string.notificationsDescription),
                illustration = painterResource(R.drawable.notifications)
            )
        }
    }

    @Composable
    internal fun UI(
        permission: RationalePermission,
        onMaybeLaterClicked: () -> Unit,
        onEnableClicked: () -> Unit
    ) {
        // Resources are looked up on every composition. This is needed because stringResource and
        // painterResource can only be called from composable code.
        val info = getInfo(permission)
        Column(
            modifier = Modifier
                .padding(TractorTheme.dimens.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight with fill = false lets the illustration shrink to the space left after
            // the text and buttons, but never grow past its own size. The 100 dp side padding
            // keeps it narrower than the text.
            Box(modifier = Modifier.weight(1f, fill = false).padding(horizontal = 100.dp).fillMaxHeight(), contentAlignment = Alignment.Center) {
                Image(
                    painter = info.illustration,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            PlainText(
                info.title,
                textAlign = TextAlign.Center,
                style = TractorTheme.typography.headline
            )

            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.titleGap))

            PlainText(
                info.description,
                color = TractorTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = TractorTheme.typography.body
            )

            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.sectionGap))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // In a Row, weighted children split the free width by weight over the total
                // weight. With both buttons, each 0.5 gets half. When the permission is mandatory,
                // the lone 0.5 button is the whole total and spans the full row.
                if (permission.isMandatory.not()) {
                    FilledButton(
                        modifier = Modifier.weight(0.5f).fillMaxWidth(),
                        content = {
                            PlainText(stringResource(R.string.maybeLater))
                        },
                        onClick = onMaybeLaterClicked
                    )
                }
                // The enable button is always shown, so every permission type has a way to request
                // the permission.
                FilledButton(
                    modifier = Modifier.weight(0.5f).fillMaxWidth(),
                    content = {
                        PlainText(stringResource(R.string.enablePermission))
                    },
                    onClick = onEnableClicked
                )
            }
        }
    }
}
