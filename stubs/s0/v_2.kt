/*
 * Stand-in for the obfuscated Compose owner view that hosts graphics layers.
 */
package s0

import android.content.Context
import android.view.View

open class v_2(context: Context) : View(context)
