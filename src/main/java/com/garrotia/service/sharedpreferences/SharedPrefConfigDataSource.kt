/*
 * Keeps the Pusher app key and cluster under fixed preference keys, plus one WhatsApp business
 * account id per number under a key built from the number's uuid.
 */
package com.garrotia.service.sharedpreferences

import android.content.SharedPreferences
import unnamed.ConfigSource
import unnamed.LocalConfigDataSource
import unnamed.PusherConfig

/**
 * The realtime (Pusher) config last received and the WhatsApp business account id of each number,
 * kept in the app's preferences.
 */
internal class SharedPrefConfigDataSource(
    private val sharedPreferences: SharedPreferences,
) : LocalConfigDataSource, ConfigSource {

    /**
     * Both default to empty strings, so they read as empty until saveConfig has run.
     */
    private val appKey = SharedPref(sharedPreferences, "pusher_app_key", "")
    private val cluster = SharedPref(sharedPreferences, "pusher_cluster", "")

    override fun saveConfig(config: PusherConfig) {
        appKey.set(config.appKey)
        cluster.set(config.cluster)
    }

    override fun cluster(): String = cluster.get()

    /**
     * Returns the stored Pusher app key.
     */
    override val defaultNumber: String
        get() = appKey.get()

    /**
     * Read with a null default, so a number never saved gives null.
     */
    override fun getWabaIdForNumber(numberUuid: String): String? =
        SharedPref<String?>(sharedPreferences, wabaIdKey(numberUuid), null).get()

    override fun setWabaIdForNumber(numberUuid: String, wabaId: String) {
        SharedPref(sharedPreferences, wabaIdKey(numberUuid), wabaId).set(wabaId)
    }

    /**
     * Example: uuid abc gives the key waba_id_abc, so each number has its own entry.
     */
    private fun wabaIdKey(numberUuid: String) = "waba_id_$numberUuid"
}
