/*
 * A single shared instance builds certificate cleaners indexed on a trust manager's accepted
 * issuers.
 */
package com.fenrano.api

import javax.net.ssl.X509TrustManager

class TlsPlatform private constructor() {
    fun certificateCleaner(trustManager: X509TrustManager): CertificateCleaner =
        IndexedCertificateCleaner(CaCertificateIndex(*trustManager.acceptedIssuers))

    companion object {
        private val platform = TlsPlatform()

        fun current() = platform
    }
}
