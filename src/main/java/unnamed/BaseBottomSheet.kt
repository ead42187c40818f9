package unnamed

/** The bottom sheet with the modal header above a fragment host, under the name the sheets extend. */
typealias BaseBottomSheet = BaseBindingSheet
