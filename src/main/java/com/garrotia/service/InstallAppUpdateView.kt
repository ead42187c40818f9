package com.garrotia.service

import unnamed.BaseListener

/**
 * The view that offers to install an in-app update once its download has finished.
 */
interface InstallAppUpdateView : BaseListener {
    fun showViewToInstallAppUpdate()
}
