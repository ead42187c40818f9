package unnamed

/** The composer's attachment section as the composer draws it: its items, their total size and whether it is over the limit. */
typealias MediaSection = ComposerAttachments

val ComposerAttachments.totalSize: String? get() = formattedFilesSize

/** ComposerViewModel.refreshAttachments sets the holder's third value when the attachments exceed the line's size limit. */
val ComposerAttachments.isTotalSizeExceeded: Boolean get() = isDropMediaAreaVisible

/** The image to preview: the attachment's uri for an image, none for another file. */
val AttachmentItem.path: String? get() = uri.takeIf { isImage }
