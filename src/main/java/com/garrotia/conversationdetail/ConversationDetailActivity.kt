/*
 * Shows one conversation's detail screen, taking its id from the launching intent and rendering it
 * through Compose inside the app theme and an alert host.
 */
package com.garrotia.conversationdetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garrotia.conversationdetail.ui.ConversationDetailScreen
import com.garrotia.design.compose.scaffold.alert.AlertHost
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.ConversationId

class ConversationDetailActivity : com.garrotia.conversationdetail.a() {

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing extra becomes an empty
     * string rather than null.
     */
    private val conversationId by lazy { intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ComposeView(this@ConversationDetailActivity).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                TractorTheme {
                    AlertHost {
                        ConversationDetailScreen(ConversationId(conversationId)).Content()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key the conversation id is read from; being private, only this class can name it.
         */
        private const val EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID"
    }
}
