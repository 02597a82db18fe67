package com.fenrano.api

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.db.AppDatabase

/**
 * The login pages' data: the API and the local database.
 */
class LoginRepository(val api: LxApi, val database: AppDatabase)
