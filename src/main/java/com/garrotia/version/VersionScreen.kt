package com.garrotia.version

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.localRootNavigator
import com.garrotia.entity.DeprecatedVersion

public class VersionScreen(private val deprecatedVersion: DeprecatedVersion) : Screen {

  @Composable
  override fun Content() {
    val model = getViewModel<VersionViewModel>()
    val navigator = localRootNavigator.currentOrThrow

    // Back pops only when the update is optional; for a mandatory version this handler stays
    // disabled.
    BackHandler(enabled = !deprecatedVersion.isMandatory) {
      navigator.pop()
    }

    model.updateFlow.consumeAsState(Unit) {
      // Pops the screen whenever the flow emits
      navigator.pop()
    }

    // Keyed on model and screen so recomposition reuses the same callback.
    val onUpdate = remember(model, this) {
      { model.updateNow(deprecatedVersion.isMandatory) }
    }

    // Mandatory versions pass null, so the content receives no postpone action.
    val onPostpone = if (deprecatedVersion.isMandatory) {
      null
    } else remember(model) {
      model::onPostponeUpdate
    }

    showVersionScreenContent(
      deprecatedVersion,
      onUpdate,
      onPostpone,
    )
  }
}
