/*
 * Stand-in for the obfuscated Compose LazyListScope: item adds one item's content to the list.
 */
package s

interface p_2 {
    fun item(content: (c_2) -> Unit)
}
