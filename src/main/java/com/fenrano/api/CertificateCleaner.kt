package com.fenrano.api

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A cleaner for certificate chain.
 */
abstract class CertificateCleaner {
  /**
   * Clean certificate chain.
   *
   * @param chain the certificate chain to clean.
   * @param hostname the hostname associated with the chain.
   */
  @Throws(SSLPeerUnverifiedException::class)
  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

  companion object {
    /**
     * Returns a [CertificateCleaner] for `trustManager`.
     */
    operator fun get(trustManager: X509TrustManager): CertificateCleaner {
      // The choice of cleaner is left to the current TLS platform.
      return TlsPlatform.current().certificateCleaner(trustManager)
    }

    operator fun get(vararg caCerts: X509Certificate): CertificateCleaner {
      // Chains are rebuilt only against the given CA certificates, looked up through an index.
      return IndexedCertificateCleaner(CaCertificateIndex(*caCerts))
    }
  }

}
