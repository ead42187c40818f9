package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact's picture (url, absent when the contact has none) and the drawable shown in its place.
 */
@Parcelize
data class AvatarSource(
    val url: String?,
    val placeholderRes: Int,
) : Parcelable
