package com.velvino.screens.home

/**
 * Adapts a per-item key function to index lookups into items.
 */
internal class JournalsGalleryItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
