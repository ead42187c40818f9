package com.garrotia

import android.app.Application
import androidx.work.Configuration
import com.garrotia.application.ApplicationController
import com.garrotia.service.growthbook.GrowthBookService
import com.garrotia.service.voice.twilio.TwilioLogger
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.AppScope
import dagger.hilt.android.internal.modules.ApplicationContextModule
import unnamed.GarrotiaAppComponent
import unnamed.NavigationRegistry
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Owns the object graph: builds it on first use, takes its own members from it, and hands it to
 * the base classes of activities, fragments, services and receivers through the component manager.
 */
class GarrotiaApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    @Inject lateinit var applicationController: ApplicationController
    @Inject lateinit var twilioLogger: TwilioLogger
    @Inject lateinit var navigationRegistry: NavigationRegistry
    @Inject lateinit var growthBookService: GrowthBookService
    @Inject lateinit var appScope: AppScope

    private val componentManager = ApplicationComponentManager {
        GarrotiaAppComponent.GarrotiaComponentImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** WorkManager starts on demand with the graph's worker factory (the manifest names no WorkManagerInitializer). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).workerFactory()).build()

    override fun onCreate() {
        (generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).injectGarrotiaApplication(this)
        super.onCreate()
        twilioLogger.installLogger()
        navigationRegistry.initNavigation()
        applicationController.onApplicationCreated()
        appScope.launch { growthBookService.init() }
    }
}
