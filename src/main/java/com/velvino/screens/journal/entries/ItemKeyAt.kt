package com.velvino.screens.journal.entries

// Maps an item index to the value computed by the given function for that item
public class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
        return key(items[index])
    }
}
