/*
 * Builds the Android notifications the app shows for calls, messages, informational events and
 * sticky states, and registers the six notification channels they use when the factory is
 * constructed. Incoming-call and call-warning notifications are forwarded to the two injected
 * factories, and the rest are assembled here with NotificationCompat builders. Call, missed-call
 * and message notifications first push a long-lived dynamic shortcut whose id matches the
 * notification's shortcut id, then build the notification; the async variants first fetch the
 * contact picture through Glide on the IO dispatcher. No method here posts a notification; callers
 * receive the built Notification and post it themselves.
 */
package com.garrotia.notification.factory

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri

import androidx.core.graphics.drawable.IconCompat

import com.garrotia.calldetail.CallDetailActivity
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.home.HomeActivity
import com.garrotia.incall.InCallActivity
import com.garrotia.service.voice.notificationhandler.informative.InformativeNotificationBroadcastReceiver
import com.garrotia.service.voice.notificationhandler.messaging.NewMessageNotificationBroadcastReceiver
import com.garrotia.service.voice.notificationhandler.ongoing.OngoingCallNotificationBroadcastReceiver
import com.garrotia.splashscreen.SplashScreenActivity

import com.bumptech.glide.Glide

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.withContext

import unnamed.AsyncNotificationFactory
import unnamed.CallQualityIssue
import unnamed.CallQualityViewState
import unnamed.ChatMessage2
import unnamed.ColorRes
import unnamed.CommonDrawableRes
import unnamed.DateFormatter3
import unnamed.DispatcherProvider
import unnamed.DrawableRes
import unnamed.AvatarBitmapHelper
import com.bumptech.glide.request.RequestOptions as IconRequestOptions
import unnamed.IncomingCallNotificationViewState
import unnamed.InformativeCallViewState
import unnamed.JsonConverter
import unnamed.LineId
import unnamed.MessageNotificationViewState
import androidx.core.app.NotificationCompat
import unnamed.NotificationFactory3
import unnamed.NotificationFactory4
import unnamed.OngoingCallNotificationViewState
import unnamed.OsVersionProvider
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.res.ResourcesCompat
import unnamed.ResourceIds2
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.app.TaskStackBuilder
import unnamed.createNotificationBuilder

/**
 * Implements NotificationFactory4 directly and takes the incoming-call and call-warning interfaces
 * by delegation, with explicit overrides that forward to the same delegates. Constructing an
 * instance has a side effect: the init block registers all channels with the system
 * NotificationManager, so any channel id used below must be one of those created there.
 */
