/*
 * Walks the presented chain from its first certificate. At each step it asks the CA index for a
 * trusted issuer of the last certificate; failing that, it takes from the remaining certificates
 * one that signed the last, and removes it so it cannot be used twice.
 */
package com.fenrano.api

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rebuilds a chain from its leaf, issuer by issuer, up to a CA of the index.
 */
class IndexedCertificateCleaner(private val index: CaCertificateIndex) : CertificateCleaner() {
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val pool = chain.drop(1).toMutableList()
        val result = mutableListOf(chain.first())
        // At most nine links are added; if no trusted CA has been reached by then, the chain is
        // rejected.
        repeat(MAX_SIGNERS) {
            val last = result.last() as X509Certificate
            val trusted = index.findByIssuerAndSignature(last)
            if (trusted != null) {
                if (last != trusted) result.add(trusted)
                return result
            }
            val issuer = pool.firstOrNull { signedBy(last, it as X509Certificate) }
                ?: throw SSLPeerUnverifiedException("No trusted CA signed ${last.subjectX500Principal}")
            pool.remove(issuer)
            result.add(issuer)
        }
        throw SSLPeerUnverifiedException("Certificate chain too long")
    }

    companion object {
        private const val MAX_SIGNERS = 9
    }
}
