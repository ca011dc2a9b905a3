package app.ui.caravan;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;

/**
 * ContentResolverCompat.query.
 */
final class ResolverQueries {
    private ResolverQueries() {}

    static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return ContentResolverCompat.query(resolver, uri, projection, selection, selectionArgs, sortOrder,
                cancellationSignal);
    }
}
