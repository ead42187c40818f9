/*
 * Hosts the onboarding language screen in a fragment by returning a ComposeView. Its content wraps
 * OnboardingLanguageScreen in the app theme and a modal ScaffoldNavigator. The navigator's screens
 * are given a local provider that supplies no lifecycle content providers.
 */
package com.garrotia.onboarding.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import cafe.adriel.voyager.core.lifecycle.LocalNavigatorScreenLifecycleProvider
import cafe.adriel.voyager.core.lifecycle.NavigatorScreenLifecycleProvider
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleContentProvider
import cafe.adriel.voyager.core.screen.Screen

import com.garrotia.design.compose.navigation.ScaffoldNavigator
import com.garrotia.design.compose.theme.TractorTheme

import unnamed.BaseFragment

class OnboardingLanguageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so it ends
        // together with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Overrides the screen-lifecycle provider, so each navigator screen receives an empty
            // list of lifecycle content providers.
            CompositionLocalProvider(LocalNavigatorScreenLifecycleProvider provides EmptyLifecycleProvider) {
                TractorTheme {
                    // The activity extra's value, or null when absent, is passed to the screen.
                    ScaffoldNavigator(
                        isModal = true,
                        content = OnboardingLanguageScreen(requireActivity().intent.getStringExtra("EXTRA_LANGUAGE_SELECTED"))
                    )
                }
            }
        }
    }

    /**
     * Stateless singleton whose provide ignores the screen and always returns an empty list.
     */
    object EmptyLifecycleProvider : NavigatorScreenLifecycleProvider {
        override fun provide(screen: Screen): List<ScreenLifecycleContentProvider> = emptyList()
    }
}
