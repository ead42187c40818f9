package unnamed

import androidx.compose.foundation.lazy.LazyItemScope

// The scope of one item of a lazy list, under the name the list item composables take it.
typealias ItemScope = LazyItemScope
