package com.garrotia.entity.analytics

object CallShareActions {
    object ShareAction {
        /**
         * Only one constant, so every value of this type is ACTIVITY_DETAIL_VIEW.
         */
        enum class ShareActionLocation {
            ACTIVITY_DETAIL_VIEW,
        }

        /**
         * Three share types.
         */
        enum class ShareActionType {
            VOICEMAIL,
            CALL_RECORDING,
            CALL_UUID,
        }
    }
}
