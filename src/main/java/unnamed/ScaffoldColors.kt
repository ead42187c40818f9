/*
 * Holds the drawer background, drawer scrim and background colors as DrawerColors.
 */
package unnamed

data class ScaffoldColors(
    override val drawerBackgroundColor: Color,
    override val drawerScrimColor: Color,
    override val backgroundColor: Color
) : DrawerColors
