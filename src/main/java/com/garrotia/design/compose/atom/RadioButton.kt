/*
 * Renders a radio button by passing the checked state, click callback, enabled flag and
 * interaction source to CompoundButton. With them go the style converted to a compound button
 * style, the radio button role, and an unbounded ripple whose radius and colour come from the
 * style. The button's content is an Icon drawn with the given painter and tinted from the style's
 * icon colours.
 */
package com.garrotia.design.compose.atom

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.foundation.compoundbutton.CompoundButton

import unnamed.DesignStyles
import unnamed.R
import unnamed.RadioButtonStyle
import unnamed.radioButtonRole
import unnamed.toCompoundButtonStyle

@Composable
fun RadioButton(
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: RadioButtonStyle = DesignStyles.radioButton().base().regular().style(),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconPainter: Painter = painterResource(R.drawable.radio_button_selected),
) {
    CompoundButton(
        checked,
        onClick,
        Modifier.then(modifier),
        style.toCompoundButtonStyle(),
        enabled,
        interactionSource,
        radioButtonRole(),
        rememberRipple(
            false,
            style.dimensions().rippleRadius(),
            style.colors().rippleColor(),
        ),
    ) {
        // The enabled flag is passed here too, so the icon can choose between the style's normal
        // and disabled icon colours in step with the button.
        Icon(
            iconPainter,
            theme = IconTheme(style.colors().icon.color(), style.colors().icon.disabledColor()),
            enabled = enabled,
            contentDescription = "",
        )
    }
}
