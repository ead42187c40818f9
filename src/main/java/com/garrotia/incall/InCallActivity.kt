/*
 * Hosts the in-call flow in one activity that can show over the lock screen and keeps the screen
 * on. It places an InCallFragment in the main container from the launch intent and from later
 * intents that pass the router check. It also shows a persistent bottom modal, call insight or
 * conference, in response to ids emitted by the view model's modal LiveData. Close, minimize and
 * back-to-call requests go to the view model or the task, and the system back press is swallowed.
 */
package com.garrotia.incall

import com.garrotia.core.android.baseactivity.BaseActivity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import com.garrotia.R
import com.garrotia.callconference.ConferenceFragment
import com.garrotia.callinsight.CallInsightFragment
import com.garrotia.core.android.call.InCallFlowNavigation
import com.garrotia.core.android.extensions.observeWithOwner
import com.garrotia.incall.incallfragment.ui.InCallFragment
import kotlin.LazyThreadSafetyMode
import unnamed.InCallBinding
import unnamed.InCallHost

class InCallActivity : BaseActivity(), InCallHost, InCallFlowNavigation {
    var isInForeground = false
    override fun isActivityInForeground(): Boolean = isInForeground
    @IdRes
    override val containerId = R.id.fragment_container

    /**
     * finishAndRemoveTask also removes the task from the recent tasks list, instead of only ending
     * this activity.
     */
    override fun finish() {
        finishAndRemoveTask()
    }

    /**
     * NONE skips synchronization, so the binding must only be touched on the main thread. It is
     * first inflated when setContentView reads binding.root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InCallBinding.inflate(layoutInflater) }

    private val viewModel: InCallActivityViewModel by viewModels()

    /**
     * Builds the fragment through the fragment factory and hands it the extras as arguments. It
     * replaces whatever the container held, with no tag. commit is asynchronous, so the fragment
     * is attached after this returns.
     */
    private fun addInCallFragment(extras: Bundle?) {
        supportFragmentManager.commit {
            replace(
                R.id.fragment_container,
                supportFragmentManager.fragmentFactory
                    .instantiate(classLoader, InCallFragment::class.java.name)
                    .apply { arguments = extras },
                null,
            )
        }
    }

    private fun collapsePersistentModal() {
        binding.persistentBottomModal.expand()
    }

    /**
     * Does nothing when no fragment sits in the modal container. Otherwise it collapses the modal,
     * removes the fragment synchronously with commitNow, and then hides the modal view.
     */
    private fun hidePersistentModal() {
        val currentModal = supportFragmentManager.findFragmentById(R.id.persistent_modal)

        if (currentModal != null) {
            binding.persistentBottomModal.collapse()
            supportFragmentManager.commitNow {
                remove(currentModal)
            }
            binding.persistentBottomModal.isVisible = false
        }
    }

    override fun minimize() {
        // Passing true moves the whole task to the back even when this activity is not the task
        // root.
        moveTaskToBack(true)
    }

    override fun onCloseRequested() {
        viewModel.onCloseButtonClicked()
    }

    /**
     * True only for "conference_modal" when the modal container is empty or holds something other
     * than a ConferenceFragment. For example, with a CallInsightFragment showing,
     * "conference_modal" yields true.
     */
    private fun needsConferenceModal(
        modalId: String?,
        currentPersistentModalFragment: Fragment?,
    ) = modalId == "conference_modal" &&
        (
            currentPersistentModalFragment == null ||
                currentPersistentModalFragment !is ConferenceFragment
        )

    private fun needsInsightModal(
        modalId: String?,
        currentPersistentModalFragment: Fragment?,
    ) = modalId == "insight_modal" &&
        (
            currentPersistentModalFragment == null ||
                currentPersistentModalFragment !is CallInsightFragment
        )

    /**
     * True for any non-null id while some fragment is already in the modal container, whatever its
     * type.
     */
    private fun hasPersistentModal(
        modalId: String?,
        currentPersistentModalFragment: Fragment?
    ) = modalId != null && currentPersistentModalFragment != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 27 the activity-level lock screen methods are used, and the keyguard is only
        // asked to dismiss when it is actually locked. Older versions fall back to the deprecated
        // window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as? KeyguardManager

