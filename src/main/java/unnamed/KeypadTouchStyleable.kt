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
}
