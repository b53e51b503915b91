/*
 * Watches a search-bar TextView so that every non-placeholder text it shows is remembered as the
 * original hint. While hiding is on, any other text is forced back to the guard's neutral
 * placeholder. Only onTextChanged does any work.
 */
package io.github.dorraro.hook

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.github.dorraro.core.logic.BiliSearchHintPolicy
import io.github.dorraro.hook.BiliSearchBarGuard.Companion.TAG_SHORTS_SEARCH_ORIGINAL_HINT
import io.github.dorraro.hook.BiliSearchBarGuard.Companion.TAG_SHORTS_SWITCH_TEXT_WRITING

class SearchTextWatcher(
        private val tv: TextView,
        private val guard: BiliSearchBarGuard,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable?) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This skips changes made by the guard's own setSwitchTextSafely, which sets this tag
            // around its write. Without the check, that write would be re-recorded here or handled
            // a second time.
            if (tv.getTag(TAG_SHORTS_SWITCH_TEXT_WRITING) == true) return
            val text = s?.toString().orEmpty()
            if (!BiliSearchHintPolicy.isNeutralPlaceholder(text)) {
                runCatching { tv.setTag(TAG_SHORTS_SEARCH_ORIGINAL_HINT, text) }
            }
            if (!guard.shouldHideNow()) return
            val neutral = guard.neutralPlaceholder()
            // Comparing first means the placeholder itself is never rewritten.
            if (text != neutral) {
                guard.setSwitchTextSafely(tv, neutral, clearAnimation = true)
            }
        }
    }
