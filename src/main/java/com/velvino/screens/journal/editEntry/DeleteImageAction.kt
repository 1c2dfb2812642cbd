/*
 * Click handler bound to one image id that forwards the deletion of that image to the view model.
 */
package com.velvino.screens.journal.editEntry

internal class DeleteImageAction(
    private val editEntryViewModel: EditEntryViewModel,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        editEntryViewModel.deleteImage(id)
    }
}
