package unnamed

data class TractorShapes(
    val none: BaseShape,
    val xxs: RoundedShape,
    val xs: RoundedShape,
    val sm: RoundedShape,
    val m: RoundedShape,
    val default: RoundedShape,
    val full: RoundedShape,
    val squircleSmall: SquircleShape,
    val squircleMedium: SquircleShape
) {
    companion object Factory {
        /**
         * Each rounded size takes its matching radius token; the two squircle shapes use fixed
         * factors 0.6 and 0.8 whatever the radius tokens are.
         */
        fun create(radius: RadiusTokens): TractorShapes =
            TractorShapes(
                none = ButtonShapes.rounded(radius.none),
                xxs = ButtonShapes.rounded(radius.xxs),
                xs = ButtonShapes.rounded(radius.xs),
                sm = ButtonShapes.rounded(radius.sm),
                m = ButtonShapes.rounded(radius.m),
                default = ButtonShapes.rounded(radius.default),
                full = ButtonShapes.rounded(radius.full),
                squircleSmall = SquircleCornerShape(0.6f),
                squircleMedium = SquircleCornerShape(0.8f)
            )
    }
}
