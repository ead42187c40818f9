/*
 * Formats a phone number as it is typed using the platform PhoneNumberFormattingTextWatcher, with
 * the soft keyboard off by default and text also driven from code through insertText,
 * deleteBackward and sendKeyCode. The paths that set text strip matches of
 * unAuthorizedCharactersPattern first, so that pattern must be assigned before any of them,
 * including state saving, runs. setDefaultRegion swaps the watcher for a region-specific one, and
 * instance state is kept by hand as the stripped number plus cursor position.
 */
package com.garrotia.design.input.keyboardfield

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.core.os.bundleOf

internal class AutoFormatPhoneNumberEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : AutoSizeEditText(context, attrs, defStyleAttr) {

  var region: String? = null

  lateinit var unAuthorizedCharactersPattern: String

  /** Called after a paste from the clipboard's first item has been inserted. */
  var onPasteListener: (() -> Unit)? = null

  init {
    this.importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
  }

  /**
   * Declared before the second init block, which adds it as a listener; Kotlin runs initializers
   * in order, so it is already built there.
   */
  private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()
  private val clipboardManager: ClipboardManager

  init {
    // The focus requested below does not bring up the soft keyboard until showSoftInput is called.
    hideSoftInput()
    clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    this.addTextChangedListener(phoneNumberWatcher)
    this.requestFocus()
  }

  /**
   * Text is not frozen through this flag; onSaveInstanceState stores the stripped number in its
   * own bundle.
   */
  override fun getFreezesText(): Boolean {
    return false
  }

  fun showSoftInput() {
    this.showSoftInputOnFocus = true
  }

  fun setDefaultRegion(defaultRegion: String) {
    // Drop the cursor to the end of the number if the user
    // is editing at the end
    val cursorPosition = getSafeCursorPosition()
    val isEditingAtEnd = cursorPosition == length()

    if (defaultRegion == region) return
    region = defaultRegion

    // Removing the old watcher first means the refill below is formatted only by the new region's
    // watcher; this also reattaches formatting after detachPhoneNumberWatcher, unless the region
    // is unchanged.
    removeTextChangedListener(phoneNumberWatcher)

    // Remove the extra string formatting and sanitize the entry.
    val number = stripUnauthorizedCharacters(text.toString())

    // Update the number formatting based on the new localization
    text?.clear()
    phoneNumberWatcher = PhoneNumberFormattingTextWatcher(defaultRegion.uppercase())
    addTextChangedListener(phoneNumberWatcher)
    setText(number)
    val endOfNumber = text.toString().length

    // Put the cursor back in the same spot
    val newCursorPosition = if (isEditingAtEnd) endOfNumber else minOf(cursorPosition, endOfNumber)
    // Example: cursor at 3 of 8 characters with a reformatted length of 10 stays at 3, while a
    // cursor at 8 of 8 moves to 10.
    setSelection(newCursorPosition)
  }

  fun clearText() = text?.clear()

  private fun getSafeCursorPosition(): Int {
    val phoneNumber = text.toString()
    val selectionStart = selectionStart
    return minOf(
      if (selectionStart == -1) phoneNumber.length else selectionStart,
      phoneNumber.length,
    )
  }

  fun hideSoftInput() {
    this.showSoftInputOnFocus = false
  }

  fun deleteBackward(): Boolean = this.sendKeyCode(KeyEvent.KEYCODE_DEL)

  fun sendKeyCode(key: Int): Boolean = this.dispatchKeyEvent(
    KeyEvent(
      KeyEvent.ACTION_DOWN,
      key
    )
  )

  fun insertText(textToInsert: String) {
    val selectionStart = selectionStart
    // The range from selectionStart to selectionEnd is replaced: "12345" with 1 to 3 selected and
    // "9" inserted gives "1945", and the cursor then goes to the end.
    val selectionStartFromEnd = if (selectionEnd == text.toString().length) null else selectionEnd
    val phoneNumber = text.toString()
    val formattedPhoneNumber = phoneNumber.substring(
      0,
      selectionStart
    ) + textToInsert + phoneNumber.substring(
      selectionStartFromEnd ?: selectionEnd,
      phoneNumber.length
    )
    text?.clear()
    setText(stripUnauthorizedCharacters(formattedPhoneNumber))
    setSelection(text.toString().length)
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    val parcelable = if (state is Bundle) {
      val phoneNumber = state.getString("phoneNumber", "")
      this.setText(phoneNumber)
      // Clamped to the stripped number's length, matching what onSaveInstanceState stored.
      this.setSelection(minOf(state.getInt("selectionStart"), phoneNumber.length))
      state.getParcelable<Parcelable>("superState")
    } else {
      state
    }
    super.onRestoreInstanceState(parcelable)
  }

  override fun onTextContextMenuItem(id: Int): Boolean {
    return when (id) {
      // Cut and paste are handled here and report success; other items such as copy go to the
      // default handling.
      android.R.id.cut -> {
        cutSelection()
        true
      }

      android.R.id.paste -> {
        pasteFromClipboard()
        true
      }

      else -> {
        super.onTextContextMenuItem(id)
      }
    }
  }

  private fun cutSelection() {
    // The raw selected text, formatting included, goes to the clipboard, while insertText("")
    // keeps the rest.
    val selectedPhoneNumber = getText().toString().substring(
      getSelectionStart(),
      getSelectionEnd()
    )
    insertText("")
    val clip = ClipData.newPlainText("phoneNumber", selectedPhoneNumber)
    clipboardManager.setPrimaryClip(clip)
  }

  private fun pasteFromClipboard() {
    val abc = clipboardManager.primaryClip
    val item = abc?.getItemAt(0)
    val clipText = item?.text
    // An empty clipboard or a first item without text leaves the field unchanged and skips
    // onPasteListener.
    clipText?.let {
      insertText(clipText.toString())
      onPasteListener?.invoke()
    }
  }

  override fun onSaveInstanceState(): Bundle {
    return bundleOf(
      "superState" to super.onSaveInstanceState(),
      "phoneNumber" to stripUnauthorizedCharacters(this.text.toString()),
      "selectionStart" to this.selectionStart,
    )
  }

  fun detachPhoneNumberWatcher() {
    removeTextChangedListener(phoneNumberWatcher)
  }

  /**
   * Reading the lateinit pattern before it is assigned throws.
   */
  private fun stripUnauthorizedCharacters(input: String): String =
    input.replace(unAuthorizedCharactersPattern.toRegex(), "")

  fun setPhoneNumber(text: String) {
    this.text?.clear()
    this.setText(stripUnauthorizedCharacters(text))
    // The cursor goes to the selection start clamped to the new length, or to the end when there
    // is no selection.
    this.setSelection(getSafeCursorPosition())
  }

  companion object
}
