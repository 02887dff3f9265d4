/*
 * Supplies Material's default light and dark schemes, along with a serializer that writes a
 * ColorScheme as a map from colour-role name to packed colour. Serializing reads every role
 * through the property references in roles and uses each property's name as the key. Deserializing
 * looks each role up by a literal string and passes it to the ColorScheme constructor. The two
 * lists must therefore name the same roles. A role that appears only in roles is written but
 * ignored on reading, and a role that appears only in the constructor call makes decoding fail.
 * The order of the map does not matter.
 */
package com.valtatia.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.valtatia.ui.graphics.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Material's default light colour scheme. */
fun defaultLightColorScheme(): ColorScheme = lightColorScheme()

/** Material's default dark colour scheme. */
fun defaultDarkColorScheme(): ColorScheme = darkColorScheme()

/**
 * Encodes every colour role of a [ColorScheme] by its name, so a client rebuilds the same scheme.
 */
internal object ColorSchemeSerializer : KSerializer<ColorScheme> {
    // Property references give both the key and the value: ColorScheme::primary is written under
    // its name "primary", with the value it returns for the scheme being encoded.
    private val roles = listOf(
        ColorScheme::primary, ColorScheme::onPrimary, ColorScheme::primaryContainer,
        ColorScheme::onPrimaryContainer, ColorScheme::inversePrimary, ColorScheme::secondary,
        ColorScheme::onSecondary, ColorScheme::secondaryContainer,
        ColorScheme::onSecondaryContainer, ColorScheme::tertiary, ColorScheme::onTertiary,
        ColorScheme::tertiaryContainer, ColorScheme::onTertiaryContainer, ColorScheme::background,
        ColorScheme::onBackground, ColorScheme::surface, ColorScheme::onSurface,
        ColorScheme::surfaceVariant, ColorScheme::onSurfaceVariant, ColorScheme::surfaceTint,
        ColorScheme::inverseSurface, ColorScheme::inverseOnSurface, ColorScheme::error,
        ColorScheme::onError, ColorScheme::errorContainer, ColorScheme::onErrorContainer,
        ColorScheme::outline, ColorScheme::outlineVariant, ColorScheme::scrim,
        ColorScheme::surfaceBright, ColorScheme::surfaceDim, ColorScheme::surfaceContainer,
        ColorScheme::surfaceContainerHigh, ColorScheme::surfaceContainerHighest,
        ColorScheme::surfaceContainerLow, ColorScheme::surfaceContainerLowest,
        ColorScheme::primaryFixed, ColorScheme::primaryFixedDim, ColorScheme::onPrimaryFixed,
        ColorScheme::onPrimaryFixedVariant, ColorScheme::secondaryFixed,
        ColorScheme::secondaryFixedDim, ColorScheme::onSecondaryFixed,
        ColorScheme::onSecondaryFixedVariant, ColorScheme::tertiaryFixed,
        ColorScheme::tertiaryFixedDim, ColorScheme::onTertiaryFixed,
        ColorScheme::onTertiaryFixedVariant,
    )
    // Each colour goes through ColorSerializer as a single packed number, so in JSON a scheme is
    // one object of role names mapped to numbers.
    private val colors = MapSerializer(String.serializer(), ColorSerializer)

    // The scheme describes itself as a plain string-to-colour map, with no wrapper object around
    // it.
    override val descriptor = colors.descriptor

    // The map is built in the order of roles, and each role name appears in it only once.
    override fun serialize(encoder: Encoder, value: ColorScheme) =
        encoder.encodeSerializableValue(colors, roles.associate { it.name to it.get(value) })

    // The whole map is decoded first, and then each constructor argument is read from it by name.
    override fun deserialize(decoder: Decoder): ColorScheme {
        val decoded = decoder.decodeSerializableValue(colors)
        // A missing role fails the whole decode rather than falling back to a default. For
        // example, a payload without "scrim" throws "ColorScheme lacks scrim". Keys that name no
        // role are ignored.
        fun color(role: String): Color = decoded[role] ?: throw SerializationException("ColorScheme lacks $role")
        // Every argument is passed by name and looked up under that same name. Each literal string
        // must match the property name that serialize writes for that role, or that role can never
        // be decoded.
        return ColorScheme(
            primary = color("primary"),
            onPrimary = color("onPrimary"),
            primaryContainer = color("primaryContainer"),
            onPrimaryContainer = color("onPrimaryContainer"),
            inversePrimary = color("inversePrimary"),
            secondary = color("secondary"),
            onSecondary = color("onSecondary"),
            secondaryContainer = color("secondaryContainer"),
            onSecondaryContainer = color("onSecondaryContainer"),
            tertiary = color("tertiary"),
            onTertiary = color("onTertiary"),
            tertiaryContainer = color("tertiaryContainer"),
            onTertiaryContainer = color("onTertiaryContainer"),
            background = color("background"),
            onBackground = color("onBackground"),
            surface = color("surface"),
            onSurface = color("onSurface"),
            surfaceVariant = color("surfaceVariant"),
            onSurfaceVariant = color("onSurfaceVariant"),
            surfaceTint = color("surfaceTint"),
            inverseSurface = color("inverseSurface"),
            inverseOnSurface = color("inverseOnSurface"),
            error = color("error"),
            onError = color("onError"),
            errorContainer = color("errorContainer"),
            onErrorContainer = color("onErrorContainer"),
            outline = color("outline"),
            outlineVariant = color("outlineVariant"),
            scrim = color("scrim"),
            surfaceBright = color("surfaceBright"),
            surfaceDim = color("surfaceDim"),
            surfaceContainer = color("surfaceContainer"),
            surfaceContainerHigh = color("surfaceContainerHigh"),
            surfaceContainerHighest = color("surfaceContainerHighest"),
            surfaceContainerLow = color("surfaceContainerLow"),
            surfaceContainerLowest = color("surfaceContainerLowest"),
            primaryFixed = color("primaryFixed"),
            primaryFixedDim = color("primaryFixedDim"),
            onPrimaryFixed = color("onPrimaryFixed"),
            onPrimaryFixedVariant = color("onPrimaryFixedVariant"),
            secondaryFixed = color("secondaryFixed"),
            secondaryFixedDim = color("secondaryFixedDim"),
            onSecondaryFixed = color("onSecondaryFixed"),
            onSecondaryFixedVariant = color("onSecondaryFixedVariant"),
            tertiaryFixed = color("tertiaryFixed"),
            tertiaryFixedDim = color("tertiaryFixedDim"),
            onTertiaryFixed = color("onTertiaryFixed"),
            onTertiaryFixedVariant = color("onTertiaryFixedVariant"),
        )
    }
}
