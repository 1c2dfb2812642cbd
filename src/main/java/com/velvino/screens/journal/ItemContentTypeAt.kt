/*
 * Looks up the item at an index and returns contentType's result for that item.
 */
package com.velvino.screens.journal

internal class ItemContentTypeAt(
	private val contentType: Function1<Any?, Any?>,
	private val items: List<Any?>,
) : Function1<Int, Any?> {
	override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
