/*
 * Builds the notification for an incoming call in two forms: a synchronous one whose avatar is
 * drawn from the caller's initials, and a suspending one that loads the caller's picture through
 * Glide. Each public builder picks a channel and says whether its in-call intent is the content
 * intent or the full-screen intent. All of them then follow the same path. It makes the icon and
 * publishes a dynamic shortcut under the fixed id the notification references. It fills the
 * builder with a messaging style, title, Decline and Accept actions and call flags, applies the
 * chosen intent and builds. Decline goes to a broadcast receiver, while Accept and the body tap
 * open InCallActivity with the accept extra set to true or false.
 */
package com.garrotia.notification.factory

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.incall.InCallActivity
import com.garrotia.service.voice.notificationhandler.incoming.IncomingCallNotificationBroadcastReceiver
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import unnamed.AsyncNotificationFactory
import unnamed.AvatarBitmapHelper
import unnamed.Call
import unnamed.CallActionIcons
import unnamed.CallInvitation
import unnamed.ColorRes
import unnamed.CoroutineDispatchers
import unnamed.ContactFlags
import unnamed.DrawableRes
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import unnamed.IncomingCallNotificationViewState
import unnamed.Mapper
import androidx.core.app.NotificationCompat
import unnamed.NotificationVisibility
import androidx.core.app.Person
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import unnamed.StringRes
import unnamed.createNotificationBuilder

/**
 * metadataMapper turns the Call into the parcelable extra put in the in-call intent. The two
 * osVersionProvider flags only choose the background start mode in createActivityOptions.
 * dispatchers.io runs the blocking picture load.
 */
