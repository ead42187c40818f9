package unnamed

/** Sizing that a BottomSheetModal subclass may give through getSheetConfig; no subclass gives one. */
class BottomSheetConfig
