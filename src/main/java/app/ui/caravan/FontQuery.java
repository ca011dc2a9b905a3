package app.ui.caravan;

import java.util.List;

/**
 * FontRequest: the provider authority and package, the expected certificate sets (or, when they
 * are null, the id of the array resource that holds them) and the query string.
 */
public final class FontQuery {
    public final String authority;
    public final String providerPackage;
    public final List<List<byte[]>> certificates;
    public final int certificatesResId;
    public final String query;

    public FontQuery(String authority, String providerPackage, List<List<byte[]>> certificates, String query) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.certificates = certificates;
        this.certificatesResId = 0;
        this.query = query;
    }

    public FontQuery(String authority, String providerPackage, int certificatesResId, String query) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.certificates = null;
        this.certificatesResId = certificatesResId;
        this.query = query;
    }
}
