/*
 * Registers dependencies for view models, login, the HTTP API and the local database, then gathers
 * the four module definitions into one list. Entries take their constructor arguments through
 * get(), so the DAO entry relies on the AppDatabase entry.
 */
package com.talrivan.driver

import androidx.lifecycle.ViewModel
import com.fenrano.api.CommonInterceptor
import com.fenrano.api.DnsProvider
import com.fenrano.api.LoginRepository
import com.fenrano.api.Module
import com.fenrano.api.androidContext
import com.fenrano.api.module
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.db.AppDatabase
import com.torsavio.module.login.model.LoginModel
import com.torsavio.module.login.model.RegisterViewModel
import com.torsavio.module.business.viewmodel.HandleWorkViewModel
import com.dorrenor.module.personmodule.model.BindAliPayModel
import com.venus.library.http.base.VenusHttpClientHelper
import com.venus.library.util.json.MoshiFactory

/**
 * ViewModel的实例.
 */
val viewModelModule: () -> Module = module {

    // Binding to ViewModel also lets each be looked up by that base type.
    factory { RegisterViewModel(get()) }.bind(ViewModel::class)
    factory { BindAliPayModel(get()) }.bind(ViewModel::class)
    factory { HandleWorkViewModel(get()) }.bind(ViewModel::class)
}


/**
 * login モジュール
 */
val loginModule: () -> Module = module {
    factory { LoginRepository(get(), get()) }
    factory { LoginModel(get()) }
}


val apiModule: () -> Module = module {

    // Builds the client with one interceptor, equal connect, read and write timeouts and a Moshi
    // converter, then creates the LxApi implementation from it.
    single{ VenusHttpClientHelper.getInstance().baseBuilder
            .addInterceptor(CommonInterceptor())
            .setDispatcherRequests(64, 32)//设置最大请求并发数64，每个主机最大请求并发32
            .setHttpTimeout(
                connectTimeout = 10,
                readTimeout = 10,
                writeTimeout = 10
            )
            .setDns(DnsProvider.default())
            .setMoshi(MoshiFactory.build())
        .build().create(LxApi::class.java)
    }
}

val databaseModule: () -> Module = module {

    single { AppDatabase.getInstance(androidContext())}
    single { get<AppDatabase>().messageDao() }
}

val allModules = listOf(viewModelModule, loginModule,apiModule,databaseModule)

/**
 * Initialised after allModules because top-level properties initialise in file order.
 */
val modules = buildModules()

/**
 * 返回包含全部模块的新列表.
 */
fun buildModules(): List<() -> Module> = ArrayList<() -> Module>().also {
	// The copy is a fresh mutable list, separate from allModules.
	it.addAll(allModules)
}
