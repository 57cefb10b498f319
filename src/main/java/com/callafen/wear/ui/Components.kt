/*
 * Shared building blocks for the watch screens, plus plain helpers that turn speeds, task phases,
 * statuses and book descriptions into display text. The dark palette values are used as defaults
 * throughout. Only the cover image holds state of its own: it loads a bitmap asynchronously and
 * keeps a placeholder until the load succeeds. Every card and text block gets its current value as
 * a parameter and reports changes through a callback. The caller must therefore store the new
 * value and recompose before anything on screen changes.
 */
package com.callafen.wear.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.CircularProgressIndicator
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.FilledTonalIconButton
import androidx.wear.compose.material3.Text
import com.callafen.wear.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 手表端暗色调色板 */
val background = Color(0xFF121217)
val surface = Color(0xFF1C1B22)
val primary = Color(0xFFD0BCFF)
val onPrimary = Color(0xFF381E72)
val secondaryText = Color(0xFF938F99)
val mutedText = Color(0xFFB8B2C0)
val errorColor = Color(0xFFF2B8B5)
val successColor = Color(0xFF8BE8B7)

/**
 * Card background for callers. It uses 18.dp corners, while covers and text inputs in this file
 * use 10.dp.
 */
fun Modifier.cardSurface() = background(surface, RoundedCornerShape(18.dp))

/**
 * 封面块：圆角色块占位，图片加载成功后才叠图。
 * 加载走 [produceState]，在 IO 线程执行，失败时保持占位。
 */
