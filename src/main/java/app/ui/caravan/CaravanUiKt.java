/*
 * Static byte and platform helpers sit beside the Compose screens of an intercom app. The helpers
 * read and write little-endian integers, deflate and inflate byte arrays with length checks, use
 * reflection where runtimes differ, tag owners on views, and query a font provider only after its
 * signatures match an expected certificate set. Every composable here opens a restart group, packs
 * three change bits per parameter into dirty words, skips its body when every slot reports
 * unchanged, and registers a restart lambda with the same arguments. dashboard picks cards from
 * IntercomState and its role ordinal, forwarding shifted change bits to each child.
 */
package app.ui.caravan;

import runtime.ByteArrayComparator;
import runtime.ComposeSupport;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Applier;
import runtime.NodeUpdater;
import runtime.StateSupport;

import androidx.core.view.WindowCompat;

import graphics.ColorValue;
import graphics.RadialFill;
import graphics.ShapeHolder;
import graphics.SolidFill;

import vector.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.draw.ClipKt;
import vector.VectorIconBuilder;

import androidx.savedstate.SavedStateRegistryOwner;
import savedstate.SavedStateTree;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import app.intercom.DiscoveredPeerUi;
import app.intercom.IntercomState;
import app.intercom.Role;

import app.activation.ActivationScreenRestart;
import screens.ActivationSingletons;
import screens.ActivationStateFactories;
import app.activation.CaravanCardContent;
import screens.CaravanSingletons;
import screens.ConfirmDialogRestart;
import app.activation.CounterBadgeRestart;
import screens.DashboardRestart;
import screens.DialogButtonContent;
import screens.DialogConfirmAction;
import screens.DialogStateSetter;
import screens.IntKeyedLambda;
import app.activation.ReconnectionCardContent;
import screens.LogoRestart;
import screens.MainScaffoldContent;
import screens.MainScreenRestart;
import screens.NoticeCardContent;
import app.activation.NoticeCardRestart;
import screens.PeerCardContent;
import app.activation.PeerCardRestart;
import app.activation.PermissionScreenRestart;
import app.activation.PermissionsCard;
import screens.PttButtonContent;
import app.activation.PttButtonRestart;
import screens.PttGestureHandler;
import app.activation.PushToTalkSemantics;
import app.activation.StatusText;
import app.activation.ServiceScreenRestart;
import app.activation.StateCallbacksRestart;
import screens.StateCardRestart;
import screens.StatusBannerContent;
import screens.StatusCardContent;
import screens.UnlockEffect;

import lang.LazyValue;
import lang.ResultFailure;
import lang.SyncLazy;
import lang.UninitializedValue;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import measure.ErrorBannerRestart;
import measure.MeasureRules;

import support.KotlinSupport;

import node.FontFetchResult;
import node.NodeCompanionHolder;
import node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import platform.AppPainters;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import border.CardBodyLambda;
import border.CardRestartLambda;
import border.PeerClickAction;
import androidx.compose.foundation.BorderStroke;

import layoutkit.Arrangements;
import layoutkit.BoxSupport;
import layoutkit.ColumnPolicies;
import layoutkit.FillWeight;
import androidx.compose.foundation.layout.Arrangement;
import layoutkit.InsetSides;
import layoutkit.InsetsHolder;
import layoutkit.InsetsSupport;
import layoutkit.RowPolicies;
import layoutkit.SpacedBy;
import layoutkit.StateContentLambda;

import widgets.InfoCardContent;
import widgets.ThreeArgRestart;
import widgets.Widgets;

import kotlin.sequences.SequencesKt;

import material.ActivationBody;
import material.CardColorSpec;
import material.CaravanPalette;
import material.ColorLocals;
import material.Dialogs;
import material.IconViews;
import material.ProgressBars;
import material.Scaffolds;
import material.Surfaces;
import material.Texts;
import material.ThemeAccess;
import material.TypographyLocals;
import material.TypographySet;

import modifier.Alignments;
import modifier.DpModifiers;
import androidx.compose.ui.Alignment;
import modifier.EmptyModifier;
import androidx.compose.ui.Modifier;

import lambdas.ComposableBlock;
import lambdas.Materializers;
import lambdas.InfoCardRestart;

import animation.Animations;
import animation.Easings;
import animation.TransitionValue;

import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.ui.graphics.Shape;
import shapes.ShapeFactory;

import style.ExtraIcons;
import style.TextAlignment;

import typography.TextStyleSpec;

import geometry.OffsetValues;

import brush.Gradients;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.NoWhenBranchMatchedException;


import input.PointerInputs;

import semantics.SemanticsSupport;

import assets.CaravanAssets;

import strings.StringChecks;


import reflection.SuppressedMethodHolder;

import javaversion.JavaVersionHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import views.EmptyPeersContent;
import views.PermissionRowRestart;

/**
 * Holds only static members and is abstract, so it is never instantiated. The two trace fields
 * below are mutable shared state that isTraceEnabled fills in lazily on its reflective path.
 */
public abstract class CaravanUiKt {
    /**
     * Value of the platform TRACE_TAG_APP constant, read by reflection on the first reflective
     * call to isTraceEnabled. It stays 0 until then and is only used as the argument to
     * isTagEnabledMethod.
     */
    public static long traceTagApp;
    /**
     * Cached reflective handle to the tag check. It doubles as the switch inside isTraceEnabled:
     * while null, the public Trace.isEnabled call is tried first; once set, every later call goes
     * straight to reflection.
     */
    public static Method isTagEnabledMethod;
    /**
     * Shared comparator for the byte arrays of package signatures and expected certificates.
     * fetchFonts sorts both lists with it so two sets can be compared element by element without
     * regard to their original order.
     */
    public static final ByteArrayComparator BYTE_ARRAY_COMPARATOR = new ByteArrayComparator(3);

    /**
     * Records exception as suppressed by target, choosing the mechanism by the runtime version
     * held in JavaVersionHolder. It never adds a throwable to itself, and any throwable raised
     * while adding is rethrown unchecked rather than wrapped.
     */
    public static void addSuppressed(Throwable target, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(target, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Throwable.addSuppressed rejects self-suppression with an IllegalArgumentException,
            // so the identical-object case is dropped here instead of turning a cleanup path into
            // a new failure.
            if (target != exception) {
                Integer version = JavaVersionHolder.version;
                // A null version means the runtime could not be identified, and the direct call at
                // the else branch is used. Only a known version below 19 takes the reflective path
                // through SuppressedMethodHolder.
                if (version != null && version.intValue() < 19) {
                    Method method = SuppressedMethodHolder.addSuppressed;
                    // When no reflective method was found the call does nothing, so on such
                    // runtimes the suppressed exception is silently lost rather than causing an
                    // error.
                    if (method != null) {
                        method.invoke(target, exception);
                    }
                } else {
                    target.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            // Method.invoke can throw checked exceptions such as IllegalAccessException or
            // InvocationTargetException; rethrowUnchecked lets them leave this method without a
            // throws clause and without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Plain null guard whose only effect is a NullPointerException carrying the caller's message;
     * non-null values pass through with no other check.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Deflates data at compression level 1, which favours speed over size, into a fresh in-memory
     * buffer and returns the compressed bytes. The result is a zlib-format stream as written by
     * DeflaterOutputStream.
     */
    public static byte[] compress(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Closing the DeflaterOutputStream at the end of this block finishes the deflate stream
        // and flushes its trailer into the buffer, so toByteArray below sees the complete output;
        // reading it inside the block would return truncated data.
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(stream, deflater)) {
            deflaterStream.write(data);
        } finally {
            // A Deflater passed in by the caller is not ended when DeflaterOutputStream closes, so
            // end is called here to free its native memory, also on the path where write throws.
            deflater.end();
        }
        return stream.toByteArray();
    }

    /**
     * Validates an exclusive end index: toIndex may equal size but not exceed it. For size 5,
     * toIndex 5 passes and toIndex 6 throws. Negative values are not checked here.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Wraps exception in a ResultFailure so it can travel as a plain Object value; throwOnFailure
     * is the counterpart that turns such a value back into a thrown exception.
     */
    public static final ResultFailure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new ResultFailure(exception);
    }

    /**
     * For a directory, recurses into each entry and combines the results; for anything else, calls
     * delete and returns true. A null listing, which File.listFiles returns when the directory
     * cannot be read, yields false straight away without visiting anything.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            boolean success = true;
            for (File child : files) {
                // The recursive call comes first in the condition, so every child is still visited
                // after an earlier failure; success only records that one failed. Three children
                // returning true, false, true give false.
                if (deleteRecursively(child) && success) {
                    success = true;
                } else {
                    success = false;
                }
            }
            return success;
        }
        file.delete();
        return true;
    }

    /**
     * Walks from view through successive parents produced by SavedStateTree.parentOf, maps each to
     * an owner with SavedStateTree.ownerOf, and returns the first non-null owner. The sequence is
     * lazy, so the walk stops at the first hit and returns null when none is found.
     */
    public static final SavedStateRegistryOwner findSavedStateOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (SavedStateRegistryOwner) SequencesKt.firstOrNull(SequencesKt.mapNotNull(
                SequencesKt.generateSequence(view, SavedStateTree.parentOf), SavedStateTree.ownerOf));
    }

    /**
     * Walks from view up its parents; the nearest lifecycle owner set on one wins. Returns null
     * when none appears.
     */
    public static final LifecycleOwner findLifecycleOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return ViewTreeLifecycleOwner.get(view);
    }

