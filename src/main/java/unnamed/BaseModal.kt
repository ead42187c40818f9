package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.garrotia.design.KeyboardManager
import com.garrotia.design.modal.BottomSheetModal
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A bottom sheet modal with the modal header above a container. The subclass names the layout
 * inflated into the container and the title's string; the three flags are BottomSheetModal's.
 */
abstract class BaseModal(
    isBottomSheetFullscreen: Boolean,
    isBottomSheetAdaptiveFullscreen: Boolean,
    isBottomSheetCancelable: Boolean,
) : BottomSheetModal(isBottomSheetFullscreen, isBottomSheetAdaptiveFullscreen, isBottomSheetCancelable), ModalHost {

    private var _binding: BaseModalBinding? = null

    /** Throws before onCreateView and after onDestroyView. */
    val binding: BaseModalBinding
        get() = _binding!!

    open val layoutId: Int? = null

    open val titleRes: Int? = null

    private var closeAction: (() -> Unit)? = null

    /** The header the sheet's setters act on; a modal that inflates a layout of its own gives its header. */
    open fun getHeader(): ModalBinding = binding.header

    override val headerBinding: ModalBinding
        get() = getHeader()

    fun requireBinding(): BaseModalBinding = binding

    private var injected = false

    /** Takes its members from the fragment component when attached, as BaseFragment does (the router of CallFilterModal and InCallPeopleModal). */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            MembersInjection.inject(FragmentComponentManager(this).generatedComponent(), this)
        }
    }

    /** The routes a modal hosts go into its container. */
    override fun fragmentContainerId(): Int = com.garrotia.R.id.container

    open fun getInsets(): Insets? = null

    override fun getSheetInsets(): Insets? = getInsets()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BaseModalBinding.inflate(inflater, container, false)
        layoutId?.let { inflater.inflate(it, binding.container, true) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleRes?.let { setTitle(getString(it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setToolbarTitle(title: String) = setTitle(title)

    fun setHeaderTitle(title: String) = setTitle(title)

    fun setModalTitle(title: String) = setTitle(title)

    /** Shows the header's close button, which dismisses the modal. */
    fun setUpHeader() = showCloseButton()

    fun setupToolbar() = showCloseButton()

    fun setNavigationIcon(icon: Int) = setCloseButtonIcon(icon)

    fun setNavigationClickListener(listener: View.OnClickListener) = setCloseButtonClickListener(listener)

    fun setNavigationOnClickListener(listener: View.OnClickListener) = setCloseButtonClickListener(listener)

    /** What a tap outside the sheet does instead of dismissing it. */
    fun setOnCloseAction(action: () -> Unit) {
        closeAction = action
    }

    override fun onOutsideClick() {
        closeAction?.invoke() ?: super.onOutsideClick()
    }

    fun registerKeyboardManager(keyboardManager: KeyboardManager) {
        this.keyboardManager = keyboardManager
    }

    /** Runs the block once the view has been laid out again; nothing runs without a view, or once it is destroyed. */
    fun updateView(block: () -> Unit) {
        view?.post { if (_binding != null) block() }
    }

    fun postToContent(block: () -> Unit) = updateView(block)

    public override fun dismissModal() = super.dismissModal()
}

/** setUpHeader under its other spelling; an extension, so a modal's own private setupHeader stays its own. */
fun BaseModal.setupHeader() = setUpHeader()
