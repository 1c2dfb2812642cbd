/*
 * Turns a per-item key function into an index-based one by applying it to items[index].
 */
package com.velvino.screens.journal.editEntry

class ListItemKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
