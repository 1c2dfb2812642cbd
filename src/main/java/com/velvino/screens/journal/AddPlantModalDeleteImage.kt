/*
 * Wraps the view model's image deletion as a no-argument callback.
 */
package com.velvino.screens.journal

private class AddPlantModalDeleteImage(
    private val journalsViewModel: JournalsViewModel,
) : () -> Unit {
    override fun invoke() {
        journalsViewModel.deleteImage()
    }
}
