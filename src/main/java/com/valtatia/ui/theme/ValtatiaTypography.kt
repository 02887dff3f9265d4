/*
 * Holds fifteen ValtatiaTextStyle values, a large, medium and small size for each of five roles,
 * each built from the TypographyToken of the same name; ValtatiaTheme.typography returns this
 * object.
 */
package com.valtatia.ui.theme

import com.valtatia.ui.text.ValtatiaTextStyle
import com.valtatia.ui.text.TypographyToken

/**
 * Valtatia typography map.
 *
 * Each field is a [ValtatiaTextStyle] for one [TypographyToken].
 */
object ValtatiaTypography {
    // Display
    val displayLarge = ValtatiaTextStyle(TypographyToken.DisplayLarge)
    /**
     * Kotlin builds an object's fields on its first access, so reading any one style here creates
     * all fifteen at once.
     */
    val displayMedium = ValtatiaTextStyle(TypographyToken.DisplayMedium)
    val displaySmall = ValtatiaTextStyle(TypographyToken.DisplaySmall)

    // Headline
    val headlineLarge = ValtatiaTextStyle(TypographyToken.HeadlineLarge)
    val headlineMedium = ValtatiaTextStyle(TypographyToken.HeadlineMedium)
    val headlineSmall = ValtatiaTextStyle(TypographyToken.HeadlineSmall)

    // Title
    val titleLarge = ValtatiaTextStyle(TypographyToken.TitleLarge)
    val titleMedium = ValtatiaTextStyle(TypographyToken.TitleMedium)
    val titleSmall = ValtatiaTextStyle(TypographyToken.TitleSmall)

    // Body
    val bodyLarge = ValtatiaTextStyle(TypographyToken.BodyLarge)
    val bodyMedium = ValtatiaTextStyle(TypographyToken.BodyMedium)
    val bodySmall = ValtatiaTextStyle(TypographyToken.BodySmall)

    // Label
    val labelLarge = ValtatiaTextStyle(TypographyToken.LabelLarge)
    /**
     * These are plain vals rather than composable getters, so unlike ValtatiaTheme.colorScheme
     * they can be read outside a composition.
     */
    val labelMedium = ValtatiaTextStyle(TypographyToken.LabelMedium)
    val labelSmall = ValtatiaTextStyle(TypographyToken.LabelSmall)
}