class NotificationFactory(
    private val context: Context,
    private val incomingNotificationFactory: AsyncNotificationFactory,
    private val callWarningNotificationFactory: NotificationFactory3,
    private val expirationDateMapper: DateFormatter3,
    private val dispatchers: DispatcherProvider,
    private val osVersionProvider: OsVersionProvider,
    private val gson: JsonConverter
) : NotificationFactory4,
    AsyncNotificationFactory by incomingNotificationFactory,
    NotificationFactory3 by callWarningNotificationFactory {

    /**
     * Builder reused by buildPlaceholderNotification across calls. Because the same builder is
     * mutated each time, every setter in that method runs again on each call, including a fresh
     * content intent.
     */
    private var cachedBuilder: NotificationCompat.Builder? = null

    /**
     * Runs on every construction. For a channel id that already exists, Android keeps settings
     * such as importance and sound that it already stored, so changing these arguments does not
     * alter installed channels.
     */
    init {
        // The only channel created with disableSound = true, so it has no channel sound even
        // though its importance is high.
        createChannel(
            "channel_incoming_inbound_call",
            ResourceIds2.channel_incoming_call_name,
            ResourceIds2.channel_incoming_call_description,
            NotificationManager.IMPORTANCE_HIGH,
            true
        )

        // Low importance: the ongoing-call notification appears without sound or heads-up.
        createChannel(
            "channel_ongoing_call",
            ResourceIds2.channel_ongoing_call_name,
            ResourceIds2.channel_ongoing_call_description,
            NotificationManager.IMPORTANCE_LOW,
            false
        )

        // Uses the same name and description strings as the incoming-call channel but low
        // importance, so incoming calls posted here show only in the shade and do not pop up.
        createChannel(
            "channel_non_peeking_incoming_inbound_call",
            ResourceIds2.channel_incoming_call_name,
            ResourceIds2.channel_incoming_call_description,
            NotificationManager.IMPORTANCE_LOW,
            false
        )

        // Default channel for messages, missed calls, summaries, token expiry and the sticky
        // notification.
        createChannel(
            "channel_information",
            ResourceIds2.channel_information_name,
            ResourceIds2.channel_information_description,
            NotificationManager.IMPORTANCE_HIGH,
            false
        )

        createChannel(
            "channel_call_warning",
            ResourceIds2.channel_call_warning_name,
            ResourceIds2.channel_call_warning_description,
            NotificationManager.IMPORTANCE_HIGH,
            false
        )

        // Registered here, but none of the builders in this class posts to it.
        createChannel(
            "channel_persistent",
            ResourceIds2.channel_persistent_name,
            ResourceIds2.channel_persistent_description,
            NotificationManager.IMPORTANCE_LOW,
            false
        )
    }

    /**
     * Pure forward to the incoming-call factory; the same applies to every other incoming-call
     * builder in this class.
     */
    override fun buildPersistentIncomingCallNotification(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildPersistentIncomingCallNotification(viewState)
    }

    override suspend fun buildPersistentIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildPersistentIncomingCallNotificationWithIcon(viewState)
    }

    /**
     * Builds the group summary for the MESSAGING group, which the per-conversation notifications
     * from createMessagingBuilder join; tapping it opens HomeActivity routed to the messaging
     * list.
     */
    override fun buildPlaceholderNotification(): Notification {
        // Created lazily on the first call and kept for the lifetime of the factory, always on the
        // information channel.
        if (cachedBuilder == null) {
            cachedBuilder = createNotificationBuilder(context, "channel_information")
        }
        val activityOptions = createActivityOptions()

        // A random request code gives each summary its own PendingIntent instead of overwriting an
        // earlier one through FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(
            context,
            createRequestCode(),
            Intent(context, HomeActivity::class.java).apply {
                putExtra("EXTRA_NAVIGATE_TO", "/messaging")
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            activityOptions?.toBundle()
        )

        // Non-null here because the check above assigned the field if it was empty.
        return cachedBuilder!!
            .setOnlyAlertOnce(true)
            .setSmallIcon(DrawableRes.ic_notification_messaging)
            .setLargeIcon(Icon.createWithResource(context, DrawableRes.ic_default_avatar))
            .setGroup("com.garrotia.MESSAGING")
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Synchronous variant: the large icon comes from the contact's initials rather than a
     * downloaded picture, and the shortcut is pushed before the notification is built.
     */
    override fun buildCallNotification(
        viewState: OngoingCallNotificationViewState,
    ): Notification {
        val iconProvider = createInitialsIcon(viewState.initials)
        return postOngoingCallNotification(viewState, iconProvider)
    }

    override suspend fun buildBarOnlyIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildBarOnlyIncomingCallNotificationWithIcon(viewState)
    }

    /**
     * Generic prompt to open the app; tapping restarts SplashScreenActivity in a cleared task and
     * dismisses the notification.
     */
    override fun buildDefaultNotification(): Notification {
        val pendingIntent = createSplashPendingIntent()

        return createNotificationBuilder(
            context,
            "channel_information"
        )
            .setContentTitle(context.getString(ResourceIds2.open_app_notification_title))
            .setContentText(context.getString(ResourceIds2.open_app_notification_text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(ResourceIds2.open_app_notification_text))
            )
            .build()
    }

    /**
     * Warns that a token expires: the title is the date formatted by the injected formatter, and
     * the text embeds the app name.
     */
    override fun buildExpiringNotification(expirationDate: Date): Notification {
        val activityOptionsCompat = createActivityOptions()

        val pendingIntent = PendingIntent.getActivity(
            context,
            createRequestCode(),
            Intent(context, HomeActivity::class.java).apply {
                // Extras read by HomeActivity to push the token-expiration route onto its router.
                putExtra(
                    "EXTRA_ADD_TO_ROUTER",
                    true
                )
                putExtra(
                    "EXTRA_NAVIGATE_TO",
                    "/token-expiration"
                )
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            activityOptionsCompat?.toBundle()
        )

        val contentTitle = expirationDateMapper.formatDate(expirationDate)
        // Single format argument, spread into both getString calls so the collapsed text and the
        // expanded BigTextStyle text are identical.
        val expirationDateFormatArgs = arrayOf(context.getString(ResourceIds2.app_display_name))

        return createNotificationBuilder(
            context,
            "channel_information"
        )
            .setContentTitle(contentTitle)
            .setContentText(
                context.getString(ResourceIds2.token_expiration_notification_text, *expirationDateFormatArgs)
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(ResourceIds2.token_expiration_notification_text, *expirationDateFormatArgs))
            )
            .build()
    }

    /**
     * Missed-call style notification with an initials avatar; it pushes a shortcut and builds a
     * notification whose shortcut id is the notificationId.
     */
    override fun buildInformativeNotification(
        informativeNotificationViewState: InformativeCallViewState,
    ): Notification {
        val iconProvider = createInitialsIcon(informativeNotificationViewState.initials)
        return postInformativeNotification(informativeNotificationViewState, iconProvider)
    }

    override fun buildBarOnlyIncomingCallNotification(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildBarOnlyIncomingCallNotification(viewState)
    }

    /**
     * Shows only viewState.message with no title, in collapsed and expanded form; it is not marked
     * as a group summary, and tapping it opens the splash screen.
     */
    override fun buildSummaryNotification(
        viewState: CallQualityViewState,
    ): Notification {
        val pendingIntent = createSplashPendingIntent()

        return createNotificationBuilder(
            context,
            "channel_information"
        )
            .setContentIntent(pendingIntent)
            .setContentText(viewState.message)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(viewState.message)
            )
            .build()
    }

    /**
     * Initials-avatar variant of the message notification; see buildMessageNotificationAsync for
     * the picture-based one.
     */
    override fun buildMessageNotification(
        messageNotificationViewState: MessageNotificationViewState,
    ): Notification {
        val iconProvider = createInitialsIcon(messageNotificationViewState.initials)
        return postMessageNotification(messageNotificationViewState, iconProvider)
    }

    /**
     * Builds the silent summary for the INFORMATIVE group; the missed-call notifications join that
     * group with GROUP_ALERT_CHILDREN, so this summary never alerts on its own.
     */
    override fun buildEmptyNotification(): Notification {
        val intent = Intent(context, HomeActivity::class.java)
        val activityOptions = createActivityOptions()

        val pendingIntent = PendingIntent.getActivity(
            context,
            createRequestCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            activityOptions?.toBundle()
        )

        // Builds directly with NotificationCompat.Builder instead of createNotificationBuilder, so
        // only the settings listed here apply.
        return NotificationCompat.Builder(context, "channel_information")
            .setOnlyAlertOnce(true)
            .setColor(ResourcesCompat.getColor(context.resources, ColorRes.notification_accent, context.theme))
            .setSmallIcon(DrawableRes.ic_notification_informative)
            .setLargeIcon(Icon.createWithResource(context, DrawableRes.ic_default_avatar))
            .setGroup("com.garrotia.INFORMATIVE")
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun buildCallQualityWarningNotification(callQualityWarning: CallQualityIssue): Notification? {
        return callWarningNotificationFactory.buildCallQualityWarningNotification(callQualityWarning)
    }

    override suspend fun buildNonPersistentIncomingCallNotificationWithIcon(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildNonPersistentIncomingCallNotificationWithIcon(viewState)
    }

    override fun buildCallWarningNotification(): Notification {
        return callWarningNotificationFactory.buildCallWarningNotification()
    }

    /**
     * Persistent notification: setOngoing keeps it from being swiped away, and tapping restarts
     * the app from the splash screen in a fresh task.
     */
    override fun buildSilentNotification(): Notification {
        val activityOptions = createActivityOptions()

        val pendingIntent = PendingIntent.getActivity(
            context,
            createRequestCode(),
            Intent(context, SplashScreenActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK discards any existing task of the app before the splash
                // screen starts.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            activityOptions?.toBundle()
        )

        return createNotificationBuilder(
            context,
            "channel_information"
        )
            .setContentTitle(context.getString(ResourceIds2.sticky_notification_title))
            .setContentText(
                context.getString(
                    ResourceIds2.sticky_notification_text,
                    context.getString(ResourceIds2.app_display_name)
                )
            )
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    override fun buildNonPersistentIncomingCallNotification(
        viewState: IncomingCallNotificationViewState,
    ): Notification {
        return incomingNotificationFactory.buildNonPersistentIncomingCallNotification(viewState)
    }

    /**
     * Picks the large icon in three steps: a null or blank pictureUrl skips loading, a failed or
     * timed-out load yields null, and either case falls back to the default avatar resource.
     * Unlike the synchronous variant, initials are never used here.
     */
    override suspend fun buildMessageNotificationAsync(
        messageNotificationViewState: MessageNotificationViewState,
    ): Notification {
        // Example: pictureUrl "  " fails isNotBlank, the chain becomes null, and the elvis branch
        // supplies ic_default_avatar.
        val iconProvider = messageNotificationViewState.pictureUrl
            ?.takeIf { it.isNotBlank() }?.let {
                loadIconCompat(it)
            }
            ?.let {
                IconCompat.createWithBitmap(
                    it
                )
            } ?: IconCompat.createWithResource(context, DrawableRes.ic_default_avatar)
        return postMessageNotification(messageNotificationViewState, iconProvider)
    }

    /**
     * Same icon selection as buildMessageNotificationAsync, followed by the ongoing-call shortcut
     * push and build.
     */
    override suspend fun buildCallNotificationAsync(
        viewState: OngoingCallNotificationViewState,
    ): Notification {
        val iconProvider = viewState.pictureUrl?.takeIf { it.isNotBlank() }
            ?.let {
                loadIconCompat(it)
            }
            ?.let {
                IconCompat.createWithBitmap(
                    it
                )
            } ?: IconCompat.createWithResource(context, DrawableRes.ic_default_avatar)
        return postOngoingCallNotification(viewState, iconProvider)
    }

    /**
     * Same icon selection as the other async builders, followed by the missed-call shortcut push
     * and build.
     */
    override suspend fun buildInformativeNotificationAsync(
        informativeNotificationViewState: InformativeCallViewState
    ): Notification {
        val iconProvider = informativeNotificationViewState.pictureUrl?.takeIf { it.isNotBlank() }
            ?.let {
                loadIconCompat(it)
            }
            ?.let {
                IconCompat.createWithBitmap(
                    it
                )
            } ?: IconCompat.createWithResource(context, DrawableRes.ic_default_avatar)

        return postInformativeNotification(informativeNotificationViewState, iconProvider)
    }

    /**
     * Rebuilds a conversation notification after the user replies inline, so the reply appears in
     * the thread. The history plus the new reply is serialized to JSON and carried in the new
     * reply action, letting the receiver rebuild the thread again on the next reply.
     */
    override fun buildReplyNotification(
        notificationId: Int,
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newReplyText: String,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel
    ): Notification {
        // The style receives the original messages and then newReplyText as a message from the
        // user, stamped with the current time.
        val messagingStyle = createMessagingStyleWithReplies(interlocutorName, messages, newReplyText)
        // Same history as the style, in ChatMessage2 form; the appended entry is marked as the
        // user's own message.
        val allMessages = messages + ChatMessage2(text = newReplyText, date = System.currentTimeMillis(), isMine = true)
        val messagesJson = gson.toJson(allMessages)
        // The appended reply is the last element, so originalDate becomes that reply's timestamp.
        val lastMessage = allMessages.lastOrNull()
        val replyAction = createReplyAction(
            notificationId = notificationId,
            externalNumber = externalNumber,
            lineId = lineId,
            channel = channel,
            interlocutorName = interlocutorName,
            originalMessage = messagesJson,
            originalDate = lastMessage?.date ?: System.currentTimeMillis()
        )
        val pendingIntent = createConversationIntent(externalNumber, lineId)

        // onlyAlertOnce keeps this update from sounding or vibrating again; no close action is
        // added and no large icon is set on this path.
        return createMessagingBuilder(notificationId, messagingStyle, pendingIntent, onlyAlertOnce = true)
            .addAction(replyAction)
            .build()
    }

    /**
     * Downloads and circle-crops a picture on the IO dispatcher, blocking that worker up to
     * ICON_DOWNLOAD_TIMEOUT_SECONDS. Any exception, including the timeout or a failed load, is
     * caught by runCatching and returns null.
     */
    private suspend fun loadIconCompat(iconUrl: String): Bitmap? = withContext(dispatchers.io) {
        runCatching {
            val future = Glide.with(context)
                .asBitmap()
                .apply(IconRequestOptions())
                .load(iconUrl)
                .circleCrop()
                .submit()
            // The bitmap is copied before Glide clears the target, because clear releases the
            // loaded bitmap back to Glide, which may reuse or recycle it. A null config falls back
            // to ARGB_8888, and the copy is immutable.
            try {
                future.get(ICON_DOWNLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
            } finally {
                // Runs on both success and failure so the request's resources are always released.
                Glide.with(context).clear(future)
            }
        }.getOrNull()
    }

    /**
     * Despite the name, nothing is posted here: the shortcut is pushed first so that the
     * notification's shortcut id refers to an existing long-lived shortcut, then the notification
     * is built and returned.
     */
    private fun postOngoingCallNotification(
        ongoingCallNotificationViewState: OngoingCallNotificationViewState,
        iconProvider: IconCompat,
    ): Notification {
        notifyOngoingCallNotification(ongoingCallNotificationViewState, iconProvider)
        return buildOngoingCallNotification(ongoingCallNotificationViewState, iconProvider)
    }

    /**
     * Same order as postOngoingCallNotification: push the shortcut keyed by notificationId, then
     * build.
     */
    private fun postInformativeNotification(
        informativeNotificationViewState: InformativeCallViewState,
        iconProvider: IconCompat,
    ): Notification {
        notifyInformativeNotification(informativeNotificationViewState, iconProvider)
        return buildInformativeNotification(informativeNotificationViewState, iconProvider)
    }

    /**
     * Same order: the conversation shortcut keyed by notificationId is pushed before the messaging
     * notification that references it is built.
     */
    private fun postMessageNotification(
        messageNotificationViewState: MessageNotificationViewState,
        iconProvider: IconCompat,
    ): Notification {
        notifyMessageNotification(messageNotificationViewState, iconProvider)
        return buildMessageNotification(messageNotificationViewState, iconProvider)
    }

    /**
     * The local user is the style's owner, and the single message is attributed to the other
     * person with the given timestamp.
     */
    private fun createMessagingStyle(
        interlocutorName: String,
        message: String,
        date: Long
    ): NotificationCompat.MessagingStyle {
        val (me, other) = createInterlocutorPair(interlocutorName)
        return NotificationCompat.MessagingStyle(me)
            .addMessage(NotificationCompat.MessagingStyle.Message(message, date, other))
    }

    /**
     * Assembles a conversation notification: tap opens the conversation, and close is always
     * added. The reply action is created on every call, but it is attached only when
     * isReplyAllowed is true, so close is the last button either way.
     */
    private fun buildMessageNotification(
        messageNotificationViewState: MessageNotificationViewState,
        iconProvider: IconCompat?,
    ): Notification {
        val pendingIntent =
            createConversationIntent(messageNotificationViewState.externalNumber, messageNotificationViewState.lineId.value)
        val messagingStyle = createMessagingStyle(
            messageNotificationViewState.interlocutorName,
            messageNotificationViewState.text,
            messageNotificationViewState.date
        )

        // Passes the single message text as originalMessage, so EXTRA_MESSAGES on this path holds
        // that text.
        val replyAction = createReplyAction(
            messageNotificationViewState.notificationId,
            messageNotificationViewState.externalNumber,
            messageNotificationViewState.lineId.value,
            messageNotificationViewState.channel,
            messageNotificationViewState.interlocutorName,
            messageNotificationViewState.text,
            messageNotificationViewState.date
        )
        val closeAction = createCloseAction(
            messageNotificationViewState.notificationId,
            messageNotificationViewState.externalNumber,
            messageNotificationViewState.lineId.value
        )

        var builder = createMessagingBuilder(
            messageNotificationViewState.notificationId,
            messagingStyle,
            pendingIntent,
            iconProvider
        )

        if (messageNotificationViewState.isReplyAllowed) {
            builder = builder.addAction(replyAction)
        }

        return builder
            .addAction(closeAction)
            .build()
    }

    /**
     * Creates two new Person objects on each call; only names are set, with the local user's name
     * taken from a string resource.
     */
    private fun createInterlocutorPair(
        interlocutorName: String
    ): Pair<Person, Person> {
        val me = Person.Builder()
            .setName(context.getString(ResourceIds2.messaging_self_name))
            .build()
        val other = Person.Builder()
            .setName(interlocutorName)
            .build()
        return Pair(me, other)
    }

    /**
     * Sound is removed only when disableSound is true; otherwise the channel keeps the platform
     * default sound. Lights are enabled for every channel created here.
     */
    private fun createChannel(
        channelId: String,
        channelNameResId: Int,
        channelDescriptionResId: Int,
        importance: Int,
        disableSound: Boolean
    ) {
        val notificationChannel = NotificationChannel(
            channelId,
            context.getString(channelNameResId),
            importance
        ).apply {
            description = context.getString(channelDescriptionResId)
            enableLights(true)

            if (disableSound) {
                setSound(null, null)
            }
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Missed-call notification: tap opens call detail above HomeActivity, "call back" opens
     * InCallActivity to dial the number, and "dismiss" notifies the informative receiver.
     */
    private fun buildInformativeNotification(
        informativeNotificationViewState: InformativeCallViewState,
        iconProvider: IconCompat?,
    ): Notification {
        // callId is widened to Long because CallDetailActivity reads EXTRA_CALL_ID as a long
        // extra.
        val pendingIntent = createCallDetailPendingIntent(
            informativeNotificationViewState.callId.toLong(),
            informativeNotificationViewState.lineId
        )

        val messagingStyle = createMessagingStyle(
            informativeNotificationViewState.interlocutorName,
            informativeNotificationViewState.message,
            informativeNotificationViewState.date
        )
        val inCallPendingIntent = createInCallPendingIntent(
            informativeNotificationViewState.lineId,
            informativeNotificationViewState.phoneNumber,
            informativeNotificationViewState.notificationId
        )

        val dismissPendingIntent = createDismissIntent(informativeNotificationViewState.notificationId)

        // Shortcut id notificationId.toString() matches the shortcut pushed in
        // notifyInformativeNotification, which links the notification to that conversation
        // shortcut.
        return NotificationCompat.Builder(context, "channel_information")
            .setSmallIcon(DrawableRes.ic_notification_informative)
            .setColor(
                ResourcesCompat.getColor(context.resources, ColorRes.notification_accent, context.theme)
            )
            .setLargeIcon(iconProvider?.toIcon(context))
            .setShowWhen(true)
            .setGroup("com.garrotia.INFORMATIVE")
            .setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN)
            .setPriority(Notification.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_MISSED_CALL)
            .setShortcutId(informativeNotificationViewState.notificationId.toString())
            .setStyle(messagingStyle)
            .setAutoCancel(true)
            .addAction(
                0,
                context.getString(
                    ResourceIds2.notification_action_call_back
                ),
                inCallPendingIntent
            )
            .addAction(0, context.getString(ResourceIds2.notification_action_dismiss), dismissPendingIntent)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Pushes a long-lived dynamic shortcut for the conversation so the message notification can be
     * shown as a conversation. Failures such as shortcut rate limiting are swallowed by
     * runCatching, and the notification is still built.
     */
    private fun notifyMessageNotification(
        messageNotificationViewState: MessageNotificationViewState,
        iconProvider: IconCompat,
    ) {
        runCatching {
            val intent = Intent(context, HomeActivity::class.java).apply {
                // Shortcut intents must carry an action, so this action is set even though
                // HomeActivity routes by extras.
                action = "ACTION_GO_TO_CONVERSATION"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(
                    "EXTRA_NAVIGATE_TO",
                    "/conversation-detail"
                )
                putExtra(
                    "EXTRA_AW_CONVERSATION_PHONE_NUMBER",
                    messageNotificationViewState.externalNumber
                )
                putExtra(
                    "EXTRA_AW_CONVERSATION_LINE_ID",
                    messageNotificationViewState.lineId.value
                )
                putExtra(
                    "EXTRA_AW_CONVERSATION_OPEN_KEYBOARD",
                    true
                )
            }
            // The id is notificationId.toString(), the same value createMessagingBuilder sets as
            // shortcut id; the two must stay in sync.
            val shortcut = ShortcutInfoCompat.Builder(
                context,
                messageNotificationViewState.notificationId.toString()
            ).apply {
                setLongLived(true)
                setIntent(intent)
                setShortLabel(messageNotificationViewState.interlocutorName)
                setIcon(iconProvider)
            }.build()

            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }
    }

    /**
     * Same pattern as notifyMessageNotification, but the shortcut launches an ACTION_CALL dial
     * intent for the caller's number instead of opening a conversation.
     */
    private fun notifyInformativeNotification(
        informativeNotificationViewState: InformativeCallViewState,
        iconProvider: IconCompat,
    ) {
        runCatching {
            val phoneIntent =
                createCallIntent(informativeNotificationViewState.phoneNumber)
            val shortcut = ShortcutInfoCompat.Builder(
                context,
                informativeNotificationViewState.notificationId.toString()
            ).apply {
                setLongLived(true)
                setIntent(phoneIntent)
                setShortLabel(informativeNotificationViewState.interlocutorName)
                setIcon(iconProvider)
            }.build()

            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        }
    }

    /**
     * Builds the persistent in-call notification with three actions in a fixed order: hang up,
     * speaker toggle and mute toggle. Icons and labels reflect the current state, so the caller
     * must rebuild it whenever audio output or mute changes.
     */
    private fun buildOngoingCallNotification(
        ongoingCallNotificationViewState: OngoingCallNotificationViewState,
        iconProvider: IconCompat?,
    ): Notification {
        val declinePendingIntent = createDeclineCallIntent()
        val mutePendingIntent = createMuteIntent()
        val audioOutputPendingIntent = createAudioOutputIntent()
        val openInCallPendingIntent = createOpenInCallPendingIntent()
        // The call content is shown as a message from the other party with timestamp 0.
        val messagingStyle = createMessagingStyle(
            ongoingCallNotificationViewState.interlocutorName,
            ongoingCallNotificationViewState.content,
            date = 0
        )

        return NotificationCompat.Builder(context, "channel_ongoing_call")
            .addAction(
                CommonDrawableRes.ic_hang_up,
                context.resources.getString(ResourceIds2.notification_action_hang_up),
                declinePendingIntent
            )
            .addAction(
                if (ongoingCallNotificationViewState.audioOutput == AudioOutput.SPEAKER) {
                    DrawableRes.ic_speaker_active
                } else {
                    DrawableRes.ic_speaker_inactive
                },
                if (ongoingCallNotificationViewState.audioOutput == AudioOutput.SPEAKER) {
                    context.resources.getString(ResourceIds2.notification_action_speaker_active)
                } else {
                    context.resources.getString(ResourceIds2.notification_action_speaker_inactive)
                },
                audioOutputPendingIntent
            )
            .addAction(
                if (ongoingCallNotificationViewState.isMuted) {
                    DrawableRes.ic_mute_active
                } else {
                    DrawableRes.ic_mute_inactive
                },
                if (ongoingCallNotificationViewState.isMuted) {
                    context.resources.getString(ResourceIds2.notification_action_mute_active)
                } else {
                    context.resources.getString(ResourceIds2.notification_action_mute_inactive)
                },
                mutePendingIntent
            )
            .setPriority(Notification.PRIORITY_MAX)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(Notification.CATEGORY_CALL)
            .setContentIntent(openInCallPendingIntent)
            .setShortcutId("43823")
            .setStyle(messagingStyle)
            .setLargeIcon(iconProvider?.toIcon(context))
            .setSmallIcon(DrawableRes.ic_notification_ongoing_call)
            .setColor(ResourcesCompat.getColor(context.resources, ColorRes.notification_accent, context.theme))
            .setAutoCancel(false)
            .build()
    }

    /**
     * Pushes the ongoing-call shortcut under the fixed id shared with
     * buildOngoingCallNotification, so each call replaces the same shortcut instead of adding a
     * new one.
     */
    private fun notifyOngoingCallNotification(
        ongoingCallNotificationViewState: OngoingCallNotificationViewState,
        iconProvider: IconCompat,
    ) {
        runCatching {
            val shortcutLine =
                ShortcutInfoCompat.Builder(context, "43823")
                    .apply {
                        setLongLived(true)
                        setIntent(
                            createCallIntent(ongoingCallNotificationViewState.phoneNumber)
                        )
                        setShortLabel(ongoingCallNotificationViewState.interlocutorName)
                        setIcon(iconProvider)
                    }.build()

            ShortcutManagerCompat.pushDynamicShortcut(context, shortcutLine)
        }
    }

    /**
     * On Android 14 and later, the creator of a PendingIntent must opt in before it may start an
     * activity from the background, so these options are passed when a PendingIntent is created.
     * On older versions it returns null, and callers pass a null bundle.
     */
    private fun createActivityOptions(): ActivityOptions? {
        if (osVersionProvider.isAtLeastAndroid14()) {
            return ActivityOptions.makeBasic()
                .setPendingIntentCreatorBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                )
        }

        return null
    }

    /**
     * Fixed request code 6000: every ongoing-call notification shares this one activity
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
     */
    private fun createOpenInCallPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(
            context,
            6000,
            Intent(context, InCallActivity::class.java).apply {
                putExtra("EXTRA_ADD_TO_ROUTER", true)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            createActivityOptions()?.toBundle()
        )
    }

    /**
     * A random Int per call gives each PendingIntent a distinct request code, so a new one never
     * replaces an earlier one that is still shown. Uniqueness is only probabilistic.
     */
    private fun createRequestCode() = UUID.randomUUID().hashCode()

    /**
     * Builds the "call back" action: InCallActivity receives the number, line id and source
     * notification id, and the flag EXTRA_LAUNCHED_DIRECTLY_FROM_NOTIFICATION is set to true.
     */
    private fun createInCallPendingIntent(
        lineId: Int,
        number: String,
        notificationId: Int
    ): PendingIntent? {
        val phoneIntent =
            Intent(context, InCallActivity::class.java).apply {
                putExtra(
                    "EXTRA_ADD_TO_ROUTER",
                    true
                )
                putExtra(
                    "EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION",
                    number
                )
                putExtra(
                    "EXTRA_LINE_ID",
                    lineId
                )
                putExtra(
                    "notification_id",
                    notificationId
                )
                putExtra("EXTRA_LAUNCHED_DIRECTLY_FROM_NOTIFICATION", true)
            }

        // addNextIntentWithParentStack also places any parent activities declared for
        // InCallActivity below it, giving back navigation a destination.
        return TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(phoneIntent)
            .getPendingIntent(createRequestCode(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Hang-up action. The REQUEST_CODE extra mirrors the PendingIntent request code 4000, so the
     * shared receiver can tell this action from the mute (8000) and audio-output (9000) actions.
     */
    private fun createDeclineCallIntent(): PendingIntent {
        val intent =
            Intent(context, OngoingCallNotificationBroadcastReceiver::class.java).apply {
                putExtra("accept_call", false)
                putExtra("REQUEST_CODE", 4000)
            }

        return PendingIntent.getBroadcast(
            context,
            4000,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds the inline reply button: the text the user types is delivered to the reply broadcast
     * under the RemoteInput key "reply", together with the conversation context.
     */
    @Suppress("LongParameterList")
    private fun createReplyAction(
        notificationId: Int,
        externalNumber: String,
        lineId: Int,
        channel: MessagingChannel,
        interlocutorName: String,
        originalMessage: String,
        originalDate: Long
    ): NotificationCompat.Action {
        val replyLabel = context.getString(ResourceIds2.notification_action_reply)
        // Key for the string that's delivered in the action's intent.
        val mNotificationsReply = RemoteInput.Builder("reply")
            .setLabel(replyLabel)
            .build()

        val replyIntent = createReplyIntent(
            notificationId,
            externalNumber,
            lineId,
            channel,
            interlocutorName,
            originalMessage,
            originalDate
        )
        return NotificationCompat.Action.Builder(
            DrawableRes.ic_notification_action,
            replyLabel,
            replyIntent
        ).addRemoteInput(mNotificationsReply)
            .setAllowGeneratedReplies(true)
            .build()
    }

    /**
     * Speaker toggle; fixed request code 9000, also copied into the REQUEST_CODE extra for the
     * receiver.
     */
    private fun createAudioOutputIntent(): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            9000,
            Intent(context, OngoingCallNotificationBroadcastReceiver::class.java).apply {
                putExtra(
                    "EXTRA_TOGGLE_AUDIO_OUTPUT",
                    true
                )
                putExtra(
                    "REQUEST_CODE",
                    9000
                )
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Mute toggle; fixed request code 8000, mirrored in the REQUEST_CODE extra.
     */
    private fun createMuteIntent(): PendingIntent {
        val intent =
            Intent(context, OngoingCallNotificationBroadcastReceiver::class.java).apply {
                putExtra("EXTRA_TOGGLE_MUTE", true)
                putExtra("REQUEST_CODE", 8000)
            }

        return PendingIntent.getBroadcast(
            context,
            8000,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * ACTION_CALL dials immediately when the intent is launched, which requires the CALL_PHONE
     * permission at that point; it is used only as a shortcut intent here.
     */
    private fun createCallIntent(phoneNumber: String): Intent {
        return Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
    }

    /**
     * Carries everything the message receiver needs to send the reply and rebuild the
     * notification. EXTRA_MESSAGES holds whatever originalMessage the caller gives: the single
     * message text from buildMessageNotification, or the JSON history from buildReplyNotification.
     */
    @Suppress("LongParameterList")
    private fun createReplyIntent(
        notificationId: Int,
        phoneNumber: String,
        lineId: Int,
        messagingChannel: MessagingChannel,
        interlocutorName: String,
        originalMessage: String,
        originalDate: Long
    ): PendingIntent {
        val intent = Intent(context, NewMessageNotificationBroadcastReceiver::class.java).apply {
            action = "ACTION_REPLY"
            putExtra(
                "notification_id",
                notificationId
            )
            putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
            putExtra("EXTRA_LINE_ID", lineId)
            putExtra(
                "EXTRA_QUICK_REPLY_CHANNEL",
                messagingChannel.value
            )
            putExtra(
                "EXTRA_INTERLOCUTOR_NAME",
                interlocutorName
            )
            putExtra("EXTRA_MESSAGES", originalMessage)
            putExtra("EXTRA_ORIGINAL_DATE", originalDate)
        }

        // Must be FLAG_MUTABLE so the system can add the RemoteInput reply text to the intent when
        // it fires. The request code is per conversation, for example notificationId 12 gives
        // 6012, so replies for different conversations do not overwrite each other's extras.
        return PendingIntent.getBroadcast(
            context,
            6000 + notificationId,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Dismiss action for missed-call notifications; request code 7100 + notificationId, for
     * example 7105 for notificationId 5.
     */
    private fun createDismissIntent(notificationId: Int): PendingIntent {
        val intent = Intent(context, InformativeNotificationBroadcastReceiver::class.java).apply {
            action = "ACTION_DISMISS"
            putExtra("notification_id", notificationId)
        }

        return PendingIntent.getBroadcast(
            context,
            7100 + notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Opens HomeActivity on the conversation route with the keyboard requested. CLEAR_TOP reuses
     * an existing HomeActivity instance instead of stacking another, and the random request code
     * keeps earlier conversation intents intact.
     */
    private fun createConversationIntent(
        externalNumber: String,
        lineId: Int
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            createRequestCode(),
            Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP

                putExtra("EXTRA_NAVIGATE_TO", "/conversation-detail")
                putExtra("EXTRA_AW_CONVERSATION_PHONE_NUMBER", externalNumber)
                putExtra("EXTRA_AW_CONVERSATION_LINE_ID", lineId)
                putExtra("EXTRA_AW_CONVERSATION_OPEN_KEYBOARD", true)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Same splash intent as buildSilentNotification, with the Android 14 background-start options;
     * each call gets a new random request code.
     */
    private fun createSplashPendingIntent(): PendingIntent {
        val activityOptions = createActivityOptions()

        val pendingIntent = PendingIntent.getActivity(
            context,
            createRequestCode(),
            Intent(context, SplashScreenActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            activityOptions?.toBundle()
        )
        return pendingIntent
    }

    /**
     * Builds a two-entry back stack, HomeActivity under CallDetailActivity, so pressing back from
     * the detail screen returns to home instead of leaving the app.
     */
    private fun createCallDetailPendingIntent(
        callId: Long,
        lineId: Int
    ): PendingIntent? {
        val appIntent = Intent(context, HomeActivity::class.java)
        val callDetailIntent = Intent(context, CallDetailActivity::class.java).apply {
            putExtra("EXTRA_CALL_ID", callId)
            putExtra("EXTRA_LINE_ID", lineId)
        }

        return TaskStackBuilder.create(context)
            .addNextIntent(appIntent)
            .addNextIntent(callDetailIntent)
            .getPendingIntent(createRequestCode(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Shared base for conversation notifications on the information channel in the MESSAGING
     * group, which the placeholder summary heads. The caller adds actions and calls build. The
     * large icon is set only when one is supplied, so buildReplyNotification, which passes none,
     * shows no large icon.
     */
    private fun createMessagingBuilder(
        conversationId: Int,
        messagingStyle: NotificationCompat.MessagingStyle,
        conversationIntent: PendingIntent,
        iconProvider: IconCompat? = null,
        onlyAlertOnce: Boolean = false
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, "channel_information")
            .setSmallIcon(DrawableRes.ic_notification_messaging)
            .setColor(
                ResourcesCompat.getColor(context.resources, ColorRes.notification_accent, context.theme)
            )
            .apply {
                if (iconProvider != null) setLargeIcon(iconProvider.toIcon(context))
            }
            .setShowWhen(true)
            .setGroup("com.garrotia.MESSAGING")
            .setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN)
            .setPriority(Notification.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setStyle(messagingStyle)
            .setShortcutId(conversationId.toString())
            .setAutoCancel(true)
            .apply {
                // Set only when requested, so the first message notification alerts and reply
                // updates stay quiet.
                if (onlyAlertOnce) setOnlyAlertOnce(true)
            }
            .setContentIntent(conversationIntent)
    }

    /**
     * Close button for a conversation notification; it sends ACTION_CLOSE to the message receiver.
     */
    private fun createCloseAction(
        notificationId: Int,
        externalNumber: String,
        lineId: Int
    ): NotificationCompat.Action {
        val squashAction = createCloseIntent(notificationId, externalNumber, lineId)

        return NotificationCompat.Action.Builder(
            DrawableRes.ic_notification_action,
            context.getString(ResourceIds2.notification_action_close),
            squashAction
        )
            .build()
    }

    private fun createCloseIntent(
        notificationId: Int,
        externalNumber: String,
        lineId: Int
    ): PendingIntent {
        val squashIntent = Intent(
            context,
            NewMessageNotificationBroadcastReceiver::class.java
        ).apply {
            action = "ACTION_CLOSE"
            putExtra("notification_id", notificationId)
            putExtra("EXTRA_PHONE_NUMBER", externalNumber)
            putExtra("EXTRA_LINE_ID", lineId)
        }

        // Request code 7000 + notificationId keeps each conversation's close intent separate, for
        // example 7012 for notificationId 12.
        return PendingIntent.getBroadcast(
            context,
            7000 + notificationId,
            squashIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Replays the history in list order, attributing each message to the user or the other party
     * by isMine. A non-null newMessage is appended last as the user's own message, timestamped
     * now; null adds nothing.
     */
    private fun createMessagingStyleWithReplies(
        interlocutorName: String,
        messages: List<ChatMessage2>,
        newMessage: String?
    ): NotificationCompat.MessagingStyle {
        val (me, other) = createInterlocutorPair(interlocutorName)
        val messagingStyle = NotificationCompat.MessagingStyle(me)

        messages.forEach { msg ->
            val sender = if (msg.isMine) me else other
            messagingStyle.addMessage(msg.text, msg.date, sender)
        }

        if (newMessage != null) {
            messagingStyle.addMessage(newMessage, System.currentTimeMillis(), me)
        }

        return messagingStyle
    }

    /**
     * Blank or whitespace-only initials fall back to the default avatar resource; otherwise
     * AvatarBitmapHelper draws the initials into a bitmap of size 48.
     */
    private fun createInitialsIcon(initials: String): IconCompat {
        return if (initials.isNotBlank()) {
            IconCompat.createWithBitmap(AvatarBitmapHelper.createBitmap(context, initials, size = 48))
        } else {
            IconCompat.createWithResource(context, DrawableRes.ic_default_avatar)
        }
    }

    companion object {
        /**
         * Upper bound that loadIconCompat waits for a picture download before falling back to the
         * default avatar.
         */
        private const val ICON_DOWNLOAD_TIMEOUT_SECONDS = 5L
    }
}
