/*
 * Keeps the back stack as a snapshot list seeded with Home, so reading top in composition
 * recomposes on each change.
 */
package com.callafen.wear

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** 简单导航：维护 push/pop 栈，屏幕由 when(top) 渲染 */
class Navigator {
    val stack: SnapshotStateList<Screen> = mutableStateListOf<Screen>(Screen.Home)
    val top: Screen get() = stack.last()

    fun push(s: Screen) { stack.add(s) }
    /** 替换栈顶（不新增层级） */
    fun replace(s: Screen) { if (stack.isNotEmpty()) stack[stack.lastIndex] = s else stack.add(s) }
    /**
     * Keeps at least one entry so that top's last() has something to return; false means nothing
     * was popped.
     */
    fun pop(): Boolean { if (stack.size > 1) { stack.removeAt(stack.lastIndex); return true }; return false }
    fun backToHome() { while (stack.size > 1) stack.removeAt(stack.lastIndex) }
}
