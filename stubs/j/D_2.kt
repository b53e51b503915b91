/*
 * Stand-in for the obfuscated Compose scatter set that j.B_2 walks: a holds the control words
 * (one byte per slot, top bit set for an empty slot), b the elements by slot index.
 */
package j

class D_2<E>(@JvmField val a: LongArray, @JvmField val b: Array<Any?>)
