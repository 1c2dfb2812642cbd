/*
 * Wraps the view model's image deletion as a no-argument callback for the edit sheet.
 */
package com.velvino.screens.journal

private class EditPlantModalDeleteImage(
    private val journalsViewModel: JournalsViewModel,
) : () -> Unit {
    override fun invoke() {
        journalsViewModel.deleteImage()
    }
}
