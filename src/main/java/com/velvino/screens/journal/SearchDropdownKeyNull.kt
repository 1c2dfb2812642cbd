/*
 * Maps every item to null, so each dropdown row's content type is null.
 */
package com.velvino.screens.journal

object SearchDropdownKeyNull : (String) -> Nothing? {
    override fun invoke(item: String): Nothing? {
        return null
    }

}
