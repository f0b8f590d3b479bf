/*
 * Indexes CA certificates by subject name so that, for a given certificate, the CA whose public
 * key verifies its signature can be found among the CAs whose subject equals that certificate's
 * issuer. The constructor groups the inputs once, and lookups only read the map afterwards.
 * Equality and hashing both rest on that same map, so two indexes built from the same certificates
 * in the same grouping compare equal.
 */
package app.editor.helpers;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertificateCleaner implements TrustedIssuerIndex {
    /**
     * Maps each subject principal to an insertion-ordered set of certificates with that subject.
     * Duplicate certificates collapse inside the set, and several certificates under one name
     * share a single entry.
     */
    public final LinkedHashMap certificatesByIssuer;

    public CaCertificateCleaner(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap bySubject = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Get-then-put creates the group the first time a subject is seen, so later
            // certificates with the same subject join the existing set.
            Object certificates = bySubject.get(subjectX500Principal);
            if (certificates == null) {
                certificates = new LinkedHashSet();
                bySubject.put(subjectX500Principal, certificates);
            }
            ((Set) certificates).add(caCert);
        }
        this.certificatesByIssuer = bySubject;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof CaCertificateCleaner) && Intrinsics.areEqual(((CaCertificateCleaner) obj).certificatesByIssuer, this.certificatesByIssuer));
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Object candidate;
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // The issuer name narrows the candidates to CAs whose subject matches. With no such CA the
        // result is null and no verification is tried.
        Set set = (Set) this.certificatesByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator iterator = set.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            // verify throws when the candidate's key does not match the signature. The first
            // candidate in insertion order that does not throw is returned; if every candidate
            // throws, the loop ends with candidate set to null.
            try {
                cert.verify(((X509Certificate) candidate).getPublicKey());
                break;
            } catch (Exception unused) {
                // Not signed by this candidate; try the next one
            }
        }
        return (X509Certificate) candidate;
    }

    @Override
    public int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
