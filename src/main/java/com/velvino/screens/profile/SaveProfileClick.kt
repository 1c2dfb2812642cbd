/*
 * Click handler that saves the profile, passing the username, email and picture read from the UI
 * state at click time.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.State

class SaveProfileClick(
    private val profileViewModel: ProfileViewModel,
    private val profileUiState: State<UserProfileState>
): () -> Unit {
    override fun invoke() {
        profileViewModel.updateUserProfile(
            profileUiState.value.username,
            profileUiState.value.email,
            profileUiState.value.profilePicture
        )
    }

}
