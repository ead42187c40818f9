/*
 * Immutable display data for one number entry: a title and subtitle, two icon resource ids, a
 * share-option flag and three messaging capability flags.
 */
package unnamed

data class NumberViewState(val title: String,
                           val subTitle: String,
                           val iconResId: Int,
                           val rightIcon: Int,
                           val displayShareOption: Boolean,
                           val isSmsCapable: Boolean,
                           val isMmsCapable: Boolean,
                           val isWhatsAppCapable: Boolean)
