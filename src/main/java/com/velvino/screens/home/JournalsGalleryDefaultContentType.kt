package com.velvino.screens.home

/**
 * Content-type function that returns null for every item, so all items share a single content
 * type.
 */
internal object JournalsGalleryDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
