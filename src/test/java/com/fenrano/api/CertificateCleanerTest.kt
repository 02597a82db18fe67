/*
 * Checks that CertificateCleaner, keyed either by a trust manager or by a single trusted
 * certificate, turns a served chain into the ordered path leaf, intermediate, root. It also checks
 * that it throws SSLPeerUnverifiedException when no CA it trusts is reached. The fixtures are a
 * root CA that signs the intermediate, which signs the leaf, plus an unrelated self-signed CA.
 */
package com.fenrano.api

import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.net.ssl.SSLPeerUnverifiedException

class CertificateCleanerTest {
    private val root = HeldCertificate.Builder().certificateAuthority(3).commonName("root").build()
    private val intermediate = HeldCertificate.Builder().certificateAuthority(2).commonName("ca").signedBy(root).build()
    private val leaf = HeldCertificate.Builder().commonName("leaf").signedBy(intermediate).build()
    /**
     * Has the same common name "ca" as the intermediate but signs nothing here, so it must be left
     * out of the cleaned chain.
     */
    private val stranger = HeldCertificate.Builder().certificateAuthority(1).commonName("ca").build()

    @Test
    fun rebuildsTheChainFromTheLeafToATrustedCa() {
        val trustManager = HandshakeCertificates.Builder().addTrustedCertificate(root.certificate).build().trustManager
        // Served out of order and with the unrelated CA mixed in.
        val chain = listOf(leaf, stranger, root, intermediate).map { it.certificate }
        val expected = listOf(leaf, intermediate, root).map { it.certificate }
        assertEquals(expected, CertificateCleaner[trustManager].clean(chain, "leaf"))
        // The input here is leaf, stranger and intermediate, with root dropped; the trusted
        // certificate supplies root, so the same three-entry path comes back.
        assertEquals(expected, CertificateCleaner[root.certificate].clean(chain.take(2) + chain.last(), "leaf"))
    }

    @Test(expected = SSLPeerUnverifiedException::class)
    fun refusesAChainWithoutATrustedCa() {
        // Only the unrelated CA is trusted, and no path from the leaf ends in it.
        CertificateCleaner[stranger.certificate].clean(listOf(leaf, intermediate, root).map { it.certificate }, "leaf")
    }
}
