/*
 * Stand-in for the obfuscated Compose AnimatedVisibilityScope.
 */
package l

interface i_2
