package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The company line under a contact's name; shown only when isVisible.
 */
@Parcelize
data class CompanyViewState(
    val isVisible: Boolean,
    val name: String,
) : Parcelable
