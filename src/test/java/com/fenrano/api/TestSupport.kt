package com.fenrano.api

import launch.AppHost

@Suppress("UNCHECKED_CAST")
fun AppHost.state(key: String) = api.state[key] as MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
fun AppHost.list(key: String, owner: Map<String, Any?> = api.state) = owner[key] as MutableList<MutableMap<String, Any?>>
