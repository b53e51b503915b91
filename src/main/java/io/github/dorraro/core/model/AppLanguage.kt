/*
 * Sets the language of the settings app and the overlay: follow the system, or fix Chinese or
 * English. Each value holds a string id that fromId maps back, so it can travel in a Bundle.
 */
package io.github.dorraro.core.model

import java.util.Locale

enum class AppLanguage(val id: String) {
    SYSTEM("system"),
    ZH("zh"),
    EN("en");

    /** SYSTEM follows the locale's language; the fixed values ignore it. */
    fun resolveIsEnglish(systemLocale: Locale): Boolean = when (this) {
        SYSTEM -> systemLocale.language == Locale.ENGLISH.language
        ZH -> false
        EN -> true
    }

    companion object {
        /** Falls back to SYSTEM when no value has the given id, null included. */
        fun fromId(id: String?): AppLanguage = entries.firstOrNull { it.id == id } ?: SYSTEM
    }
}
