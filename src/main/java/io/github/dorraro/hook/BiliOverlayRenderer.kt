/*
 * Draws the blocking overlay over a feed root with plain Android views in the host's window: the
 * title, a badge for the block reason, the quote, the quota line, and one button with a caption
 * whose text and action follow the reason. READY_TO_BROWSE opens the duration picker, which starts
 * a session through the callback. While a session runs, a floating pill shows the time left and,
 * when tapped, asks whether to end early. Colours follow OverlayMockCard, light or dark.
 */
package io.github.dorraro.hook

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import kotlin.jvm.internal.Ref
import io.github.dorraro.XLog
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The four callbacks are its only link to the gate and the timer: evaluateGate supplies decisions,
 * onStartBrowse receives the chosen minutes, onEndEarly runs after the early-end confirmation, and
 * bottomNavTop gives the navigation bar's top in pixels or null when unknown.
 */
class BiliOverlayRenderer(
    private val evaluateGate: () -> GateDecision,
    private val onStartBrowse: (Int, Context) -> Unit,
    private val onEndEarly: (Context) -> Unit,
    private val bottomNavTop: () -> Int?,
) {

    /** Colours of one theme; badge colours are chosen per reason in refreshOverlayBindings. */
    class OverlayPalette(
        val isDark: Boolean,
        val background: Int,
        val text: Int,
        val subText: Int,
        val accent: Int,
        val onAccent: Int,
        val chip: Int,
    )

    /** The views of one overlay that bindings update, and whether its ticker loop runs. */
    class OverlayHolder(
        val title: TextView,
        val footer: TextView,
        val badge: TextView,
        val quote: TextView,
        val stats: TextView,
        val button: Button,
        val caption: TextView,
    ) {
        @Volatile var tickerRunning = false
    }

    /**
     * Keyed by the overlay view; buildOverlay is the only place that adds an entry, and
     * removeOverlay drops it together with the view.
     */
    private val holders = WeakHashMap<View, OverlayHolder>()
    /** Holds the open duration picker, so only one shows at a time. */
    private val pickerHolder = Ref.ObjectRef<Any?>()
    /**
     * The one pill is held weakly, so this reference does not keep the host's window views alive;
     * showOrUpdateFloatingPill replaces it when it is no longer attached to the current decor
     * view.
     */
    private var pillRef: WeakReference<TextView>? = null

    fun evaluateCurrentGate(): GateDecision = evaluateGate()

    /** The overlay goes straight into the feed root. */
    fun resolveOverlayHost(root: ViewGroup): ViewGroup = root

    /**
     * Scans only the host's direct children and returns the first one carrying the overlay tag, or
     * null when there is none.
     */
    private fun findOverlay(host: ViewGroup): View? =
        (0 until host.childCount).map { host.getChildAt(it) }.firstOrNull { it?.tag == HookAnchors.OVERLAY_TAG }

    /**
     * Can be called again and again: an existing overlay is reused and only rebound, and only a
     * missing one is built and appended as the root's last child, filling it.
     */
    fun ensureOverlay(root: ViewGroup, config: ModuleConfig, block: GateDecision.Block) {
        val host = resolveOverlayHost(root)
        val overlay = findOverlay(host) ?: buildOverlay(host.context).also {
            host.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // The palette is resolved on each call, so a change of the host's night mode shows at the
        // next refresh.
        refreshOverlayBindings(overlay, config, block, resolvePalette(overlay.context, config))
        // An overlay found by its tag but not built by this renderer has no holder; it then gets
        // neither bindings nor a ticker.
        val holder = holders[overlay] ?: return
        if (!holder.tickerRunning) {
            holder.tickerRunning = true
            overlay.post(OverlayTickerRunnable(overlay, holder, this))
        }
    }

    fun removeOverlay(root: ViewGroup) {
        val host = resolveOverlayHost(root)
        val overlay = findOverlay(host) ?: return
        holders.remove(overlay)
        host.removeView(overlay)
    }

    /**
     * Masking uiMode keeps only the night bits, so the other uiMode flags do not affect the check.
     */
    fun resolvePalette(ctx: Context, config: ModuleConfig): OverlayPalette {
        val night = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        // Off locks the overlay to dark; on follows the host's night mode.
        return if (!config.adaptiveOverlayTheme || night) {
            // Arguments follow OverlayPalette's order: isDark, background, text, subText, accent,
            // onAccent, chip.
            OverlayPalette(true, 0xFF141218.toInt(), 0xFFF2F2F2.toInt(), 0xFFB0B0B8.toInt(), 0xFFEC7FA0.toInt(), 0xFF330A18.toInt(), 0xFF2A2630.toInt())
        } else {
            OverlayPalette(false, 0xFFFAF7F8.toInt(), 0xFF1F1A1C.toInt(), 0xFF6B6468.toInt(), 0xFFD95B7F.toInt(), Color.WHITE, 0xFFEFE7EA.toInt())
        }
    }

    private fun buildOverlay(ctx: Context): View {
        // Sizes are given in dp and multiplied by the density; for example, 24 dp at a density of
        // 2.75 gives 66 px.
        val d = ctx.resources.displayMetrics.density
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding((24 * d).toInt(), (24 * d).toInt(), (24 * d).toInt(), (24 * d).toInt())
        }
        // Gives every line of text the same centring and vertical padding; only the size differs.
        fun text(size: Float) = TextView(ctx).apply {
            textSize = size
            gravity = Gravity.CENTER
            setPadding(0, (6 * d).toInt(), 0, (6 * d).toInt())
        }
        val title = text(20f)
        val badge = text(13f)
        val quote = text(16f)
        val stats = text(13f)
        val button = Button(ctx).apply { isAllCaps = false }
        val caption = text(12f)
        val footer = text(12f)
        // The order of adding sets the order from top to bottom.
        listOf(title, badge, quote, stats, button, caption, footer).forEach { column.addView(it) }
        val overlay = FrameLayout(ctx).apply {
            tag = HookAnchors.OVERLAY_TAG
            // Swallows touches so the hidden feed below cannot be scrolled or tapped.
            isClickable = true
            addView(column, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // The arguments go by position in OverlayHolder's order (title, footer, badge, and so on),
        // which differs from the order on screen above.
        holders[overlay] = OverlayHolder(title, footer, badge, quote, stats, button, caption)
        return overlay
    }

    /**
     * Does nothing for a view without a holder; strings are resolved from the config's language on
     * each call, so a language change shows at the next refresh.
     */
    fun refreshOverlayBindings(overlay: View, config: ModuleConfig, decision: GateDecision.Block, palette: OverlayPalette) {
        val h = holders[overlay] ?: return
        val s = HostBridgeClient.resolveStrings(config.language)
        overlay.setBackgroundColor(palette.background)
        h.title.text = s.overlayTitle
        h.title.setTextColor(palette.text)
        h.footer.text = s.overlayFooterHint
        h.footer.setTextColor(palette.subText)

        // A when expression without else, so it must name every BlockReason; the colours are Long
        // literals because they exceed Int.
        val (badgeText, badgeFg) = when (decision.reason) {
            BlockReason.READY_TO_BROWSE -> s.badgeFocus to if (palette.isDark) 0xFFF299B4 else 0xFFC84C71
            BlockReason.TIMER_DISABLED -> s.badgeHardcore to if (palette.isDark) 0xFFB0BEC5 else 0xFF555E6B
            BlockReason.COOLDOWN -> s.badgeCooldown to if (palette.isDark) 0xFFFFCC80 else 0xFFB86B00
            BlockReason.CURFEW -> s.badgeCurfew to if (palette.isDark) 0xFFCE93D8 else 0xFF7B3FA0
            BlockReason.DAILY_MINUTES_EXCEEDED, BlockReason.DAILY_SESSIONS_EXCEEDED ->
                s.badgeQuotaFull to if (palette.isDark) 0xFFF09CAA else 0xFFB93B5C
        }
        h.badge.text = badgeText
        // toInt keeps the low 32 bits, which turns the Long literal into the ARGB int that
        // setTextColor expects.
        h.badge.setTextColor(badgeFg.toInt())

        // The text is set even while the quote is hidden, so turning showHint on shows the current
        // quote at the next refresh.
        h.quote.visibility = if (config.showHint) View.VISIBLE else View.GONE
        h.quote.text = s.resolveQuote(config.customQuote)
        h.quote.setTextColor(palette.text)

        // For example, 3 intercepts with the limit on, 20 of 60 minutes used, give two parts
        // joined by " · "; with the limit off and no intercepts or minutes the list is empty and
        // the line stays hidden.
        val stats = buildList {
            if (decision.interceptedToday > 0) add(s.overlayStatIntercepted(decision.interceptedToday))
            if (config.dailyLimitEnabled) {
                add(s.overlayStatBrowsedOf(s.unitMinOf(decision.dailyUsedMinutes), s.unitMinOf(decision.dailyMaxMinutes)))
            } else if (decision.dailyUsedMinutes > 0) {
                add(s.overlayStatBrowsed(s.unitMinOf(decision.dailyUsedMinutes)))
            }
        }
        h.stats.visibility = if (config.showQuotaOnOverlay && stats.isNotEmpty()) View.VISIBLE else View.GONE
        h.stats.text = stats.joinToString(" · ")
        h.stats.setTextColor(palette.subText)

        // TIMER_DISABLED gets an empty label, which hides both the button and the caption below;
        // the other reasons show their status on the button itself.
        val (label, caption) = when (decision.reason) {
            BlockReason.READY_TO_BROWSE -> s.overlayBrowseButton to
                if (config.cooldownMinutes > 0) {
                    s.overlayBrowseCaptionWithCooldown(s.formatDuration(config.defaultSessionMinutes), s.formatDuration(config.cooldownMinutes))
                } else {
                    s.overlayBrowseCaptionNoCooldown(s.formatDuration(config.defaultSessionMinutes))
                }
            BlockReason.TIMER_DISABLED -> "" to ""
            BlockReason.COOLDOWN ->
                s.overlayCooldownButton(TimeFormatter.INSTANCE.formatCountdown(decision.cooldownRemainingMs)) to s.overlayCooldownCaption
            BlockReason.CURFEW -> s.overlayCurfewButton(decision.curfewWindowText ?: "") to s.overlayCurfewCaption
            BlockReason.DAILY_MINUTES_EXCEEDED -> s.overlayDailyMinButton to s.overlayDailyMinCaption(decision.dailyMaxMinutes)
            BlockReason.DAILY_SESSIONS_EXCEEDED ->
                s.overlayDailySessButton to s.overlayDailySessCaption(decision.dailySessionsUsed, decision.dailyMaxSessions)
        }
        val ready = decision.reason == BlockReason.READY_TO_BROWSE
        // Shown only with the timer on and a label to show; the caption copies this visibility
        // further down.
        h.button.visibility = if (config.timerEnabled && label.isNotEmpty()) View.VISIBLE else View.GONE
        h.button.text = label
        // Only READY_TO_BROWSE gets a working, accent-coloured button; for the other reasons it
        // stays visible as a disabled status line, such as the cooldown countdown.
        h.button.isEnabled = ready
        h.button.setTextColor(if (ready) palette.onAccent else palette.subText)
        h.button.background = GradientDrawable().apply {
            cornerRadius = 24 * overlay.resources.displayMetrics.density
            setColor(if (ready) palette.accent else palette.chip)
        }
        // Set to null for the other reasons, so a listener from an earlier ready binding does not
        // stay on the reused button.
        h.button.setOnClickListener(
            if (ready) View.OnClickListener { v -> showDurationPicker(v.context, config, palette) } else null
        )
        h.caption.visibility = h.button.visibility
        h.caption.text = caption
        h.caption.setTextColor(palette.subText)
    }

    /**
     * When the picker cannot be shown (no Activity, or building or showing it throws), it says so
     * and starts a session of the default minutes.
     */
    private fun showDurationPicker(ctx: Context, config: ModuleConfig, palette: OverlayPalette) {
        // Only one picker at a time: a dialog in pickerHolder that is still showing makes a
        // further tap do nothing.
        if ((pickerHolder.element as? Dialog)?.isShowing == true) return
        try {
            // A context that is not an Activity fails this cast, and the catch below then takes
            // the fallback path too.
            openDurationPicker(ctx as Activity, config, palette)
        } catch (e: Exception) {
            XLog.e("放风时长弹窗失败，直接放行", e)
            Toast.makeText(ctx, HostBridgeClient.resolveStrings(config.language).toastDialogFailed, Toast.LENGTH_SHORT).show()
            onStartBrowse(config.defaultSessionMinutes, ctx)
        }
    }

    /**
     * Quick chips for the durations up to the maximum, a custom chip and a minutes field; Start
     * takes the field's value, else the selected chip's.
     */
    private fun openDurationPicker(activity: Activity, config: ModuleConfig, palette: OverlayPalette) {
        val ctx: Context = activity
        val s = HostBridgeClient.resolveStrings(config.language)
        val d = ctx.resources.displayMetrics.density
        val dialog = Dialog(activity)
        val selected = Ref.IntRef()
        // Filtering keeps the list's order; with a maximum of 20, for example, every quick value
        // above 20 is dropped.
        val quick = ModuleConfig.QUICK_DURATIONS_MIN.filter { it <= config.maxSessionMinutes }
        // The index is -1 when the default minutes are not among the chips; no chip is then
        // selected and the field starts out holding the default.
        val defaultIndex = quick.indexOf(config.defaultSessionMinutes)
        selected.element = defaultIndex
        val input = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = s.pickerCustomUnit
            if (defaultIndex < 0) setText(config.defaultSessionMinutes.toString())
        }
        val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        val chips = ArrayList<TextView>()
        (quick.map<Int, Int?> { it } + listOf(null)).forEachIndexed { i, minutes ->
            val chip = TextView(ctx).apply {
                text = if (minutes != null) s.pickerQuickChip(minutes) else s.pickerCustomChip
                setPadding((12 * d).toInt(), (6 * d).toInt(), (12 * d).toInt(), (6 * d).toInt())
                setOnClickListener(DurationChipClickListener(
                    minutes, pickerHolder, input, selected, i, chips, palette, this@BiliOverlayRenderer, row, d))
            }
            chips.add(chip)
            row.addView(chip)
        }
        // Marks the default chip at the start; with an index of -1, no chip is highlighted.
        styleChips(chips, selected.element, palette, d)
        val cancel = Button(ctx).apply { text = s.pickerCancel; setOnClickListener(DialogClickListener(0, dialog)) }
        val start = Button(ctx).apply {
            text = s.pickerStart
            // defaultIndex goes along as the fallback chip for when no chip has been selected.
            setOnClickListener(DurationConfirmClickListener(pickerHolder, input, selected, defaultIndex, dialog, this@BiliOverlayRenderer, activity))
        }
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * d).toInt(), (20 * d).toInt(), (20 * d).toInt(), (20 * d).toInt())
            setBackgroundColor(palette.background)
            addView(TextView(ctx).apply { text = s.pickerTitle; textSize = 18f; setTextColor(palette.text) })
            addView(TextView(ctx).apply {
                text = s.pickerSubtitle(config.defaultSessionMinutes, config.maxSessionMinutes); setTextColor(palette.subText)
            })
            addView(row)
            addView(input)
            addView(LinearLayout(ctx).apply { gravity = Gravity.END; addView(cancel); addView(start) })
        }
        dialog.setContentView(column)
        // Clearing the holder on dismiss lets the next tap open a new picker; cancel and dismiss
        // both end here.
        dialog.setOnDismissListener { pickerHolder.element = null }
        // Stored before show, so the isShowing check in showDurationPicker sees it.
        pickerHolder.element = dialog
        dialog.show()
    }

    /**
     * Does nothing without an activity or its window; the existing pill is reused only while it is
     * still attached to this activity's decor view, otherwise the old one is removed and a new one
     * is added.
     */
    fun showOrUpdateFloatingPill(activity: Activity?, remainingMs: Long, warn: Boolean) {
        val decor = activity?.window?.decorView as? ViewGroup ?: return
        val s = HostBridgeClient.resolveStrings()
        val d = activity.resources.displayMetrics.density
        val pill = pillRef?.get()?.takeIf { it.parent === decor } ?: TextView(activity).also {
            removeFloatingPill()
            it.setPadding((14 * d).toInt(), (6 * d).toInt(), (14 * d).toInt(), (6 * d).toInt())
            it.setTextColor(Color.WHITE)
            it.setOnClickListener(DialogClickListener(2, this))
            decor.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
            pillRef = WeakReference(it)
        }
        // Sits just above the bottom nav when its top is known.
        val navTop = bottomNavTop()
        (pill.layoutParams as? FrameLayout.LayoutParams)?.let {
            // For example, with a decor height of 2400, a navigation top of 2200 and a density of
            // 3, the margin is 200 + 24 = 224 px; otherwise it is 72 dp, 216 px at that density.
            // The layout params are reassigned only when the margin changes.
            val margin = if (navTop != null && decor.height > navTop) decor.height - navTop + (8 * d).toInt() else (72 * d).toInt()
            if (it.bottomMargin != margin) { it.bottomMargin = margin; pill.layoutParams = it }
        }
        // Rounds up to whole seconds: 1500 ms gives 2, 1000 ms gives 1, 1 ms gives 1 and 0 gives
        // 0.
        val seconds = ((remainingMs + 999L) / 1000L).toInt()
        // warn takes precedence over the last-minute text, which in turn takes precedence over the
        // plain countdown.
        pill.text = when {
            warn -> s.pillFinalCountdown(seconds)
            remainingMs <= ModuleConfig.LAST_MINUTE_PILL_SECONDS * 1000L -> s.pillLastMinute(seconds)
            else -> s.pillBrowsing(TimeFormatter.INSTANCE.formatCountdown(remainingMs))
        }
        pill.background = GradientDrawable().apply {
            cornerRadius = 16 * d
            setColor(if (warn) 0xFFD32F2F.toInt() else 0xCC333333.toInt())
        }
    }

    /**
     * The reference is cleared before removal; once the pill has been collected, there is nothing
     * left to remove.
     */
    fun removeFloatingPill() {
        val pill = pillRef?.get() ?: return
        pillRef = null
        (pill.parent as? ViewGroup)?.removeView(pill)
    }

    /** Asks before ending the session early; the cooldown that follows is named. */
    private fun showEarlyEndDialog(ctx: Context) {
        // The config is read anew from HostBridgeClient here, not taken from the overlay's last
        // binding, so the cooldown named is the current one.
        val config = HostBridgeClient.getConfig()
        val s = HostBridgeClient.resolveStrings(config.language)
        val dialog = Dialog(ctx)
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            val p = (20 * ctx.resources.displayMetrics.density).toInt()
            setPadding(p, p, p, p)
            addView(TextView(ctx).apply { text = s.earlyEndDialogTitle; textSize = 18f })
            addView(TextView(ctx).apply {
                text = if (config.cooldownMinutes > 0) s.earlyEndDialogBodyWithCooldown(s.formatDuration(config.cooldownMinutes))
                else s.earlyEndDialogBodyNoCooldown
            })
            addView(Button(ctx).apply { text = s.earlyEndKeepBrowsing; setOnClickListener(DialogClickListener(1, dialog)) })
            addView(Button(ctx).apply {
                text = s.earlyEndLockNow
                // The dialog is dismissed before the callback runs, so it is already gone by the
                // time the session ends.
                setOnClickListener { dialog.dismiss(); onEndEarly(ctx) }
            })
        }
        dialog.setContentView(column)
        dialog.show()
    }

    companion object {
        /**
         * Entries that are not TextViews are skipped; an index that matches no chip leaves every
         * chip in the plain style.
         */
        private fun styleChips(chips: List<*>, selectedIndex: Int, palette: OverlayPalette, density: Float) {
            chips.forEachIndexed { i, v ->
                val chip = v as? TextView ?: return@forEachIndexed
                chip.setTextColor(if (i == selectedIndex) palette.onAccent else palette.text)
                chip.background = GradientDrawable().apply {
                    cornerRadius = 14 * density
                    setColor(if (i == selectedIndex) palette.accent else palette.chip)
                }
            }
        }

        @JvmStatic
        fun dismissDurationDialog(dialog: Dialog, view: View) {
            // cancel also runs any cancel listener before it dismisses; either way, the dismiss
            // listener clears pickerHolder.
            dialog.cancel()
        }

        @JvmStatic
        fun dismissDialogOnClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun invokeActionPillClick(renderer: BiliOverlayRenderer, view: View) {
            // Uses the clicked view's context, so the dialog opens in the activity that holds the
            // pill.
            renderer.showEarlyEndDialog(view.context)
        }

        /** A quick chip fills the field with its minutes; the custom chip clears it for typing. */
        @JvmStatic
        fun applyQuickDurationChip(
            minutes: Int?, dialogHolder: Ref.ObjectRef<Any?>, input: EditText, selected: Ref.IntRef, index: Int, chips: ArrayList<*>,
            palette: OverlayPalette, renderer: BiliOverlayRenderer, container: LinearLayout, density: Float, view: View
        ) {
            // The selection is recorded before restyling, and a quick chip writes its minutes into
            // the field, so confirmDurationPick then reads them as typed.
            selected.element = index
            if (minutes != null) input.setText(minutes.toString()) else {
                input.setText("")
                input.requestFocus()
            }
            styleChips(chips, index, palette, density)
        }

        /** Values outside 1..999 keep the dialog open. */
        @JvmStatic
        fun confirmDurationPick(
            dialogHolder: Ref.ObjectRef<Any?>, input: EditText, selected: Ref.IntRef, index: Int, dialog: Dialog,
            renderer: BiliOverlayRenderer, activity: Activity, view: View
        ) {
            // A number in the field wins; an empty or non-numeric field falls back to the chip
            // index. For example, "45" starts 45 minutes, while "0" or "1000" leaves the dialog
            // open without trying a chip.
            val typed = input.text?.toString()?.trim()?.toIntOrNull()
            val chosen = if (selected.element >= 0) selected.element else index
            val minutes = typed ?: ModuleConfig.QUICK_DURATIONS_MIN.getOrNull(chosen) ?: return
            if (minutes !in 1..999) return
            dialog.dismiss()
            // Cleared here as well as by the dismiss listener, before the session starts.
            dialogHolder.element = null
            renderer.onStartBrowse(minutes, activity)
        }
    }
}
