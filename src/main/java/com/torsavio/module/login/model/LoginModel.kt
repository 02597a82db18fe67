/*
 * Holds a LoginRepository, given at construction, as a read-only property.
 */
package com.torsavio.module.login.model

import com.fenrano.api.LoginRepository

class LoginModel(val repository: LoginRepository)
