package unnamed

/**
 * A functional interface for checking the boundary relationship between a text element and a rectangle.
 *
 * Each implementation defines a specific spatial relationship between `textBounds` and `rect`.
 */
fun interface BoundsCheck {

    /**
     * Determines if one bounding box has a specific spatial relationship with another.
     *
     * The exact spatial relationship being tested depends on the implementation.
     *
     * @param textBounds The bounding rectangle of the text
     * @param rect The reference rectangle
     * @return `true` if the specified bounds meet the spatial relationship criteria, `false` otherwise
     */
    fun matches(textBounds: FloatRect, rect: FloatRect): Boolean

    /**
     * overlaps and contains defer to FloatRect; only isWithin rejects an empty container itself.
     * contains tests just the text's center. For example, text spanning 0..10 in a rect spanning
     * 4..20 has center 5: contains matches, isWithin does not.
     */
    companion object BoundsPredicates {
        /**
         * Checks if the first bounding box overlaps with the second bounding box.
         */
        val overlaps = BoundsCheck { textBounds, containerBounds ->
            textBounds.overlaps(containerBounds)
        }

        /**
         * Checks if the first bounding box is completely within the second, non-empty bounding box.
         */
        val isWithin = BoundsCheck { textBounds, containerBounds ->
            !containerBounds.isEmpty &&
                    textBounds.left >= containerBounds.left &&
                    textBounds.right <= containerBounds.right &&
                    textBounds.top >= containerBounds.top &&
                    textBounds.bottom <= containerBounds.bottom
        }

        /**
         * Checks if the center point of the first bounding box is contained within the second bounding box.
         */
        val contains = BoundsCheck { textBounds, containerBounds ->
            containerBounds.contains(textBounds.center)
        }
    }
}
