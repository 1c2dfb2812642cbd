/*
 * Text-change callback that passes each new temp string to the view model unchanged.
 */
package com.velvino.screens.journal.editEntry

internal class TempChangeHandler(
    private val viewModel: EditEntryViewModel
) : Function1<String, Unit> {
    override fun invoke(temp: String) {
        viewModel.onTempChange(temp)
    }
}
