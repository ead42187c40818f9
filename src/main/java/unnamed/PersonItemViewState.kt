package unnamed

/**
 * One person row of a people list: the person, its texts, its availability icon and the call and
 * SMS action icons (drawable ids; null hides the action).
 */
data class PersonItemViewState(
    val contactInfo: ContactInfo,
    val personName: String,
    val personInitials: String?,
    val avatarName: String?,
    val personAttribute: String?,
    val phoneNumberDescription: String?,
    val availability: Int?,
    val phoneNumber: Int?,
    val smsNumber: Int?,
    val isMOS: Boolean,
    val isHighlighted: Boolean = false,
) : ViewBase()

/**
 * Builds the row of a person: the builder's setters fill the row's fields.
 */
fun personItemViewState(people: ContactInfo, block: PersonItemViewStateBuilder.() -> Unit): PersonItemViewState =
    PersonItemViewStateBuilder(people).apply(block).build()

class PersonItemViewStateBuilder(private val people: ContactInfo) {
    private var label = ""
    private var initials: String? = null
    private var avatar: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var iconRes: Int? = null
    private var callIconRes: Int? = null
    private var smsIconRes: Int? = null
    private var selected = false

    fun setLabel(label: String) { this.label = label }
    fun setPhoneNumber(initials: String?) { this.initials = initials }
    fun setDescription(avatar: String?) { this.avatar = avatar }
    fun setTitle(title: String) { this.title = title }
    fun setSubtitle(subtitle: String?) { this.subtitle = subtitle }
    fun setIconRes(iconRes: Int?) { this.iconRes = iconRes }
    fun setColorRes(callIconRes: Int?) { this.callIconRes = callIconRes }
    fun setMaxLines(smsIconRes: Int?) { this.smsIconRes = smsIconRes }
    fun setSelected(selected: Boolean) { this.selected = selected }

    fun build() = PersonItemViewState(
        contactInfo = people,
        personName = label,
        personInitials = initials,
        avatarName = avatar,
        personAttribute = title,
        phoneNumberDescription = subtitle,
        availability = iconRes,
        phoneNumber = callIconRes,
        smsNumber = smsIconRes,
        isMOS = selected,
    )
}
