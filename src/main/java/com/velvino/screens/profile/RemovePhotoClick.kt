/*
 * Click handler that asks the view model to remove the current photo.
 */
package com.velvino.screens.profile

class RemovePhotoClick(
    private val profileViewModel: ProfileViewModel
): () -> Unit {
    override fun invoke() {
        profileViewModel.removeCurrentPhoto()
    }

}
