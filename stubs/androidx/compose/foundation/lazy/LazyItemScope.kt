/*
 * Stand-in for Jetpack Compose's LazyItemScope: the obfuscated s.c_2 under its real name.
 */
package androidx.compose.foundation.lazy

typealias LazyItemScope = s.c_2
