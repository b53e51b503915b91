/*
 * Stand-in for the obfuscated Kotlin flow types that j.B_2 uses: h_2 a collector receiving each
 * value through b, e_2 the state holding the index of the element being emitted.
 */
package L1

fun interface h_2<T> {
    suspend fun b(value: T)
}

class e_2 {
    @JvmField var f: Int = 0
}
