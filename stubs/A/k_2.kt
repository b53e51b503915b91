/*
 * Stand-in for the obfuscated Compose helper that stores a node's composite key hash; views have
 * no such key, so it only keeps the hash on the composer.
 */
package A

object k_2 {
    @JvmStatic
    fun n(hash: Int, composer: H.q_2, key: Int, setter: r0.h_2) {
        composer.P_3 = hash
    }
}
