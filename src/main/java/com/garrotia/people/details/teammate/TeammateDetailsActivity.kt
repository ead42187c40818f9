/*
 * Shows the teammate details screen. The activity reads the teammate id from its launch intent,
 * then sets Compose content that nests a scaffold navigator for that id's screen inside an alert
 * host.
 */
package com.garrotia.people.details.teammate

import com.garrotia.core.android.baseactivity.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.garrotia.design.compose.navigation.ScaffoldNavigator
import unnamed.AlertHost

class TeammateDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent or the extra is missing, creation stops with an exception before any
        // content is set.
        val teammateId = intent?.getStringExtra("EXTRA_TEAMMATE_ID")
            ?: throw IllegalArgumentException("teammateId must be provided")

        setContent {
            CompositionLocalProvider(
            ) {
                AlertHost {
                    ScaffoldNavigator(
                        content = TeammateDetailsScreen(teammateId),
                    )
                }
            }
        }
    }
}
