package com.velvino.screens.reminder.editReminder

/**
 * Function to return the value of the content type function for an item in a list
 *
 * @param contentType Content type function
 * @param items List of items being displayed in the LazyColumn
 */
class TagModalContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
