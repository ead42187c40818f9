package unnamed

/** The names the channel selector reads a channel by: its icon, its label and why it can't be used. */
val ChannelItem.iconRes: Int get() = icon

val ChannelItem.label: String get() = contentDescription

val ChannelItem.description: String? get() = unsupportedDescription
