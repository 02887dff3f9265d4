package com.valtatia.ui.modifier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * An ordered chain of modifier elements, carried by every layout node. The companion object is the
 * empty chain every modifier starts from; it travels as the list of its elements.
 */
@Serializable(with = ValtatiaModifierSerializer::class)
@Immutable
sealed interface ValtatiaModifier {
    /** This chain's elements, in the order they were appended. */
    val elements: List<Element>

    /** A chain of this chain's elements followed by [other]'s. */
    fun then(other: ValtatiaModifier): ValtatiaModifier = ElementChain(elements + other.elements)

    /** The empty chain. */
    companion object : ValtatiaModifier {
        // Always empty, so then on it gives a chain of just the other's elements.
        override val elements: List<Element> get() = emptyList()
    }

    /**
     * One modifier element: a chain of itself alone, turned into Compose UI by the client. Its
     * class is written under "element", since width and height elements have a "type" of their own.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @JsonClassDiscriminator("element")
    @Serializable
    sealed interface Element : ValtatiaModifier {
        /**
         * An element is a chain of one, so then treats elements and chains alike.
         */
        override val elements: List<Element> get() = listOf(this)

        /** Chains this element onto [then], the Compose modifier of the elements before it. */
        @Composable
        fun toComposeUi(then: Modifier): Modifier

        /**
         * Elements that need a column or row scope override these two; the others fall back to the
         * plain form.
         */
        @Composable
        fun ColumnScope.toComposeUi(then: Modifier): Modifier = toComposeUi(then)

        @Composable
        fun RowScope.toComposeUi(then: Modifier): Modifier = toComposeUi(then)
    }
}

/**
 * Two chains that encode alike send the client the same thing, so they are equal and an unchanged
 * chain rebuilt on recomposition leaves its node unchanged.
 */
private class ElementChain(override val elements: List<ValtatiaModifier.Element>) : ValtatiaModifier {
    /**
     * Encoded once, lazily, and reused for every comparison and hash.
     */
    private val encoded by lazy { Json.encodeToString(ValtatiaModifierSerializer, this) }

    /**
     * Only other ElementChains can be equal; a lone Element or the empty chain never is, even with
     * the same elements.
     */
    override fun equals(other: Any?): Boolean = other is ElementChain && other.encoded == encoded

    override fun hashCode(): Int = encoded.hashCode()
}

internal object ValtatiaModifierSerializer : KSerializer<ValtatiaModifier> {
    /**
     * A chain is written as a plain list of its elements, so the empty chain encodes as [].
     */
    private val elements = ListSerializer(ValtatiaModifier.Element.serializer())

    override val descriptor = elements.descriptor

    override fun serialize(encoder: Encoder, value: ValtatiaModifier) =
        encoder.encodeSerializableValue(elements, value.elements)

    /**
     * No elements decode to the companion object; otherwise to a chain of the elements in their
     * encoded order.
     */
    override fun deserialize(decoder: Decoder): ValtatiaModifier =
        decoder.decodeSerializableValue(elements).fold(ValtatiaModifier, ValtatiaModifier::then)
}

/**
 * The client's Compose modifier for this chain: each element chains onto the ones before it.
 */
@Composable
fun ValtatiaModifier.toComposeUi(): Modifier =
    elements.fold(Modifier as Modifier) { then, element -> element.toComposeUi(then) }
