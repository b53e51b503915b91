/*
 * Stand-in for the obfuscated Compose lazy-list item scope (LazyItemScope under its real name).
 */
package s

interface c_2
