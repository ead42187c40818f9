package com.garrotia.design.compose.icons

import com.garrotia.design.R

/** The design system's icons, as drawable resources. */
object GarrotiaIcons {
    val PhoneFilled: Int = R.drawable.ic_call_24
    val ChatFilled: Int = R.drawable.ic_chat_24
    val Backspace: Int = R.drawable.ic_backspace
}
