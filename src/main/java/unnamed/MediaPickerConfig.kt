/*
 * Holds media picker settings, filled either by assigning the public vars directly or through
 * Builder, whose chainable setters stage values that build copies into a new config.
 */
package unnamed

class MediaPickerConfig {
    var mediaType: B2.g = B2.c.a
    var maxItems: Int = z2.b.a()
    var isOrderedSelection: Boolean = false
    var defaultTab: B2.b = B2.b.a.a

    /**
     * Internal, so only code in this module can read or assign these two.
     */
    internal var isMultiSelect: Boolean = false
    internal var duration: Long = 0


    class Builder {

        private var mediaType: B2.g = B2.c.a
        private var maxItems: Int = z2.b.a()
        private var isOrderedSelection: Boolean = false
        private var isMultiSelect: Boolean = false
        private var duration: Long = 0
        private var defaultTab: B2.b = B2.b.a.a
        fun mediaType(mediaType: B2.g): Builder {
            this.mediaType = mediaType

            return this
        }


        /**
         * No range check here; whatever count is passed is copied as is.
         */
        fun maxItems(maxItems: Int): Builder {
            this.maxItems = maxItems
            return this
        }

        fun isOrderedSelection(isOrderedSelection: Boolean): Builder {
            this.isOrderedSelection = isOrderedSelection
            return this
        }

        fun defaultTab(defaultTab: B2.b): Builder {
            this.defaultTab = defaultTab
            return this
        }



        /**
         * Each call makes a fresh config, so later setter calls on the builder leave configs
         * already built unchanged.
         */
        fun build(): MediaPickerConfig {
            val config = MediaPickerConfig()


            config.mediaType = mediaType
            config.maxItems = maxItems
            config.isOrderedSelection = isOrderedSelection
            config.defaultTab = defaultTab
            config.isMultiSelect = isMultiSelect
            config.duration = duration

            return config
        }
    }
}
