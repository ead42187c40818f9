/*
 * Holds fixed colors built once, when the object is first used. There are ninety-one numbered RGB
 * entries made through ColorConverter.fromRgb, then named entries that each take a value from a
 * Colors factory. The numbered entries fall into runs, and most runs open with black, a dark tone
 * and white. The named entries reuse the same factories for several names.
 */
package unnamed

object ColorPalette {
    /**
     * palette1 and palette2 are both black, so the first run holds two blacks ahead of its dark
     * tone and white.
     */
    val palette1 = ColorConverter.fromRgb(0, 0, 0)
    val palette2 = ColorConverter.fromRgb(0, 0, 0)
    /**
     * palette3 is the dark tone of the first run, placed between its blacks and white.
     */
    val palette3 = ColorConverter.fromRgb(65, 14, 11)
    val palette4 = ColorConverter.fromRgb(255, 255, 255)
    /**
     * From palette5 to palette14 every channel rises, from (96, 20, 16) up to (255, 251, 249).
     */
    val palette5 = ColorConverter.fromRgb(96, 20, 16)
    val palette6 = ColorConverter.fromRgb(140, 29, 24)
    val palette7 = ColorConverter.fromRgb(179, 38, 30)
    val palette8 = ColorConverter.fromRgb(220, 54, 46)
    val palette9 = ColorConverter.fromRgb(228, 105, 98)
    val palette10 = ColorConverter.fromRgb(236, 146, 142)
    val palette11 = ColorConverter.fromRgb(242, 184, 181)
    val palette12 = ColorConverter.fromRgb(249, 222, 220)
    val palette13 = ColorConverter.fromRgb(252, 238, 238)
    val palette14 = ColorConverter.fromRgb(255, 251, 249)
    /**
     * A second run: black, a dark tone and white, then palette18 to palette38, which do not rise
     * in order; palette24 and palette27 are darker than their neighbours.
     */
    val palette15 = ColorConverter.fromRgb(0, 0, 0)
    val palette16 = ColorConverter.fromRgb(29, 27, 32)
    val palette17 = ColorConverter.fromRgb(255, 255, 255)
    val palette18 = ColorConverter.fromRgb(33, 31, 38)
    val palette19 = ColorConverter.fromRgb(43, 41, 48)
    val palette20 = ColorConverter.fromRgb(50, 47, 53)
    val palette21 = ColorConverter.fromRgb(54, 52, 59)
    val palette22 = ColorConverter.fromRgb(59, 56, 62)
    val palette23 = ColorConverter.fromRgb(72, 70, 76)
    val palette24 = ColorConverter.fromRgb(15, 13, 19)
    val palette25 = ColorConverter.fromRgb(96, 93, 100)
    val palette26 = ColorConverter.fromRgb(121, 118, 125)
    val palette27 = ColorConverter.fromRgb(20, 18, 24)
    val palette28 = ColorConverter.fromRgb(147, 143, 150)
    val palette29 = ColorConverter.fromRgb(174, 169, 177)
    val palette30 = ColorConverter.fromRgb(202, 197, 205)
    val palette31 = ColorConverter.fromRgb(222, 216, 225)
    val palette32 = ColorConverter.fromRgb(230, 224, 233)
    val palette33 = ColorConverter.fromRgb(236, 230, 240)
    val palette34 = ColorConverter.fromRgb(243, 237, 247)
    val palette35 = ColorConverter.fromRgb(245, 239, 247)
    val palette36 = ColorConverter.fromRgb(247, 242, 250)
    val palette37 = ColorConverter.fromRgb(254, 247, 255)
    val palette38 = ColorConverter.fromRgb(255, 251, 255)
    /**
     * The runs starting here and at palette52, palette65 and palette78 repeat black, a dark tone
     * and white. Each is followed by ten entries whose green channel rises on every step.
     */
    val palette39 = ColorConverter.fromRgb(0, 0, 0)
    val palette40 = ColorConverter.fromRgb(29, 26, 34)
    val palette41 = ColorConverter.fromRgb(255, 255, 255)
    val palette42 = ColorConverter.fromRgb(50, 47, 55)
    val palette43 = ColorConverter.fromRgb(73, 69, 79)
    val palette44 = ColorConverter.fromRgb(96, 93, 102)
    val palette45 = ColorConverter.fromRgb(121, 116, 126)
    val palette46 = ColorConverter.fromRgb(147, 143, 153)
    val palette47 = ColorConverter.fromRgb(174, 169, 180)
    val palette48 = ColorConverter.fromRgb(202, 196, 208)
    val palette49 = ColorConverter.fromRgb(231, 224, 236)
    val palette50 = ColorConverter.fromRgb(245, 238, 250)
    val palette51 = ColorConverter.fromRgb(255, 251, 254)
    val palette52 = ColorConverter.fromRgb(0, 0, 0)
    val palette53 = ColorConverter.fromRgb(33, 0, 93)
    val palette54 = ColorConverter.fromRgb(255, 255, 255)
    val palette55 = ColorConverter.fromRgb(56, 30, 114)
    val palette56 = ColorConverter.fromRgb(79, 55, 139)
    val palette57 = ColorConverter.fromRgb(103, 80, 164)
    val palette58 = ColorConverter.fromRgb(127, 103, 190)
    val palette59 = ColorConverter.fromRgb(154, 130, 219)
    val palette60 = ColorConverter.fromRgb(182, 157, 248)
    val palette61 = ColorConverter.fromRgb(208, 188, 255)
    val palette62 = ColorConverter.fromRgb(234, 221, 255)
    val palette63 = ColorConverter.fromRgb(246, 237, 255)
    val palette64 = ColorConverter.fromRgb(255, 251, 254)
    val palette65 = ColorConverter.fromRgb(0, 0, 0)
    val palette66 = ColorConverter.fromRgb(29, 25, 43)
    val palette67 = ColorConverter.fromRgb(255, 255, 255)
    val palette68 = ColorConverter.fromRgb(51, 45, 65)
    val palette69 = ColorConverter.fromRgb(74, 68, 88)
    val palette70 = ColorConverter.fromRgb(98, 91, 113)
    val palette71 = ColorConverter.fromRgb(122, 114, 137)
    val palette72 = ColorConverter.fromRgb(149, 141, 165)
    val palette73 = ColorConverter.fromRgb(176, 167, 192)
    val palette74 = ColorConverter.fromRgb(204, 194, 220)
    val palette75 = ColorConverter.fromRgb(232, 222, 248)
    val palette76 = ColorConverter.fromRgb(246, 237, 255)
    val palette77 = ColorConverter.fromRgb(255, 251, 254)
    val palette78 = ColorConverter.fromRgb(0, 0, 0)
    val palette79 = ColorConverter.fromRgb(49, 17, 29)
    val palette80 = ColorConverter.fromRgb(255, 255, 255)
    val palette81 = ColorConverter.fromRgb(73, 37, 50)
    val palette82 = ColorConverter.fromRgb(99, 59, 72)
    val palette83 = ColorConverter.fromRgb(125, 82, 96)
    val palette84 = ColorConverter.fromRgb(152, 105, 119)
    val palette85 = ColorConverter.fromRgb(181, 131, 146)
    val palette86 = ColorConverter.fromRgb(210, 157, 172)
    val palette87 = ColorConverter.fromRgb(239, 184, 200)
    val palette88 = ColorConverter.fromRgb(255, 216, 228)
    val palette89 = ColorConverter.fromRgb(255, 236, 241)
    val palette90 = ColorConverter.fromRgb(255, 251, 250)
    /**
     * palette91 is white and stands outside the runs.
     */
    val palette91 = ColorConverter.fromRgb(255, 255, 255)