            if (keyguardManager?.isKeyguardLocked == true) {
                keyguardManager.requestDismissKeyguard(this, null)
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            )
        }

        setContentView(binding.root)
        // The persistent modal view is registered as a lifecycle observer of this activity.
        lifecycle.addObserver(binding.persistentBottomModal)

        // A missing extra counts as false, so a plain launch does not call navigateToInCall.
        if (intent.getBooleanExtra("EXTRA_ADD_TO_ROUTER", false)) {
            viewModel.navigateToInCall()
        }

        // After recreation the fragment manager restores the existing fragment into the container,
        // so a new one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            addInCallFragment(intent.extras)
        }

        observeModalRequests()
        viewModel.onViewReady()
        onBackPressedDispatcher.addCallback(this) {
            // SONAR: We are overriding the default behavior to prevent the back button from being pressed.
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent without extras adds nothing, but still gets the keep-screen-on flag below. A
        // missing router extra reads as false, so shouldAddCall is true. When the extra is true,
        // the call is added only if the view model reports that the in-call screen is not shown.
        intent.extras?.let { extras ->
            // Only add a call to the In Call screen if the request doesn't come from the router or if the In Call screen isn't shown
            val shouldAddCall = !extras.getBoolean("EXTRA_ADD_TO_ROUTER")
                    || viewModel.isNotInCallScreen()

            if (shouldAddCall) {
                addInCallFragment(extras)
                viewModel.onNewIntent()
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        // Modal state is saved before the superclass pauses the activity.
        viewModel.saveModalState()
        super.onPause()
    }

    override fun onBackPressedWithinCallEnded() {
        viewModel.onBackPressedWithinCallEnded()
    }

    override fun closeFlow() = onCloseRequested()

    override fun backToCall() = onBackPressedWithinCallEnded()

    /**
     * commitNow attaches the fragment synchronously, so it is already in place when the title is
     * set and the modal expands.
     */
    private fun showPersistentModal(
        fragment: Fragment,
        @StringRes title: Int,
    ) {
        supportFragmentManager.commitNow {
            add(R.id.persistent_modal, fragment)
        }
        setModalTitle(resources.getString(title))
    }

    /**
     * Sets the title first. When the modal is hidden, it then makes the modal visible and expands
     * it.
     */
    private fun setModalTitle(title: String) {
        val modal = binding.persistentBottomModal
        modal.withTitle(title)
        // Already visible: only the title changes and the modal is not expanded again.
        if (modal.visibility == View.VISIBLE) return
        modal.isVisible = true
        modal.expand()
    }

    /**
     * Branch order matters. Take "insight_modal" while a CallInsightFragment is already shown:
     * both needs checks are false and hasPersistentModal is true, so only the title is refreshed.
     * A non-null unknown id with an empty container matches no branch and changes nothing. Only
     * null hides the modal.
     */
    private fun observeModalRequests() {
        observeWithOwner(viewModel.modalLiveData) { modalId ->
            val currentPersistentModalFragment = supportFragmentManager
                .findFragmentById(R.id.persistent_modal)
            when {
                needsInsightModal(modalId, currentPersistentModalFragment) -> {
                    showPersistentModal(
                        CallInsightFragment.newInstance(),
                        R.string.call_insight_title,
                    )
                }

                needsConferenceModal(modalId, currentPersistentModalFragment) -> {
                    showPersistentModal(ConferenceFragment.create(), R.string.conference_title)
                }

                hasPersistentModal(modalId, currentPersistentModalFragment) -> {
                    // Any fragment that is not a CallInsightFragment gets the conference title.
                    val titleResId = when (currentPersistentModalFragment) {
                        is CallInsightFragment -> R.string.call_insight_title
                        else -> R.string.conference_title
                    }
                    setModalTitle(getString(titleResId))
                }
                modalId == null -> {
                    hidePersistentModal()
                }
            }
        }
    }
}
