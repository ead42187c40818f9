/*
 * Callback given a new Section together with the current Section.
 */
package unnamed

import com.garrotia.entity.analytics.Section

interface SectionChangeListener {
  fun onSectionChanged(newSection: Section, currentSection: Section)
}
