package com.valtatia.ui

import androidx.compose.runtime.Composable
import com.valtatia.ui.composition.ValtatiaComposable

interface Plugin {
    val info: PluginInfo

    /**
     * Content must carry both annotations so it runs only inside a Valtatia Compose composition.
     */
    @ValtatiaComposable
    @Composable
    fun Content()
}
