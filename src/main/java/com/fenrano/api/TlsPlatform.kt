package com.fenrano.api

import javax.net.ssl.X509TrustManager

/**
 * The TLS platform the app runs on; it picks the certificate cleaner.
 */
class TlsPlatform private constructor() {
    /** Cleans chains against the CAs that the trust manager accepts. */
    fun certificateCleaner(trustManager: X509TrustManager): CertificateCleaner =
        IndexedCertificateCleaner(CaCertificateIndex(*trustManager.acceptedIssuers))

    companion object {
        private val platform = TlsPlatform()

        fun current() = platform
    }
}
