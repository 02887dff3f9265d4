package com.valtatia.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.valtatia.ui.composition.ValtatiaComposable
import kotlinx.serialization.Serializable

/**
 * CompositionLocal for Valtatia theme.
 */
val LocalValtatiaTheme: ProvidableCompositionLocal<ValtatiaTheme> = compositionLocalOf { ValtatiaTheme() }

/**
 * Theme for Valtatia-managed UIs.
 *
 * Both color schemes are serialized through [ColorSchemeSerializer].
 */
@Serializable
data class ValtatiaTheme(
    val lightColorScheme: @Serializable(with = ColorSchemeSerializer::class) ColorScheme = defaultLightColorScheme(),
    val darkColorScheme: @Serializable(with = ColorSchemeSerializer::class) ColorScheme = defaultDarkColorScheme()
) {
    /**
     * Held in the companion so callers write ValtatiaTheme.colorScheme without an instance; the
     * values come from the composition.
     */
    companion object {
        /**
         * Get the current color scheme from the theme, chosen by the current dark mode.
         */
        val colorScheme: ColorScheme
            @Composable
            get() {
                // Dark mode is read from the composition, so this getter only works inside a
                // composable and follows the nearest ValtatiaTheme call's darkMode flag.
                return if (currentDarkMode()) {
                    // Without an enclosing provider this falls back to a fresh ValtatiaTheme()
                    // with the default schemes.
                    LocalValtatiaTheme.current.darkColorScheme
                } else {
                    LocalValtatiaTheme.current.lightColorScheme
                }
            }

        /**
         * Get the Valtatia typography.
         */
        val typography: ValtatiaTypography
            get() = ValtatiaTypography
    }
}

@ValtatiaComposable
@Composable
fun ValtatiaTheme(
    theme: ValtatiaTheme,
    darkMode: Boolean = false,
    content: @Composable () -> Unit
) {
    // Theme and dark mode are provided together so colorScheme sees a matching pair; nested calls
    // override both for their subtree.
    CompositionLocalProvider(
        LocalValtatiaTheme provides theme,
        LocalDarkMode provides darkMode
    ) {
        content()
    }
}
