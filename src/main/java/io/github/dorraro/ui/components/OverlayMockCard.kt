/*
 * Draws a static preview of the blocking overlay as one rounded card: a fake search bar and tab
 * row on top, the overlay body in the middle, and a mock bottom navigation bar at the bottom. A
 * single dark-or-light choice is made from the config and the adaptiveDark flag, and every section
 * then takes its colors from that choice. The badge and the button area each switch on
 * decision.reason. Both `when` expressions have no else branch, so a new BlockReason value must
 * get a branch in each before this compiles. Several config flags decide which rows and navigation
 * items appear, and no element here has a click handler.
 */
package io.github.dorraro.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.dorraro.core.i18n.AppStrings
import io.github.dorraro.core.logic.TimeFormatter
import io.github.dorraro.core.model.BlockReason
import io.github.dorraro.core.model.GateDecision
import io.github.dorraro.core.model.ModuleConfig

/**
 * 遮罩 UI 的静态预览卡片：假搜索框 + 顶栏、遮罩主体、底部导航栏。
 *
 * 配色策略：
 * - 默认始终使用深色
 * - 仅当 config.adaptiveOverlayTheme=true 时才跟随 adaptiveDark（默认取系统 uiMode）
 *
 * showBorder=true 时使用更紧凑的内边距与更小的标题字号。
 */
