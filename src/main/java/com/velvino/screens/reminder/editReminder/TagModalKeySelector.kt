package com.velvino.screens.reminder.editReminder

import com.velvino.models.Journals

/**
 * Key selector function to use [Journals] object's ID as the LazyList key
 */
internal object TagModalKeySelector: (Journals) -> Any {
    override fun invoke(journal: Journals): Any = journal.documentId
}
