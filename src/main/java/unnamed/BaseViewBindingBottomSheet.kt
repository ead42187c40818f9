package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Binding bottom sheet whose dialog is built by the subclass, with the style it names in [layoutId].
 */
abstract class BaseViewBindingBottomSheet<Binding : ViewBinding>(
    inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BindingBottomSheetDialogFragment<Binding>(inflateBinding) {

    protected abstract val layoutId: Int

    protected abstract fun createDialog(savedInstanceState: Bundle?): BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(savedInstanceState)
}
