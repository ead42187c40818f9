/*
 * Holds the display data for one integration and writes its Parcelable form by hand. writeToParcel
 * and createFromParcel must use the same order and encoding: three strings, an icon flag followed
 * by the icon only when present, an item count followed by the items, then two enum names. CREATOR
 * exposes the creator object under the static field name that Parcelable requires.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.garrotia.callinsight.VisibilityPriority
import com.garrotia.entity.IntegrationType

data class IntegrationViewState(
    val integrationLink: String?,
    val integrationName: String,
    val integrationIconPath: String?,
    val integrationIconRes: Int?,
    val listContent: List<CallInsightItem>,
    val visibilityPriority: VisibilityPriority,
    val integrationType: IntegrationType
) : Parcelable {

    object IntegrationViewStateCreator  : Parcelable.Creator<IntegrationViewState> {
        /**
         * The !! and valueOf calls throw if the parcel holds a null name or an unknown enum name,
         * so only parcels written by writeToParcel read back.
         */
        override fun createFromParcel(parcel: Parcel): IntegrationViewState = with(parcel) {
            IntegrationViewState(
                integrationLink = readString(),
                integrationName = readString()!!,
                integrationIconPath = readString(),
                integrationIconRes = when (readInt()) {
                    // A zero flag means no icon; any other flag means an Int follows, e.g. flags 1
                    // then 42 give 42.
                    0 -> null
                    else -> readInt()
                },
                // The item count is written before the items.
                listContent = List(readInt()) { CallInsightItem.CREATOR.createFromParcel(this) },
                visibilityPriority = VisibilityPriority.valueOf(readString()!!),
                integrationType = IntegrationType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<IntegrationViewState?>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<IntegrationViewState> = IntegrationViewStateCreator
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(integrationLink)
        writeString(integrationName)
        writeString(integrationIconPath)
        when (integrationIconRes) {
            // A nullable Int cannot be written directly, so a 0 or 1 flag comes first and the
            // value is written only after a 1.
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(integrationIconRes)
            }
        }
        // The count must come before the items, since the reader sizes the list from it.
        writeInt(listContent.size)
        listContent.forEach { item -> item.writeToParcel(parcel, flags) }
        writeString(visibilityPriority.name)
        writeString(integrationType.name)
    }
}
