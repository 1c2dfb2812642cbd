package com.velvino.screens.reminder.editReminder

import com.velvino.models.Journals

/**
 * Function to return the value of the key selector function for an item in a list
 *
 * @param key Key selector function
 * @param items List of items being displayed in the LazyColumn
 */
class TagModalKeyAt(
    private val key: (Journals) -> Any,
    private val items: List<Journals>
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
