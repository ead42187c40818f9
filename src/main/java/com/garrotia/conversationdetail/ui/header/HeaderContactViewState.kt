/*
 * Models the contact shown in a conversation header as a sealed hierarchy, so a when over it can
 * cover every case without an else. Every state has a display name. Only contact states carry a
 * display number and the raw phone number, and the anonymous state has just a name. Known states
 * split into those built from a Garrotia contact and those merged from a local one.
 */
package com.garrotia.conversationdetail.ui.header

sealed interface HeaderContactViewState {
    val displayName: String

    sealed interface ContactViewState : HeaderContactViewState {

        val displayPhoneNumber: String

        sealed interface KnownContactViewState : ContactViewState {
            data class GarrotiaContactViewState(
                override val displayName: String,
                override val displayPhoneNumber: String,
                val phoneNumber: String,
            ) : KnownContactViewState

            data class LocalContactViewState(
                override val displayName: String,
                override val displayPhoneNumber: String,
                val phoneNumber: String,
            ) : KnownContactViewState
        }

        /**
         * Holds a number with no name yet; mergeLocalContact copies both of its numbers into a
         * LocalContactViewState.
         */
        data class UnknownContactViewState(
            override val displayName: String,
            override val displayPhoneNumber: String,
            val phoneNumber: String,
        ) : ContactViewState
    }

    data class AnonymousContactViewState(
        override val displayName: String,
    ) : HeaderContactViewState
}
