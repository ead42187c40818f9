/*
 * Gson under another name; the alias adds no behavior.
 */
package unnamed

typealias JsonConverter = com.google.gson.Gson
