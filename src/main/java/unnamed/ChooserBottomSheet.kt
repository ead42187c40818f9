/*
 * Bottom sheet dialog that shows a header, one row per action and an optional cancel button, all
 * built from view bindings. The binding lives from onCreateView to onDestroyView, and bindContent
 * runs in onViewCreated, so views are only touched while the binding exists. Tapping an action
 * dismisses the sheet and then runs that action. The cancel button and outside taps only notify
 * onCancelListener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.core.view.isVisible
import com.garrotia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Title and description may each be null; the matching view is then hidden. The content and callbacks are not
 * kept across recreation, so a sheet that the system restores dismisses itself.
 */
class ChooserBottomSheet(
    private val title: String?,
    private val description: String?,
    private val actionList: List<ChooserAction>,
    private val cancelLabel: String?,
    private val onCancelListener: ((ChooserBottomSheet) -> Unit)?,
) : BottomSheetDialogFragment() {

    /** Used by the system to restore the sheet after recreation; see onCreate. */
    constructor() : this(null, null, emptyList(), null, null)

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ChooserSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ChooserSheetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContent()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindContent() {
        // If both texts are null the whole header is hidden; otherwise each missing text hides
        // only its own view.
        if (title == null && description == null) {
            getBinding().chooserHeader.isVisible = false
        } else {
            if (title == null) {
                getBinding().chooserTitle.isVisible = false
            } else {
                getBinding().chooserTitle.text = title
            }
            if (description == null) {
                getBinding().chooserMessage.isVisible = false
            } else {
                getBinding().chooserMessage.text = description
            }
        }

        // The negative button is made visible only when a cancel label is given, and tapping it
        // does not dismiss the sheet here.
        cancelLabel?.let {
            getBinding().negativeButton.isVisible = true
            getBinding().negativeButton.text = it
            getBinding().negativeButton.setOnClickListener {
                onCancelListener?.invoke(this)
            }
        }
        // Each action gets its own inflated row, added to actionsLayout in list order.
        actionList.forEach {
            val itemBinding = ChooserActionBinding.inflate(
                layoutInflater,
                getBinding().actionsLayout, false
            )
            val view = itemBinding.root.also { view ->
                view.text = it.label
                view.setTextColor(it.color)
                // A null icon maps to resource 0, which leaves the start drawable empty.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(it.icon ?: 0, 0, 0, 0)
                view.setOnClickListener { view ->
                    dismissSheet()
                    it.onClick()
                }
            }
            getBinding().actionsLayout.addView(view)
        }
        // Tapping outside the sheet notifies the cancel listener
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener {
            onCancelListener?.invoke(this)
        }
    }

    fun dismissSheet() {
        dismiss()
    }

    private fun getBinding(): ChooserSheetBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ChooserBottomSheetDialogTheme)
        // A restored sheet has lost its content and callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Keeps the soft keyboard hidden whenever the sheet starts.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}
