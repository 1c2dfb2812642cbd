/*
 * Forwards each nickname text change to the view model's onNickNameChange.
 */
package com.velvino.screens.journal

internal class AddPlantModalNickNameChange(
    private val viewModel: JournalsViewModel,
) : (String) -> Unit {
    override fun invoke(nickName: String) {
        viewModel.onNickNameChange(nickName)
    }
}
