/*
 * Declares every navigation destination of the app as one closed family of route values, each
 * carrying the arguments its screen needs. Every route is a Voyager ScreenProvider, so a screen
 * registry can map it to a concrete screen. Three nested sealed groups gather the
 * conversation-detail entries, the bottom sheets and the settings sections, and each group is
 * itself a Routes value. Routes without arguments are data objects; the rest are data classes, so
 * equality and hashing come from their fields.
 */
package com.garrotia.navigation.routing

import com.garrotia.entity.DeprecatedVersion
import com.garrotia.entity.Line
import com.garrotia.entity.RationalePermission
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Attachment
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel
import unnamed.ConversationId
import cafe.adriel.voyager.core.registry.ScreenProvider

/**
 * Because the interface is sealed, a when over Routes or any nested group is exhaustive with no
 * else branch, and adding a member forces each such when to handle it.
 */
sealed interface Routes : ScreenProvider {
    data object History : Routes
    /**
     * Both arguments are optional, so Home() means no tab named (null) and the drawer closed.
     */
    data class Home(val tab: String? = null, val openDrawer: Boolean = false) : Routes
    data object InCall : Routes
    data class TokenExpiration(val shouldAddToRouter: Boolean = false) : Routes
    /**
     * Holds a callback, and data class equality compares that lambda by reference, so two Contacts
     * routes with the same flags but different lambdas are not equal.
     */
    data class Contacts(
        val canNavigateToContactDetails: Boolean = true,
        val isTabModeEnabled: Boolean = true,
        val onInputFocused: () -> Unit = {},
    ) : Routes
    data class VersionManagement(val deprecatedVersion: DeprecatedVersion) : Routes
    data object Messaging : Routes
    data object InboxConversation : Routes

    /**
     * Offers three ways to reach a conversation: by its id, by an external number plus a line, or
     * by branching out with a message already composed.
     */
    sealed interface ConversationDetail : Routes {
        data class ConversationDetailFromId(val conversationId: ConversationId, val openKeyboard: Boolean = false,) : ConversationDetail
        data class ConversationDetailFromNumberAndLine(
            val phoneNumber: String,
            val lineId: LineId,
            val openKeyboard: Boolean = false,
            val shouldCloseRoot: Boolean = false
        ) : ConversationDetail
        /**
         * The conversation id may be null while the number, line and composed message are always
         * required.
         */
        data class ConversationDetailBranchOut(
            val conversationId: ConversationId?,
            val phoneNumber: String,
            val lineId: LineId,
            val messageFromBranchOut: ComposedMessage,
        ) : ConversationDetail
    }

    data class StartWorkspaceConversation(
        val externalSourcePhoneNumber: String? = null,
        val dialingMode: DialingMode? = null,
    ) : Routes

    sealed interface BottomSheet : Routes {
        data object UnavailableReasons : BottomSheet
        data object Preferences : BottomSheet
        data object Account : BottomSheet
        data object AccountTeams : BottomSheet
        data object AccountLines : BottomSheet
        /**
         * The fields are var, so they can change after the route is built, and equals and hashCode
         * follow the current values.
         */
        data class AccountEdition(
            var firstName: String,
            var lastName: String,
            var initials: String,
            var avatar: String?,
        ) : BottomSheet

        data class ConversationFilter(val tab: String) : BottomSheet
        data class ConversationLineFilter(val tab: String) : BottomSheet

        data class Assign(
            val conversationId: ConversationId,
            val lineId: LineId,
            val externalNumber: String,
            val teammateId: String?,
            val method: String,
            val fromScreen: String,
        ) : BottomSheet

        /**
         * Carries the lines to choose from together with the currently selected one, which may be
         * null when none is chosen yet.
         */
        data class ComposerLineSelection(
            val lines: List<Line>,
            val phoneNumber: String,
            val selectedLineId: LineId?,
        ) : BottomSheet

        data class CommunicationUserLineSelection(
            val phoneNumber: String? = null,
            val contactId: String? = null,
            val localContactId: Int? = null,
            val isMessagingContext: Boolean = true,
            val callSite: CallSite,
        ) : BottomSheet {
            /**
             * Each constant carries a fixed screen string; for example, CONTACT_DETAIL carries
             * "contact_detail".
             */
            enum class CallSite(val screen: String) {
                CONTACT_SEARCH("contact_search"),
                CONTACT_LIST("contact_list"),
                CONTACT_DETAIL("contact_detail"),
            }
        }

        data object CallingPreferences : BottomSheet
        data object RingtonePreferences : BottomSheet
        data class VoicemailNaming(
            var restricted: List<String>,
            var funnelId: String,
        ) : BottomSheet

        data class VoicemailRecording(
            var funnelId: String,
            var name: String,
            var isDefault: Boolean?,
        ) : BottomSheet

        data class VoicemailRenaming(
            val id: String,
            val original: String,
            val restricted: List<String>,
        ) : BottomSheet

        data object VoicemailDropPreferences : BottomSheet
        data object WorkingHoursPreferences : BottomSheet
        data object NetworkQualityPreferences : BottomSheet
        /**
         * The Source value records which of five places opened this sheet.
         */
        data class CarrierNetworkPreferences(val source: Source) : BottomSheet {
            enum class Source {
                PREFERENCES,
                EDUCATION,
                IN_CALL,
                HOME,
                START_WORKSPACE_CONVERSATION,
            }
        }

        data object Help : BottomSheet
        data object ConversationsPreferences : BottomSheet
        data object LanguagePreferences : BottomSheet
        data object CallQualityPreferences : BottomSheet
        data object RoamingPreferences : BottomSheet
        data object SoundAppearancePreferences : BottomSheet
        data object TransferToCarrierEducation : BottomSheet
        /**
         * Callers that pass no value get a countdown of 10 seconds.
         */
        data class TransferToCarrierTransition(val countdownSeconds: Int = 10) : BottomSheet
        /**
         * Here the conversation id is a plain String and the line id an Int, unlike the
         * ConversationId and LineId types used by the other routes.
         */
        data class MmsAttachmentSelection(
            val conversationId: String,
            val lineId: Int,
            val externalNumber: String,
            val channel: MessagingChannel,
            val remainingFilesCount: Int,
            val allowedMimeTypes: List<String>,
        ) : BottomSheet
        data class MmsAdditionalAttachments(
            val medias: List<Attachment>,
        ) : BottomSheet
        data class PermissionRationale(
            val permission: RationalePermission,
        ) : BottomSheet

        data object PrivacyPermissionsPreferences : BottomSheet
    }

    /**
     * Groups settings destinations apart from the bottom sheets while keeping them Routes values.
     */
    sealed interface SettingsSection : Routes {
        data object Permission : SettingsSection
        data object ManufacturerRestrictions : SettingsSection
        /**
         * A null selected value means no language is passed in as the current choice.
         */
        data class Language(val selected: String?) : SettingsSection
    }
}
