/*
 * Turns a per-item key function into a per-index one by looking up plants[index].
 */
package com.velvino.screens.journal

class SearchDropdownListKey(
    private val key: (String) -> Any?,
    private val plants: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(plants[index])
    }

}
