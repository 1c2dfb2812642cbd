/*
 * Launch screen destinations whose constant names double as navigation route strings.
 */
package com.velvino.screens.launch

enum class LaunchNav {

    LoginScreen,
    SignUpScreen

}
