/*
 * Callback that animates a lazy list back to its first item in a coroutine, because the scroll
 * suspends.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollListToTopOnClick(
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            listState.animateScrollToItem(0)
        }
    }
}
