/*
 * Runs one plugin as a command-line host: it prints the client manifest as one JSON line, then
 * composes the plugin in a launched coroutine and prints each layout output as one JSON line. Each
 * standard input line is either `resync`, which is sent to the flow's resync channel, or an action
 * payload, which is decoded and dispatched to the controller. The composition observes that same
 * controller through LocalValtatiaActionObserver. The collector counts outputs in `printed`, and
 * settle polls that count so that a line's outputs are printed before the next line is read. End
 * of input cancels the host coroutine.
 */
package com.valtatia.example

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.valtatia.ui.Plugin
import com.valtatia.ui.PluginInfo
import com.valtatia.ui.actions.LocalValtatiaActionObserver
import com.valtatia.ui.actions.ValtatiaAction
import com.valtatia.ui.actions.ValtatiaActionController
import com.valtatia.ui.actions.checkedChangeAction
import com.valtatia.ui.actions.clickAction
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.composition.ValtatiaOutput
import com.valtatia.ui.composition.valtatiaFlow
import com.valtatia.ui.data.ClientManifest
import com.valtatia.ui.data.LayoutNodeSerialization
import com.valtatia.ui.data.UiProtocol
import com.valtatia.ui.graphics.RoundedCornerShape
import com.valtatia.ui.layout.Box
import com.valtatia.ui.layout.ValtatiaLayoutJson
import com.valtatia.ui.modifier.ValtatiaModifier
import com.valtatia.ui.modifier.background
import com.valtatia.ui.modifier.border
import com.valtatia.ui.modifier.clickable
import com.valtatia.ui.modifier.size
import com.valtatia.ui.theme.ValtatiaTheme
import com.valtatia.ui.widget.AnimatedVisibility
import com.valtatia.ui.widget.Checkbox
import com.valtatia.ui.widget.HorizontalDivider
import com.valtatia.ui.widget.Icon
import com.valtatia.ui.widget.ProgressIndicator
import com.valtatia.ui.widget.Switch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** A short plugin: a counter box, a dark-mode checkbox and what follows them. */
class CounterPlugin : Plugin {
    /**
     * Built once per plugin instance and used twice: as the icon in `info`, and as the Icon drawn
     * in Content.
     */
    private val star = ImageVector.Builder("star", 24.dp, 24.dp, 24f, 24f)
        .addPath(addPathNodes("M12,2 L15,9 L22,9 L16.5,13.5 L18.5,21 L12,16.5 L5.5,21 L7.5,13.5 L2,9 L9,9 Z"), fill = SolidColor(Color.Black))
        .build()

    /**
     * `info` goes into the manifest's plugin set, so the client learns the plugin's id, name and
     * icon before any layout arrives.
     */
    override val info = PluginInfo("counter", "Counter", star)

    @ValtatiaComposable
    @Composable
    override fun Content() {
        // The three states below are remembered across recompositions; each one is changed only by
        // an action callback.
        var darkMode by remember { mutableStateOf(false) }
        var clicks by remember { mutableIntStateOf(0) }
        var switched by remember { mutableStateOf(false) }
        // `darkMode` is passed here with a default theme, so toggling the checkbox recomposes
        // everything under this call.
        ValtatiaTheme(ValtatiaTheme(), darkMode) {
            // Each dispatched `increment` click adds one to `clicks`, which recomposes the
            // ProgressIndicator below.
            Box(
                ValtatiaModifier.size(96.dp)
                    .background(ValtatiaTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                    .border(2f, ValtatiaTheme.colorScheme.outline)
                    .clickable(clickAction("increment") { clicks++ })
            ) {
                // The factory prefixes the identifier, so a client toggles this with a payload
                // whose identifier is "onCheckedChange_darkMode" and which carries `checked`.
                Checkbox(darkMode, checkedChangeAction("darkMode") { darkMode = it })
                Switch(switched, checkedChangeAction("switch") { switched = it })
                HorizontalDivider()
                Icon(star, tint = ValtatiaTheme.colorScheme.onPrimary)
                // Cycles in steps of a tenth and never reaches 1: for example, 13 clicks give 3 /
                // 10 = 0.3, 19 clicks give 0.9, and 20 clicks give 0.0.
                ProgressIndicator(progress = (clicks % 10) / 10f)
                // The 8dp box is present only while dark mode is on.
                AnimatedVisibility(darkMode) { Box(ValtatiaModifier.size(8.dp)) }
            }
        }
    }
}

/**
 * The host's part: prints the client manifest, then each layout output, one JSON line each, while
 * standard input brings action payloads (one JSON line each) and `resync` lines.
 */
fun main() = runBlocking {
    val plugin = CounterPlugin()
    // Patches is announced here and also passed to valtatiaFlow below, so the client reads every
    // later output in the format it was told about.
    val manifest: UiProtocol = ClientManifest(ValtatiaTheme(), LayoutNodeSerialization.Patches, setOf(plugin.info))
    println(Json.encodeToString(UiProtocol.serializer(), manifest))

    val controller = ValtatiaActionController()
    // Conflated, so several `resync` lines that arrive before the flow takes one become a single
    // resync.
    val resync = Channel<Unit>(Channel.CONFLATED)
    // The count of printed outputs, read by settle and by the wait for the first output.
    val printed = MutableStateFlow(0)
    // Launched in runBlocking's scope, so main cannot return until this coroutine is cancelled at
    // the end.
    val host = launch {
        val body = @Composable {
            CompositionLocalProvider(LocalValtatiaActionObserver provides controller) { plugin.Content() }
        }
        valtatiaFlow(LayoutNodeSerialization.Patches, body, resync.receiveAsFlow()).collect {
            // Outputs use ValtatiaLayoutJson, while the manifest above uses the plain Json format.
            println(ValtatiaLayoutJson.encodeToString(ValtatiaOutput.serializer(), it))
            printed.value++
        }
    }

    // Waits until outputs stop coming, so each line's effect is printed before the next is read.
    suspend fun settle() {
        // Returns only after a full 200 ms passes with no new output; for example, if the count is
        // 3 and is still 3 after the delay, the loop ends, and if it became 4, the loop waits
        // again.
        do {
            val seen = printed.value
            delay(200)
        } while (printed.value != seen)
    }

    // Ensures the first tree is printed before any input is read.
    printed.first { it > 0 }
    settle()
    val input = System.`in`.bufferedReader()
    while (true) {
        // readLine blocks, so it runs on the IO dispatcher; it returns null at end of input, which
        // ends the loop.
        val line = withContext(Dispatchers.IO) { input.readLine() } ?: break
        if (line.trim() == "resync") {
            resync.send(Unit)
        } else {
            try {
                // Parses the line as a JSON element first, then decodes it as an action; either
                // step throws a SerializationException when the input is bad.
                val action = ValtatiaAction.run { Json.decodePayload(Json.parseToJsonElement(line)) }
                controller.dispatch(action)
            } catch (e: SerializationException) {
                // A bad line prints only the first line of the error message, and the loop goes on
                // to the next input line.
                println("error: ${e.message?.lineSequence()?.first()}")
            }
        }
        settle()
    }
    // Stops the composition's collector, so runBlocking can finish.
    host.cancel()
}
