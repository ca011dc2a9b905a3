package app.ui.caravan;

import java.util.List;

/**
 * FontRequest: the provider authority and package, the expected certificate sets (null to read
 * them from resources) and the query string.
 */
public final class FontQuery {
    public final String authority;
    public final String providerPackage;
    public final List<List<byte[]>> certificates;
    public final String query;

    public FontQuery(String authority, String providerPackage, List<List<byte[]>> certificates, String query) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.certificates = certificates;
        this.query = query;
    }
}
