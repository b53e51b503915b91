/*
 * Stand-in for the UI toolkit's Modifier (obfuscated name T.o_2, also reached as
 * androidx.compose.ui.Modifier): an ordered list of elements (padding, size, background, border,
 * clip) that ViewComposition applies to the view a layout call creates.
 */
package T

interface o_2 {
    val elements: List<Any>

    infix fun then(other: o_2): o_2 = Chain(elements + other.elements)

    class Chain(override val elements: List<Any>) : o_2

    companion object : o_2 {
        override val elements: List<Any> = emptyList()
    }
}
