package unnamed

import com.garrotia.R

/** The design views' styleable attributes, under the names the views read them by. */
object KeypadTouchStyleable {
    val Avatar: IntArray = R.styleable.Avatar
    val Avatar_size = R.styleable.Avatar_size
    val Avatar_showAvailabilityIcon = R.styleable.Avatar_showAvailabilityIcon
    val Avatar_image = R.styleable.Avatar_image
    val boxCard: IntArray = R.styleable.BoxCard
    val boxCardTitle = R.styleable.BoxCard_boxCardTitle

    /** A keypad key (GarrotiaKeypadTouchView): its digit and the letters below it. */
    val attrs: IntArray = R.styleable.GarrotiaKeypadTouchView
    val mainText: Int = R.styleable.GarrotiaKeypadTouchView_keypadMainText
    val subText: Int = R.styleable.GarrotiaKeypadTouchView_keypadSubText

    /** A person row (ItemPeople): its primary right icon. */
    val itemPeopleStyleable: IntArray = R.styleable.ItemPeople
    val primaryRightIconAttr: Int = R.styleable.ItemPeople_primary_right_icon

    /** The notes section of a call's actions (CallActionNotes): its title, button label and hint. */
    val callActionNotes: IntArray = R.styleable.CallActionNotes
    val callActionNotesTitle: Int = R.styleable.CallActionNotes_callActionNotesTitle
    val callActionNotesButtonLabel: Int = R.styleable.CallActionNotes_callActionNotesButtonLabel
    val callActionNotesHint: Int = R.styleable.CallActionNotes_callActionNotesHint

    /** The tags section of a call's actions (CallActionTags): its title and the button's two texts. */
    val callActionTags: IntArray = R.styleable.CallActionTags
    val callActionTagsTitle: Int = R.styleable.CallActionTags_callActionTagsTitle
    val callActionTagsDefaultButtonText: Int = R.styleable.CallActionTags_callActionTagsDefaultButtonText
    val callActionTagsActiveButtonText: Int = R.styleable.CallActionTags_callActionTagsActiveButtonText

    /** A phone number row (PhoneNumberItem): its line's name and number, flag and the controls shown. */
    val phoneNumberItemStyleable: IntArray = R.styleable.PhoneNumberItem
    val lineNameAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemLineName
    val lineNumberAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemLineNumber
    val countryFlagAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemCountryFlag
    val countryFlagCheckIconAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemShowCheckIcon
    val checkboxAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemShowCheckbox
    val lineFlagCheckMenuAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemShowMenu
    val lineActionAttr: Int = R.styleable.PhoneNumberItem_phoneNumberItemShowAction

    /** A default list row (ItemDefault): its theme, texts, icons and right-hand control. */
    val ItemDefault: IntArray = R.styleable.ItemDefault
    val ItemDefault_theme = R.styleable.ItemDefault_itemDefaultTheme
    val ItemDefault_title = R.styleable.ItemDefault_itemDefaultTitle
    val ItemDefault_description = R.styleable.ItemDefault_itemDefaultDescription
    val ItemDefault_showLeftIcon = R.styleable.ItemDefault_itemDefaultShowLeftIcon
    val ItemDefault_leftIcon = R.styleable.ItemDefault_itemDefaultLeftIcon
    val ItemDefault_rightIcon = R.styleable.ItemDefault_itemDefaultRightIcon
    val ItemDefault_showToggle = R.styleable.ItemDefault_itemDefaultShowToggle
    val ItemDefault_caption = R.styleable.ItemDefault_itemDefaultCaption
    val ItemDefault_rightButtonLabel = R.styleable.ItemDefault_itemDefaultRightButtonLabel
    val ItemDefault_dropdownLabel = R.styleable.ItemDefault_itemDefaultDropdownLabel

    /** A player row (ItemPlayer): its theme (0 default, 1 alternate) and the transcription's texts. */
    val ItemPlayer: IntArray = R.styleable.ItemPlayer
    val Theme = R.styleable.ItemPlayer_itemPlayerTheme
    val ReadMore = R.styleable.ItemPlayer_itemPlayerReadMore
    val ReadLess = R.styleable.ItemPlayer_itemPlayerReadLess
    val TranscriptionInfo = R.styleable.ItemPlayer_itemPlayerTranscriptionInfo

    /** An empty state (EmptyStateView): its illustration, title, description and action label. */
    val EmptyStateView: IntArray = R.styleable.EmptyStateView
    val Illustration: Int = R.styleable.EmptyStateView_emptyStateIllustration
    val Title: Int = R.styleable.EmptyStateView_emptyStateTitle
    val Description: Int = R.styleable.EmptyStateView_emptyStateDescription
    val ActionLabel: Int = R.styleable.EmptyStateView_emptyStateActionLabel
}
