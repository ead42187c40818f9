package com.garrotia.conversationdetail.ui

import com.garrotia.entity.call.PhoneCallType
import unnamed.Player
import unnamed.PlayerId

/*
 * The names the timeline's bubbles (CallEngagement, MessageEngagement) read the view model's call
 * entries and the player view model's players by.
 */
typealias CallEngagementViewState = unnamed.CallEngagementViewState

/** A player of the timeline as the player view model holds it: its id and its state. */
typealias PlayerViewState = Player

/** What a player plays, as its callbacks name it: the player's id. */
typealias PlayerMedia = PlayerId

fun CallEngagementViewState.canNavigateToCall(): Boolean = canNavigateToCall
val CallEngagementViewState.tags: Int? get() = nbOfTags
val CallEngagementViewState.notes: Int? get() = nbOfNotes
fun CallEngagementViewState.getDisplayedDate(): String = displayedDate
fun CallEngagementViewState.getTitle(): String = title
fun CallEngagementViewState.getDuration(): String = duration
fun CallEngagementViewState.getCallType(): PhoneCallType = callType
fun CallEngagementViewState.getIcon(): Int = icon

fun Player.isLoading(): Boolean = state.isLoading
fun Player.isPlaying(): Boolean = state.isPlaying

/** The recording's length, in seconds, once it is known (0 before). */
fun Player.getDuration(): Long = state.duration

/** How far the recording has played, in seconds. */
fun Player.getPlayedTime(): Long = state.progress.toLong()

/** The length of the player's seek bar, in seconds. */
fun Player.getDelegatedTime(): Long = state.maxProgress

/** The player the callbacks act on. */
fun Player.getTime(): PlayerMedia = id

/** The URL the player plays, which the play callback hands on. */
fun Player.getTitle(): String = url
fun Player.getPlaybackSpeed(): String = state.speedText
