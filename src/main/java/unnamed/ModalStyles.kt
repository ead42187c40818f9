package unnamed

/** Dialog styles of the app's modals. */
object ModalStyles {
    val bottomSheetTheme: Int = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog
}
