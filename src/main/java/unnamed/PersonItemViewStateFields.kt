package unnamed

import com.garrotia.people.common.HeaderPeopleItemViewState

/** A person row's fields under the names its view holder and adapter read them by. */
val PersonItemViewState.person: ContactInfo get() = contactInfo
val PersonItemViewState.name: String get() = personName
val PersonItemViewState.description: String? get() = personAttribute
val PersonItemViewState.secondaryDescription: String? get() = phoneNumberDescription
val PersonItemViewState.avatarUrl: String? get() = avatarName
val PersonItemViewState.initials: String? get() = personInitials
val PersonItemViewState.avatarIcon: Int? get() = availability
val PersonItemViewState.callIcon: Int? get() = phoneNumber
val PersonItemViewState.smsIcon: Int? get() = smsNumber
val PersonItemViewState.isSmsPossible: Boolean get() = isMOS

/** A section header's text (a string resource id) under the name its view holder reads it by. */
val HeaderPeopleItemViewState.titleRes: Int get() = label
