/*
 * Draws the account-deletion button, which sets isDeleting and asks the view model to delete the
 * user. The caller owns the flag, and it also decides what the button shows, so the spinner stays
 * until code outside this class resets it.
 */
package com.velvino.screens.profile

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velvino.common.composables.LoadingSpinner

class DeleteAccountButton(
    private val profileViewModel: ProfileViewModel,
    private val isDeleting: MutableState<Boolean>
) {

    @Composable
    fun Content(){
        // Light grey container
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color.hsl(0f, 0f, 0.9f)
        )
        // Clicks still reach onClick while deletion is running, so each press calls deleteUser
        // again.
        Button(
            onClick = {
                isDeleting.value = true
                profileViewModel.deleteUser()
            },
            colors = buttonColors,
            content = {
                if (isDeleting.value) {
                    // Shown while isDeleting is true; reading the state here recomposes the
                    // content when the flag changes.
                    LoadingSpinner()
                } else {
                    Text(
                        "Delete",
                        color = Color.Black,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        )
    }
}
