package com.velvino.screens.journal

/**
 * Removes the form's image through the view model's deleteImage.
 */
internal class AddPlantModalDeleteImage(
    private val journalsViewModel: JournalsViewModel,
) : () -> Unit {
    override fun invoke() {
        journalsViewModel.deleteImage()
    }
}
