/*
 * Supplies a content-type function that gives null for any item.
 */
package com.garrotia.voicemail.drop.listing.ui

/**
 * Since the input is ignored, every item gets the same null content type.
 */
val RecordingsDefaultContentType: (Any?) -> Any? = { null }
