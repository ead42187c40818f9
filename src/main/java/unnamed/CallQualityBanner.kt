/*
 * Banner item whose equality, hash and text form depend only on hasCarrierNumber, so two banners
 * with the same flag are equal.
 */
package unnamed

class CallQualityBanner(val hasCarrierNumber: Boolean) : BannerItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallQualityBanner) return false

        if (hasCarrierNumber != other.hasCarrierNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return hasCarrierNumber.hashCode()
    }

    override fun toString(): String {
        return "CallQualityBanner(hasCarrierNumber=$hasCarrierNumber)"
    }
}
