/*
 * Turns a SiteConfig key selector into a key function looked up by index over a fixed list.
 */
package com.callafen.wear.ui

import com.callafen.wear.model.SiteConfig

/** 按下标取出列表项并计算其 key。 */
class ItemKeyFunction(private val key: (SiteConfig) -> Any, private val items: List<SiteConfig>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