class IncomingCallNotificationFactory(
    private val context: Context,
    private val metadataMapper: Mapper<Call, ParcelableCall>,
    private val osVersionProvider: ContactFlags,
    private val dispatchers: CoroutineDispatchers,
) : AsyncNotificationFactory {

    companion object {
        private const val CHANNEL_INCOMING_INBOUND_CALL = "channel_incoming_inbound_call"
        /**
         * Only the two bar-only builders post to this channel, and the other four use
         * CHANNEL_INCOMING_INBOUND_CALL.
         */
        private const val CHANNEL_NON_PEEKING_INCOMING_INBOUND_CALL = "channel_non_peeking_incoming_inbound_call"
        /**
         * Serves as both the published shortcut's id and the notification's shortcut id, so each
         * push replaces the shortcut left by the previous caller.
         */
        private const val DEFAULT_STATIC_SHORTCUT_ID = "43823"
        private const val EXTRA_ADD_TO_ROUTER = "EXTRA_ADD_TO_ROUTER"
        /**
         * The broadcast and activity intents share this key, and it is true only in the Accept
         * action's intent.
         */
        private const val EXTRA_IS_ACCEPT_FLAG_ENABLE = "accept_call"
        private const val EXTRA_INBOUND_CALL_INVITATION = "EXTRA_INBOUND_CALL_INVITATION"
        private const val INCOMING_INBOUND_CALL_METADATA = "EXTRA_INBOUND_CALL_METADATA"
        /**
         * Distinct request codes keep the three PendingIntents apart. Intent equality ignores
         * extras, and two of them target InCallActivity. With one shared code, FLAG_UPDATE_CURRENT
         * would make Accept and the body tap share a single PendingIntent, with whichever extras
         * were written last.
         */
        private const val DECLINE_CALL_PENDING_NOTIFICATION_ID = 4000
        private const val ACCEPT_CALL_PENDING_NOTIFICATION_ID = 5000
        private const val DECLINE_IN_CALL_PENDING_NOTIFICATION_ID = 6000
        /** ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS (API 36), not in the SDK 35 the build compiles against. */
        private const val MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS = 3
    }

    /**
     * A body tap opens InCallActivity without accepting, and no full-screen intent is set.
     */
    override fun buildNonPersistentIncomingCallNotification(
        viewState: IncomingCallNotificationViewState
    ): Notification =
        buildIncomingCallNotification(
            CHANNEL_INCOMING_INBOUND_CALL,
            viewState
        ) {
            it.setContentIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                )
            )
        }

    /**
     * Same as buildNonPersistentIncomingCallNotification, but it suspends to load the caller's
     * picture instead of drawing initials.
     */
    override suspend fun buildNonPersistentIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState
    ): Notification {
        return buildIncomingCallNotificationWithIcon(
            CHANNEL_INCOMING_INBOUND_CALL,
            viewState
        ) { builder ->
            builder.setContentIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                )
            )
        }
    }

    /**
     * Sets only a full-screen intent with the high-priority flag, so this form has no separate
     * content intent.
     */
    override suspend fun buildPersistentIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState
    ): Notification {
        return buildIncomingCallNotificationWithIcon(
            CHANNEL_INCOMING_INBOUND_CALL,
            viewState
        ) { builder ->
            builder.setFullScreenIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                ), true
            )
        }
    }


    /**
     * Same intent wiring as the non-persistent form, posted to the non-peeking channel.
     */
    override fun buildBarOnlyIncomingCallNotification(
        viewState: IncomingCallNotificationViewState
    ): Notification {
        return buildIncomingCallNotification(
            CHANNEL_NON_PEEKING_INCOMING_INBOUND_CALL,
            viewState
        ) {
            it.setContentIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                )
            )
        }
    }

    override suspend fun buildBarOnlyIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState
    ): Notification =
        buildIncomingCallNotificationWithIcon(
            CHANNEL_NON_PEEKING_INCOMING_INBOUND_CALL,
            viewState
        ) {
            it.setContentIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                )
            )
        }

    override fun buildPersistentIncomingCallNotification(
        viewState: IncomingCallNotificationViewState
    ): Notification {
        return buildIncomingCallNotification(
            CHANNEL_INCOMING_INBOUND_CALL,
            viewState
        ) {
            it.setFullScreenIntent(
                createDeclineInCallPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                ), true
            )
        }
    }

    /**
     * buildCallerIcon pushes the shortcut before the builder records its id, so the shortcut is
     * published before the notification is built.
     */
    private fun buildIncomingCallNotification(
        channelId: String,
        viewState: IncomingCallNotificationViewState,
        contentIntentBlock: (builder: NotificationCompat.Builder) -> NotificationCompat.Builder
    ): Notification {
        val icon = buildCallerIcon(viewState)
        val builder = context.createNotificationBuilder(channelId)
        return configureNotificationBuilder(builder, viewState, icon)
            .let { contentIntentBlock(it) }
            .build()
    }

    private suspend fun buildIncomingCallNotificationWithIcon(
        channelId: String,
        viewState: IncomingCallNotificationViewState,
        contentIntentBlock: (builder: NotificationCompat.Builder) -> NotificationCompat.Builder
    ): Notification {
        // Suspends until the picture loads, times out or is skipped, then configures the builder
        // in the same way as the synchronous path.
        val avatar = buildAvatar(viewState)
        return context.createNotificationBuilder(channelId)
            .let { configureNotificationBuilder(it, viewState, avatar) }
            .let { contentIntentBlock(it) }
            .build()
    }

    @SuppressLint("RestrictedApi")
    private fun configureNotificationBuilder(
        builder: NotificationCompat.Builder,
        viewState: IncomingCallNotificationViewState,
        icon: IconCompat?
    ): NotificationCompat.Builder {
        val caller =
            viewState.interlocutorName
        val content = viewState.content

        val messagingStyle = buildMessagingStyle(caller, content)

        return builder.apply {
            // Ties the notification to the shortcut pushed while the icon was made.
            setShortcutId(DEFAULT_STATIC_SHORTCUT_ID)
            setStyle(messagingStyle)
            // A null icon leaves the notification without a large icon.
            setLargeIcon(icon?.toIcon(context))
            setSmallIcon(DrawableRes.notification_small_icon)
            color = ResourcesCompat.getColor(
                context.resources,
                ColorRes.notification_color,
                context.theme
            )

            setContentTitle(caller)
            setContentText(context.getString(StringRes.incoming_call_notification_text))

            // Actions appear in the order they are added, Decline then Accept.
            addAction(
                CallActionIcons.ic_call_decline,
                context.resources.getString(StringRes.incoming_call_action_decline),
                createDeclinePendingIntent(viewState.callInvitation)
            )
            addAction(
                CallActionIcons.ic_call_accept,
                context.resources.getString(StringRes.incoming_call_action_accept),
                createAcceptPendingIntent(
                    viewState.call,
                    viewState.callInvitation
                )
            )

            // Ongoing keeps the notification from being swiped away, and auto-cancel removes it
            // when its body is tapped. Only-alert-once keeps a re-post with the same id from
            // sounding or vibrating again.
            setOngoing(true)
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            setVisibility(NotificationVisibility.CallCategory.visibility())
            // Priority only matters on devices without notification channels; elsewhere the
            // channel's importance applies.
            priority = NotificationCompat.PRIORITY_MAX
            setCategory(NotificationCompat.CATEGORY_CALL)
        }
    }

    /**
     * The style's own person is the device user, named from a string resource. The caller is the
     * sender of a single message carrying viewState.content with timestamp 0.
     */
    private fun buildMessagingStyle(
        interlocutorName: String,
        message: String
    ): NotificationCompat.MessagingStyle {
        val myPerson = Person.Builder().setName(context.getString(StringRes.messaging_style_user_name)).build()
        val callerPerson = Person.Builder().setName(interlocutorName).build()
        return NotificationCompat.MessagingStyle(myPerson)
            .addMessage(NotificationCompat.MessagingStyle.Message(message, 0, callerPerson))
    }

    @SuppressLint("RestrictedApi")
    private fun buildCallerIcon(viewState: IncomingCallNotificationViewState): IconCompat {
        // Empty or whitespace-only initials fall back to the default avatar. Otherwise the
        // initials are drawn into a bitmap of size 48.
        return if (viewState.initials.isBlank()) {
            IconCompat.createWithResource(context, DrawableRes.default_avatar)
        } else {
            val bitmap = AvatarBitmapHelper.createBitmap(
                context,
                viewState.initials,
                size = 48
            )
            IconCompat.createWithBitmap(bitmap)
        }.also { pushCallerShortcut(viewState, it) }
    }

    // Publishes the conversation shortcut the notification refers to; failures are ignored.
    @SuppressLint("RestrictedApi")
    private fun pushCallerShortcut(
        viewState: IncomingCallNotificationViewState,
        icon: IconCompat
    ) {
        val caller =
            viewState.interlocutorName
        // The Result is discarded, so a failed push still lets the notification build with its
        // shortcut id set.
        runCatching {
            // The shortcut launches ACTION_CALL on the caller's external number as a tel: URI.
            // Long-lived lets the shortcut back a conversation-style notification.
            val tel = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:${viewState.callInvitation.externalCallerNumber}")
            )
            val pi = ShortcutInfoCompat.Builder(context, DEFAULT_STATIC_SHORTCUT_ID)
                .setLongLived(true)
                .setIntent(tel)
                .setShortLabel(caller)
                .setIcon(icon)
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(context, pi)
        }
    }

    /**
     * A null or blank pictureUrl skips loading. A failed or timed-out load also yields null, and
     * both cases end in the default avatar. The shortcut is pushed with whichever icon results.
     */
    private suspend fun buildAvatar(viewState: IncomingCallNotificationViewState): IconCompat {
        val bitmap =
            viewState.pictureUrl
                .takeIf { it.isNullOrBlank().not() }
                ?.let {
                    loadIconCompat(
                        it
                    )
                }

        return when {
            bitmap == null -> IconCompat.createWithResource(context, DrawableRes.default_avatar)
            else -> IconCompat.createWithBitmap(bitmap)
        }.also {
            pushCallerShortcut(
                viewState,
                it
            )
        }

    }

    /**
     * Opens InCallActivity with the accept extra false, and is used as either the content intent
     * or the full-screen intent.
     */
    private fun createDeclineInCallPendingIntent(
        call: Call,
        callInvitation: CallInvitation
    ): PendingIntent {
        val declineIntent = createInCallIntent(call, callInvitation, false)
        val options = createActivityOptions()
        return PendingIntent.getActivity(
            context,
            DECLINE_IN_CALL_PENDING_NOTIFICATION_ID,
            declineIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            options?.toBundle()
        )
    }

    /**
     * Opens InCallActivity with the accept extra true. Its request code differs from the body-tap
     * intent, so the two extras sets stay separate.
     */
    private fun createAcceptPendingIntent(
        call: Call,
        callInvitation: CallInvitation
    ): PendingIntent {
        val acceptIntent = createInCallIntent(call, callInvitation, true)

        val options = createActivityOptions()
        return PendingIntent.getActivity(
            context,
            ACCEPT_CALL_PENDING_NOTIFICATION_ID,
            acceptIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            options?.toBundle()
        )
    }

    /**
     * The soft cast stores a null invitation extra rather than throwing when the invitation isn't
     * a ParcelableCallInvitation. getBroadcast takes no ActivityOptions, so no start mode is set
     * here.
     */
    private fun createDeclinePendingIntent(callInvitation: CallInvitation): PendingIntent {
        val declineIntent = Intent(context, IncomingCallNotificationBroadcastReceiver::class.java)
            .putExtra(EXTRA_INBOUND_CALL_INVITATION, callInvitation as? ParcelableCallInvitation)
            .putExtra(EXTRA_IS_ACCEPT_FLAG_ENABLE, false)

        return PendingIntent.getBroadcast(
            context,
            DECLINE_CALL_PENDING_NOTIFICATION_ID,
            declineIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The hard cast means a CallInvitation that isn't a ParcelableCallInvitation throws
     * ClassCastException while the notification is being built.
     */
    private fun createInCallIntent(
        call: Call,
        callInvitation: CallInvitation,
        shouldAcceptCall: Boolean
    ): Intent {
        // The mapped Call travels as a separate extra beside the invitation.
        val callMetadata = metadataMapper.map(call)
        return Intent(context, InCallActivity::class.java)
            .putExtra(EXTRA_ADD_TO_ROUTER, true)
            .putExtra(EXTRA_IS_ACCEPT_FLAG_ENABLE, shouldAcceptCall)
            .putExtra(
                EXTRA_INBOUND_CALL_INVITATION,
                callInvitation as ParcelableCallInvitation
            )
            .putExtra(INCOMING_INBOUND_CALL_METADATA, callMetadata)
    }

    /**
     * The start mode grants the creator's right to start an activity from the background when the
     * PendingIntent is sent. isDismissible is checked first, so when both flags are true,
     * ALLOW_ALWAYS wins. With neither flag, the basic options keep the default mode.
     */
    private fun createActivityOptions(): ActivityOptions? {
        return if (osVersionProvider.isDismissible()) {
            ActivityOptions.makeBasic().setPendingIntentCreatorBackgroundActivityStartMode(
                MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS
            )
        } else if (osVersionProvider.isLoading()) {
            ActivityOptions.makeBasic().setPendingIntentCreatorBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            )
        } else {
            ActivityOptions.makeBasic()
        }
    }

    @SuppressLint("CheckResult")
    private suspend fun loadIconCompat(url: String): Bitmap? {
        // The Glide call blocks on get(), so it runs on the context from dispatchers.io
        // rather than the caller's.
        return withContext(dispatchers.io) {
            try {
                // submit() returns a future that loads off this thread and crops the bitmap to a
                // circle.
                val future = Glide
                    .with(context)
                    .asBitmap()
                    .apply(ImageRequestOptions())
                    .load(url)
                    .circleCrop()
                    .submit()
                try {
                    // Waits at most 5 seconds, and a timeout throws into the outer catch. The
                    // bitmap is copied because clearing the target lets Glide reuse the original.
                    // A null config is copied as ARGB_8888, and the copy is immutable.
                    future.get(5, TimeUnit.SECONDS)
                        .let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                } finally {
                    // Runs whether get() succeeds or throws, so the request is always released.
                    Glide.with(context).clear(future)
                }
            } catch (exception: Throwable) {
                null
            }
        }
    }

}
