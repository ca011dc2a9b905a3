/*
 * Mutable holder for a font fetch's status code and the font entries it found.
 */
package node;

import app.ui.caravan.FontEntry;

/**
 * FontsContractCompat.FontFamilyResult: status 0 with the fonts found, or 1 when the provider's
 * certificates did not match.
 */
public final class FontFetchResult {
    public int statusCode;
    public FontEntry[] fonts;
}
