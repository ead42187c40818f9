package unnamed

import com.garrotia.R

/**
 * The in-app defaults that the remote config returns until a fetch activates remote values.
 */
object RemoteConfigDefaults {
    val valueDefault: Int get() = R.xml.remote_config_defaults
}