@Composable
fun OverlayMockCard(
    config: ModuleConfig,
    decision: GateDecision.Block,
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
    adaptiveDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES,
) {
    // Every visible label below comes from this string table for config.language, so the preview
    // follows the language setting.
    val S = AppStrings.of(config.language)
    // The overlay is light only when adaptiveOverlayTheme is on and adaptiveDark is false. For
    // example, adaptive on with a light system uiMode gives light, while adaptive off gives dark
    // whatever the system mode is.
    val isDark = !(config.adaptiveOverlayTheme && !adaptiveDark)
    // Each color below picks its dark or light variant from isDark. The values are ARGB, so the
    // first byte is alpha: 0x1FFFFFFF in the next line is white at about 12% opacity.
    val containerColor = if (isDark) Color(0xFF000000) else Color(0xFFFFFFFF)
    val outlineColor = if (isDark) Color(0x1FFFFFFF) else Color(0x18000000)
    val navBarColor = if (isDark) Color(0xFF0A0A0A) else Color(0xFFFAFAFA)
    val searchBarColor = if (isDark) Color(0xFF181A1F) else Color(0xFFF3F4F6)
    val subtleTextColor = if (isDark) Color(0xFF8A92A0) else Color(0xFF7D8592)
    val topTabsColor = if (isDark) Color(0x99FFFFFF) else Color(0xFF757C87)
    val titleColor = if (isDark) Color(0xFFF1F4F8) else Color(0xFF1A1D24)
    val mutedTextColor = if (isDark) Color(0xFF9AA3B0) else Color(0xFF5C6470)
    val statsBgColor = if (isDark) Color(0x14FFFFFF) else Color(0xFFF4F5F7)
    val body2Color = if (isDark) Color(0xFF8A95A5) else Color(0xFF616A77)
    val helperTextColor = if (isDark) Color(0xFF6D7785) else Color(0xFF7D8592)
    val footerColor = if (isDark) Color(0xFF545D6A) else Color(0xFF9AA1AD)
    val navSelectedColor = if (isDark) Color(0xFFF299B4) else Color(0xFFD95B7F)
    val navTextColor = if (isDark) Color(0x99FFFFFF) else Color(0xFF6E7682)
    val publishBgColor = if (isDark) Color(0xFFEC7FA0) else Color(0xFFD95B7F)

    // The clip comes before background so the fill follows the 24dp rounded corners. The border is
    // then drawn on top with the same shape so the outline matches the clipped edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(containerColor)
            .border(1.dp, outlineColor, RoundedCornerShape(24.dp)),
    ) {
        // This header strip imitates the app's top bar and keeps its own fixed padding regardless
        // of showBorder.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // ─── 假搜索框 ───
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(999.dp),
                color = searchBarColor,
            ) {
                // The hideSearchHint setting switches the fake search text from mockSearchHint to
                // searchBarPlaceholder, so the preview shows the effect of that option.
                Text(
                    text = if (config.hideSearchHint) S.searchBarPlaceholder else S.mockSearchHint,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = subtleTextColor,
                    fontSize = 11.sp,
                )
            }

            // ─── 顶栏分类 ───
            Text(
                text = S.mockTopTabs,
                modifier = Modifier.padding(horizontal = 2.dp),
                color = topTabsColor,
                fontSize = 11.sp,
            )
        }

        // When showBorder is set, the body padding shrinks from 22/28dp to 16/18dp and the title
        // below drops from 20sp to 17sp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = if (showBorder) 16.dp else 22.dp,
                    vertical = if (showBorder) 18.dp else 28.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Badge, title, quote, stats, button and footer are stacked and horizontally centered
            // in this column, in that order.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // ─── 模式徽章：文字、背景、前景、描边 ───
                val (badgeLabel, badgeBg, badgeFg, badgeBorder) = when (decision.reason) {
                    // Each branch yields a Quad that is destructured in order into label,
                    // background, text color and border color, with separate dark and light
                    // palettes per reason.
                    BlockReason.READY_TO_BROWSE ->
                        if (isDark) Quad(S.badgeFocus, Color(0xFF2B151D), Color(0xFFF299B4), Color(0x44F299B4))
                        else Quad(S.badgeFocus, Color(0xFFFFF1F5), Color(0xFFC84C71), Color(0x2EC84C71))
                    BlockReason.TIMER_DISABLED ->
                        if (isDark) Quad(S.badgeHardcore, Color(0xFF1D2228), Color(0xFFB0BEC5), Color(0x2AFFFFFF))
                        else Quad(S.badgeHardcore, Color(0xFFF1F3F5), Color(0xFF555E6B), Color(0x1F000000))
                    BlockReason.COOLDOWN ->
                        if (isDark) Quad(S.badgeCooldown, Color(0xFF2E2314), Color(0xFFFFCC80), Color(0x44FFCC80))
                        else Quad(S.badgeCooldown, Color(0xFFFFF5E6), Color(0xFFB86B00), Color(0x33B86B00))
                    BlockReason.CURFEW ->
                        if (isDark) Quad(S.badgeCurfew, Color(0xFF281D30), Color(0xFFCE93D8), Color(0x44CE93D8))
                        else Quad(S.badgeCurfew, Color(0xFFF5EEFA), Color(0xFF7B3FA0), Color(0x337B3FA0))
                    // Both daily-limit reasons share the same quota-full badge. They are told
                    // apart only by the button and caption further down.
                    BlockReason.DAILY_MINUTES_EXCEEDED, BlockReason.DAILY_SESSIONS_EXCEEDED ->
                        if (isDark) Quad(S.badgeQuotaFull, Color(0xFF2F1B1F), Color(0xFFF09CAA), Color(0x44F09CAA))
                        else Quad(S.badgeQuotaFull, Color(0xFFFDF0F3), Color(0xFFB93B5C), Color(0x33B93B5C))
                }
                // The 999dp corner radius is far larger than the badge height, so the ends are
                // drawn fully rounded as a pill.
                Surface(
                    shape = RoundedCornerShape(999.dp),
                    color = badgeBg,
                    border = BorderStroke(1.dp, badgeBorder),
                ) {
                    Text(
                        text = badgeLabel,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        color = badgeFg,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // This fixed gap separates the badge from the title whatever the showBorder mode.
                Spacer(Modifier.height(14.dp))

                // ─── 标题 ───
                Text(
                    text = S.overlayTitle,
                    color = titleColor,
                    fontSize = if (showBorder) 17.sp else 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )

                // ─── Hint 引用语 ───
                if (config.showHint) {
                    // showHint gates both this quote and the footer hint at the end of the column.
                    Spacer(Modifier.height(6.dp))
                    // The quote text is resolved by S.resolveQuote from config.customQuote.
                    Text(
                        text = S.resolveQuote(config.customQuote),
                        color = mutedTextColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // ─── 今日统计 ───
                if (config.showQuotaOnOverlay) {
                    // Stat parts are collected and joined with a spaced bar. For example, 3
                    // intercepted with the daily limit off and 0 minutes used gives only the
                    // intercepted part, and 0 intercepted with the limit off and 0 minutes gives
                    // an empty string.
                    val statsText = buildList {
                        // The intercepted count is left out entirely when it is zero.
                        if (decision.interceptedToday > 0)
                            add(S.overlayStatIntercepted(decision.interceptedToday))
                        // With the daily limit on, the used-of-max figure is shown even at 0 used
                        // minutes. Without the limit, a plain browsed figure appears only once
                        // minutes are above zero.
                        if (config.dailyLimitEnabled)
                            add(S.overlayStatBrowsedOf(S.unitMinOf(decision.dailyUsedMinutes), S.unitMinOf(decision.dailyMaxMinutes)))
                        else if (decision.dailyUsedMinutes > 0)
                            add(S.overlayStatBrowsed(S.unitMinOf(decision.dailyUsedMinutes)))
                    }.joinToString("  |  ")
                    // An empty stats string skips both the spacer and the chip, so no empty
                    // background box is drawn.
                    if (statsText.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            color = statsBgColor,
                        ) {
                            Text(
                                text = statsText,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                color = body2Color,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }

                // ─── 按钮区：文字、背景、前景、描边、说明 ───
                if (config.timerEnabled) {
                    // The button area exists only when the timer is on. Even then, the
                    // TIMER_DISABLED reason renders only this spacer, because its label is empty
                    // and is filtered out below.
                    Spacer(Modifier.height(18.dp))
                    // Each branch yields a Penta that is destructured in order into label,
                    // background, text color, border color and helper caption.
                    val (btnLabel, btnBg, btnFg, btnBorder, btnHelper) = when (decision.reason) {
                        BlockReason.READY_TO_BROWSE -> {
                            // The cooldown label is formatted unconditionally but is used only
                            // when cooldownMinutes is above zero. For example, cooldownMinutes 0
                            // selects the no-cooldown caption built from defaultSessionMinutes
                            // alone.
                            val cdLabel = S.formatDuration(config.cooldownMinutes)
                            val helper = if (config.cooldownMinutes > 0)
                                S.overlayBrowseCaptionWithCooldown(S.formatDuration(config.defaultSessionMinutes), cdLabel)
                            else S.overlayBrowseCaptionNoCooldown(S.formatDuration(config.defaultSessionMinutes))
                            // The browse button uses a transparent border, so it is drawn without
                            // an outline.
                            if (isDark) Penta(S.overlayBrowseButton, Color(0xFFEC7FA0), Color(0xFF330A18), Color.Transparent, helper)
                            else Penta(S.overlayBrowseButton, Color(0xFFD95B7F), Color.White, Color.Transparent, helper)
                        }
                        // An empty label and transparent colors here make the check on btnLabel
                        // skip both the button and its caption.
                        BlockReason.TIMER_DISABLED ->
                            Penta("", Color.Transparent, Color.Transparent, Color.Transparent, "")
                        // The countdown text is built by TimeFormatter.formatCountdown from
                        // decision.cooldownRemainingMs. Both palettes embed the same text.
                        BlockReason.COOLDOWN ->
                            if (isDark) Penta(
                                S.overlayCooldownButton(TimeFormatter.INSTANCE.formatCountdown(decision.cooldownRemainingMs)),
                                Color(0xFF191D24), Color(0xFFC2C9D2), Color(0x30FFFFFF),
                                S.overlayCooldownCaption,
                            )
                            else Penta(
                                S.overlayCooldownButton(TimeFormatter.INSTANCE.formatCountdown(decision.cooldownRemainingMs)),
                                Color(0xFFF4F5F7), Color(0xFF555E6B), Color(0x1A000000),
                                S.overlayCooldownCaption,
                            )
                        // A null curfewWindowText is replaced by an empty string before it reaches
                        // the button text.
                        BlockReason.CURFEW ->
                            if (isDark) Penta(
                                S.overlayCurfewButton(decision.curfewWindowText ?: ""),
                                Color(0xFF1D1924), Color(0xFFC5B4CC), Color(0x30CE93D8),
                                S.overlayCurfewCaption,
                            )
                            else Penta(
                                S.overlayCurfewButton(decision.curfewWindowText ?: ""),
                                Color(0xFFF6F1FA), Color(0xFF6D3A8C), Color(0x267B3FA0),
                                S.overlayCurfewCaption,
                            )
                        // dayResetHour is converted to minutes since midnight for
                        // formatClockMinute. For example, a reset hour of 4 passes 240.
                        BlockReason.DAILY_MINUTES_EXCEEDED ->
                            if (isDark) Penta(
                                S.overlayDailyMinButton,
                                Color(0xFF24191D), Color(0xFFDAB0BA), Color(0x30F09CAA),
                                S.overlayDailyMinCaption(config.dailyMaxMinutes),
                            )
                            else Penta(
                                S.overlayDailyMinButton,
                                Color(0xFFFDF0F3), Color(0xFFA53654), Color(0x26B93B5C),
                                S.overlayDailyMinCaption(config.dailyMaxMinutes),
                            )
                        // The caption shows the session count used against the maximum, both taken
                        // from the decision.
                        BlockReason.DAILY_SESSIONS_EXCEEDED ->
                            if (isDark) Penta(
                                S.overlayDailySessButton,
                                Color(0xFF24191D), Color(0xFFDAB0BA), Color(0x30F09CAA),
                                S.overlayDailySessCaption(decision.dailySessionsUsed, decision.dailyMaxSessions),
                            )
                            else Penta(
                                S.overlayDailySessButton,
                                Color(0xFFFDF0F3), Color(0xFFA53654), Color(0x26B93B5C),
                                S.overlayDailySessCaption(decision.dailySessionsUsed, decision.dailyMaxSessions),
                            )
                    }
                    // Only a non-empty label draws the button and its helper text. In the shown
                    // branches, only TIMER_DISABLED produces an empty label.
                    if (btnLabel.isNotEmpty()) {
                        // The button has a fixed 168dp width, so longer labels wrap inside it
                        // rather than widening the button.
                        Surface(
                            modifier = Modifier.width(168.dp),
                            shape = RoundedCornerShape(28.dp),
                            color = btnBg,
                            // 透明描边表示不画边框
                            border = if (btnBorder != Color.Transparent) BorderStroke(1.dp, btnBorder) else null,
                        ) {
                            Text(
                                text = btnLabel,
                                modifier = Modifier.padding(horizontal = 24.dp, vertical = 11.dp),
                                color = btnFg,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // The helper caption always follows the button in muted text, so the two
                        // appear or disappear together.
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = btnHelper,
                            color = helperTextColor,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // ─── Footer 引导 ───
                if (config.showHint) {
                    // This footer shares the showHint flag with the quote near the top of the
                    // column.
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = S.overlayFooterHint,
                        color = footerColor,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // ─── 底部导航栏：已隐藏的项不渲染 ───
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(navBarColor)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Home is always rendered and always drawn as the selected, bold item.
            Text(
                text = S.mockNavHome,
                color = navSelectedColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
            // Each hide setting removes its item entirely rather than dimming it. SpaceEvenly then
            // spreads the remaining items across the row.
            if (!config.hideDynamicTab) {
                Text(text = S.mockNavDynamic, color = navTextColor, fontSize = 11.sp)
            }
            // The publish button is drawn as a small colored pill with a plus sign and is omitted
            // when hidePublishButton is set.
            if (!config.hidePublishButton) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = publishBgColor,
                ) {
                    // The plus color is chosen to contrast with publishBgColor in each theme: dark
                    // text on the dark-theme pink, and white on the light-theme pink.
                    Text(
                        text = "+",
                        modifier = Modifier.padding(horizontal = 9.dp, vertical = 1.dp),
                        color = if (isDark) Color(0xFF330A18) else Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
            // The mall entry follows the same omit-when-hidden rule as the dynamic tab.
            if (!config.hideMallTab) {
                Text(text = S.mockNavMall, color = navTextColor, fontSize = 11.sp)
            }
            // Mine has no hide flag here, so it is rendered in every configuration.
            Text(text = S.mockNavMine, color = navTextColor, fontSize = 11.sp)
        }
    }
}
