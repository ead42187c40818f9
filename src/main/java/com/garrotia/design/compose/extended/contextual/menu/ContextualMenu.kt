/*
 * Pairs caller content with a dropdown popup whose open state lives here. The content opens the
 * popup through its scope, and the menu's scope or a dismiss request closes it.
 */
package com.garrotia.design.compose.extended.contextual.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import unnamed.ContextualMenuScope
import unnamed.ContextualMenuScopeImpl
import unnamed.DismissibleScope
import unnamed.DismissibleScopeImpl
import unnamed.DropdownMenuPopup

@Composable
fun ContextualMenu(
    modifier: Modifier = Modifier,
    menu: @Composable (DismissibleScope) -> Unit,
    onExpandedChanged: ((Boolean) -> Unit)? = null,
    content: @Composable (ContextualMenuScope) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // Keyed on expanded, so the effect reruns on each change and reports every new value,
    // including the initial false on first composition.
    LaunchedEffect(expanded) {
        onExpandedChanged?.invoke(expanded)
    }

    Box(modifier) {
        DropdownMenuPopup(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Lets menu items close the popup themselves.
            val scope = DismissibleScopeImpl {
                expanded = false
            }
            menu(scope)
        }
        // Calling this scope's action from content sets expanded to true, opening the popup.
        val contextualMenuScope = ContextualMenuScopeImpl {
            expanded = true
        }
        content(contextualMenuScope)
    }
}
