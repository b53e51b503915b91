/*
 * Four- and five-value tuples that OverlayMockCard destructures for its badge and button styles,
 * like Kotlin's Pair and Triple.
 */
package io.github.dorraro.ui.components

data class Quad<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

data class Penta<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
