/*
 * Returns null for every item, so all items share one content type.
 */
package com.velvino.screens.journal

internal object NullContentType : Function1<Any?, Nothing?> {
	override operator fun invoke(it: Any?): Nothing? = null
}
