/*
 * Immutable snapshot of login form input, progress and error, with every field defaulting to empty
 * or false.
 */
package com.velvino.screens.launch.login

data class LoginState(

    val email : String = "",
    val password : String = "",
    val loginStatus : Boolean = false,
    val errorMessage : String = "",
    val allFieldsCorrect : Boolean = false,
    val isLoading : Boolean = false

)
