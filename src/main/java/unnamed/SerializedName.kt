/*
 * Lets this package use Gson's SerializedName annotation under its own name.
 */
package unnamed

typealias SerializedName = com.google.gson.annotations.SerializedName
