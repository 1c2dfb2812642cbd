package com.velvino.screens.home

/**
 * Adapts a per-item content-type function to index lookups; an index outside items throws.
 */
internal class JournalsGalleryItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
