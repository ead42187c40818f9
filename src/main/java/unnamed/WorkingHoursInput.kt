package unnamed

/**
 * The working hours an agent update sets: every slot of the week, each a from..to window on its days.
 */
data class WorkingHoursInput(
  val slots: List<AvailabilitySlotInput>,
)
