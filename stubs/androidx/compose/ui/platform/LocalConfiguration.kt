/*
 * Stand-in for Jetpack Compose's LocalConfiguration: the configuration of the context being
 * composed into.
 */
package androidx.compose.ui.platform

import android.content.res.Configuration
import androidx.compose.runtime.ViewComposition

object LocalConfiguration {
    val current: Configuration get() = ViewComposition.context.resources.configuration
}
