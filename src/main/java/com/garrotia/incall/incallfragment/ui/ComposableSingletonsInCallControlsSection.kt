/*
 * Holds composable lambdas as fields of a singleton object, so each lambda is created once and the
 * same instance is shared by every caller. Three of them draw one icon from a drawable resource
 * inside MultiSelectionTopBarScope. The fourth renders InCallControlsSection inside a background
 * box, using a fixed list of controls and callbacks that do nothing.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.CallViewState
import unnamed.ColorUtils
import unnamed.ControlsList
import unnamed.DrawableRes
import unnamed.DrawableResIds
import unnamed.IconComposable
import unnamed.ListFactory
import unnamed.MultiSelectionTopBarScope
import unnamed.PainterResources

object ComposableSingletonsInCallControlsSection {
    /**
     * An empty contentDescription is passed explicitly here and in filledIconButtonContent-4. The
     * text-button variant below omits the argument, so it gets whatever default IconComposable
     * declares.
     */
    val `filledIconButtonContent-2`: @Composable MultiSelectionTopBarScope.() -> Unit = {
          IconComposable(
            painterResource = PainterResources.painterResource(DrawableRes.filledIconButtonIcon),
            contentDescription = "",
          )
        }

    val `filledTextButtonContent-2`: @Composable MultiSelectionTopBarScope.() -> Unit = {
          IconComposable(
            painterResource = PainterResources.painterResource(DrawableRes.filledTextButtonIcon),
          )
        }

    /**
     * Same shape as filledIconButtonContent-2, but it uses the alternate filled icon resource.
     */
    val `filledIconButtonContent-4`: @Composable MultiSelectionTopBarScope.() -> Unit = {
          IconComposable(
            painterResource = PainterResources.painterResource(DrawableRes.filledIconButtonAltIcon),
            contentDescription = "",
          )
        }

    /**
     * The Box paints the theme background returned by ColorUtils behind the section and pins it to
     * the top-start corner. Without the Box, the section would draw over whatever surface its
     * caller provides.
     */
    val `controlsSectionContent-5`: @Composable () -> Unit = {
          Box(
            modifier = Modifier.background(ColorUtils.Companion.background()),
            contentAlignment = Alignment.TopStart) {
            // Nine controls, tagged a through i, draw their icons from both DrawableRes and
            // DrawableResIds. Only "recording" sets isActive and isHighlighted, so it is the one
            // control shown in that state. The last label is much longer than the others. Every
            // touch, toggle, phone-button and hangup callback is an empty lambda, so tapping
            // changes nothing.
            InCallControlsSection(
              viewState = CallViewState("", true, true),
              controlsList = ControlsList(
                primaryControls =
                  ListFactory.of(
                    InCallControl(
                      iconResId = DrawableRes.moreIcon, text = "more", tagname = "a"),
                    InCallControl(
                      iconResId = DrawableResIds.muteIcon, text = "mute", tagname = "b"),
                    InCallControl(
                      iconResId = DrawableRes.holdIcon, text = "hold", tagname = "c"),
                    InCallControl(
                      iconResId = DrawableResIds.recordingIcon, text = "recording", tagname = "d",
                      isActive = true, isHighlighted = true),
                    InCallControl(
                      iconResId = DrawableResIds.transferIcon, text = "transfer", tagname = "e"),
                    InCallControl(
                      iconResId = DrawableRes.conferenceIcon, text = "conference", tagname = "f"),
                    InCallControl(
                      iconResId = DrawableResIds.speakerIcon, text = "speaker", tagname = "g"),
                    InCallControl(
                      iconResId = DrawableResIds.keypadIcon, text = "keypad", tagname = "h"),
                    InCallControl(
                      iconResId = DrawableRes.voicemailDropIcon,
                      text = "voicemail drop is too long", tagname = "i"))),
              touchDelegateToolTip = {},
              touchDelegateMuteToggle = {},
              onPhoneButtonClickListener = {},
              speakerRouteViewState = false,
              hangup = {},
              isAnimated = true,
              isToggleVisible = true)
          }
        }
}
