package com.velvino.screens.home

import com.velvino.models.Journals

// Maps a tagged journal to its nickname when building the tag list text
internal object TagNameSelector : (Journals) -> CharSequence {
    /**
     * Nicknames of the tagged journals, used as the notification subtitle text.
     */
    override fun invoke(journal: Journals) = journal.nickName
}
