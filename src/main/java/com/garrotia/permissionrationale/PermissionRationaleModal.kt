/*
 * Bottom sheet for a permission rationale, styled by a fixed theme and titled with the same
 * rationale text for every permission. The permission type is read lazily from the
 * "EXTRA_PERMISSION_TYPE" argument. Only the microphone and phone types apply the permission
 * layout; any other value, including null, keeps the default one.
 */
package com.garrotia.permissionrationale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.PhonePermission
import java.io.Serializable
import unnamed.ErrorMessage
import unnamed.ModalBottomSheet
import unnamed.StyleResources
import unnamed.ThemedModal
import unnamed.getString

class PermissionRationaleModal : ModalBottomSheet(
    allowTransparentBackground = true,
    disableSwipeToDismiss = false,
    transparentBackgroundForEndBorders = false
), ThemedModal {

    /**
     * themeResId returns this field, so the nullable override never returns null here.
     */
    @JvmField
    val themeRes: Int = StyleResources.permissionRationaleModal

    val permissionType: Serializable? by lazy {
        arguments?.getSerializable("EXTRA_PERMISSION_TYPE")
    }

    override fun themeResId(): Int? = themeRes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by the superclass is discarded, and the modal binding's root is used
        // as the content view instead.
        return requireModalBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionType.let { permissionRationale ->
            when (permissionRationale) {
                MicrophonePermission -> applyPermissionLayout()
                PhonePermission -> applyPermissionLayout()
                else -> {}
            }
        }


        // The title is set after the layout choice and does not depend on the permission type.
        val message = getString(ErrorMessage.permissionRationaleModalText)
        setTitle(message)
    }


}
