/*
 * Content-type function that returns null for every item.
 */
package com.velvino.screens.reminder

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        // Every item ends up with the same null type.
        return null
    }
}
