package unnamed

/**
 * Adds semantics binding to IndicationInstance; by default an implementation is invisible, not
 * focusable and enabled.
 */
internal interface ContentHolder2 : IndicationInstance {
  fun bind(semanticsScope: SemanticsScope)

  fun isVisible(): Boolean = false

  fun isFocusable(): Boolean = false

  fun isEnabled(): Boolean = true
}
