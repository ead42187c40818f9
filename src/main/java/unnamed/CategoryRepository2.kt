package unnamed

/**
 * [Close] categories interface
 */
interface CategoryRepository2 {

	/**
	 * Get suggested category list
	 */
	fun getSuggestedCategories(): List<CustomActionType>

	/**
	 * Return list of categories, include selected and not selected.
	 * @return List of [CustomActionType]
	 */
	fun getCategories(): List<CustomActionType>

	/**
	 * Return categories that is selected.
	 *
	 * @return List of [CustomActionType]
	 */
	fun getPreferredCategories(): List<CustomActionType>

	/**
	 * Answers for a single category; getPreferredCategories returns the whole selected list.
	 */
	fun isSelected(category: CustomActionType): Boolean

	/**
	 * [updatePreferences] - Save selected categories list
	 * @param preferredCategories - list of [CustomActionType] that will be save
	 */
	suspend fun updatePreferences(preferredCategories: List<CustomActionType>)

	/**
	 * In some case (logout flow) we need to clear preferred category
	 */
	fun clear()

	/**
	 * Returns a flow of category lists rather than a single snapshot like getCategories.
	 */
	fun observeCategories(): Flow2<List<CustomActionType>>

	/**
	 * A separate check from isSelected.
	 */
	fun isHidden(category: CustomActionType): Boolean
}
