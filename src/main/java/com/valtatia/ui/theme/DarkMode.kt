package com.valtatia.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Whether the content shows in dark mode; [ValtatiaTheme] provides it, light by default. */
val LocalDarkMode: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

/** The dark mode of the nearest [ValtatiaTheme]. */
@Composable
fun currentDarkMode(): Boolean = LocalDarkMode.current
