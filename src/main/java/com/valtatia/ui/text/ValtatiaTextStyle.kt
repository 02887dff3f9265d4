package com.valtatia.ui.text

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * The typography tokens a client resolves to its own text styles.
 */
@Serializable
enum class TypographyToken {
    /**
     * Encoded by name, so renaming a token breaks any client that knows only the old name.
     */
    DisplayLarge, DisplayMedium, DisplaySmall,
    HeadlineLarge, HeadlineMedium, HeadlineSmall,
    TitleLarge, TitleMedium, TitleSmall,
    BodyLarge, BodyMedium, BodySmall,
    LabelLarge, LabelMedium, LabelSmall,
}

/**
 * A text style named by its [token]; the client maps the token to concrete font settings.
 */
@Serializable
@Immutable
data class ValtatiaTextStyle(val token: TypographyToken)
