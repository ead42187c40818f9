/*
 * Shows a rationale screen for one of three permissions, chosen by a Serializable argument stored
 * under "EXTRA_PERMISSION_TYPE". When the view is created, that argument is cast to
 * RationalePermission. showRationale then fills in the title, description, image and "maybe later"
 * button, and blocks back navigation through the router. setClickListeners connects the main
 * button to the view-model call for the same permission. Resume events and permission results also
 * go to the view model, so the router must be assigned before the view is created.
 */
package com.garrotia.permissionrationale

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.entity.RationalePermission
import com.garrotia.navigation.IRouter
import java.io.Serializable
import unnamed.BaseFragment
import unnamed.DrawableLoader
import unnamed.ErrorMessage
import unnamed.FragmentPermissionRationaleBinding
import unnamed.RationaleImages
import unnamed.getString

class PermissionRationaleFragment :
    BaseFragment<FragmentPermissionRationaleBinding>(FragmentPermissionRationaleBinding::inflate) {

    /**
     * Must be set before onViewCreated runs, because showRationale calls blockNavigationBack,
     * which reads it, and an unset lateinit throws when read.
     */
    lateinit var router: IRouter

    val viewModel: PermissionRationaleViewModel by viewModels()

    /**
     * Read only once, on first use, from the fragment arguments. It is null when there are no
     * arguments or nothing is stored under this key.
     */
    private val permissionType: Serializable? by lazy {
        arguments?.getSerializable("EXTRA_PERMISSION_TYPE")
    }

    private fun onMicrophoneClick(view: View) {
        viewModel.onMicrophoneButtonClicked()
    }

    private fun onPhoneClick(view: View) {
        viewModel.onPhoneButtonClicked()
    }

    private fun onNotificationsClick(view: View) {
        viewModel.onNotificationsButtonClicked()
    }

    private fun onMaybeLaterClick(view: View){
        viewModel.onMaybeLaterClicked()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code is passed on; the permission names and grant results stay here.
        viewModel.onPermissionsResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // Plain let passes the value on even when it is null; a null or unrecognised value reaches
        // else and does nothing.
        permissionType.let { permissionRationale ->
            when(permissionRationale){
                MicrophonePermission -> viewModel.onMicrophoneRationaleResumed()
                PhonePermission -> viewModel.onPhoneRationaleResumed()
                NotificationsPermission -> viewModel.onNotificationsRationaleResumed()
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rationale is bound before the listeners are attached, and both calls need the
        // argument to be a RationalePermission.
        showRationale(permissionType as RationalePermission)
        setClickListeners(permissionType as RationalePermission)
    }

    fun setClickListeners(permission: RationalePermission): Unit {
        when (permission) {
            MicrophonePermission -> {
                // Each permission type gets its own handler on the same button, so this button
                // triggers only one view-model call.
                requireBinding().permissionButton.setOnClickListener{ this.onMicrophoneClick(it) }
            }
            PhonePermission -> {
                requireBinding().permissionButton.setOnClickListener{ this.onPhoneClick(it) }
            }
            NotificationsPermission -> {
                requireBinding().permissionButton.setOnClickListener{ this.onNotificationsClick(it) }
            }
        }

        // This handler is attached for every permission, even when bindRationale has hidden the
        // button.
        requireBinding().maybeLaterButton.setOnClickListener { this.onMaybeLaterClick(it) }


    }

    fun blockNavigationBack() {
        // The callback is empty, so nothing runs when the block is applied.
        router.setBackNavigationBlocked(blocked = true) { }
    }

    fun bindRationale(
        title: Int,
        description: Int,
        image: Int,
        permission: RationalePermission,
        vararg args: Int
    ) = with(requireBinding()) {
        titleTextView.setText(getString(title))
        // Each vararg id is resolved to a string first, and those strings become the format
        // arguments of the description. Microphone and phone pass one argument,
        // permissionDescriptionArgument, while notifications passes none.
        descriptionTextView.setText(getString(description, *args.map { getString(it) }.toTypedArray()))
        imageView.setImageDrawable(DrawableLoader.getDrawable(requireContext(), image))
        // Mandatory permissions hide "maybe later". Visibility is set on every bind, so it always
        // matches the current permission.
        maybeLaterButton.isVisible = !permission.isMandatory
    }

    fun showRationale(permissionRationale: RationalePermission) {

        when (permissionRationale) {
            MicrophonePermission -> bindRationale(
                  title = ErrorMessage.microphoneRationaleTitle,
                  description = ErrorMessage.microphoneRationaleDescription,
                  image = RationaleImages.microphone,
                  permission = MicrophonePermission
                  , ErrorMessage.permissionDescriptionArgument
            )
            PhonePermission ->  bindRationale(
                title = ErrorMessage.phoneRationaleTitle,
                description = ErrorMessage.phoneRationaleDescription,
                image = RationaleImages.phone,
                permission = PhonePermission
                , ErrorMessage.permissionDescriptionArgument
            )
            NotificationsPermission -> bindRationale(
                title = ErrorMessage.notificationsRationaleTitle,
                description = ErrorMessage.notificationsRationaleDescription,
                image = RationaleImages.notifications,
                permission = NotificationsPermission
            )
        }
        // Runs after any branch. The block stays until a later setBackNavigationBlocked(false),
        // which PermissionRationalePresenter.navigateBack makes before going back.
        blockNavigationBack()
    }


}
