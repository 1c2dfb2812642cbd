/*
 * Uses each journal's documentId as its key in the list.
 */
package com.velvino.screens.journal

import com.velvino.models.Journals

internal object JournalDocumentIdKey : Function1<Journals, Any> {
	override operator fun invoke(it: Journals): Any = it.documentId
}
