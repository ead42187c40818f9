/*
 * Gathers Android resource ids under the names other parts read. The first group holds integer
 * literals, and the rest copy R.string or R.dimen ids at class initialisation, grouped by the part
 * that reads them. Every field is public, static and not final, so callers read the value at run
 * time instead of having it inlined, and any code can reassign a field for every later reader.
 */
package unnamed;

public final class ResourceIds {
    /**
     * These eighteen fields are fixed literals, not R references, so their values stay the same
     * even if the generated R class assigns new ids.
     */
    public static int res_7f07005d = 2131165277;
    public static int res_7f0700c1 = 2131165377;
    public static int res_7f0700cc = 2131165388;
    public static int res_7f0700d0 = 2131165392;
    public static int res_7f0700e3 = 2131165411;
    public static int res_7f0700e6 = 2131165414;
    public static int res_7f0702b4 = 2131165876;
    public static int res_7f0702b5 = 2131165877;
    public static int res_7f0702b6 = 2131165878;
    public static int res_7f07038e = 2131166094;
    public static int res_7f07038f = 2131166095;
    public static int res_7f070390 = 2131166096;
    public static int res_7f070391 = 2131166097;
    public static int res_7f0703aa = 2131166122;
    public static int res_7f0703ad = 2131166125;
    public static int res_7f0703af = 2131166127;
    public static int res_7f0703b1 = 2131166129;
    public static int res_7f0703b3 = 2131166131;

    // Names the calls part reads: string resources with placeholder texts (strings_calls.xml).
    public static int transferToCarrierEducationTitle = R.string.transfer_to_carrier_education_title;
    /**
     * The three transfer-to-carrier ids form a title, description and call-to-action group; the
     * field names are camelCase while the resource names are snake_case, so search for both
     * spellings.
     */
    public static int transferToCarrierEducationDescription = R.string.transfer_to_carrier_education_description;
    public static int transferToCarrierEducationCta = R.string.transfer_to_carrier_education_cta;
    public static int inCallPeopleTitle = R.string.in_call_people_title;

    // Names the people part reads: string resources with placeholder texts (strings_people.xml).
    public static int account_lines_title = R.string.account_lines_title;
    /**
     * Names in this group mix snake_case and camelCase, and some differ from their resource names;
     * callers use the field names exactly as written, so renaming one means changing every reader.
     */
    public static int account_teams_title = R.string.account_teams_title;
    public static int concurrentCallPermissionDescription = R.string.concurrentCallPermissionDescription;
    public static int concurrentCallPermissionTitle = R.string.concurrentCallPermissionTitle;
    public static int descriptionFormatArgument = R.string.descriptionFormatArgument;
    public static int dozeModePermissionDescription = R.string.dozeModePermissionDescription;
    public static int dozeModePermissionTitle = R.string.dozeModePermissionTitle;
    public static int feedbackAlertMessage = R.string.feedbackAlertMessage;
    public static int feedbackAlertTitle = R.string.feedbackAlertTitle;
    public static int filledButtonLabel = R.string.filledButtonLabel;
    public static int microphonePermissionDescription = R.string.microphonePermissionDescription;
    public static int microphonePermissionTitle = R.string.microphonePermissionTitle;
    public static int mmsDescription = R.string.mmsDescription;
    public static int notificationPermissionDescription = R.string.notificationPermissionDescription;
    public static int notificationPermissionTitle = R.string.notificationPermissionTitle;
    public static int onboardingPermissionDescription = R.string.onboardingPermissionDescription;
    public static int onboardingPermissionHeader = R.string.onboardingPermissionHeader;
    public static int onboardingPermissionTitle = R.string.onboardingPermissionTitle;
    public static int permissionDescriptionArg = R.string.permissionDescriptionArg;
    public static int permissionDialogActionLabel = R.string.permissionDialogActionLabel;
    public static int phonePermissionDescription = R.string.phonePermissionDescription;
    public static int phonePermissionTitle = R.string.phonePermissionTitle;
    public static int share_phone_number_message = R.string.share_phone_number_message;
    public static int smsDescription = R.string.smsDescription;
    /**
     * From here on several fields point at a resource with a different spelling, such as
     * contactDeletionFailed reading contact_deletion_failed.
     */
    public static int contactDeletionFailed = R.string.contact_deletion_failed;
    public static int conversationNotSupported = R.string.conversation_not_supported;
    public static int openEmailFailed = R.string.open_email_failed;
    public static int openExternalLinkFailed = R.string.open_external_link_failed;
    public static int contactSourceSyncInfo = R.string.contact_source_sync_info;
    public static int userAlreadyInCallError = R.string.userAlreadyInCallError;
    /**
     * errorAlertAction points at the general ok string rather than an error-specific one, so
     * changing the ok text also changes this action's label.
     */
    public static int errorAlertAction = R.string.ok;
    /**
     * Field and resource swap word order here: emptyTeammatesTitle reads teammates_empty_title,
     * and the description follows the same pattern.
     */
    public static int emptyTeammatesTitle = R.string.teammates_empty_title;
    public static int emptyTeammatesDescription = R.string.teammates_empty_description;
    /**
     * firstLabel and secondLabel name their position, not their text; they resolve to
     * recent_contacts and search_more_contacts.
     */
    public static int firstLabel = R.string.recent_contacts;
    public static int secondLabel = R.string.search_more_contacts;
    public static int contacts = R.string.contacts;
    public static int teammates = R.string.teammates;

    // Names the nav part reads (strings_nav_timezones.xml).
    public static int defaultTimezone = R.string.defaultTimezone;

