/*
 * Implements PermissionRepository by forwarding each getter and setter directly to the
 * FlagDataSource given at construction. It keeps no state of its own, so every value read here is
 * whatever the source returns at that moment. This adapter only writes the archived flag and only
 * reads the ready flag.
 */
package unnamed

class BooleanFlagAdapter(private val dataSource: FlagDataSource) : PermissionRepository {

    override fun isEnabled(): Boolean {
        return dataSource.isEnabled()
    }

    override fun setEnabled(newValue: Boolean) {
        dataSource.setEnabled(newValue)
    }

    override fun setVisible(newValue: Boolean) {
        dataSource.setVisible(newValue)
    }

    override fun isVisible(): Boolean {
        return dataSource.isVisible()
    }

    override fun isSelected(): Boolean {
        return dataSource.isSelected()
    }

    override fun setSelected(newValue: Boolean) {
        dataSource.setSelected(newValue)
    }

    override fun isPinned(): Boolean {
        return dataSource.isPinned()
    }

    override fun setPinned(newValue: Boolean) {
        dataSource.setPinned(newValue)
    }

    override fun setArchived(newValue: Boolean) {
        dataSource.setArchived(newValue)
    }

    override fun isReady(): Boolean {
        return dataSource.isReady()
    }
}
