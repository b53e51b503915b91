/*
 * Stand-in for the obfuscated Kotlin text helpers: z0 trims both ends, y0 trims the start.
 */
package M1

object c_2 {
    @JvmStatic
    fun z0(text: String): CharSequence = text.trim()

    @JvmStatic
    fun y0(text: String): String = text.trimStart()
}
