/*
 * Enumerates the visual variants an icon button can be drawn in.
 */
package com.valtatia.ui.widget

enum class IconButtonStyle { Default, Filled, Tonal, Outlined }
