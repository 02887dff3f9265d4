/*
 * Translates this package's Arrangement descriptors into Compose foundation Arrangement values,
 * with one extension for rows and one for columns. Each extension is a when over the receiver. The
 * fixed cases return the matching Compose constant, and SpacedBy passes its space into spacedBy.
 */
package com.valtatia.ui.layout

/**
 * Used for horizontal layouts. Start and End here become Compose Start and End, which follow the
 * layout direction.
 */
public fun Arrangement.Horizontal.toComposeUi(): androidx.compose.foundation.layout.Arrangement.Horizontal = when (this) {
    Arrangement.Start -> androidx.compose.foundation.layout.Arrangement.Start
    Arrangement.End -> androidx.compose.foundation.layout.Arrangement.End
    Arrangement.Center -> androidx.compose.foundation.layout.Arrangement.Center
    Arrangement.SpaceBetween -> androidx.compose.foundation.layout.Arrangement.SpaceBetween
    Arrangement.SpaceAround -> androidx.compose.foundation.layout.Arrangement.SpaceAround
    Arrangement.SpaceEvenly -> androidx.compose.foundation.layout.Arrangement.SpaceEvenly
    is Arrangement.SpacedBy -> androidx.compose.foundation.layout.Arrangement.spacedBy(space)
}

/**
 * Used for vertical layouts; the cases mirror the horizontal mapping, with Top and Bottom in place
 * of Start and End.
 */
public fun Arrangement.Vertical.toComposeUi(): androidx.compose.foundation.layout.Arrangement.Vertical = when (this) {
    Arrangement.Top -> androidx.compose.foundation.layout.Arrangement.Top
    Arrangement.Bottom -> androidx.compose.foundation.layout.Arrangement.Bottom
    Arrangement.Center -> androidx.compose.foundation.layout.Arrangement.Center
    Arrangement.SpaceBetween -> androidx.compose.foundation.layout.Arrangement.SpaceBetween
    Arrangement.SpaceAround -> androidx.compose.foundation.layout.Arrangement.SpaceAround
    Arrangement.SpaceEvenly -> androidx.compose.foundation.layout.Arrangement.SpaceEvenly
    is Arrangement.SpacedBy -> androidx.compose.foundation.layout.Arrangement.spacedBy(space)
}
