package com.velvino.screens.journal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusManager

/**
 * Renders the suggestion at each index and gives it its own click handler for that plant.
 */
class SearchDropdownItemContent(
    private val plants: List<String>,
    private val journalsViewModel: JournalsViewModel,
    private val focusManager: FocusManager,
    private val searchText: MutableState<String>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")
        // Unless the caller already knows, scope gets bit 4 if changed or bit 2 if unchanged.
        // Index does the same with bits 32 and 16.
        if ((changed and 14) == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 112) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16}
        // The row is skipped only when both inputs are known unchanged and the composer allows
        // skipping.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:145)"
                )
            }

            val plant = plants[index]
            // Change flags are derived again for the plant text, so an unchanged name skips
            // DropdownListItem.
            var itemDirty = dirty and 14
            if ((itemDirty and 112) == 0) {
                itemDirty = itemDirty or if (composer.changed(plant)) 32 else 16
            }
            if ((itemDirty and 721) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Shifting right by 3 moves the plant flag into the first parameter's slot, so 32
                // becomes 4.
                DropdownListItem(
                    plant,
                    SearchDropdownItemClick(plant, journalsViewModel, focusManager, searchText),
                    composer,
                    (itemDirty shr 3) and 14
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
