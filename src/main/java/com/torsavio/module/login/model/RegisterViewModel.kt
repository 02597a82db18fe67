/*
 * An AndroidX ViewModel that holds a LoginModel given at construction.
 */
package com.torsavio.module.login.model

import androidx.lifecycle.ViewModel

class RegisterViewModel(val model: LoginModel) : ViewModel()
