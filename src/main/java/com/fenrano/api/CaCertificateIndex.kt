/*
 * Groups CA certificates by subject, so a certificate's issuer name leads straight to the
 * candidate CAs; signedBy then checks that the names match and verifies the signature with the
 * candidate's public key, and any security error counts as not signed.
 */
package com.fenrano.api

import java.security.GeneralSecurityException
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(vararg caCerts: X509Certificate) {
    private val bySubject: Map<X500Principal, List<X509Certificate>> = caCerts.groupBy { it.subjectX500Principal }

    /** The trusted CA that issued and signed the certificate, or null. */
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
        bySubject[cert.issuerX500Principal]?.firstOrNull { signedBy(cert, it) }
}

internal fun signedBy(cert: X509Certificate, signer: X509Certificate): Boolean {
    if (cert.issuerX500Principal != signer.subjectX500Principal) return false
    return try {
        cert.verify(signer.publicKey)
        true
    } catch (e: GeneralSecurityException) {
        false
    }
}
