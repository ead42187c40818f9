package com.garrotia.entity.actions.contextual

/** The name the screens' contextual menus use for the payload of a contextual action. */
typealias IContextualPayload = unnamed.ContextualAction