    // Named entries of the icon palette (IconColors.LIGHT and DARK).
    val default = Colors.neutralDark()
    /**
     * default and base call the same factory, neutralDark, which darkInverted also uses.
     */
    val base = Colors.neutralDark()
    val inverted = Colors.neutralLight()
    val highlight = Colors.highlightOnLight()
    val success = Colors.successOnLight()
    val info = Colors.infoOnLight()
    val warning = Colors.warningOnLight()
    val critical = Colors.criticalOnLight()
    val disabled = Colors.muted()
    val primary = Colors.primary()
    /**
     * secondary and insightNeutral both come from secondaryOnLight.
     */
    val secondary = Colors.secondaryOnLight()
    val insightNeutral = Colors.secondaryOnLight()
    /**
     * darkDefault takes baseOnDark, while the light default and base take neutralDark.
     */
    val darkDefault = Colors.baseOnDark()
    val darkInverted = Colors.neutralDark()
    val darkSuccess = Colors.successOnDark()
    val darkCritical = Colors.criticalOnDark()
    val darkSecondary = Colors.secondaryOnDark()
    /**
     * The dark insight entries reuse criticalOnDark and successOnDark, the factories behind
     * darkCritical and darkSuccess.
     */
    val darkInsightNegative = Colors.criticalOnDark()
    val darkInsightPositive = Colors.successOnDark()
}
