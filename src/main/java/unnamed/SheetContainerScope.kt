package unnamed

/** The scope a sheet screen's container draws in: the modal bottom sheet's scope. */
typealias SheetContainerScope = ModalSheetScope
