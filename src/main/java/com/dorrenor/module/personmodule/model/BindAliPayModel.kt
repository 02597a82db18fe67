/*
 * A view model that only holds the API interface given to it.
 */
package com.dorrenor.module.personmodule.model

import androidx.lifecycle.ViewModel
import com.torsavio.module.basecommon.LxApi

class BindAliPayModel(val api: LxApi) : ViewModel()
