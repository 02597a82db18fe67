/*
 * Hands out OkHttp's system DNS resolver as the default.
 */
package com.fenrano.api

import okhttp3.Dns

object DnsProvider {
    fun default(): Dns = Dns.SYSTEM
}
