/*
 * Looks up the item at an index and returns the key function's result for that item.
 */
package com.velvino.screens.journal

internal class ItemKeyAt(
	private val key: Function1<Any?, Any>,
	private val items: List<Any?>,
) : Function1<Int, Any?> {
	override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
