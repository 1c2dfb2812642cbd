/*
 * Forwards each nickname edit in the edit sheet to the view model's onNickNameChange.
 */
package com.velvino.screens.journal

internal class EditPlantModalNickNameChange(
    private val viewModel: JournalsViewModel,
) : (String) -> Unit {
    override fun invoke(nickName: String) {
        viewModel.onNickNameChange(nickName)
    }
}
