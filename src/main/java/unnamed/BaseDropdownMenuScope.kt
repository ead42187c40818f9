/*
 * Abstract subclass of Compose Material 3's ExposedDropdownMenuBoxScope that adds no members of
 * its own.
 */
package unnamed

import androidx.compose.material3.ExposedDropdownMenuBoxScope

abstract class BaseDropdownMenuScope : ExposedDropdownMenuBoxScope()
