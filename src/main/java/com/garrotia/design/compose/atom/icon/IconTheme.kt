package com.garrotia.design.compose.atom.icon

/** How an icon is tinted (unnamed.IconTint), under the name these screens use. */
typealias IconTheme = unnamed.IconTint
