/*
 * Maps a list index to a content type by applying the given function to plants[index].
 */
package com.velvino.screens.journal

class SearchDropdownContentType(
    private val contentType: (String) -> Any?,
    private val plants: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(plants[index])
    }

}
