/*
 * Builds a Material3 Scaffold from nullable slots, a raw Int FAB position and packed colors. A
 * missing bar, snackbar host or FAB becomes an empty lambda, so the Scaffold always receives a
 * slot. The content receives the scaffold's inner padding through paddingContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("Scaffolds")

package material

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lambdas.ComposableBlock

/** Material3 Scaffold; the third slot is the bottom bar. */
@Composable
fun scaffold(
    modifier: Modifier? = Modifier,
    topBar: ComposableBlock? = null,
    bottomBar: ComposableBlock? = null,
    snackbarHost: ComposableBlock? = null,
    floatingActionButton: ComposableBlock? = null,
    floatingActionButtonPosition: Int = FabPosition.End.value,
    containerColor: Long = MaterialTheme.colorScheme.background.packed,
    contentColor: Long = contentColorFor(containerColor.color).packed,
    contentWindowInsets: WindowInsets? = ScaffoldDefaults.contentWindowInsets,
    content: ComposableBlock,
) {
    // contentColor's default is computed from the containerColor argument as passed. A custom
    // container without a custom content color therefore gets contentColorFor that container.
    // FabPosition(floatingActionButtonPosition) rebuilds the position from its raw Int under the
    // file-level suppression.
    Scaffold(
        modifier ?: Modifier,
        topBar?.content ?: {},
        bottomBar?.content ?: {},
        snackbarHost?.content ?: {},
        floatingActionButton?.content ?: {},
        FabPosition(floatingActionButtonPosition),
        containerColor.color,
        contentColor.color,
        contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        content.paddingContent,
    )
}
