/*
 * Stand-in for Jetpack Compose's LazyItemScope: the receiver of an item in a lazy list.
 */
package androidx.compose.foundation.lazy

interface LazyItemScope
