/*
 * Lays out a wrapping row of colored tag chips followed by the inflated text input, and turns
 * backspace on an empty input into a select-then-delete of tags. Tags are inserted just before the
 * last child, so the first and last children stay fixed with the tags between them. Each tag keeps
 * its delete callback in its view tag, and handleBackspace runs it just before removing the view.
 * Clicks and backspace keep at most one tag selected, and updateTagSelection or deselectAllTags
 * switch the input's cursor to match.
 */
package com.garrotia.design.input.flexbox

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.garrotia.design.input.setOnDeleteKeyListener
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import unnamed.Styleable
import unnamed.TagInputFieldBinding
import unnamed.TagView
import unnamed.Thunk
import unnamed.showKeyboardFromView

internal class TagInputField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with this view as parent, so the binding's views become this layout's own children,
   * which the childCount-based helpers rely on.
   */
  val binding: TagInputFieldBinding = TagInputFieldBinding.inflate(LayoutInflater.from(context), this)

  data class TagViewState(val text: String, val color: String, val onTagDeleted: Thunk<Unit>)

  var text
    get() = binding.tagAutoCompleteInput.text?.toString() ?: ""
    set(value) = binding.tagAutoCompleteInput.setText(value)

  var hint: CharSequence
    get() = binding.tagAutoCompleteInput.hint?.toString() ?: ""
    set(value) = run {
      binding.tagAutoCompleteInput.hint = value
    }

  var prefix
    get() = binding.prefixText.text?.toString() ?: ""
    set(value) = run { binding.prefixText.text = value }

  private val hasTags get() = this.childCount > 1

  private val lastTagIndex get() = this.childCount - 1

  private val tags: List<TagView>
    get() = mutableListOf<TagView>()
      .apply {
        (0 until childCount).forEach { index ->
          val view = getChildAt(index)
          if (view is TagView) add(view)
        }
      }

  init {
    alignContent = AlignContent.CENTER
    alignItems = AlignItems.FLEX_START
    flexDirection = FlexDirection.ROW
    flexWrap = FlexWrap.WRAP
    justifyContent = JustifyContent.FLEX_START
    if (!isInEditMode) {
      val typedArray = context.theme.obtainStyledAttributes(
        attrs,
        Styleable.TagInputField,
        0,
        0
      )

      try {
        typedArray.getString(
          Styleable.TagInputField_text
        )
          ?.let { text = it }
        typedArray.getString(
          Styleable.TagInputField_hint
        )
          ?.let { hint = it }
        typedArray.getString(
          Styleable.TagInputField_prefix
        )
          ?.let { prefix = it }
      } finally {
        typedArray.recycle()
      }
    }
    initView()
  }

  fun addTag(text: String, color: String, onTagDeleted: Thunk<Unit>) {
    val tagView = TagView(context).apply {
      setText(text)
      setColor(color)
      setMarginsDp(4f, 4f, 4f, 4f)
      setOnClickListener { view -> onTagClick(view) }
      // The view tag holds the callback run when the tag is deleted
      tag = onTagDeleted
    }
    // Each new tag lands right before the last child, after earlier tags: children first, tagA,
    // last (count 3) insert at index 2, giving first, tagA, tagB, last.
    this.addView(tagView, lastTagIndex)
  }

  fun addAfterTextChangedListener(afterTextChangedBlock: (text: String) -> Unit) {
    binding.tagAutoCompleteInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Typing any character clears tag selection and restores the cursor before the caller's
        // block sees the text; an emptied input leaves selection unchanged.
        if (text.isNotEmpty()) deselectAllTags()
        afterTextChangedBlock(text)
      }
    })
  }

  private fun initView() {
    binding.tagAutoCompleteInput.setOnDeleteKeyListener { handleBackspace() }
  }

  // On an empty input, a selected tag is deleted; otherwise the last tag
  // is selected first and deleted on the next backspace.
  private fun handleBackspace() {
    // A non-empty or null text returns here, so backspace then edits text normally.
    if (binding.tagAutoCompleteInput.text?.isEmpty() != true) return

    if (hasTags) {
      // A tag already selected by a click or an earlier backspace is deleted right away: callback,
      // deselect so the cursor reappears, then removal.
      tags.find(TagView::isSelected)?.let { selectedTag ->
        ((selectedTag.tag as? Thunk<Unit>)?.let { it() })
        selectedTag.isSelected = false
        updateTagSelection(selectedTag)
        removeView(selectedTag)

        return
      }

      // The view just before the last child is the newest tag; the index must be at least 1 so the
      // first child is never taken. Example: 4 children give index 2, while 2 children give 0 and
      // return.
      val tag = (childCount - 2).takeIf { it >= 1 }?.let { getChildAt(it) } ?: return

      // On the first backspace this selects the tag and hides the cursor through
      // updateTagSelection.
      tag.isSelected = !tag.isSelected
      if (!tag.isSelected) {
        (tag.tag as? Thunk<Unit>)?.let { it() }
        if (tag is TagView) updateTagSelection(tag)
        removeView(tag)
      } else if (tag is TagView) {
        updateTagSelection(tag)
      }
    }
  }

  /**
   * Selecting focuses the input and shows the keyboard so the next backspace reaches
   * handleBackspace; the cursor stays hidden until a deselect shows it again.
   */
  fun updateTagSelection(tag: TagView) {
    if (tag.isSelected) {
      binding.tagAutoCompleteInput.requestFocusFromTouch()
      showKeyboardFromView(binding.tagAutoCompleteInput)
      binding.tagAutoCompleteInput.isCursorVisible = false
    } else {
      binding.tagAutoCompleteInput.isCursorVisible = true
    }
  }

  fun requestInputFocus() {
    binding.tagAutoCompleteInput.requestFocus()
  }

  private fun onTagClick(view: View) {
    val wasSelected = view.isSelected
    // Reading the old state before deselecting all lets a second click on the same tag unselect
    // it, while a click elsewhere moves the selection.
    deselectAllTags()
    view.isSelected = !wasSelected
    if (view is TagView) updateTagSelection(view)
  }

  private fun deselectAllTags() {
    tags.forEach { tag ->
      tag.isSelected = false
    }
    binding.tagAutoCompleteInput.isCursorVisible = true
  }

  fun setTags(tags: List<TagViewState>) {
    // Keeps index 0 and the last child: with 5 children, lastTagIndex is 4 and 3 views from index
    // 1 are removed without running their delete callbacks.
    this.removeViews(1, lastTagIndex - 1)
    tags.forEach { addTag(it.text, it.color, it.onTagDeleted) }
  }

  companion object
}
