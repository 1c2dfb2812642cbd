package com.velvino.screens.reminder.editReminder

/**
 * Default content type function, returning null for every item
 */
object TagModalNoKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