    // Names the people part's preferences read: string resources with placeholder texts (strings_people.xml).
    public static int TitleId = R.string.TitleId;
    /**
     * TitleId, HighestQuality, MediumQuality and PhoneQuality use PascalCase, the same spelling as
     * their string resources.
     */
    public static int HighestQuality = R.string.HighestQuality;
    public static int MediumQuality = R.string.MediumQuality;
    public static int PhoneQuality = R.string.PhoneQuality;

    // Names the conversations part reads (strings_convs.xml).
    public static int conversation_filter_assigned_to_me = R.string.conversation_filter_assigned_to_me;
    /**
     * Eight conversation filter label ids, each field name matching its resource name one to one.
     */
    public static int conversation_filter_all = R.string.conversation_filter_all;
    public static int conversation_filter_open = R.string.conversation_filter_open;
    public static int conversation_filter_outbound = R.string.conversation_filter_outbound;
    public static int conversation_filter_unassigned = R.string.conversation_filter_unassigned;
    public static int conversation_filter_unread = R.string.conversation_filter_unread;
    public static int conversation_filter_sms_mms = R.string.conversation_filter_sms_mms;
    public static int conversation_filter_whatsapp = R.string.conversation_filter_whatsapp;

    // Names the calls2 part reads: the phonebook account's name (the app's name) and its number label (strings_calls2.xml).
    public static int accountName = R.string.app_name;
    /**
     * phoneLabelFormat refers to phone_label_format; whatever it formats is defined in the string
     * resource, not here.
     */
    public static int phoneLabelFormat = R.string.phone_label_format;

    // Names the design part reads: the avatar sizes (dimens_design.xml).
    public static int avatarSizeSm = R.dimen.avatar_size_sm;
    /**
     * The four avatar sizes are R.dimen ids, not pixel values; the actual size comes from
     * resolving the id against a Context's resources.
     */
    public static int avatarSizeMd = R.dimen.avatar_size_md;
    public static int avatarSizeLg = R.dimen.avatar_size_lg;
    public static int avatarSizeXl = R.dimen.avatar_size_xl;

    // Names the design system reads.
    public static int defaultDropdownWidth = R.dimen.default_dropdown_width;
    /**
     * Like the avatar sizes, every field in this group is an R.dimen id; verticalPadding,
     * lineNumberVerticalPadding and horizontalPadding all resolve to phone_number_item dimensions
     * despite their shorter names.
     */
    public static int bannerMessagePaddingVertical = R.dimen.banner_message_padding_vertical;
    public static int tagSpacing = R.dimen.tag_spacing;
    public static int verticalPadding = R.dimen.phone_number_item_vertical_padding;
    public static int lineNumberVerticalPadding = R.dimen.phone_number_item_line_number_vertical_padding;
    public static int horizontalPadding = R.dimen.phone_number_item_horizontal_padding;

    // Names the start part reads: the help sheet's strings (strings_start.xml).
    public static int helpTitle = R.string.help_title;
    /**
     * helpTitle through settingUpAndroid read the help_ strings, with the prefix dropped from the
     * field names.
     */
    public static int reportBug = R.string.help_report_bug;
    public static int knowledgeTitle = R.string.help_knowledge_title;
    public static int seeMore = R.string.help_see_more;
    public static int useAndroidApp = R.string.help_use_android_app;
    public static int settingUpAndroid = R.string.help_setting_up_android;
    /**
     * The next four fields sit in this group but are R.dimen ids for item_default sizes, not
     * strings.
     */
    public static int progressSize = R.dimen.item_default_progress_size;
    public static int leftImageHeight = R.dimen.item_default_left_image_height;
    public static int actionIconSize = R.dimen.item_default_action_icon_size;
    public static int actionIconPadding = R.dimen.item_default_action_icon_padding;
    // The settings drawer's feedback when an unavailable reason could not be saved.
    public static int feedbackMessage = R.string.settings_availability_update_error;

    // Names the call card mapper reads (strings_calls3.xml).
    public static int callCardCaller = R.string.call_card_caller;
    /**
     * The call card strings keep the callCard prefix; anonymous below drops it while still
     * pointing at call_card_anonymous_caller.
     */
    public static int callCardCallee = R.string.call_card_callee;
    public static int callCardTransferredTo = R.string.call_card_transferred_to;
    public static int callCardMissedCall = R.string.call_card_missed_call;
    public static int callCardRinging = R.string.call_card_ringing;
    public static int anonymous = R.string.call_card_anonymous_caller;
    /**
     * Seven missed_reason string ids, one per field, each named as its resource in camelCase.
     */
    public static int missedReasonAbandonedInIvr = R.string.missed_reason_abandoned_in_ivr;
    public static int missedReasonAbandonedInClassic = R.string.missed_reason_abandoned_in_classic;
    public static int missedReasonShortAbandoned = R.string.missed_reason_short_abandoned;
    public static int missedReasonNoAvailableAgent = R.string.missed_reason_no_available_agent;
    public static int missedReasonAgentsDidNotAnswer = R.string.missed_reason_agents_did_not_answer;
    public static int missedReasonOutOfOpeningHours = R.string.missed_reason_out_of_opening_hours;
    public static int missedReasonUnknown = R.string.missed_reason_unknown;

    // Names the WhatsApp template list reads (strings_convs2.xml, strings_composer.xml).
    public static int template_unsupported = R.string.template_unsupported;
    /**
     * show_less and show_more use the resource names unchanged as field names.
     */
    public static int show_less = R.string.show_less;
    public static int show_more = R.string.show_more;
}