    /**
     * Same shape as findLifecycleOwner, for the view model store owner.
     */
    public static final ViewModelStoreOwner findViewModelStoreOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return ViewTreeViewModelStoreOwner.get(view);
    }

    /**
     * Looks up the content provider for request.authority, verifies its package name and signing
     * certificates, then queries it for font rows. A certificate mismatch is reported as
     * statusCode 1 with null fonts; a successful query, even with zero rows, gives statusCode 0
     * and an array of FontEntry.
     */
    public static FontFetchResult fetchFonts(Context context, FontQuery request)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Resources resources = context.getResources();
        String requestAuthority = request.authority;
        // Resolution failure and a package mismatch both throw NameNotFoundException, so callers
        // see a missing provider and an unexpected owner through the same checked exception.
        ProviderInfo info = packageManager.resolveContentProvider(requestAuthority, 0);
        if (info == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + requestAuthority);
        }
        String packageName = info.packageName;
        String expectedPackage = request.providerPackage;
        // Guards against a different package claiming the authority: only the package named in the
        // request may answer, before any certificate is even read.
        if (!packageName.equals(expectedPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + requestAuthority
                    + ", but package was not " + expectedPackage);
        }
        // Flag 64 is passed to getPackageInfo and only the signatures array of the result is read;
        // each Signature is reduced to its raw byte form for comparison.
        Signature[] signatures = packageManager.getPackageInfo(info.packageName, 64).signatures;
        ArrayList signatureBytes = new ArrayList<>();
        for (Signature signature : signatures) {
            signatureBytes.add(signature.toByteArray());
        }
        ByteArrayComparator comparator = BYTE_ARRAY_COMPARATOR;
        // Sorting the provider's signatures once here, and each candidate set inside the loop with
        // the same comparator, makes the comparison order-independent: signatures [B, A] match an
        // expected set [A, B].
        Collections.sort(signatureBytes, comparator);
        List certificates = request.certificates;
        // With no explicit certificates, the expected sets are read from the request's array resource.
        if (certificates == null) {
            certificates = CaravanAssets.readCertificates(resources, request.certificatesResId);
        }
        // Index of the expected certificate set under test. The loop tries each set in order and
        // stops at the first whose sorted arrays are all equal to the sorted signatures.
        int setIndex = 0;
        Cursor cursor;
        // Looks for a certificate set equal to the provider's signatures; info becomes null when none matches.
        search: while (true) {
            int size = certificates.size();
            cursor = null;
            if (setIndex >= size) {
                info = null;
                break;
            }
            // The candidate set is copied before sorting, so the lists held by the request or
            // returned from resources keep their original order and can be reused by later calls.
            ArrayList candidate = new ArrayList<>((Collection) certificates.get(setIndex));
            Collections.sort(candidate, comparator);
            // Sets of a different size cannot match and skip straight to the next index. Two
            // provider signatures never match a set with one or three certificates, even if all
            // shared entries are equal.
            if (signatureBytes.size() == candidate.size()) {
                int byteIndex = 0;
                while (true) {
                    if (byteIndex >= signatureBytes.size()) {
                        // Leaving through the labelled break keeps info non-null, which is the
                        // signal below that a matching set was found.
                        break search;
                    }
                    if (!Arrays.equals((byte[]) signatureBytes.get(byteIndex), (byte[]) candidate.get(byteIndex))) {
                        // The first unequal pair ends the inner loop early; control then falls to
                        // the setIndex increment and the next candidate set.
                        break;
                    }
                    byteIndex++;
                }
            }
            setIndex++;
        }
        // Status 1 with null fonts means no expected set matched; the provider is never queried in
        // that case.
        if (info == null) {
            FontFetchResult result = new FontFetchResult();
            result.statusCode = 1;
            result.fonts = null;
            return result;
        }
        String providerAuthority = info.authority;
        ArrayList entries = new ArrayList<>();
        // Base content URI of the provider: it is the query target, and rows without a file_id
        // column get their font URI by appending _id to it.
        Uri uri = new Uri.Builder().scheme("content").authority(providerAuthority).build();
        // Same authority with a trailing file segment; when a file_id column exists each font URI
        // is that id appended to this URI instead of the base one.
        Uri fileUri = new Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build();
        try {
            String[] columns = {"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                    "font_italic", "result_code"};
            // The request's query text is bound as the single selection argument, so it is passed
            // as data rather than spliced into the selection string.
            cursor = ResolverQueries.query(context.getContentResolver(), uri, columns, "query = ?",
                    new String[]{request.query}, null, null);
            // A null cursor or zero rows leaves entries empty, so the method still returns status
            // 0 with an empty fonts array rather than an error.
            if (cursor != null && cursor.getCount() > 0) {
                int resultCodeColumn = cursor.getColumnIndex("result_code");
                entries = new ArrayList<>();
                int idColumn = cursor.getColumnIndex("_id");
                int fileIdColumn = cursor.getColumnIndex("file_id");
                int ttcIndexColumn = cursor.getColumnIndex("font_ttc_index");
                int weightColumn = cursor.getColumnIndex("font_weight");
                int italicColumn = cursor.getColumnIndex("font_italic");
                while (cursor.moveToNext()) {
                    // Column indexes of -1 mean the provider omitted that column; each read then
                    // falls back to a default, here a result code of 0.
                    int resultCode = resultCodeColumn != -1 ? cursor.getInt(resultCodeColumn) : 0;
                    int ttcIndex = ttcIndexColumn != -1 ? cursor.getInt(ttcIndexColumn) : 0;
                    // Prefers file_id: with it, a row with file_id 7 becomes the file URI plus /7;
                    // without it, the row's _id is appended to the base URI instead.
                    Uri fontUri = fileIdColumn == -1 ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileUri, cursor.getLong(fileIdColumn));
                    // Missing weight defaults to 400; italic is true only when the column exists
                    // and holds exactly 1, so 0, 2 or a missing column all mean upright.
                    int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                    boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                    entries.add(new FontEntry(fontUri, ttcIndex, weight, italic, resultCode));
                }
            }
        } finally {
            // The cursor is closed in finally, so an exception while reading rows still releases
            // it before propagating.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Converts the collected rows into the typed array carried by the result; an empty list
        // becomes a zero-length array, not null.
        FontEntry[] fonts = (FontEntry[]) entries.toArray(new FontEntry[0]);
        FontFetchResult result = new FontFetchResult();
        result.statusCode = 0;
        result.fonts = fonts;
        return result;
    }

    /**
     * Maps a single-bit inset type flag to its bit position: 1 gives 0, 2 gives 1, and so on up to
     * 256, which gives 8. For example 32 returns 5. Zero, combined flags such as 3, and values
     * above 256 all throw.
     */
    public static int insetTypeIndex(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            // Any value that is not exactly one of the nine
                                            // supported powers of two ends here, including
                                            // combinations of valid flags.
                                            throw new IllegalArgumentException(ComposeSupport.concat(
                                                    "type needs to be >= FIRST and <= LAST, type=", type));
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Reports whether tracing is active. While no reflective handle is cached it tries the public
     * Trace.isEnabled; if that method or class is missing at runtime, it falls back to calling
     * isTagEnabled through reflection with the TRACE_TAG_APP value.
     */
    public static boolean isTraceEnabled() {
        try {
            // Only taken before reflection has been set up; a successful call returns immediately
            // and never touches the cached fields.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {}
        boolean enabled = false;
        try {
            // Field and method are looked up once and cached in the static fields, so later calls
            // skip straight to invoke.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            // The static method is invoked with a null receiver and the cached tag; the boxed
            // result is unboxed to give the answer.
            enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // Failures thrown by the traced method itself are unwrapped: a RuntimeException cause
            // is rethrown as is, anything else is wrapped in a new RuntimeException.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            // Other reflection failures, such as a missing field or method, are only logged at
            // verbose level; the method then returns false, treating tracing as off.
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }
        return enabled;
    }

    /**
     * Builds a SyncLazy that keeps the initializer and starts with the shared UninitializedValue
     * sentinel as its value, so the lazy can tell that the initializer has not produced a value
     * yet.
     */
    public static LazyValue synchronizedLazy(Function0 initializer) {
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        SyncLazy lazy = new SyncLazy();
        lazy.initializer = initializer;
        lazy.value = uninitialized;
        return lazy;
    }

    /**
     * Fills a new array of exactly length bytes from stream, looping because a single read may
     * return fewer bytes than asked. A length of 0 returns an empty array without reading.
     */
    public static byte[] readBytes(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read;
        for (int offset = 0; offset < length; offset += read) {
            // Each read asks only for the bytes still missing: for length 10, a first read of 6
            // makes the next request 4 bytes at offset 6.
            read = stream.read(bytes, offset, length - offset);
            if (read < 0) {
                String message = ComposeSupport.concat("Not enough bytes to read: ", length);
                throw new IllegalStateException(message);
            }
        }
        return bytes;
    }

    /**
     * Inflates exactly compressedLength bytes of deflate data from stream into an array of
     * uncompressedLength bytes. It throws IllegalStateException if the stream ends early, the data
     * is malformed, the consumed count differs from compressedLength, or the inflater has not
     * reached the end of the stream.
     */
    public static byte[] readCompressed(FileInputStream stream, int compressedLength, int uncompressedLength)
            throws IOException {
        Inflater inflater = new Inflater();
        byte[] result;
        try {
            result = new byte[uncompressedLength];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            // The loop ends when the inflater reports the end of the data, asks for a preset
            // dictionary, or the expected number of compressed bytes has been fed.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedLength) {
                int read = stream.read(buffer);
                if (read < 0) {
                    String message = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected "
                            + compressedLength + " bytes";
                    throw new IllegalStateException(message);
                }
                inflater.setInput(buffer, 0, read);
                // Output is capped at the space still free in result, so inflate can never write
                // past uncompressedLength even if the data would expand further.
                int remaining = uncompressedLength - totalInflated;
                try {
                    // Both counters advance only after a successful inflate; a DataFormatException
                    // is rethrown as IllegalStateException carrying its message.
                    totalInflated += inflater.inflate(result, totalInflated, remaining);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // A count that differs from compressedLength fails here, including the case where the
            // inflater finished or asked for a dictionary before all expected bytes were fed.
            if (totalRead != compressedLength) {
                String message = "Didn't read enough bytes during decompression. expected=" + compressedLength
                        + " actual=" + totalRead;
                throw new IllegalStateException(message);
            }
            // Guards against truncated deflate data: every compressed byte may have been consumed
            // yet the end-of-stream marker never seen.
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end releases the inflater's native memory on every path, including the exceptions
            // thrown above.
            inflater.end();
        }
        return result;
    }

    /**
     * Reads byteCount bytes and assembles them as a little-endian unsigned value: bytes 0x34, 0x12
     * give 0x1234, that is 4660.
     */
    public static long readUnsigned(InputStream stream, int byteCount) throws IOException {
        byte[] bytes = readBytes(stream, byteCount);
        long value = 0L;
        for (int i = 0; i < byteCount; i++) {
            // Masking with 0xff stops sign extension, so a byte 0xFF adds 255 rather than -1; byte
            // i is then shifted left by i*8 bits into place.
            value += (long) (bytes[i] & 0xff) << i * 8;
        }
        return value;
    }

    /**
     * Stores owner as a view tag under a fixed integer key; a later call replaces it and passing
     * null clears it.
     */
    public static final void setSavedStateOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131034196, owner);
    }

    /**
     * Stores owner as a view tag under a fixed integer key distinct from the saved-state key, so
     * the two owners do not overwrite each other.
     */
    public static final void setLifecycleOwner(View view, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131034194, owner);
    }

    /**
     * With decorFits false the window lets content draw behind the system bars, and the app is
     * expected to apply insets itself, as the scaffolds below do with systemBars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFits) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFits);
    }

    /**
     * Turns a ResultFailure back into its thrown exception and does nothing for any other value,
     * including null. The surrounding try exists only so a checked exception can be rethrown
     * through rethrowUnchecked.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof ResultFailure) {
                throw ((ResultFailure) result).exception;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Converts a long read as an unsigned 64-bit value to double. The top 53 bits are scaled by
     * 2048 and the low 11 bits added: -1L, all ones, gives (2^53 - 1) * 2048 + 2047, which rounds
     * to about 1.8446744073709552E19.
     */
    public static final double unsignedToDouble(long value) {
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    /**
     * Writes the low byteCount bytes of value in little-endian order: value 0x1234 with byteCount
     * 2 writes 0x34 then 0x12. Higher bytes are dropped without any check.
     */
    public static void writeUnsigned(ByteArrayOutputStream stream, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            // Shifting right by i*8 and masking keeps exactly byte i; the cast to byte keeps
            // values above 127 as their two's-complement pattern.
            bytes[i] = (byte) (int) (value >> i * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    /**
     * Writes only the low 16 bits: 70000 (0x11170) writes 0x70, 0x11, and the leading 1 is lost.
     */
    public static void writeUInt16(ByteArrayOutputStream stream, int value) throws IOException {
        writeUnsigned(stream, value, 2);
    }

    /**
     * Activation screen. Up to seven parameters have defaults, marked by bits in defaults; bit 1
     * of defaults marks trialExpired as defaulted, bit 2 dateChanged, bit 3 supportPhone, bit 6
     * modifier. The body keeps saveable code and error text plus three remembered flags, and runs
     * an effect whenever the unlocked flag changes.
     */
    public static final void activationScreen(String androidId, boolean trialExpired, boolean dateChanged,
            String supportPhone, Function1 onActivate, Function0 onUnlocked, Modifier modifier,
            Composer composerApi, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(androidId, "androidId");
        Intrinsics.checkNotNullParameter(onActivate, "onActivate");
        Intrinsics.checkNotNullParameter(onUnlocked, "onUnlocked");
        Composer composer = composerApi;
        composer.startRestartGroup(-1909933789);
        // Change bits per parameter decide whether the group can be skipped.
        int dirty;
        // A defaulted androidId gets slot value 6 with no comparison; otherwise the composer
        // compares it only when the caller left the slot zero, setting 4 for changed and 2 for
        // unchanged.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(androidId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int expiredDefault = defaults & 2;
        if (expiredDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(trialExpired) ? 32 : 16;
        }
        int dateDefault = defaults & 4;
        if (dateDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(dateChanged) ? 256 : 128;
        }
        int phoneDefault = defaults & 8;
        String phone;
        if (phoneDefault != 0) {
            dirty |= 0xc00;
            phone = supportPhone;
        } else if ((changed & 0x1c00) == 0) {
            phone = supportPhone;
            dirty |= composer.changed(supportPhone) ? 2048 : 1024;
        } else {
            phone = supportPhone;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(onActivate) ? 16384 : 8192;
        }
        int unlockedBits;
        if ((defaults & 0x20) != 0) {
            unlockedBits = 196608;
            dirty |= unlockedBits;
        } else if ((changed & 0x70000) == 0) {
            unlockedBits = composer.changedInstance(onUnlocked) ? 131072 : 65536;
            dirty |= unlockedBits;
        }
        int modifierDefault = defaults & 0x40;
        Modifier screenModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            screenModifier = modifier;
        } else if ((0x380000 & changed) == 0) {
            screenModifier = modifier;
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        } else {
            screenModifier = modifier;
        }
        // Skips only when all seven slots hold the unchanged value 2: 2 + 16 + 128 + 1024 + 8192 +
        // 65536 + 524288 = 599186. Default values are applied only after this test, so a skipped
        // call never evaluates them.
        if ((dirty & 0x2db6db) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are filled in only on the composing path: trialExpired and dateChanged
            // become false, the phone becomes a fixed string, and the modifier becomes the empty
            // modifier.
            if (expiredDefault != 0) {
                trialExpired = false;
            }
            if (dateDefault != 0) {
                dateChanged = false;
            }
            if (phoneDefault != 0) {
                phone = "5490000000000";
            }
            if (modifierDefault != 0) {
                screenModifier = EmptyModifier.INSTANCE;
            }
            // Clipboard and context are read from composition locals and handed to the body
            // lambda.
            ClipboardManager clipboard = (ClipboardManager) composer.consume(CompositionLocalsKt.getLocalClipboardManager());
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Code and error states come from KotlinSupport.rememberSaveable with an empty input
            // array, so they are keyed only by their position in this group, not by any argument.
            MutableState code = (MutableState) KotlinSupport.rememberSaveable(new Object[0], null,
                    ActivationStateFactories.code, composer, 6);
            MutableState error = (MutableState) KotlinSupport.rememberSaveable(new Object[0], null,
                    ActivationStateFactories.error, composer, 6);
            // Each flag below follows the same pattern: inside a replace group with a fixed key,
            // the slot's value is read and a false state created only on first composition, so the
            // same state object is returned on every later pass.
            composer.startReplaceGroup(1369083539);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = StateSupport.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState dialogShown = (MutableState) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1369085331);
            Object rememberedUnlocked = composer.rememberedValue();
            if (rememberedUnlocked == empty) {
                rememberedUnlocked = StateSupport.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedUnlocked);
            }
            MutableState unlocked = (MutableState) rememberedUnlocked;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1369087251);
            Object rememberedHelp = composer.rememberedValue();
            if (rememberedHelp == empty) {
                rememberedHelp = StateSupport.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedHelp);
            }
            MutableState helpShown = (MutableState) rememberedHelp;
            composer.endReplaceGroup();
            // dateChanged outranks trialExpired; with both false a neutral activation title is
            // shown. The subtitle below applies the same order.
            String title = dateChanged ? "Detectamos un cambio de fecha en tu tel\u00e9fono."
                    : trialExpired ? "\u00a1Tu prueba de 5 d\u00edas ha terminado!" : "Activaci\u00f3n de Caravaneando";
            String subtitle = dateChanged ? "La prueba se cancel\u00f3 para proteger el periodo."
                    : trialExpired ? "Esperamos que hayas disfrutado de Caravaneando en la ruta."
                    : "CONECTADOS EN LA RUTA";
            // Submit is allowed only for a non-blank androidId, a code of exactly 5 characters,
            // and a screen not yet unlocked; a 4- or 6-character code keeps it disabled.
            boolean canSubmit = !StringChecks.isBlank(androidId) && ((String) code.getValue()).length() == 5
                    && !(Boolean) unlocked.getValue();
            Boolean unlockedValue = (Boolean) unlocked.getValue();
            unlockedValue.booleanValue();
            composer.startReplaceGroup(1369106189);
            // The cached UnlockEffect is rebuilt when onUnlocked's slot says changed (value 4 at
            // bits 16 to 18, that is 131072), so the effect never calls a stale callback.
            int unlockedChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object rememberedEffect = composer.rememberedValue();
            if (unlockedChanged != 0 || rememberedEffect == empty) {
                rememberedEffect = new UnlockEffect(onUnlocked, unlocked, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function2 unlockEffect = (Function2) rememberedEffect;
            composer.endReplaceGroup();
            // LaunchedEffect is keyed on the unlocked value, so its coroutine restarts each time
            // the flag flips between false and true.
            EffectsKt.LaunchedEffect(unlockedValue, unlockEffect, composer, 0);
            long background = ((CaravanPalette) composer.consume(ColorLocals.colors)).background;
            composer.startReplaceGroup(-49441252);
            WeakHashMap viewInsets = InsetsHolder.viewInsets;
            // Reads the current window insets; their systemBars part is passed to the scaffold
            // below as content padding.
            InsetsHolder insets = InsetsSupport.current(composer);
            composer.endReplaceGroup();
            ComposableBlock topBar = ActivationSingletons.topBar;
            ComposableBlock body = StateSupport.composableLambda(composer, 1386350068,
                    new ActivationBody(title, subtitle, androidId, trialExpired, dateChanged, canSubmit, onActivate,
                            code, error, clipboard, dialogShown, phone, helpShown, context, unlocked));
            // dirty >> 18 & 0xe moves the modifier slot from bits 19 to 21 down to bits 1 to 3,
            // the scaffold's first slot, so the scaffold can reuse this screen's comparison.
            Scaffolds.scaffold(screenModifier, null, topBar, null, null, 0, background, 0L, insets.systemBars, body,
                    composer, dirty >> 18 & 0xe | 0x30000180, 186);
        }
        // endRestartGroup returns a scope only when this group read state that can invalidate it;
        // the restart lambda then re-invokes the screen with the same arguments and masks.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivationScreenRestart(androidId, trialExpired, dateChanged, phone, onActivate,
                    onUnlocked, screenModifier, changed, defaults));
        }
    }

    /**
     * Card for an active connection that shows icon, title and message, and owns a flag
     * controlling the leave confirmation dialog opened from inside the card; confirming calls
     * onLeave.
     */
    public static final void connectedCard(String title, String message, ImageVector icon, Function0 onLeave,
            Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1631409398);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(message) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(icon) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.changedInstance(onLeave) ? 2048 : 1024;
        }
        // Four slots, each expecting the unchanged value 2: 2 + 16 + 128 + 1024 = 1170.
        if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(51130059);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Dialog visibility starts false and lives in this slot, so it survives recompositions
            // of the card while the card stays in the tree.
            if (remembered == empty) {
                remembered = StateSupport.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState dialogVisible = (MutableState) remembered;
            composer.endReplaceGroup();
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(22);
            CompositionLocal colors = ColorLocals.colors;
            // Card shape and colours come from the palette local; the inner content receives
            // dialogVisible so a button inside can open the dialog.
            Widgets.card(fillWidth, shape, ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0), null,
                    DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                    StateSupport.composableLambda(composer, 1364348612,
                            new InfoCardContent(icon, title, message, dialogVisible, 1)), composer, 196614, 8);
            boolean showDialog = (Boolean) dialogVisible.getValue();
            composer.startReplaceGroup(51203297);
            Object rememberedDismiss = composer.rememberedValue();
            MutableState dialogState;
            int one;
            // The dismiss action is created once and never rebuilt, since it depends only on
            // dialogVisible, whose state object never changes for this slot.
            if (rememberedDismiss == empty) {
                one = 1;
                rememberedDismiss = new DialogStateSetter(dialogState = dialogVisible, 1);
                composer.updateRememberedValue(rememberedDismiss);
            } else {
                dialogState = dialogVisible;
                one = 1;
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            composer.startReplaceGroup(51204810);
            // The confirm action is rebuilt when onLeave's slot reports changed (2048), so
            // confirming always calls the current callback rather than the first one.
            int leaveChanged = (dirty & 0x1c00) != 2048 ? 0 : one;
            Object rememberedConfirm = composer.rememberedValue();
            if (leaveChanged != 0 || rememberedConfirm == empty) {
                rememberedConfirm = new DialogConfirmAction(onLeave, dialogState, 0);
                composer.updateRememberedValue(rememberedConfirm);
            }
            Function0 onConfirm = (Function0) rememberedConfirm;
            composer.endReplaceGroup();
            // Passing 48 (0x30) fills confirmDialog's second slot, so it does not compare the
            // remembered onDismiss, which is the same object on every pass.
            confirmDialog(showDialog, onDismiss, onConfirm, composer, 48);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new InfoCardRestart(title, message, icon, onLeave, changed, 1));
        }
    }

    /**
     * Header row: the logo, the app title and the vehicle name in a weighted column, then a round
     * badge coloured by Wi-Fi state. Row and column nodes are emitted by hand with createNode or
     * useNode and closed with endNodes.
     */
    public static final void headerRow(IntercomState state, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1018740306);
        // Single-parameter skip test: with changed & 0xb equal to 2 the state slot is unchanged
        // and bits 0 and 3 are clear. Callers that pass bit 3, as dashboard does with 8, make the
        // test fail, so the row recomposes with them.
        if ((((changed & 0xe) == 0 ? (composer.changed(state) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            Arrangement.Horizontal start = Arrangements.start;
            // Children of the row are separated by 14 and centred vertically.
            SpacedBy spacing = new SpacedBy(14);
            composer.startReplaceGroup(693286680);
            MeasureRules rowPolicy = RowPolicies.row(spacing, centerVertically, composer);
            composer.startReplaceGroup(-1323940314);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock rowContent = Materializers.materializerOf(fillWidth);
            // Nodes can only be emitted into an Applier; any other applier aborts composition
            // here.
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            // On first composition a new layout node is created from the factory; on later passes
            // the existing node is reused, and the setters below update its policy and locals.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            StateSupport.applySetter(composer, rowPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocalMap;
            StateSupport.applySetter(composer, rowLocals, setLocals);
            NodeSetter setHash = NodeOps.setCompoundHash;
            // The compound key hash is written into the node only when inserting or when the
            // stored value differs, which saves a node update on stable passes.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeSupport.updateCompoundHash(rowHash, composer, rowHash, setHash);
            }
            // Materializes the row's modifier for this node before its children are emitted.
            ComposeSupport.materializeContent(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
            // The value 6 puts a non-zero code in the size slot, so logo trusts the caller instead
            // of comparing 52 again; 6 & 0xb is 2, so that call can be skipped.
            logo(52, composer, 6);
            Modifier weighted = FillWeight.weightOne();
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer);
            composer.startReplaceGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock columnContent = Materializers.materializerOf(weighted);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, setPolicy);
            StateSupport.applySetter(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.updateCompoundHash(columnHash, composer, columnHash, setHash);
            }
            ComposeSupport.materializeContent(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
            CompositionLocal typography = TypographyLocals.typography;
            TextStyleSpec titleStyle = ((TypographySet) composer.consume(typography)).titleLarge;
            CompositionLocal colors = ColorLocals.colors;
            Texts.text("CARAVANEANDO", null, ((CaravanPalette) composer.consume(colors)).primary, 0L, null, null, null,
                    CaravanAssets.emSpacing(2.4), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582918,
                    0, 65402);
            String vehicleName = state.vehicleName;
            // A blank or whitespace-only vehicle name falls back to a generic label, so the header
            // never shows an empty line.
            String shownName = StringChecks.isBlank(vehicleName) ? "Tu veh\u00edculo" : vehicleName;
            TextStyleSpec nameStyle = ((TypographySet) composer.consume(typography)).titleMedium;
            Texts.text(shownName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    nameStyle, composer, 0, 3120, 55294);
            // Closes the inner column node and its groups before the badge is emitted as a sibling
            // in the row.
            ComposeSupport.endNodes(composer, false, true, false, false);
            Shape circle = ShapeFactory.circle;
            long badgeColor;
            // The badge uses success colour when Wi-Fi is on and errorContainer when off; each
            // branch sits in its own replace group so switching does not misalign slots.
            if (state.wifiEnabled) {
                composer.startReplaceGroup(-1845114408);
                badgeColor = ((CaravanPalette) composer.consume(colors)).success;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1845033188);
                badgeColor = ((CaravanPalette) composer.consume(colors)).errorContainer;
                composer.endReplaceGroup();
            }
            Surfaces.surface(null, circle, badgeColor, 0L, 0.0F, 0.0F, null,
                    StateSupport.composableLambda(composer, 1243606003, new StateContentLambda(12, state)), composer,
                    12582912, 121);
            // Closes the outer row node opened at the start of the body.
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCardRestart(state, changed, 0));
        }
    }

    /**
     * Draws the app logo painter at a square size of size dp; it skips only when size is reported
     * unchanged and bits 0 and 3 of changed are clear.
     */
    public static final void logo(float size, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(331646830);
        if ((((changed & 0xe) == 0 ? (composer.changed(size) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageKt.Image(AppPainters.logo(composer), null,
                    DpModifiers.size(EmptyModifier.INSTANCE, size), null, null, 0.0F, null,
                    composer, 56, 120);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LogoRestart(size, changed));
        }
    }

    /**
     * Status card whose icon, accent and texts follow one priority order: hub ready, then
     * transmitting, then receiving, then playing back, then a connected or disconnected role. Only
     * the first matching flag counts, so a ready hub shows the hub text even while audio flows.
     */
    public static final void statusCard(IntercomState state, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(-1790753221);
        if ((((changed & 0xe) == 0 ? (composer.changed(state) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector icon;
            long accent;
            String title;
            String message;
            if (state.hubReady) {
                composer.startReplaceGroup(-920074357);
                icon = CaravanAssets.hubIcon();
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).primary;
                composer.endReplaceGroup();
                title = "Hub listo";
                message = "Abre la app en otro veh\u00edculo y pulsa Conectar en tu Hub.";
            } else if (state.transmitting) {
                composer.startReplaceGroup(-919817832);
                icon = CaravanAssets.micIcon();
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).transmit;
                composer.endReplaceGroup();
                title = "T\u00fa tienes la palabra";
                message = "El resto de la velsafen est\u00e1 escuchando.";
            } else if (state.receiving) {
                composer.startReplaceGroup(-919571165);
                String speaker = state.speakerName;
                // A speaker name gives a title such as Habla plus the name; with no name known a
                // generic receiving title is used.
                if (speaker == null || (title = "Habla ".concat(speaker)) == null) {
                    title = "Recibiendo audio";
                }
                // The volume icon is built once from path data and cached in
                // CaravanAssets.volumeUpIcon; later compositions reuse the cached vector.
                icon = CaravanAssets.volumeUpIcon;
                if (icon == null) {
                    // Icon with 24 by 24 size and viewport; the path below is drawn with a single
                    // solid black fill, which the caller's tint replaces.
                    VectorIconBuilder builder = new VectorIconBuilder("Filled.VolumeUp", 24.0F, 24.0F, 24.0F, 24.0F,
                            0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidFill fill = new SolidFill(ColorValue.black);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(3.0F, 9.0F);
                    path.verticalLineToRelative(6.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.lineToRelative(5.0F, 5.0F);
                    path.lineTo(12.0F, 4.0F);
                    path.lineTo(7.0F, 9.0F);
                    path.lineTo(3.0F, 9.0F);
                    path.close();
                    path.moveTo(16.5F, 12.0F);
                    path.curveToRelative(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                    path.verticalLineToRelative(8.05F);
                    path.curveToRelative(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
                    path.close();
                    path.moveTo(14.0F, 3.23F);
                    path.verticalLineToRelative(2.06F);
                    path.curveToRelative(2.89F, 0.86F, 5.0F, 3.54F, 5.0F, 6.71F);
                    path.reflectiveCurveToRelative(-2.11F, 5.85F, -5.0F, 6.71F);
                    path.verticalLineToRelative(2.06F);
                    path.curveToRelative(4.01F, -0.91F, 7.0F, -4.49F, 7.0F, -8.77F);
                    path.reflectiveCurveToRelative(-2.99F, -7.86F, -7.0F, -8.77F);
                    path.close();
                    VectorIconBuilder.addPath(builder, (ArrayList) path.getNodes(), fill);
                    icon = builder.build();
                    CaravanAssets.volumeUpIcon = icon;
                }
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                composer.endReplaceGroup();
                message = "PTT bloqueado mientras llega audio del canal.";
            } else if (state.playingBack) {
                composer.startReplaceGroup(-919273906);
                icon = CaravanAssets.hearingIcon();
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                composer.endReplaceGroup();
                title = "Reproduciendo audio";
                message = "El bot\u00f3n se libera al vaciarse la cola de voz.";
            } else {
                Role server = Role.SERVER;
                Role role = state.role;
                // Any role other than SERVER and CLIENT counts as not connected here, including
                // searching and connecting, and gets the link-off icon with the muted colour.
                if (role != server && role != Role.CLIENT) {
                    composer.startReplaceGroup(-918742411);
                    icon = CaravanAssets.linkOffIcon();
                    accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).onSurfaceVariant;
                    composer.endReplaceGroup();
                    title = "Canal no conectado";
                    message = "Con\u00e9ctate a una velsafen para hablar.";
                } else {
                    composer.startReplaceGroup(-918970664);
                    icon = ExtraIcons.checkCircle();
                    accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).primary;
                    composer.endReplaceGroup();
                    title = "Canal libre";
                    message = "Mant\u00e9n pulsado el bot\u00f3n grande para hablar.";
                }
            }
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(18);
            CompositionLocal colors = ColorLocals.colors;
            // Card with a thin outline and surface colour; the chosen accent, icon and texts are
            // captured by the content lambda.
            Widgets.card(fillWidth, shape, ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0), null,
                    DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                    StateSupport.composableLambda(composer, 321958665,
                            new StatusCardContent(accent, icon, title, message)), composer, 196614, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCardRestart(state, changed, 1));
        }
    }

    /**
     * Card shown while discovering; its body gets the state and onCancel. It skips when both slots
     * report unchanged.
     */
    public static final void discoveryCard(IntercomState state, Function0 onCancel, Composer composerApi,
            int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(-278492784);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Two slots: 2 + 16 = 18; the mask 0x5b checks the unchanged bits of both slots and bits 0
        // and 3.
        if ((((changed & 0x70) == 0 ? dirty | (composer.changedInstance(onCancel) ? 32 : 16) : dirty) & 0x5b) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(22);
            CompositionLocal colors = ColorLocals.colors;
            Widgets.card(fillWidth, shape, ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0), null,
                    DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                    StateSupport.composableLambda(composer, -218515198, new CardBodyLambda(4, state, onCancel)),
                    composer, 196614, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CardRestartLambda(changed, 6, state, onCancel));
        }
    }

    /**
     * Error banner with an optional modifier; only the modifier has a real default, the empty
     * modifier. The message and onDismiss are passed on to the body lambda.
     */
    public static final void errorBanner(String message, Function0 onDismiss, Modifier modifier,
            Composer composerApi, int changed, int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(-833585734);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier bannerModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            bannerModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            bannerModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            bannerModifier = modifier;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                bannerModifier = EmptyModifier.INSTANCE;
            }
            // The banner's modifier slot at bits 7 to 9 is shifted into the card's first slot
            // (dirty >> 6 & 0xe), since the modifier is the card's first argument.
            Widgets.card(bannerModifier, ShapeFactory.rounded(18), ThemeAccess.cardColors(
                    ((CaravanPalette) composer.consume(ColorLocals.colors)).errorContainer, composer, 0), null, null,
                    StateSupport.composableLambda(composer, -2036994296, new CardBodyLambda(5, message, onDismiss)),
                    composer, dirty >> 6 & 0xe | 0x30000, 24);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ErrorBannerRestart(message, onDismiss, bannerModifier, changed, defaults));
        }
    }

    /**
     * Two centred lines of small text about the link and the offline audio path; with no
     * parameters it skips whenever changed is 0 and the composer allows skipping.
     */
    public static final void footer(Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1098489937);
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(Arrangements.top, centerHorizontally, composer);
            composer.startReplaceGroup(-1323940314);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock content = Materializers.materializerOf(fillWidth);
            if (!(composer.getApplier() instanceof Applier)) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, NodeOps.setMeasurePolicy);
            StateSupport.applySetter(composer, localMap, NodeOps.setLocalMap);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                ComposeSupport.updateCompoundHash(hash, composer, hash, setHash);
            }
            ComposeSupport.materializeContent(0, content, new NodeUpdater(composer), composer, 2058660585);
            CompositionLocal typography = TypographyLocals.typography;
            TextStyleSpec labelStyle = ((TypographySet) composer.consume(typography)).labelSmall;
            CompositionLocal colors = ColorLocals.colors;
            Texts.text("Wi-Fi Direct \u00b7 TCP 8888 \u00b7 PCM 16 kHz mono", null,
                    ((CaravanPalette) composer.consume(colors)).onSurfaceVariant, 0L, null, null, null, 0L, null,
                    new TextAlignment(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65018);
            SpacerKt.Spacer(DpModifiers.height(base, 3), composer, 0);
            TextStyleSpec bodyStyle = ((TypographySet) composer.consume(typography)).bodySmall;
            Texts.text("Sin datos m\u00f3viles ni Internet. El audio viaja directamente entre los veh\u00edculos de la velsafen.",
                    null, ((CaravanPalette) composer.consume(colors)).onSurfaceVariant, 0L, null, null, null, 0L, null,
                    new TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65018);
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntKeyedLambda(changed, 0));
        }
    }

    /**
     * Main screen with 24 parameters, whose change bits spread over three words: changed covers
     * the first ten, changed1 the next ten, changed2 the last four. The body hands every flag and
     * callback to one scaffold content lambda.
     */
    public static final void mainScreen(IntercomState state, boolean serviceBound, boolean audioGranted,
            boolean locationGranted, boolean notificationsGranted, boolean notificationsRequired,
            boolean locationEnabled, String alertMessage, Function0 onRequestPermissions, Function0 onOpenAppSettings,
            Function0 onOpenLocationSettings, Function0 onOpenWifiSettings, Function0 onRequestNotificationPermission,
            Function0 onStartService, Function0 onCreateCaravan, Function0 onStartDiscovery, Function1 onConnectPeer,
            Function0 onLeaveNetwork, Function0 onExitApp, Function0 onRetryConnection, Function0 onPressPtt,
            Function0 onReleasePtt, Function0 onDismissError, Function0 onShareDiagnostics, Composer composerApi,
            int changed, int changed1, int changed2) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onRequestPermissions, "onRequestPermissions");
        Intrinsics.checkNotNullParameter(onOpenAppSettings, "onOpenAppSettings");
        Intrinsics.checkNotNullParameter(onOpenLocationSettings, "onOpenLocationSettings");
        Intrinsics.checkNotNullParameter(onOpenWifiSettings, "onOpenWifiSettings");
        Intrinsics.checkNotNullParameter(onRequestNotificationPermission, "onRequestNotificationPermission");
        Intrinsics.checkNotNullParameter(onStartService, "onStartService");
        Intrinsics.checkNotNullParameter(onCreateCaravan, "onCreateCaravan");
        Intrinsics.checkNotNullParameter(onStartDiscovery, "onStartDiscovery");
        Intrinsics.checkNotNullParameter(onConnectPeer, "onConnectPeer");
        Intrinsics.checkNotNullParameter(onLeaveNetwork, "onLeaveNetwork");
        Intrinsics.checkNotNullParameter(onExitApp, "onExitApp");
        Intrinsics.checkNotNullParameter(onRetryConnection, "onRetryConnection");
        Intrinsics.checkNotNullParameter(onPressPtt, "onPressPtt");
        Intrinsics.checkNotNullParameter(onReleasePtt, "onReleasePtt");
        Intrinsics.checkNotNullParameter(onDismissError, "onDismissError");
        Intrinsics.checkNotNullParameter(onShareDiagnostics, "onShareDiagnostics");
        Composer composer = composerApi;
        composer.startRestartGroup(2007797755);
        // These locals hold the unchanged value for a slot position and are reused later for
        // changed1 and changed2, where the same positions recur.
        int skipBit1 = 2;
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = changed | (composer.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int skipBit2 = 16;
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(serviceBound) ? 32 : 16;
        }
        int skipBit3 = 128;
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(audioGranted) ? 256 : 128;
        }
        int skipBit4 = 1024;
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(locationGranted) ? 2048 : 1024;
        }
        int skipBit5 = 8192;
        if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(notificationsGranted) ? 16384 : 8192;
        }
        int skipBit6 = 65536;
        if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(notificationsRequired) ? 131072 : 65536;
        }
        int skipBit7 = 524288;
        if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(locationEnabled) ? 1048576 : 524288;
        }
        int skipBit8 = 4194304;
        if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(alertMessage) ? 8388608 : 4194304;
        }
        int skipBit9 = 33554432;
        if ((changed & 0xe000000) == 0) {
            dirty |= composer.changedInstance(onRequestPermissions) ? 67108864 : 33554432;
        }
        int skipBit10 = 268435456;
        if ((changed & 0x70000000) == 0) {
            dirty |= composer.changedInstance(onOpenAppSettings) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onOpenLocationSettings) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.changedInstance(onOpenWifiSettings) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.changedInstance(onRequestNotificationPermission) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.changedInstance(onStartService) ? 2048 : 1024;
        }
        if ((changed1 & 0xe000) == 0) {
            dirty1 |= composer.changedInstance(onCreateCaravan) ? 16384 : skipBit5;
        }
        if ((changed1 & 0x70000) == 0) {
            dirty1 |= composer.changedInstance(onStartDiscovery) ? 131072 : skipBit6;
        }
        if ((changed1 & 0x380000) == 0) {
            dirty1 |= composer.changedInstance(onConnectPeer) ? 1048576 : skipBit7;
        }
        if ((changed1 & 0x1c00000) == 0) {
            dirty1 |= composer.changedInstance(onLeaveNetwork) ? 8388608 : skipBit8;
        }
        if ((changed1 & 0xe000000) == 0) {
            dirty1 |= composer.changedInstance(onExitApp) ? 67108864 : skipBit9;
        }
        if ((changed1 & 0x70000000) == 0) {
            dirty1 |= composer.changedInstance(onRetryConnection) ? 536870912 : skipBit10;
        }
        int dirty2;
        if ((changed2 & 0xe) == 0) {
            dirty2 = changed2 | (composer.changedInstance(onPressPtt) ? 4 : skipBit1);
        } else {
            dirty2 = changed2;
        }
        if ((changed2 & 0x70) == 0) {
            dirty2 |= composer.changedInstance(onReleasePtt) ? 32 : skipBit2;
        }
        if ((changed2 & 0x380) == 0) {
            dirty2 |= composer.changedInstance(onDismissError) ? 256 : skipBit3;
        }
        int dirty3 = (changed2 & 0x1c00) == 0 ? dirty2 | (composer.changedInstance(onShareDiagnostics) ? 2048 : skipBit4)
                : dirty2;
        // Skips only when all 24 slots are unchanged: ten slots of 2 give 306783378 in each of the
        // first two words, and four slots give 1170 in the third.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db6db) == 306783378 && (dirty3 & 0x16db) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long background = ((CaravanPalette) composer.consume(ColorLocals.colors)).background;
            composer.startReplaceGroup(-49441252);
            WeakHashMap viewInsets = InsetsHolder.viewInsets;
            InsetsHolder insets = InsetsSupport.current(composer);
            composer.endReplaceGroup();
            ComposableBlock topBar = CaravanSingletons.mainTopBar;
            // The composable lambda keyed by a fixed group id captures all arguments, so its
            // content updates whenever this body runs again.
            ComposableBlock body = StateSupport.composableLambda(composer, -1407260724,
                    new MainScaffoldContent(serviceBound, audioGranted, locationGranted, notificationsGranted,
                            notificationsRequired, onRequestPermissions, onOpenAppSettings, state, alertMessage,
                            onStartService, onDismissError, locationEnabled, onOpenLocationSettings, onOpenWifiSettings,
                            onRequestNotificationPermission, onCreateCaravan, onStartDiscovery, onConnectPeer,
                            onLeaveNetwork, onExitApp, onRetryConnection, onPressPtt, onReleasePtt,
                            onShareDiagnostics));
            Scaffolds.scaffold(null, null, topBar, null, null, 0, background, 0L, insets.systemBars, body, composer,
                    805306752, 187);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MainScreenRestart(state, serviceBound, audioGranted, locationGranted,
                    notificationsGranted, notificationsRequired, locationEnabled, alertMessage, onRequestPermissions,
                    onOpenAppSettings, onOpenLocationSettings, onOpenWifiSettings, onRequestNotificationPermission,
                    onStartService, onCreateCaravan, onStartDiscovery, onConnectPeer, onLeaveNetwork, onExitApp,
                    onRetryConnection, onPressPtt, onReleasePtt, onDismissError, onShareDiagnostics, changed,
                    changed1, changed2));
        }
    }

    /**
     * Confirmation dialog that emits nothing when visible is false; otherwise it shows an alert
     * whose confirm button runs onConfirm and whose dismiss button and outside dismissal both run
     * onDismiss.
     */
    public static final void confirmDialog(boolean visible, Function0 onDismiss, Function0 onConfirm,
            Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1490501465);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        int dirty1 = (changed & 0x380) == 0 ? dirty | (composer.changedInstance(onConfirm) ? 256 : 128) : dirty;
        if ((dirty1 & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Hidden dialogs return early, so the restart group is closed and its scope registered
            // here; the normal close below is never reached on this path, and the two restart
            // lambdas differ only in their last argument.
            if (!visible) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ConfirmDialogRestart(visible, onDismiss, onConfirm, changed, 0));
                }
                return;
            }
            // dirty1 >> 3 & 0xe moves onDismiss's slot into the first slot of the alert, which
            // takes onDismiss first; icon, title and text come from shared static composables.
            Dialogs.alertDialog(onDismiss,
                    StateSupport.composableLambda(composer, -1739963487, new DialogButtonContent(onConfirm, 0)), null,
                    StateSupport.composableLambda(composer, -878129885, new DialogButtonContent(onDismiss, 1)),
                    CaravanSingletons.confirmIcon, CaravanSingletons.confirmTitle, CaravanSingletons.confirmText,
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, dirty1 >> 3 & 0xe | 0x1b6c30, 0, 16260);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConfirmDialogRestart(visible, onDismiss, onConfirm, changed, 1));
        }
    }

    /**
     * Notice card with an icon, texts and an action button. containerColor and contentColor
     * default to the palette's warning colours, selected by bits 5 and 6 of defaults.
     */
    public static final void noticeCard(ImageVector icon, String title, String message, String actionLabel,
            Function0 onAction, long containerColor, long contentColor, Composer composerApi, int changed,
            int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(-596177481);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(message) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(actionLabel) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(onAction) ? 16384 : 8192;
        }
        // A defaulted colour is marked unchanged (65536) without comparison, because the passed
        // value is a placeholder replaced below.
        if ((0x70000 & changed) == 0) {
            int containerBits;
            if ((defaults & 0x20) == 0 && composer.changed(containerColor)) {
                containerBits = 131072;
            } else {
                containerBits = 65536;
            }
            dirty |= containerBits;
        }
        if ((0x380000 & changed) == 0) {
            int contentBits;
            if ((defaults & 0x40) == 0 && composer.changed(contentColor)) {
                contentBits = 1048576;
            } else {
                contentBits = 524288;
            }
            dirty |= contentBits;
        }
        if ((0x2db6db & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Default colours are resolved inside a defaults group; when bit 0 of changed is set
            // and the composer says defaults are still valid, the group is skipped and only the
            // slot bits of defaulted colours are cleared.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                if ((defaults & 0x20) != 0) {
                    containerColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).warningContainer;
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    contentColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).onWarningContainer;
                    dirty &= ~0x380000;
                }
            }
            composer.endDefaults();
            // dirty >> 15 & 0xe moves containerColor's slot from bits 16 to 18 into the first slot
            // of cardColors, whose first argument is that colour.
            Widgets.card(DpModifiers.FILL_MAX_WIDTH, ShapeFactory.rounded(18),
                    ThemeAccess.cardColors(containerColor, composer, dirty >> 15 & 0xe), null, null,
                    StateSupport.composableLambda(composer, -1387412859,
                            new NoticeCardContent(contentColor, message, onAction, icon, title, actionLabel)),
                    composer, 196614, 24);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoticeCardRestart(icon, title, message, actionLabel, onAction, containerColor,
                    contentColor, changed, defaults));
        }
    }

    /**
     * Card for one discovered peer; a hub peer is highlighted with a translucent warning fill, a
     * thicker border and the receive colour, others use the plain surface and outline.
     */
    public static final void peerCard(DiscoveredPeerUi peer, boolean enabled, boolean connecting, Function0 onClick,
            Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1094839426);
        int two = 2;
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(peer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(connecting) ? 256 : 128;
        }
        if ((((changed & 0x1c00) == 0 ? dirty | (composer.changedInstance(onClick) ? 2048 : 1024) : dirty) & 0x16db)
                == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Highlighting keys only on isHub, not on enabled or connecting; those two are passed
            // to the content to drive its button.
            boolean active = peer.isHub;
            CompositionLocal colors = ColorLocals.colors;
            long highlight = ((CaravanPalette) composer.consume(colors)).warningContainer;
            long onHighlight = ((CaravanPalette) composer.consume(colors)).onWarningContainer;
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(20);
            composer.startReplaceGroup(-923841032);
            // Highlighted cards use the warning container at 65% alpha, so the colour is softened
            // against the surface behind.
            long containerColor = active ? ColorValue.withAlpha(highlight, 0.65F)
                    : ((CaravanPalette) composer.consume(colors)).surface;
            composer.endReplaceGroup();
            CardColorSpec cardColors = ThemeAccess.cardColors(containerColor, composer, 0);
            // Border width is 2 for a hub peer and 1 otherwise.
            float borderWidth = !active ? 1 : two;
            long borderColor;
            if (active) {
                composer.startReplaceGroup(1425958583);
                borderColor = ((CaravanPalette) composer.consume(colors)).receive;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1426030193);
                borderColor = ((CaravanPalette) composer.consume(colors)).outline;
                composer.endReplaceGroup();
            }
            Widgets.card(fillWidth, shape, cardColors, null,
                    DpModifiers.borderStroke(borderWidth, borderColor),
                    StateSupport.composableLambda(composer, 1941828980,
                            new PeerCardContent(active, highlight, connecting, onClick, enabled, peer, onHighlight)),
                    composer, 196614, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PeerCardRestart(peer, enabled, connecting, onClick, changed));
        }
    }

    /**
     * Peer list: a heading row with a progress spinner and search button, then either an
     * empty-state card or one peerCard per peer. Search and connect are allowed only while
     * searching with Wi-Fi and location on.
     */
    public static final void peerList(IntercomState state, boolean locationEnabled, Function0 onStartDiscovery,
            Function1 onConnectPeer, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(695374683);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(locationEnabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onStartDiscovery) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.changedInstance(onConnectPeer) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Arrangement.Horizontal start = Arrangements.start;
            SpacedBy spacing = new SpacedBy(10);
            composer.startReplaceGroup(-483455358);
            EmptyModifier base = EmptyModifier.INSTANCE;
            MeasureRules columnPolicy = ColumnPolicies.column(spacing, Alignments.start, composer);
            composer.startReplaceGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock columnContent = Materializers.materializerOf(base);
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            StateSupport.applySetter(composer, columnPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocalMap;
            StateSupport.applySetter(composer, columnLocals, setLocals);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.updateCompoundHash(columnHash, composer, columnHash, setHash);
            }
            ComposeSupport.materializeContent(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            composer.startReplaceGroup(693286680);
            MeasureRules rowPolicy = RowPolicies.row(Arrangements.start, centerVertically, composer);
            composer.startReplaceGroup(-1323940314);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock rowContent = Materializers.materializerOf(fillWidth);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, rowPolicy, setPolicy);
            StateSupport.applySetter(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeSupport.updateCompoundHash(rowHash, composer, rowHash, setHash);
            }
            ComposeSupport.materializeContent(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
            TextStyleSpec titleStyle = ((TypographySet) composer.consume(TypographyLocals.typography)).titleMedium;
            Texts.text("Veh\u00edculos cercanos", FillWeight.weightOne(), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532);
            composer.startReplaceGroup(2062385320);
            // The spinner appears only while discovery runs; the replace group keeps slots stable
            // when it comes and goes.
            if (state.discovering) {
                ProgressBars.circular(DpModifiers.size(
                        DpModifiers.paddingWithDefaults(base, 0.0F, 0.0F, 8, 11), 16), 0L, 2, 0L, 0,
                        composer, 390, 26);
            }
            composer.endReplaceGroup();
            Role searching = Role.SEARCHING;
            boolean wifiEnabled = state.wifiEnabled;
            Role role = state.role;
            // Search is enabled for the SEARCHING role with Wi-Fi and location on and no discovery
            // running; any single false input disables it.
            Widgets.textButton(onStartDiscovery, null,
                    role == searching && wifiEnabled && locationEnabled && !state.discovering, null, null,
                    CaravanSingletons.searchButtonLabel, composer, dirty >> 6 & 0xe | 0x30000, 26);
            ComposeSupport.endNodes(composer, false, true, false, false);
            List peers = state.peers;
            // Empty list shows a card whose content receives locationEnabled and the state, so it
            // can explain why nothing was found.
            if (peers.isEmpty()) {
                composer.startReplaceGroup(609700725);
                Shape shape = ShapeFactory.rounded(20);
                CompositionLocal colors = ColorLocals.colors;
                Widgets.card(fillWidth, shape, ThemeAccess.cardColors(
                        ((CaravanPalette) composer.consume(colors)).surface, composer, 0), null,
                        DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                        StateSupport.composableLambda(composer, -1447409634,
                                new EmptyPeersContent(locationEnabled, 1, state)), composer, 196614, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(611977923);
                // Every peer reuses the same replace-group key inside the loop, so items are
                // matched by position; reordering peers can pair a card with slots remembered for
                // another peer.
                for (DiscoveredPeerUi peer : (List<DiscoveredPeerUi>) peers) {
                    // canConnect has the same value for every peer, since it depends only on role,
                    // Wi-Fi and location.
                    boolean canConnect = role == searching && wifiEnabled && locationEnabled;
                    boolean connecting;
                    // Only the peer whose address equals connectingAddress shows as connecting,
                    // and only while the role is CONNECTING.
                    if (role == Role.CONNECTING) {
                        String address = peer.address;
                        if (Intrinsics.areEqual(state.connectingAddress, address)) {
                            connecting = true;
                        } else {
                            connecting = false;
                        }
                    } else {
                        connecting = false;
                    }
                    composer.startReplaceGroup(2062499256);
                    // The click action is rebuilt when onConnectPeer changed (slot value 2048) or
                    // the peer object changed; the non-short-circuit | makes
                    // composer.changed(peer) run on every pass so its slot stays updated.
                    boolean invalid = (dirty & 0x1c00) == 2048 | composer.changed(peer);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new PeerClickAction(14, onConnectPeer, peer);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Passing 0 leaves every slot unset, so peerCard compares each argument
                    // itself.
                    peerCard(peer, canConnect, connecting, onClick, composer, 0);
                }
                composer.endReplaceGroup();
            }
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCallbacksRestart(state, locationEnabled, onStartDiscovery, onConnectPeer,
                    changed, 0));
        }
    }

    /**
     * Push-to-talk button: a Box whose pointer input calls onPress and onRelease. enabled, the
     * callbacks and the haptic feedback are held in rememberUpdated states so the gesture handler
     * reads current values without restarting.
     */
    public static final void pttButton(boolean enabled, Function0 onPress, Function0 onRelease, Modifier modifier,
            Function2 content, Composer composerApi, int changed, int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(-98049041);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onPress) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onRelease) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            buttonModifier = modifier;
        } else if ((changed & 0x1c00) == 0) {
            buttonModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            buttonModifier = modifier;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        if ((0xb6db & dirty) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                buttonModifier = EmptyModifier.INSTANCE;
            }
            // rememberUpdated keeps one state object per value and updates its content each pass;
            // the handler holds the states, not the raw values.
            MutableState enabledState = StateSupport.rememberUpdated(enabled, composer);
            MutableState pressState = StateSupport.rememberUpdated(onPress, composer);
            MutableState releaseState = StateSupport.rememberUpdated(onRelease, composer);
            MutableState viewSettings = StateSupport.rememberUpdated(
                    (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback()), composer);
            Unit key = Unit.INSTANCE;
            composer.startReplaceGroup(11771909);
            // The handler is rebuilt only when one of the state objects themselves changes
            // identity, not when their contents update.
            boolean invalid = composer.changed(enabledState) | composer.changed(viewSettings)
                    | composer.changed(pressState) | composer.changed(releaseState);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                PttGestureHandler handler = new PttGestureHandler(enabledState, viewSettings, pressState,
                        releaseState, null);
                composer.updateRememberedValue(handler);
                remembered = handler;
            }
            Function2 gestureHandler = (Function2) remembered;
            composer.endReplaceGroup();
            // pointerInput is keyed on Unit, a constant key, with the remembered handler.
            Modifier inputModifier = PointerInputs.pointerInput(buttonModifier, key, gestureHandler);
            Alignment center = Alignments.center;
            composer.startReplaceGroup(733328855);
            MeasureRules boxPolicy = BoxSupport.boxPolicy(center, false, composer);
            composer.startReplaceGroup(-1323940314);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock boxContent = Materializers.materializerOf(inputModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, boxPolicy, NodeOps.setMeasurePolicy);
            StateSupport.applySetter(composer, localMap, NodeOps.setLocalMap);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                ComposeSupport.updateCompoundHash(hash, composer, hash, setHash);
            }
            ComposeSupport.materializeContent(0, boxContent, new NodeUpdater(composer), composer, 2058660585);
            // content's slot at bits 13 to 15 is moved into the first slot (dirty >> 12 & 0xe)
            // when it is invoked inside the box.
            ComposeSupport.invokeContent(dirty >> 12 & 0xe, content, composer, false, true);
            // These two endReplaceGroup calls close the groups opened for the box policy and its
            // node hash, balancing the starts above.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PttButtonRestart(enabled, onPress, onRelease, buttonModifier, content, changed,
                    defaults));
        }
    }

    /**
     * Push-to-talk panel: a glowing circle, the button with its label and a status pill, all
     * coloured by one priority order of transmitting, then busy, then mic available, then
     * unavailable.
     */
    public static final void pttPanel(IntercomState state, Function0 onPress, Function0 onRelease,
            Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(-1468565065);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onPress) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onRelease) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean transmitting = state.transmitting;
            boolean playingBack = state.playingBack;
            boolean receiving = state.receiving;
            boolean busy;
            // busy covers receiving and playing back; both lock the button's visual state and the
            // status colour.
            if (!receiving && !playingBack) {
                busy = false;
            } else {
                busy = true;
            }
            boolean micAvailable = state.micAvailable;
            long accent;
            // Transmitting outranks busy: when both hold, the transmit colours, the transmit label
            // and the mic icon win.
            if (transmitting) {
                composer.startReplaceGroup(1114811245);
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).transmit;
                composer.endReplaceGroup();
            } else if (busy) {
                composer.startReplaceGroup(1114813068);
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                composer.endReplaceGroup();
            } else if (micAvailable) {
                composer.startReplaceGroup(1114814795);
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).primary;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1114816402);
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).surfaceVariant;
                composer.endReplaceGroup();
            }
            long onAccent;
            if (transmitting) {
                composer.startReplaceGroup(1114819631);
                onAccent = ((CaravanPalette) composer.consume(ColorLocals.colors)).onTransmit;
                composer.endReplaceGroup();
            } else if (busy) {
                composer.startReplaceGroup(1114821518);
                onAccent = ((CaravanPalette) composer.consume(ColorLocals.colors)).onReceive;
                composer.endReplaceGroup();
            } else if (micAvailable) {
                composer.startReplaceGroup(1114823309);
                onAccent = ((CaravanPalette) composer.consume(ColorLocals.colors)).onPrimary;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1114824980);
                onAccent = ((CaravanPalette) composer.consume(ColorLocals.colors)).onSurfaceVariant;
                composer.endReplaceGroup();
            }
            // Glow alpha animates between 0.18 and 0.46 with a 1050 ms linear tween wrapped in
            // Animations.repeatable; the value is read below only when the glow circle is drawn.
            TransitionValue glow = Animations.animateFloat(Animations.rememberTransition("ptt-glow", composer, 0),
                    0.18F, 0.46F, Animations.repeatable(Animations.tween(1050, Easings.linear, 2), 2, 4),
                    "ptt-glow-alpha", composer, 29112, 0);
            String label;
            if (transmitting) {
                label = "TRANSMITIENDO";
            } else if (busy) {
                label = "RECIBIENDO";
            } else {
                label = micAvailable ? "MANT\u00c9N PARA HABLAR" : "PTT NO DISPONIBLE";
            }
            composer.startReplaceGroup(-422466986);
            String status;
            // Status text uses its own order: hub ready first, then roles SEARCHING, CONNECTING
            // and RECONNECTING, and only after those receiving, playing back, transmitting and mic
            // state. A searching device that is receiving still shows the searching text.
            if (state.hubReady) {
                status = "Hub listo \u00b7 esperando veh\u00edculos";
            } else {
                Role searching = Role.SEARCHING;
                Role role = state.role;
                if (role == searching) {
                    status = "Crea o \u00fanete a una velsafen";
                } else if (role == Role.CONNECTING) {
                    status = "Conectando con la velsafen\u2026";
                } else if (role == Role.RECONNECTING) {
                    status = "Reconectando con el Hub\u2026";
                } else if (receiving) {
                    String speaker = state.speakerName;
                    if (speaker != null) {
                        status = "Habla: ".concat(speaker);
                        if (status == null) {
                            status = "Recibiendo audio\u2026";
                        }
                    } else {
                        status = "Recibiendo audio\u2026";
                    }
                } else if (playingBack) {
                    status = "Reproduciendo audio\u2026";
                } else if (state.transmitting) {
                    status = "Hablando con la velsafen";
                } else if (!state.micAvailable) {
                    status = "Micr\u00f3fono no disponible";
                } else {
                    status = "Canal libre \u00b7 mant\u00e9n pulsado";
                }
            }
            composer.endReplaceGroup();
            ImageVector icon;
            if (transmitting) {
                icon = CaravanAssets.micIcon();
            } else if (busy) {
                icon = CaravanAssets.hearingIcon();
            } else if (micAvailable) {
                icon = CaravanAssets.micIcon();
            } else {
                // The mic-off icon is built once from path data and cached in
                // CaravanAssets.micOffIcon for later compositions.
                icon = CaravanAssets.micOffIcon;
                if (icon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder("Filled.MicOff", 24.0F, 24.0F, 24.0F, 24.0F,
                            0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidFill fill = new SolidFill(ColorValue.black);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(19.0F, 11.0F);
                    path.horizontalLineToRelative(-1.7F);
                    path.curveToRelative(0.0F, 0.74F, -0.16F, 1.43F, -0.43F, 2.05F);
                    path.lineToRelative(1.23F, 1.23F);
                    path.curveToRelative(0.56F, -0.98F, 0.9F, -2.09F, 0.9F, -3.28F);
                    path.close();
                    path.moveTo(14.98F, 11.17F);
                    path.curveToRelative(0.0F, -0.06F, 0.02F, -0.11F, 0.02F, -0.17F);
                    path.lineTo(15.0F, 5.0F);
                    path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                    path.reflectiveCurveTo(9.0F, 3.34F, 9.0F, 5.0F);
                    path.verticalLineToRelative(0.18F);
                    path.lineToRelative(5.98F, 5.99F);
                    path.close();
                    path.moveTo(4.27F, 3.0F);
                    path.lineTo(3.0F, 4.27F);
                    path.lineToRelative(6.01F, 6.01F);
                    path.lineTo(9.01F, 11.0F);
                    path.curveToRelative(0.0F, 1.66F, 1.33F, 3.0F, 2.99F, 3.0F);
                    path.curveToRelative(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
                    path.lineToRelative(1.66F, 1.66F);
                    path.curveToRelative(-0.71F, 0.33F, -1.5F, 0.52F, -2.31F, 0.52F);
                    path.curveToRelative(-2.76F, 0.0F, -5.3F, -2.1F, -5.3F, -5.1F);
                    path.lineTo(5.0F, 11.0F);
                    path.curveToRelative(0.0F, 3.41F, 2.72F, 6.23F, 6.0F, 6.72F);
                    path.lineTo(11.0F, 21.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineToRelative(-3.28F);
                    path.curveToRelative(0.91F, -0.13F, 1.77F, -0.45F, 2.54F, -0.9F);
                    path.lineTo(19.73F, 21.0F);
                    path.lineTo(21.0F, 19.73F);
                    path.lineTo(4.27F, 3.0F);
                    path.close();
                    VectorIconBuilder.addPath(builder, (ArrayList) path.getNodes(), fill);
                    icon = builder.build();
                    CaravanAssets.micOffIcon = icon;
                }
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(Arrangements.top, centerHorizontally, composer);
            composer.startReplaceGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock columnContent = Materializers.materializerOf(fillWidth);
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            StateSupport.applySetter(composer, columnPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocalMap;
            StateSupport.applySetter(composer, columnLocals, setLocals);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.updateCompoundHash(columnHash, composer, columnHash, setHash);
            }
            ComposeSupport.materializeContent(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
            // Outer box of 264 hosts the 262 glow circle and the 232 button, all centred.
            Modifier boxModifier = DpModifiers.size(base, 264);
            Alignment center = Alignments.center;
            composer.startReplaceGroup(733328855);
            MeasureRules boxPolicy = BoxSupport.boxPolicy(center, false, composer);
            composer.startReplaceGroup(-1323940314);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock boxContent = Materializers.materializerOf(boxModifier);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, boxPolicy, setPolicy);
            StateSupport.applySetter(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                ComposeSupport.updateCompoundHash(boxHash, composer, boxHash, setHash);
            }
            ComposeSupport.materializeContent(0, boxContent, new NodeUpdater(composer), composer, 2058660585);
            composer.startReplaceGroup(-1206527249);
            // The glow is drawn only when busy or transmitting, at the animated alpha over the
            // accent colour.
            if (busy || transmitting) {
                BoxSupport.box(DpModifiers.background(ClipKt.clip(
                        DpModifiers.size(base, 262), ShapeFactory.circle),
                        ColorValue.withAlpha(accent, ((Number) glow.value.getValue()).floatValue()),
                        ShapeHolder.rectangle), composer, 0);
            }
            composer.endReplaceGroup();
            Modifier buttonSize = DpModifiers.size(base, 232);
            float scale;
            // Transmitting shrinks the button to 97%: 232 becomes about 225 on screen.
            if (transmitting) {
                scale = 0.97F;
            } else {
                scale = 1.0F;
            }
            // graphicsLayer is added only when scale differs from 1, so the idle button keeps the
            // plain size modifier.
            Modifier scaled = scale != 1.0F || scale != 1.0F
                    ? DpModifiers.graphicsLayer(buttonSize, scale, scale, 0.0F, 0.0F, null, false, 131068)
                    : buttonSize;
            Shape circle = ShapeFactory.circle;
            Modifier clipped = ClipKt.clip(scaled, circle);
            // Radial gradient from accent at 92% alpha to full accent, centred by the unspecified
            // offset and with infinite radius.
            ColorValue[] gradientColors = new ColorValue[2];
            long fadedAccent = ColorValue.withAlpha(accent, 0.92F);
            gradientColors[0] = new ColorValue(fadedAccent);
            gradientColors[1] = new ColorValue(accent);
            List gradientList = CollectionsKt.listOf(gradientColors);
            long unspecifiedCenter = OffsetValues.unspecified;
            Modifier filled = DpModifiers.background(clipped,
                    new RadialFill(gradientList, unspecifiedCenter, Float.POSITIVE_INFINITY, 0));
            // An unavailable mic while not transmitting gets a 1 outline border; otherwise a 3
            // border of onSurface at 22% alpha.
            float borderWidth = !micAvailable && !transmitting ? (float) 1 : 3;
            long borderColor;
            if (!micAvailable && !transmitting) {
                composer.startReplaceGroup(1253513248);
                borderColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).outline;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1253397649);
                borderColor = ColorValue.withAlpha(((CaravanPalette) composer.consume(ColorLocals.colors)).onSurface,
                        0.22F);
                composer.endReplaceGroup();
            }
            SolidFill borderFill = new SolidFill(borderColor);
            Modifier bordered = DpModifiers.border(filled, borderWidth, borderFill, circle);
            composer.startReplaceGroup(-1206483525);
            // Semantics block is rebuilt only when one of its three flags changes; the
            // non-short-circuit | runs every changed call so each slot stays in step.
            boolean invalid = composer.changed(transmitting) | composer.changed(busy)
                    | composer.changed(micAvailable);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new PushToTalkSemantics(transmitting, busy, micAvailable);
                composer.updateRememberedValue(remembered);
            }
            Function1 semanticsBlock = (Function1) remembered;
            composer.endReplaceGroup();
            // Change bits for onPress (0x70) and onRelease (0x380) already sit at pttButton's
            // slots; 0x6000 fills the content slot, since the lambda is created here.
            pttButton(micAvailable, onPress, onRelease, SemanticsSupport.semantics(bordered, false, semanticsBlock),
                    StateSupport.composableLambda(composer, 784502678,
                            new PttButtonContent(icon, onAccent, label, transmitting, busy, micAvailable)),
                    composer, dirty & 0x70 | 0x6000 | dirty & 0x380, 0);
            ComposeSupport.endNodes(composer, false, true, false, false);
            SpacerKt.Spacer(DpModifiers.height(base, 4), composer, 0);
            long statusColor;
            // Status pill colour follows the same priority as the accent: success, warning,
            // primary container, then surface variant.
            if (transmitting) {
                composer.startReplaceGroup(1332009461);
                statusColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).success;
                composer.endReplaceGroup();
            } else if (busy) {
                composer.startReplaceGroup(1332011828);
                statusColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).warningContainer;
                composer.endReplaceGroup();
            } else if (micAvailable) {
                composer.startReplaceGroup(1332014099);
                statusColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).primaryContainer;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1332016241);
                statusColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).surfaceVariant;
                composer.endReplaceGroup();
            }
            Surfaces.surface(null, circle, statusColor, 0L, 0.0F, 0.0F, null,
                    StateSupport.composableLambda(composer, 315355656,
                            new StatusText(transmitting, busy, micAvailable, status)), composer, 12582912, 121);
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThreeArgRestart(state, onPress, onRelease, changed, 4));
        }
    }

    /**
     * Card for a lost connection; the content offers retry and diagnostics, and a leave button
     * opens a confirmation dialog that calls onLeave.
     */
    public static final void reconnectCard(Function0 onRetry, Function0 onLeave, Function0 onShareDiagnostics,
            Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(663156561);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onRetry) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onLeave) ? 32 : 16;
        }
        int dirty1 = (changed & 0x380) == 0 ? dirty | (composer.changedInstance(onShareDiagnostics) ? 256 : 128)
                : dirty;
        if ((dirty1 & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1775488020);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = StateSupport.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState dialogVisible = (MutableState) remembered;
            composer.endReplaceGroup();
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(22);
            CompositionLocal colors = ColorLocals.colors;
            Widgets.card(fillWidth, shape, ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0), null,
                    DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                    StateSupport.composableLambda(composer, -1002354365,
                            new ReconnectionCardContent(onShareDiagnostics, onRetry, dialogVisible)), composer, 196614, 8);
            boolean showDialog = (Boolean) dialogVisible.getValue();
            composer.startReplaceGroup(-1775376350);
            Object rememberedDismiss = composer.rememberedValue();
            MutableState dialogState;
            if (rememberedDismiss == empty) {
                rememberedDismiss = new DialogStateSetter(dialogState = dialogVisible, 3);
                composer.updateRememberedValue(rememberedDismiss);
            } else {
                dialogState = dialogVisible;
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1775374837);
            // Slot value 32 means onLeave changed, so the confirm action is rebuilt around the new
            // callback.
            int leaveChanged = (dirty1 & 0x70) == 32 ? 1 : 0;
            Object rememberedConfirm = composer.rememberedValue();
            if (leaveChanged != 0 || rememberedConfirm == empty) {
                rememberedConfirm = new DialogConfirmAction(onLeave, dialogState, 1);
                composer.updateRememberedValue(rememberedConfirm);
            }
            Function0 onConfirm = (Function0) rememberedConfirm;
            composer.endReplaceGroup();
            // 48 fills confirmDialog's onDismiss slot, because the dismiss action is the same
            // remembered object on every pass.
            confirmDialog(showDialog, onDismiss, onConfirm, composer, 48);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThreeArgRestart(onRetry, onLeave, onShareDiagnostics, changed, 5));
        }
    }

    /**
     * Border accent comes from hubReady, otherwise from the role's ordinal: 0, 1 and 4 use
     * receive, 2 uses primary, 3 uses transmit. An ordinal above 4 throws
     * NoWhenBranchMatchedException, so adding a Role constant needs a branch here.
     */
    public static final void connectionBanner(IntercomState state, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1780604574);
        if ((((changed & 0xe) == 0 ? (composer.changed(state) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Nested replace groups: when the hub is ready both close at once; otherwise the inner
            // one closes first and the outer one stays open around the branch chosen below.
            composer.startReplaceGroup(-1078911554);
            composer.startReplaceGroup(-303247525);
            long accent;
            if (state.hubReady) {
                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).primary;
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.endReplaceGroup();
                int ordinal = state.role.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    composer.startReplaceGroup(-305456066);
                                    composer.endReplaceGroup();
                                    throw new NoWhenBranchMatchedException();
                                }
                                composer.startReplaceGroup(-303233914);
                                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-303236249);
                                accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).transmit;
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(-303238331);
                            accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).primary;
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(-303240442);
                        accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-303242682);
                    accent = ((CaravanPalette) composer.consume(ColorLocals.colors)).receive;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // The border is the chosen accent at 45% alpha, width 1, on a surface card with corner
            // radius 24.
            Widgets.card(DpModifiers.FILL_MAX_WIDTH, ShapeFactory.rounded(24),
                    ThemeAccess.cardColors(((CaravanPalette) composer.consume(ColorLocals.colors)).surface, composer,
                            0), null,
                    DpModifiers.borderStroke(1, ColorValue.withAlpha(accent, 0.45F)),
                    StateSupport.composableLambda(composer, -686411248, new StatusBannerContent(1, accent, state)),
                    composer, 196614, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCardRestart(state, changed, 2));
        }
    }

    /**
     * Card for setting up a group: its content receives the state, the location flag and both
     * start callbacks. It skips when all four slots report unchanged.
     */
    public static final void caravanCard(IntercomState state, boolean locationEnabled, Function0 onCreateCaravan,
            Function0 onStartDiscovery, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(703733095);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(locationEnabled) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onCreateCaravan) ? 256 : 128;
        }
        if ((((changed & 0x1c00) == 0 ? dirty | (composer.changedInstance(onStartDiscovery) ? 2048 : 1024) : dirty)
                & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            Shape shape = ShapeFactory.rounded(24);
            CompositionLocal colors = ColorLocals.colors;
            Widgets.card(fillWidth, shape, ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0), null,
                    DpModifiers.borderStroke(1, ((CaravanPalette) composer.consume(colors)).outline),
                    StateSupport.composableLambda(composer, -1525716683,
                            new CaravanCardContent(state, locationEnabled, onCreateCaravan, onStartDiscovery)),
                    composer, 196614, 8);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCallbacksRestart(state, locationEnabled, onCreateCaravan, onStartDiscovery,
                    changed, 1));
        }
    }

    /**
     * Bottom bar that pads for window insets chosen by InsetSides(8) and shows the shared footer
     * content on the background colour.
     */
    public static final void bottomBar(Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(-141475893);
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier padded = KotlinSupport.windowInsetsPadding(DpModifiers.FILL_MAX_WIDTH,
                    new InsetSides(8));
            CompositionLocal colors = ColorLocals.colors;
            Surfaces.surface(padded, null, ((CaravanPalette) composer.consume(colors)).background,
                    ((CaravanPalette) composer.consume(colors)).onSurfaceVariant, 0.0F, 0.0F, null,
                    CaravanSingletons.footerContent, composer, 12582912, 114);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntKeyedLambda(changed, 2));
        }
    }

    /**
     * Checks the entered code only when enabled: a code the validator accepts clears the error and
     * sets unlocked; a rejected code shows an invalid-code message and leaves unlocked as is. With
     * enabled false nothing changes.
     */
    public static final void submitCode(boolean enabled, Function1 validator, MutableState code, MutableState error,
            MutableState unlocked) {
        if (enabled) {
            if ((Boolean) validator.invoke((String) code.getValue())) {
                error.setValue(null);
                unlocked.setValue(Boolean.TRUE);
            } else {
                error.setValue("C\u00f3digo Inv\u00e1lido");
            }
        }
    }

    /**
     * Unboxes a boolean state; a null value would throw NullPointerException on unboxing.
     */
    public static final boolean isSet(MutableState flag) {
        return (Boolean) flag.getValue();
    }

    /**
     * Main dashboard: a scrolling column of header, connection banner, optional error and notices,
     * the push-to-talk panel, the status card, role-specific cards and the footer. Nineteen
     * defaultable parameters use bits 0 to 18 of defaults, and the last is the modifier.
     */
    public static final void dashboard(IntercomState state, boolean notificationsGranted,
            boolean notificationsApplicable, boolean locationEnabled, String errorMessage,
            Function0 onOpenLocationSettings, Function0 onOpenWifiSettings, Function0 onRequestNotificationPermission,
            Function0 onCreateCaravan, Function0 onStartDiscovery, Function1 onConnectPeer, Function0 onCancelDiscovery,
            Function0 onLeaveNetwork, Function0 onRetryConnection, Function0 onPressPtt, Function0 onReleasePtt,
            Function0 onDismissError, Function0 onShareDiagnostics, Modifier modifier, Composer composerApi,
            int changed, int changed1, int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(-296684221);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Like mainScreen, these locals hold slot values that the changed1 block reuses at the
        // same positions.
        int changedBit2 = 32;
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(notificationsGranted) ? 32 : 16;
        }
        int skipBit3 = 128;
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(notificationsApplicable) ? 256 : 128;
        }
        int skipBit4 = 1024;
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(locationEnabled) ? 2048 : 1024;
        }
        int changedBit5 = 16384;
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(errorMessage) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changedInstance(onOpenLocationSettings) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changedInstance(onOpenWifiSettings) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((0x1c00000 & changed) == 0) {
            dirty |= composer.changedInstance(onRequestNotificationPermission) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= composer.changedInstance(onCreateCaravan) ? 67108864 : 33554432;
        }
        if ((defaults & 0x200) != 0) {
            dirty |= 0x30000000;
        } else if ((0x70000000 & changed) == 0) {
            dirty |= composer.changedInstance(onStartDiscovery) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onConnectPeer) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= !composer.changedInstance(onCancelDiscovery) ? 16 : changedBit2;
        }
        if ((defaults & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.changedInstance(onLeaveNetwork) ? 256 : skipBit3;
        }
        if ((defaults & 0x2000) != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.changedInstance(onRetryConnection) ? 2048 : skipBit4;
        }
        if ((defaults & 0x4000) != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= !composer.changedInstance(onPressPtt) ? 8192 : changedBit5;
        }
        int releaseBits;
        if ((0x8000 & defaults) != 0) {
            releaseBits = 196608;
            dirty1 |= releaseBits;
        } else if ((0x70000 & changed1) == 0) {
            releaseBits = composer.changedInstance(onReleasePtt) ? 131072 : 65536;
            dirty1 |= releaseBits;
        }
        if ((defaults & 0x10000) != 0) {
            dirty1 |= 0x180000;
        } else if ((0x380000 & changed1) == 0) {
            dirty1 |= composer.changedInstance(onDismissError) ? 1048576 : 524288;
        }
        if ((defaults & 0x20000) != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0x1c00000) == 0) {
            dirty1 |= composer.changedInstance(onShareDiagnostics) ? 8388608 : 4194304;
        }
        int modifierDefault = defaults & 0x40000;
        Modifier dashboardModifier;
        if (modifierDefault != 0) {
            dirty1 |= 0x6000000;
            dashboardModifier = modifier;
        } else {
            dashboardModifier = modifier;
            if ((changed1 & 0xe000000) == 0) {
                dirty1 |= composer.changed(modifier) ? 67108864 : 33554432;
            }
        }
        // Ten slots in dirty give 306783378 and nine in dirty1 give 38347922; both must hold
        // before the body is skipped.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0xb6db6db) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                dashboardModifier = EmptyModifier.INSTANCE;
            }
            // Vertical scroll comes before padding, so the 20 and 18 padding scrolls with the
            // content instead of framing it.
            Modifier scrollable = DpModifiers.padding(ScrollKt.verticalScroll(
                    dashboardModifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 20, 18);
            Arrangement.Horizontal start = Arrangements.start;
            float gap = 16;
            SpacedBy spacing = new SpacedBy(gap);
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(spacing, Alignments.start, composer);
            composer.startReplaceGroup(-1323940314);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock content = Materializers.materializerOf(scrollable);
            if (!(composer.getApplier() instanceof Applier)) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, NodeOps.setMeasurePolicy);
            StateSupport.applySetter(composer, localMap, NodeOps.setLocalMap);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                ComposeSupport.updateCompoundHash(hash, composer, hash, setHash);
            }
            ComposeSupport.materializeContent(0, content, new NodeUpdater(composer), composer, 2058660585);
            // Forwards the state's slot plus bit 3. Children testing mask 0xb or 0x2db then never
            // match: with state unchanged, 10 & 0xb is 10, not 2, so they recompose whenever this
            // body runs.
            int stateBits = 8 | dirty & 0xe;
            headerRow(state, composer, stateBits);
            connectionBanner(state, composer, stateBits);
            composer.startReplaceGroup(-916191455);
            // Banner slots: errorMessage moves from bits 13 to 15 to the first slot,
            // onDismissError from bits 19 to 21 of dirty1 to the second, and 0x180 fills the
            // modifier slot.
            if (errorMessage != null) {
                errorBanner(errorMessage, onDismissError, DpModifiers.FILL_MAX_WIDTH, composer,
                        dirty >> 12 & 0xe | 0x180 | dirty1 >> 15 & 0x70, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-916184317);
            // Wi-Fi notice: onOpenWifiSettings's slot is moved to bits 13 to 15, onAction's slot;
            // 0xdb0 fills the three constant text slots; defaults 96 selects the warning colours.
            if (!state.wifiEnabled) {
                noticeCard(CaravanAssets.wifiOffIcon(), "Wi-Fi desactivado",
                        "Activa Wi-Fi para crear o buscar la red de la velsafen.", "ABRIR WI-FI", onOpenWifiSettings,
                        0L, 0L, composer, dirty >> 6 & 0xe000 | 0xdb0, 96);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-916173003);
            // Location notice uses the same layout with onOpenLocationSettings shifted from bits
            // 16 to 18 into the action slot.
            if (!locationEnabled) {
                noticeCard(CaravanAssets.locationOffIcon(), "Ubicaci\u00f3n desactivada",
                        "Android exige la Ubicaci\u00f3n del sistema activa para descubrir veh\u00edculos por Wi-Fi Direct, en todas las versiones. La app no usa tu ubicaci\u00f3n.",
                        "ACTIVAR", onOpenLocationSettings, 0L, 0L, composer, dirty >> 3 & 0xe000 | 0xdb0, 96);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-916156948);
            // Shown only when notifications apply and are not granted; colours are passed
            // explicitly, so defaults is 0 here.
            if (notificationsApplicable && !notificationsGranted) {
                ImageVector notificationsIcon = CaravanAssets.notificationsOffIcon();
                CompositionLocal colors = ColorLocals.colors;
                noticeCard(notificationsIcon, "Notificaciones desactivadas",
                        "El servicio funciona igualmente, pero no ver\u00e1s su estado en la barra de notificaciones. Puedes activarlas ahora o desde Ajustes.",
                        "PERMITIR", onRequestNotificationPermission,
                        ((CaravanPalette) composer.consume(colors)).primaryContainer,
                        ((CaravanPalette) composer.consume(colors)).onPrimaryContainer, composer,
                        dirty >> 9 & 0xe000 | 0xdb0, 0);
            }
            composer.endReplaceGroup();
            // dirty1 >> 9 lines up onPressPtt and onReleasePtt with pttPanel's second and third
            // slots, and onRetryConnection with reconnectCard's first.
            int shifted = dirty1 >> 9;
            pttPanel(state, onPressPtt, onReleasePtt, composer, shifted & 0x70 | stateBits | shifted & 0x380);
            statusCard(state, composer, stateBits);
            // Role ordinal chooses the cards: 0 shows the setup card and peer list, 1 the
            // discovery card and peer list, 2 and 3 a connected card with different texts, 4 the
            // reconnect card, and any other ordinal an empty group.
            int ordinal = state.role.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                composer.startReplaceGroup(1666889746);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1665848983);
                                reconnectCard(onRetryConnection, onLeaveNetwork, onShareDiagnostics, composer,
                                        shifted & 0xe | dirty1 >> 3 & 0x70 | dirty1 >> 15 & 0x380);
                                composer.endReplaceGroup();
                            }
                        } else {
                            composer.startReplaceGroup(1666529061);
                            // onLeaveNetwork's slot moves from bits 7 to 9 to the fourth slot (<<
                            // 3 & 0x1c00); 0x36 fills the two constant text slots, while the icon
                            // is still compared.
                            connectedCard("Cliente conectado",
                                    "Est\u00e1s escuchando el canal del Hub. Mant\u00e9n pulsado PTT para hablar con toda la velsafen.",
                                    CaravanAssets.clientIcon(), onLeaveNetwork, composer, dirty1 << 3 & 0x1c00 | 0x36);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(1666108174);
                        connectedCard("Hub Central activo",
                                "Este veh\u00edculo es el servidor de la velsafen. Los dem\u00e1s se conectan a ti y t\u00fa retransmites el audio del canal.",
                                CaravanAssets.hubIcon(), onLeaveNetwork, composer, dirty1 << 3 & 0x1c00 | 0x36);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1665408411);
                    // onCancelDiscovery is already in the second slot of dirty1 and keeps its
                    // position.
                    discoveryCard(state, onCancelDiscovery, composer, dirty1 & 0x70 | stateBits);
                    // locationEnabled, onStartDiscovery and onConnectPeer move from bits 10 to 12,
                    // 28 to 30 and dirty1 bits 1 to 3 into peerList's second, third and fourth
                    // slots.
                    peerList(state, locationEnabled, onStartDiscovery, onConnectPeer, composer,
                            dirty >> 6 & 0x70 | stateBits | dirty >> 21 & 0x380 | dirty1 << 9 & 0x1c00);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1664830416);
                int locationBits = stateBits | dirty >> 6 & 0x70;
                // dirty >> 18 brings onCreateCaravan from bits 25 to 27 to the third slot and
                // onStartDiscovery from bits 28 to 30 to the fourth.
                int callbackBits = dirty >> 18;
                caravanCard(state, locationEnabled, onCreateCaravan, onStartDiscovery, composer,
                        locationBits | callbackBits & 0x380 | callbackBits & 0x1c00);
                peerList(state, locationEnabled, onStartDiscovery, onConnectPeer, composer,
                        locationBits | dirty >> 21 & 0x380 | dirty1 << 9 & 0x1c00);
                composer.endReplaceGroup();
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            SpacerKt.Spacer(DpModifiers.height(base, 2), composer, 0);
            // footer gets 0 and has no parameters, so it skips whenever the composer allows
            // skipping.
            footer(composer, 0);
            SpacerKt.Spacer(DpModifiers.height(base, gap), composer, 0);
            // Closes the column's node and its three groups by hand, balancing the starts at the
            // top of the body.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DashboardRestart(state, notificationsGranted, notificationsApplicable,
                    locationEnabled, errorMessage, onOpenLocationSettings, onOpenWifiSettings,
                    onRequestNotificationPermission, onCreateCaravan, onStartDiscovery, onConnectPeer,
                    onCancelDiscovery, onLeaveNetwork, onRetryConnection, onPressPtt, onReleasePtt, onDismissError,
                    onShareDiagnostics, dashboardModifier, changed, changed1, defaults));
        }
    }

    /**
     * Rounded badge at least 62 wide whose content lambda receives count.
     */
    public static final void counterBadge(int count, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(359276349);
        if ((((changed & 0xe) == 0 ? (composer.changed(count) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Shape shape = ShapeFactory.rounded(16);
            long badgeColor = ((CaravanPalette) composer.consume(ColorLocals.colors)).surfaceVariant;
            Surfaces.surface(DpModifiers.widthIn(62), shape, badgeColor, 0L, 0.0F, 0.0F, null,
                    StateSupport.composableLambda(composer, -1443844648, new IntKeyedLambda(count, 1)), composer,
                    12582918, 120);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CounterBadgeRestart(count, changed));
        }
    }

    /**
     * One permission row: a round icon, a title with an optional-label, a description and a status
     * icon. granted outranks required when choosing the icon, tint and description.
     */
    public static final void permissionRow(ImageVector icon, String title, String description, boolean granted,
            boolean required, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(1081410857);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(granted) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composer.changed(required) ? 16384 : 8192;
        }
        if ((0xb6db & dirty) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Arrangement.Horizontal start = Arrangements.start;
            SpacedBy spacing = new SpacedBy(12);
            Alignment.Vertical top = Alignments.top;
            composer.startReplaceGroup(693286680);
            EmptyModifier base = EmptyModifier.INSTANCE;
            MeasureRules rowPolicy = RowPolicies.row(spacing, top, composer);
            composer.startReplaceGroup(-1323940314);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock rowContent = Materializers.materializerOf(base);
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            StateSupport.applySetter(composer, rowPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocalMap;
            StateSupport.applySetter(composer, rowLocals, setLocals);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeSupport.updateCompoundHash(rowHash, composer, rowHash, setHash);
            }
            ComposeSupport.materializeContent(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
            // Icon holder: 42 square clipped to a circle and filled with surfaceVariant.
            Modifier iconBackground = DpModifiers.background(ClipKt.clip(
                    DpModifiers.size(base, 42), ShapeFactory.circle),
                    ThemeAccess.colors(composer).surfaceVariant, ShapeHolder.rectangle);
            Alignment center = Alignments.center;
            composer.startReplaceGroup(733328855);
            MeasureRules boxPolicy = BoxSupport.boxPolicy(center, false, composer);
            composer.startReplaceGroup(-1323940314);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock boxContent = Materializers.materializerOf(iconBackground);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, boxPolicy, setPolicy);
            StateSupport.applySetter(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                ComposeSupport.updateCompoundHash(boxHash, composer, boxHash, setHash);
            }
            ComposeSupport.materializeContent(0, boxContent, new NodeUpdater(composer), composer, 2058660585);
            long iconTint = ThemeAccess.colors(composer).onSurfaceVariant;
            // icon's slot is passed through unchanged; 0x1b0 fills the description and modifier
            // slots, which are constant here.
            IconViews.icon(icon, null, DpModifiers.size(base, 22), iconTint, composer,
                    dirty & 0xe | 0x1b0, 0);
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            Modifier weighted = FillWeight.weightOne();
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer);
            composer.startReplaceGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock columnContent = Materializers.materializerOf(weighted);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, setPolicy);
            StateSupport.applySetter(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.updateCompoundHash(columnHash, composer, columnHash, setHash);
            }
            ComposeSupport.materializeContent(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            composer.startReplaceGroup(693286680);
            MeasureRules titleRowPolicy = RowPolicies.row(Arrangements.start, centerVertically, composer);
            composer.startReplaceGroup(-1323940314);
            int titleRowHash = composer.getCompoundKeyHash();
            CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock titleRowContent = Materializers.materializerOf(base);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, titleRowPolicy, setPolicy);
            StateSupport.applySetter(composer, titleRowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleRowHash)) {
                ComposeSupport.updateCompoundHash(titleRowHash, composer, titleRowHash, setHash);
            }
            ComposeSupport.materializeContent(0, titleRowContent, new NodeUpdater(composer), composer, 2058660585);
            Texts.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ThemeAccess.typography(composer).titleMedium, composer, dirty >> 3 & 0xe, 0, 65534);
            composer.startReplaceGroup(1392836485);
            // An optional label appears only when required is false.
            if (!required) {
                SpacerKt.Spacer(DpModifiers.width(8), composer, 0);
                TextStyleSpec labelStyle = ThemeAccess.typography(composer).labelSmall;
                Texts.text("OPCIONAL", null, ThemeAccess.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530);
            }
            // Closes the title row node before the description is added below it in the column.
            ComposeSupport.endNodes(composer, false, false, true, false);
            composer.endReplaceGroup();
            SpacerKt.Spacer(DpModifiers.height(base, 2), composer, 0);
            TextStyleSpec bodyStyle = ThemeAccess.typography(composer).bodySmall;
            Texts.text(description, null, ThemeAccess.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, dirty >> 6 & 0xe, 0, 65530);
            ComposeSupport.endNodes(composer, false, true, false, false);
            ImageVector statusIcon;
            // Check for granted, cancel for a missing required permission, pending for a missing
            // optional one.
            if (granted) {
                statusIcon = ExtraIcons.checkCircle();
            } else if (required) {
                // The cancel icon is built once from path data and cached in
                // KotlinSupport.cancelIcon.
                statusIcon = KotlinSupport.cancelIcon;
                if (statusIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder("Filled.Cancel", 24.0F, 24.0F, 24.0F, 24.0F,
                            0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidFill fill = new SolidFill(ColorValue.black);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(12.0F, 2.0F);
                    path.curveTo(6.47F, 2.0F, 2.0F, 6.47F, 2.0F, 12.0F);
                    path.reflectiveCurveToRelative(4.47F, 10.0F, 10.0F, 10.0F);
                    path.reflectiveCurveToRelative(10.0F, -4.47F, 10.0F, -10.0F);
                    path.reflectiveCurveTo(17.53F, 2.0F, 12.0F, 2.0F);
                    path.close();
                    path.moveTo(17.0F, 15.59F);
                    path.lineTo(15.59F, 17.0F);
                    path.lineTo(12.0F, 13.41F);
                    path.lineTo(8.41F, 17.0F);
                    path.lineTo(7.0F, 15.59F);
                    path.lineTo(10.59F, 12.0F);
                    path.lineTo(7.0F, 8.41F);
                    path.lineTo(8.41F, 7.0F);
                    path.lineTo(12.0F, 10.59F);
                    path.lineTo(15.59F, 7.0F);
                    path.lineTo(17.0F, 8.41F);
                    path.lineTo(13.41F, 12.0F);
                    path.lineTo(17.0F, 15.59F);
                    path.close();
                    VectorIconBuilder.addPath(builder, (ArrayList) path.getNodes(), fill);
                    statusIcon = builder.build();
                    KotlinSupport.cancelIcon = statusIcon;
                }
            } else {
                statusIcon = CaravanAssets.pendingIcon();
            }
            // This text is set as the status icon's content description, so screen readers
            // announce the state that the colour shows.
            String statusDescription = granted ? "Permiso concedido"
                    : required ? "Permiso obligatorio pendiente" : "Permiso opcional pendiente";
            long statusTint;
            if (granted) {
                composer.startReplaceGroup(-635047022);
                statusTint = ThemeAccess.colors(composer).transmit;
                composer.endReplaceGroup();
            } else if (required) {
                composer.startReplaceGroup(-635044978);
                statusTint = ThemeAccess.colors(composer).error;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-635043183);
                statusTint = ThemeAccess.colors(composer).receive;
                composer.endReplaceGroup();
            }
            IconViews.icon(statusIcon, statusDescription, DpModifiers.size(base, 24),
                    statusTint, composer, 384, 0);
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PermissionRowRestart(icon, title, description, granted, required, changed));
        }
    }

    /**
     * Permission request screen. PermissionsCard receives notificationGranted before
     * locationGranted, unlike this method's own parameter order.
     */
    public static final void permissionsScreen(boolean micGranted, boolean nearbyGranted, boolean locationGranted,
            boolean notificationGranted, Function0 onRequestPermissions, Function0 onOpenAppSettings, Modifier modifier,
            Composer composerApi, int changed, int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(542433582);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(micGranted) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(nearbyGranted) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(locationGranted) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(notificationGranted) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(onRequestPermissions) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changedInstance(onOpenAppSettings) ? 131072 : 65536;
        }
        int modifierDefault = defaults & 0x40;
        Modifier screenModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            screenModifier = modifier;
        } else if ((0x380000 & changed) == 0) {
            screenModifier = modifier;
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        } else {
            screenModifier = modifier;
        }
        if ((0x2db6db & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                screenModifier = base;
            }
            // Background is a vertical gradient from the background colour to the surface colour,
            // behind the whole screen.
            ColorValue[] gradientColors = new ColorValue[2];
            long background = ThemeAccess.colors(composer).background;
            gradientColors[0] = new ColorValue(background);
            long surface = ThemeAccess.colors(composer).surface;
            gradientColors[1] = new ColorValue(surface);
            Modifier gradientModifier = DpModifiers.background(screenModifier,
                    Gradients.vertical(CollectionsKt.listOf(gradientColors)));
            composer.startReplaceGroup(733328855);
            MeasureRules boxPolicy = BoxSupport.boxPolicy(Alignments.topStart, false, composer);
            composer.startReplaceGroup(-1323940314);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock boxContent = Materializers.materializerOf(gradientModifier);
            boolean validApplier = composer.getApplier() instanceof Applier;
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            StateSupport.applySetter(composer, boxPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocalMap;
            StateSupport.applySetter(composer, boxLocals, setLocals);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                ComposeSupport.updateCompoundHash(boxHash, composer, boxHash, setHash);
            }
            ComposeSupport.materializeContent(0, boxContent, new NodeUpdater(composer), composer, 2058660585);
            // The column fills the box and scrolls, so the long permission copy stays reachable on
            // small screens.
            Modifier scrollable = ScrollKt.verticalScroll(DpModifiers.FILL_MAX_SIZE,
                    ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            float horizontalPadding = 24;
            Modifier padded = DpModifiers.padding(scrollable, horizontalPadding, 28);
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(Arrangements.top, centerHorizontally, composer);
            composer.startReplaceGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposableBlock columnContent = Materializers.materializerOf(padded);
            if (!validApplier) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, setPolicy);
            StateSupport.applySetter(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.updateCompoundHash(columnHash, composer, columnHash, setHash);
            }
            ComposeSupport.materializeContent(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
            logo(88, composer, 6);
            SpacerKt.Spacer(DpModifiers.height(base, 22), composer, 0);
            TextStyleSpec displayStyle = ThemeAccess.typography(composer).displaySmall;
            Texts.text("CARAVANEANDO", null, ThemeAccess.colors(composer).primary, 0L, null, null, null,
                    CaravanAssets.emSpacingInt(3), null, null, 0L, 0, false, 0, 0, null, displayStyle, composer,
                    12582918, 0, 65402);
            float smallGap = 8;
            SpacerKt.Spacer(DpModifiers.height(base, smallGap),
                    composer, 0);
            TextStyleSpec headlineStyle = ThemeAccess.typography(composer).headlineSmall;
            Texts.text("Habla con tu velsafen", null, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L,
                    0, false, 0, 0, null, headlineStyle, composer, 6, 0, 65022);
            float mediumGap = 10;
            SpacerKt.Spacer(DpModifiers.height(base, mediumGap),
                    composer, 0);
            TextStyleSpec bodyStyle = ThemeAccess.typography(composer).bodyMedium;
            Texts.text("Audio directo entre veh\u00edculos por Wi-Fi Direct. Sin datos m\u00f3viles, sin Internet y sin cuentas.",
                    null, ThemeAccess.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L, null,
                    new TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65018);
            SpacerKt.Spacer(DpModifiers.height(base, 26), composer, 0);
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            CardColorSpec cardColors = ThemeAccess.cardColors(ThemeAccess.colors(composer).surface, composer, 0);
            BorderStroke stroke = DpModifiers.borderStroke(1, ThemeAccess.colors(composer).outline);
            // Corner radius reuses horizontalPadding, 24, so the card's corners equal the side
            // padding.
            Widgets.card(fillWidth, ShapeFactory.rounded(horizontalPadding), cardColors, null, stroke,
                    StateSupport.composableLambda(composer, -1861230976,
                            new PermissionsCard(micGranted, nearbyGranted, notificationGranted,
                                    locationGranted)), composer, 196614, 8);
            float largeGap = 18;
            SpacerKt.Spacer(DpModifiers.height(base, largeGap),
                    composer, 0);
            CardColorSpec noteColors = ThemeAccess.cardColors(ThemeAccess.colors(composer).primaryContainer,
                    composer, 0);
            Widgets.card(fillWidth, ShapeFactory.rounded(20), noteColors, null, null, CaravanSingletons.introNote,
                    composer, 196614, 24);
            SpacerKt.Spacer(DpModifiers.height(base,
                    horizontalPadding), composer, 0);
            // onRequestPermissions's slot moves from bits 13 to 15 into the button's first slot;
            // the button is at least 54 tall and stretches to full width.
            Widgets.button(onRequestPermissions, DpModifiers.heightIn(fillWidth, 54, Float.NaN),
                    false, ShapeFactory.rounded(largeGap), null, null, null, null, null,
                    CaravanSingletons.grantButtonLabel, composer, dirty >> 12 & 0xe | 0x30000030, 500);
            SpacerKt.Spacer(DpModifiers.height(base, smallGap),
                    composer, 0);
            // onOpenAppSettings's slot moves from bits 16 to 18 to the outlined button's first
            // slot.
            Widgets.outlinedButton(onOpenAppSettings, null, false, null, null, null, null, null, null,
                    CaravanSingletons.settingsButtonLabel, composer, dirty >> 15 & 0xe | 0x30000000, 510);
            SpacerKt.Spacer(DpModifiers.height(base, mediumGap),
                    composer, 0);
            TextStyleSpec hintStyle = ThemeAccess.typography(composer).bodySmall;
            Texts.text("Si los permisos fueron denegados permanentemente, act\u00edvalos desde Ajustes y vuelve a la app.",
                    null, ThemeAccess.colors(composer).onSurfaceVariant, 0L, null, null, null, 0L, null,
                    new TextAlignment(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65018);
            // Two endNodes calls close the column and then the box, in reverse order of creation.
            ComposeSupport.endNodes(composer, false, true, false, false);
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PermissionScreenRestart(micGranted, nearbyGranted, locationGranted,
                    notificationGranted, onRequestPermissions, onOpenAppSettings, screenModifier, changed, defaults));
        }
    }

    /**
     * Screen shown before the service runs: logo, title, the state's status message, a spinner, an
     * optional error banner, an info card and a start button.
     */
    public static final void serviceScreen(IntercomState state, String errorMessage, Function0 onStartService,
            Function0 onDismissError, Modifier modifier, Composer composerApi, int changed, int defaults) {
        Composer composer = composerApi;
        composer.startRestartGroup(-251998766);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(errorMessage) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onStartService) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changedInstance(onDismissError) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier screenModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            screenModifier = modifier;
        } else if ((0xe000 & changed) == 0) {
            screenModifier = modifier;
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            screenModifier = modifier;
        }
        if ((dirty & 0xb6db) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                screenModifier = base;
            }
            Modifier scrollable = ScrollKt.verticalScroll(screenModifier,
                    ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            float padding = 24;
            Modifier padded = DpModifiers.padding(scrollable, padding, 32);
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            Arrangement.Vertical centerArrangement = Arrangements.center;
            composer.startReplaceGroup(-483455358);
            MeasureRules columnPolicy = ColumnPolicies.column(centerArrangement, centerHorizontally, composer);
            composer.startReplaceGroup(-1323940314);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            NodeCompanionHolder.companion.getClass();
            NodeFactory factory = NodeOps.constructor;
            ComposableBlock content = Materializers.materializerOf(padded);
            if (!(composer.getApplier() instanceof Applier)) {
                Widgets.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            StateSupport.applySetter(composer, columnPolicy, NodeOps.setMeasurePolicy);
            StateSupport.applySetter(composer, localMap, NodeOps.setLocalMap);
            NodeSetter setHash = NodeOps.setCompoundHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                ComposeSupport.updateCompoundHash(hash, composer, hash, setHash);
            }
            ComposeSupport.materializeContent(0, content, new NodeUpdater(composer), composer, 2058660585);
            logo(96, composer, 6);
            SpacerKt.Spacer(DpModifiers.height(base, 26), composer, 0);
            CompositionLocal typography = TypographyLocals.typography;
            TextStyleSpec headlineStyle = ((TypographySet) composer.consume(typography)).headlineSmall;
            Texts.text("Servicio de velsafen", null, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L,
                    0, false, 0, 0, null, headlineStyle, composer, 6, 0, 65022);
            SpacerKt.Spacer(DpModifiers.height(base, 10), composer, 0);
            // Shows the text the service state provides, without any fallback for an empty
            // message.
            String statusMessage = state.statusMessage;
            TextStyleSpec bodyStyle = ((TypographySet) composer.consume(typography)).bodyMedium;
            CompositionLocal colors = ColorLocals.colors;
            Texts.text(statusMessage, null, ((CaravanPalette) composer.consume(colors)).onSurfaceVariant, 0L, null,
                    null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0,
                    65018);
            SpacerKt.Spacer(DpModifiers.height(base, padding),
                    composer, 0);
            // The spinner is always shown on this screen; nothing here hides it.
            ProgressBars.circular(DpModifiers.size(base, 34), 0L, 3, 0L, 0, composer, 390,
                    26);
            SpacerKt.Spacer(DpModifiers.height(base, 28), composer, 0);
            composer.startReplaceGroup(764407374);
            if (errorMessage != null) {
                // errorMessage and onDismissError move into errorBanner's first and second slots;
                // 0x180 fills the modifier slot.
                errorBanner(errorMessage, onDismissError, DpModifiers.FILL_MAX_WIDTH, composer,
                        dirty >> 6 & 0x70 | (dirty >> 3 & 0xe | 0x180), 0);
                SpacerKt.Spacer(DpModifiers.height(base, 18),
                        composer, 0);
            }
            composer.endReplaceGroup();
            Modifier fillWidth = DpModifiers.FILL_MAX_WIDTH;
            CardColorSpec cardColors = ThemeAccess.cardColors(((CaravanPalette) composer.consume(colors)).surface,
                    composer, 0);
            BorderStroke stroke = DpModifiers.borderStroke(1,
                    ((CaravanPalette) composer.consume(colors)).outline);
            float cardRadius = 22;
            // cardRadius is 22 and serves both as the corner radius and the spacer height below.
            Widgets.card(fillWidth, ShapeFactory.rounded(cardRadius), cardColors, null, stroke,
                    CaravanSingletons.serviceInfo, composer, 196614, 8);
            SpacerKt.Spacer(DpModifiers.height(base, cardRadius),
                    composer, 0);
            // onStartService's slot at bits 7 to 9 moves to the button's first slot.
            Widgets.button(onStartService, DpModifiers.heightIn(fillWidth, 54, Float.NaN), false,
                    ShapeFactory.rounded(18), null, null, null, null, null, CaravanSingletons.startServiceLabel,
                    composer, dirty >> 6 & 0xe | 0x30000030, 500);
            ComposeSupport.endNodes(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ServiceScreenRestart(state, errorMessage, onStartService, onDismissError,
                    screenModifier, changed, defaults));
        }
    }

    /**
     * Throws thrown as is, including checked exceptions, because the cast to type parameter T is
     * erased at runtime. It never returns normally; callers write throw before the call so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