@Composable
fun Cover(url: String, modifier: Modifier = Modifier) {
    // produceState reruns the loader whenever url changes. The bitmap is null until the first load
    // finishes, which keeps the placeholder visible.
    val bitmap by produceState<Bitmap?>(initialValue = null, url) {
        // A blank url skips loading entirely and yields null. Any other url is fetched on
        // Dispatchers.IO, so the ImageLoader call does not run on the composition thread.
        value = if (url.isBlank()) null else withContext(Dispatchers.IO) {
            try {
                ImageLoader.get(url)
            } catch (e: Exception) {
                // A thrown exception becomes null, so a failed load leaves the grey placeholder
                // instead of crashing the screen.
                null
            }
        }
    }
    // The clipped, filled box is the placeholder. Its size comes entirely from the caller's
    // modifier, because the box itself only clips and paints.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF2A2830)),
        contentAlignment = Alignment.TopStart
    ) {
        // The Image is added only once a bitmap exists. Crop fills the box while keeping the
        // aspect ratio and trims whatever overflows.
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** 页面标题块：单行标题 + 可选单行副标题，showBack 时左侧留出更大缩进。 */
@Composable
fun ScreenTitle(title: String, subtitle: String? = null, showBack: Boolean = false) {
    // With showBack the start padding grows from 12.dp to 16.dp. End padding stays at 10.dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = if (showBack) 16.dp else 12.dp, top = 8.dp, end = 10.dp, bottom = 4.dp)
    ) {
        Text(
            title,
            color = Color(0xFFE6E0E9),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // isNullOrBlank hides the subtitle row for null, empty or whitespace-only text, so no
        // blank line is reserved.
        if (!subtitle.isNullOrBlank()) {
            Text(
                subtitle,
                color = secondaryText,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/** 统一的屏幕骨架：内容铺满；提供 [onBack] 时在顶部居中叠加返回按钮。 */
@Composable
fun WearScreen(
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Box draws children in order. Emitting content first puts the back button on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        content()
        if (onBack != null) {
            // The button is only composed when onBack is non-null. It is centred at the top, 6.dp
            // down, and overlaps whatever the content draws there.
            BackEdgeButton(
                onBack,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 6.dp)
            )
        }
    }
}

/** 顶部返回按钮 */
@Composable
private fun BackEdgeButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The fixed 44.dp size overrides any size the incoming modifier tries to set earlier in the
    // chain.
    FilledTonalIconButton(
        onClick = onClick,
        modifier = modifier.size(44.dp),
        content = ComposableSingletonsComponentsKt.backContent
    )
}

@Composable
fun SectionHeader(text: String) {
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/** 加载态：居中转圈 + 下方短文本。 */
@Composable
fun LoadingBox(text: String = "加载中…") {
    // The vertical padding gives the spinner breathing room when it appears inside a list rather
    // than filling the screen.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text,
                color = secondaryText,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
fun CenteredHint(message: String, color: Color = secondaryText) {
    // The wider 20.dp vertical padding makes a single hint fill an otherwise empty screen area.
    Text(
        message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        color = color,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

/** 章/秒 → 显示文本；不足 1 章/秒时改按章/分显示。 */
fun speedLabel(speed: Double): String = when {
    // At or above 1.0 the value is shown per second, e.g. 2.345 → "2.3 章/秒". Zero, negative and
    // NaN fail both comparisons and fall through to "启动中".
    speed >= 1.0 -> "%.1f 章/秒".format(speed)
    // Slow speeds are scaled to per minute so they don't print as 0.0, e.g. 0.5 → "30.0 章/分" and
    // 0.01 → "0.6 章/分".
    speed > 0.0 -> "%.1f 章/分".format(speed * 60)
    else -> "启动中"
}

/** 任务 phase → 中文 */
fun phaseLabel(phase: String): String = when (phase.lowercase()) {
    "loading_chapters" -> "加载章节"
    "downloading" -> "下载中"
    "saving" -> "保存中"
    "exporting" -> "导出中"
    "completed" -> "已完成"
    "failed" -> "失败"
    "queued" -> "排队中"
    else -> phase
}

/** 任务 status → 中文 */
fun taskStatusLabel(status: String): String = when (status.lowercase()) {
    "completed" -> "已完成"
    "failed" -> "失败"
    "running" -> "进行中"
    "queued" -> "排队中"
    else -> status
}

/** 简介 → 1 行纯文本：折叠空白 + 去掉常见简介前缀 + 200 字截断。 */
fun cleanDesc(s: String): String {
    // Every run of whitespace, including newlines, collapses to one space before trimming, e.g.
    // "a\n\n  b " → "a b".
    var text = s.replace("\\s+".toRegex(), " ").trim()
    // Text that is empty or only whitespace returns "" without further work.
    if (text.isEmpty()) return text
    // Only the first matching prefix is stripped, and only once. For example, "简介：简介：x" keeps its
    // second "简介：".
    val prefixes = listOf("电子书简介：", "内容简介：", "简介：", "作者简介：")
    prefixes.firstOrNull { text.startsWith(it) }?.let { text = text.removePrefix(it) }
    val cap = 200
    // The length counts UTF-16 chars. A 250-char text becomes its first 200 chars plus "…", 201 in
    // total.
    return if (text.length > cap) text.take(cap) + "…" else text
}

/** 开关卡片：点击整卡切换，右侧显示开/关。 */
@Composable
fun ToggleCard(label: String, checked: Boolean, onToggle: () -> Unit) {
    // Tapping anywhere on the card calls onToggle. The checked flag is not flipped here, so the
    // caller has to change it.
    Card(
        onClick = onToggle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label,
                modifier = Modifier.weight(1f),
                color = Color(0xFFE6E0E9),
                fontSize = 13.sp
            )
            // The state word and its colour both follow checked: primary when on, secondaryText
            // when off.
            Text(
                if (checked) "开" else "关",
                color = if (checked) primary else secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/** 数值卡片：减/加按钮，结果限制在 [range] 内。 */
@Composable
fun NumberCard(label: String, value: Int, range: IntRange, onChanged: (Int) -> Unit) {
    // The empty onClick keeps the card itself inert, so only the two buttons change the value.
    Card(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label,
                modifier = Modifier.weight(1f),
                color = Color(0xFFE6E0E9),
                fontSize = 13.sp
            )
            // The result is clamped before it is reported. With range 1..5 and value 1, onChanged
            // still receives 1. An empty range makes coerceIn throw IllegalArgumentException.
            FilledTonalButton(onClick = { onChanged((value - 1).coerceIn(range)) }, content = ComposableSingletonsComponentsKt.decreaseContent)
            Text(
                value.toString(),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = primary,
                fontSize = 12.sp
            )
            // Clamping also pulls an out-of-range value back inside, e.g. 9 with range 1..5
            // reports 5 on either button.
            FilledTonalButton(onClick = { onChanged((value + 1).coerceIn(range)) }, content = ComposableSingletonsComponentsKt.increaseContent)
        }
    }
}

/** 文本输入卡片：标签 + 单行输入框。 */
@Composable
fun TextInput(label: String, value: String, numeric: Boolean = false, isPassword: Boolean = false, onChange: (String) -> Unit) {
    // As with NumberCard, the card does not react to taps; the text field inside receives focus
    // and input.
    Card(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Text(
            label,
            color = secondaryText,
            fontSize = 12.sp
        )
        // The field is fully controlled. If the caller does not store the string given to
        // onChange, typing has no visible effect. numeric only changes the keyboard type and does
        // not filter input, and isPassword masks the display without altering the value.
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .background(Color(0xFF2A2830), RoundedCornerShape(10.dp))
                .padding(horizontal = 10.dp, vertical = 6.dp),
            textStyle = TextStyle(color = Color(0xFFE6E0E9), fontSize = 13.sp),
            singleLine = true,
            keyboardOptions = if (numeric) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
        )
    }
}

/** 导航卡片：单行标签 + 右侧箭头，点击整卡跳转。 */
@Composable
fun NavChip(label: String, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        // The weight(1f) label takes all remaining width, which pins the arrow to the right edge.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, modifier = Modifier.weight(1f), color = Color(0xFFE6E0E9), fontSize = 13.sp)
            Text("›", color = primary, fontSize = 13.sp)
        }
    }
}

/** 小标签：圆角底色 + 一行小字。 */
@Composable
fun CallafenTag(text: String, color: Color) {
    // The same colour is used for the text and, at 18% alpha, for the rounded background, so a tag
    // needs only one colour argument.
    Text(
        text,
        modifier = Modifier
            .background(color.copy(alpha = 0.18f), RoundedCornerShape(6.dp))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        color = color,
        fontSize = 9.sp,
        maxLines = 1
    )
}

/** 操作反馈：写入 toast 状态。 */
internal fun showToast(toast: MutableState<String>, msg: String) = ToastSetter(toast)(msg)
