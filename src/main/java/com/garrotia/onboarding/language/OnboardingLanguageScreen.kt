package com.garrotia.onboarding.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.onboarding.language.selection.SelectLanguageSheetScreen
import unnamed.BottomSheetHostProperties
import unnamed.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.registry.ScreenRegistry
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity

data class OnboardingLanguageScreen(
    val selected: String?,
) : UniqueScreen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The lifecycle owner's default factory is wrapped so the view model is created through the activity-scoped factory
        val viewModel = remember(OnboardingLanguageViewModel::class) {
            // Creation needs the owner's default factory and creation extras; an owner without
            // them fails here with IllegalArgumentException.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory,
            )
            // ViewModelProvider.get returns the instance already held in the store, so
            // recompositions and configuration changes keep the same view model.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(OnboardingLanguageViewModel::class.java)
        }
        val navigator = LocalNavigator.currentOrThrow

        val routes = viewModel.routes

        routes.consumeAsState(navigator) { route ->
            val screen = remember(route) { ScreenRegistry.get(route) }
            // replace swaps this screen out of the back stack, so going back from the routed
            // screen does not return to it.
            navigator.replace(screen)
        }

        // Collection pauses while the lifecycle is below STARTED.
        val language by viewModel.language.collectAsStateWithLifecycle()
        val continueInProgress by viewModel.continueInProgress.collectAsStateWithLifecycle()
        // A null selection means no language was chosen yet, so the entry hides its icon.
        val isFirstRun = selected == null

        NavigableModalBottomSheetHost(
            properties = BottomSheetHostProperties(true),
        ) { sheetNavigator ->
            LanguageSelectionEntry(
                language = language,
                displayIcon = !isFirstRun,
                onContinueClick = viewModel::onContinueButtonClicked,
                continueInProgress = continueInProgress,
                onLanguageClick = { sheetNavigator.push(SelectLanguageSheetScreen) },
            )
        }
    }
}
