/*
 * Holds the API interface and the app database given to it.
 */
package com.fenrano.api

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.db.AppDatabase

class LoginRepository(val api: LxApi, val database: AppDatabase)
