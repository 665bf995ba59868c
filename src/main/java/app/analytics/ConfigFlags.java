/*
 * Reads configuration values and does file and text helper work, with each instance's index as its
 * only state. getValue picks one branch by index and returns the value read there, boxed as a
 * Long, Integer, String or Boolean. The static file helpers create, overwrite, append to and read
 * files, and they log failures through ErrorLogger instead of throwing them.
 * deleteEmojiSpansAround removes whole emoji spans next to a collapsed cursor. copyFile copies a
 * file in chunks, getPackageSignatures looks up signatures through PackageManager, and startAsync
 * starts an UpdateThread.
 */
package app.analytics;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.P3;
import com.google.android.gms.internal.measurement.Q3;
import com.google.android.gms.internal.measurement.R3;
import com.google.android.gms.internal.measurement.S3;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.a4;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import hooks.Hook;
import jobs.JobResult;
import jobs.JobStarter;
import legacy.LegacyViewWrapper;
import logging.ErrorLogger;
import text.SpannedText;
import viewcompat.ViewWrapper;
import worker.UpdateThread;

public class ConfigFlags implements FlagSource, JobStarter, Hook {

    /**
     * The fifteen shared instances carry indexes 0 to 14. Indexes 0 to 13 each have their own
     * branch in getValue, while FLAG_14 falls into the default branch.
     */
    public static final ConfigFlags FLAG_0 = new ConfigFlags(0), FLAG_1 = new ConfigFlags(1), FLAG_2 = new ConfigFlags(2), FLAG_3 = new ConfigFlags(3), FLAG_4 = new ConfigFlags(4), FLAG_5 = new ConfigFlags(5), FLAG_6 = new ConfigFlags(6), FLAG_7 = new ConfigFlags(7), FLAG_8 = new ConfigFlags(8), FLAG_9 = new ConfigFlags(9), FLAG_10 = new ConfigFlags(10), FLAG_11 = new ConfigFlags(11), FLAG_12 = new ConfigFlags(12), FLAG_13 = new ConfigFlags(13), FLAG_14 = new ConfigFlags(14);

    /**
     * Set once at construction and read only by getValue to choose a branch.
     */
    public final int index;

    /**
     * The source argument is not stored; only index affects behaviour.
     */
    public ConfigFlags(Object source, int index) {
        this.index = index;
    }

    public ConfigFlags(int index)
    {
        this.index = index;
    }

    /**
     * Always gets index 15, which has no case of its own, so getValue on such an instance takes
     * the default branch. The wrapper built below is not kept in any field.
     */
    public ConfigFlags(View view) {
        this.index = 15;
        // API 30 and newer use the newer wrapper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new ViewWrapper(view, 13).view = view;
        } else {
            new LegacyViewWrapper(view, 13);
        }
    }

    /**
     * Each branch reads one value, casts it to the type it holds and unboxes it, so the runtime
     * type of the result depends on index. Callers must cast to match: indexes 0, 2 and 13 give
     * Long, 1 gives String, 3, 7 and 9 give Integer, and every other index gives Boolean.
     */
    @Override
    public Object getValue() {

        switch (index) {

            case 0:
            {
                // reading FLAG_LIST makes sure Constants is loaded
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return ((Long) c3_2.j.b()).longValue();
            }

            case 1:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return (String) c3_2.k.b();
            }

            case 2:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return ((Long) c3_2.Z.b()).longValue();
            }

            case 3:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                // Narrowing keeps only the low 32 bits, so a stored value above Integer.MAX_VALUE
                // wraps; for example 2147483648 becomes -2147483648. The same applies to indexes 7
                // and 9.
                return (int) ((Long) c3_2.w.b()).longValue();
            }

            case 4:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return ((Boolean) c3_2.C.b()).booleanValue();
            }

            case 5:
            {
                List flagList = Constants.FLAG_LIST;
                final t3_2 container = (t3_2) s3_2.w.v.v;
                return ((Boolean) u3_2.a.b()).booleanValue();
            }

            case 6:
            {
                List flagList = Constants.FLAG_LIST;
                final I3_2 container = (I3_2) H3_2.w.v.v;
                return ((Boolean) J3_2.a.b()).booleanValue();
            }

            case 7:
            {
                List flagList = Constants.FLAG_LIST;
                final e3_2 container = (e3_2) d3.w.v.v;
                return (int) ((Long) f3.a.b()).longValue();
            }

            case 8:
            {
                List flagList = Constants.FLAG_LIST;
                final a4 container = (a4) Z3.w.v.v;
                return ((Boolean) b4.a.b()).booleanValue();
            }

            case 9:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return (int) ((Long) c3_2.m0.b()).longValue();
            }

            case 10:
            {
                List flagList = Constants.FLAG_LIST;
                N3.w.get();
                return ((Boolean) P3.g.b()).booleanValue();
            }

            case 11:
            {
                List flagList = Constants.FLAG_LIST;
                final k3_2 container = (k3_2) j3_2.w.v.v;
                return ((Boolean) l3_2.b.b()).booleanValue();
            }

            case 12:
            {
                List flagList = Constants.FLAG_LIST;
                N3.w.get();
                return ((Boolean) P3.d.b()).booleanValue();
            }

            case 13:
            {
                List flagList = Constants.FLAG_LIST;
                a3_2.w.get();
                return ((Long) c3_2.a.b()).longValue();
            }

            // Reached for index 14, for the index 15 set by the View constructor, and for any
            // other index. Unlike the numbered cases, it does not touch Constants.FLAG_LIST.
            default:
            {
                final R3 container = (R3) Q3.w.v.v;
                boolean booleanValue = (Boolean) S3.a.b();
                return new Boolean(booleanValue);
            }
        }
    }

    /**
     * Creates the file and any missing parent directories through ensureFileExists, then
     * overwrites the file only when data has at least one byte. A null or empty array leaves the
     * file as it is, which may be a newly created empty file. Any exception is logged, not thrown.
     */
    public static void writeBytesToFile(String path, byte[] data) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                ensureFileExists(path);
            }
            // Checked again because ensureFileExists only logs its failures.
            boolean fileExists = f.exists();
            if(fileExists) {
                if(data != null && data.length > 0) {
                    overwriteFile(f, data);
                }
            }
        }
        catch(Exception e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 8", Log.getStackTraceString(e));
        }
    }

    /**
     * Opens the stream without append, so earlier contents are truncated. The result only tells
     * whether the stream could be opened: false for a missing file or an open failure, and true
     * otherwise, even when the write or close then fails and is only logged. This method never
     * creates the file.
     */
    public static boolean overwriteFile(File file, byte[] data) {
        OutputStream stream;
        try {
            if (!file.exists()) {
                return false;
            }
            stream = new BufferedOutputStream(new FileOutputStream(file, false));
        }
        catch(FileNotFoundException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 5", Log.getStackTraceString(e));
            return false;
        }
        try {
            stream.write(data);
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 6", Log.getStackTraceString(e));
        }
        try {
            stream.close();
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 7", Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * Tries to create the file when it is missing or is not a regular file. Missing parent
     * directories are not created, so that IOException is logged and the second check returns
     * false; a path naming a directory also returns false there. With append set, the UTF-8 bytes
     * of text go after the existing contents; otherwise they replace them. As in overwriteFile,
     * true only means the stream was opened.
     */
    public static boolean writeStringToFile(String text, File file, boolean append) {
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 1", Log.getStackTraceString(e));
        }
        OutputStream stream;
        try {
            if (!file.exists() || !file.isFile()) {
                return false;
            }
            stream = new BufferedOutputStream(new FileOutputStream(file, append));
        }
        catch(FileNotFoundException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile", Log.getStackTraceString(e));
            return false;
        }
        try {
            stream.write(text.getBytes("UTF-8"));
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 2", Log.getStackTraceString(e));
        }
        try {
            stream.close();
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpCadTextFile 3", Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * Tries to create the file directly, and only if it still does not exist creates the parent
     * directories and tries once more. The parent is the text before the last '/', so
     * "/data/app/logs/a.txt" gives "/data/app/logs". Every failure is logged and none is thrown,
     * so callers must check exists() themselves.
     */
    public static void ensureFileExists(String path) {
        try {
            File file = new File(path);
            if(!file.exists()) {
                try {
                    file.createNewFile();
                }
                catch(Exception e) {
                    Log.e("Log", "Error_MLG_Files:GenerarVerifFile->createNewFile_1");
                }

                if(!file.exists()) {
                    // A path with no '/' makes lastIndexOf return -1, so substring throws, and the
                    // outer catch logs it.
                    String parent = path.substring(0, path.lastIndexOf('/'));
                    new File(parent).mkdirs();
                    if(!file.exists()) {
                        try {
                            file.createNewFile();
                        }
                        catch(Exception e) {
                            Log.e("Log", "Error_MLG_Files:GenerarVerifFile->createNewFile_2");
                        }

                        file.exists();
                    }
                }
            }
        }
        catch(Exception e) {
            ErrorLogger.log("Error_MLG_Files:GenerarVerifFile", Log.getStackTraceString(e));
        }
    }

    /**
     * Reads at most length bytes from the start of the file and decodes them as UTF-8. The buffer
     * is allocated outside any try, so a negative length throws NegativeArraySizeException to the
     * caller. If the file is shorter than length, or does not exist, the unfilled tail of the
     * buffer is still decoded as zero bytes. A multibyte character cut off at the end decodes to a
     * replacement character. null is returned only when opening, closing or another step outside
     * the read loop throws.
     */
    public static String readFileHead(File file, int length) {
        byte[] buffer = new byte[length];
        try {
            if(file.exists()) {
                RandomAccessFile reader = new RandomAccessFile(file, "r");
                try {
                    reader.seek(0L);
                    int read;
                    int total = 0;
                    // Each read continues where the last one stopped.
                    do {
                        // With length 10, a first read of 6 bytes leaves total at 6, and the next
                        // call asks for the last 4 bytes at offset 6. At end of file read returns
                        // -1, which Math.max keeps from lowering total, and the loop ends.
                        read = reader.read(buffer, total, length - total);
                        total += Math.max(read, 0);
                    }
                    while(total != length && read > 0);
                }
                catch(IOException e) {
                    ErrorLogger.log("Error_MLG_Files:ObtFragCadFile 3", Log.getStackTraceString(e));
                }

                // Also reached after an IOException inside the loop, so a failed read still closes
                // the file.
                reader.close();
            }

            try {
                return new String(buffer, "UTF-8");
            }
            catch(UnsupportedEncodingException e) {
                ErrorLogger.log("Error_MLG_Files:ObtFragCadFile 2", Log.getStackTraceString(e));
                // new String(byte[]) decodes with the platform default charset.
                return new String(buffer);
            }
        }
        catch(Exception e) {
            ErrorLogger.log("Error_MLG_Files:ObtFragCadFile 1", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Deletes any emoji spans found within beforeLength before and afterLength after the cursor.
     *
     * @param inputConnection     connection that wraps the deletion in a batch edit
     * @param editable            text to modify; if it is null, this method always returns
     *                            {@code false}
     * @param beforeLength        The length of characters before cursor to be deleted.
     * @param afterLength         The length of characters after cursor to be deleted.
     * @param inCodePoints        {@code true} if beforeLength and afterLength are in codepoints.
     * @return {@code true} if any span was found and deleted
     */
    public static boolean deleteEmojiSpansAround(InputConnection inputConnection,
                                                 Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {

        if (editable == null
                || beforeLength < 0
                || afterLength < 0) {
            // nothing to modify
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled. With no selection (-1) or a selected range, nothing
        // is deleted and the method returns false.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        // In code-point mode a surrogate pair counts as one unit. Walking back, a low surrogate
        // must be preceded by a high surrogate. A lone high surrogate, or a pair cut off at index
        // 0, sets start to -1. For example, in "a" followed by one surrogate pair, with the cursor
        // at 3 and beforeLength 1, index 2 is low and index 1 is high, so start ends at 1. Running
        // out of text with whole code points stops at 0 instead of failing.
        if (inCodePoints) {
            // walk back over beforeLength code points; an unpaired surrogate gives -1
            int remainingBefore = Math.max(beforeLength, 0);
            int textLength = editable.length();
            // Every exit that keeps a valid start breaks out of this block. Leaving the loop
            // through unpairedBefore, or failing the range check, reaches the assignment of -1
            // below.
            backward: {
                if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                    unpairedBefore: while (true) {
                        boolean pendingHigh = false;
                        while (true) {
                            if (remainingBefore == 0) {
                                break backward;
                            }
                            if (--start < 0) {
                                if (pendingHigh) {
                                    break unpairedBefore;
                                }
                                start = 0;
                                break backward;
                            }
                            char charAt = editable.charAt(start);
                            if (pendingHigh) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break unpairedBefore;
                                }
                                remainingBefore--;
                                // The pair is complete. Leaving the inner loop lets the outer loop
                                // restart with pendingHigh cleared.
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remainingBefore--;
                                continue;
                            }
                            if (Character.isHighSurrogate(charAt)) {
                                break unpairedBefore;
                            }
                            pendingHigh = true;
                        }
                    }
                }
                start = -1;
            }
            // walk forward over afterLength code points; an unpaired surrogate gives -1
            int remainingAfter = Math.max(afterLength, 0);
            textLength = editable.length();
            // This walk mirrors the backward one: a high surrogate must be followed by a low
            // surrogate, and end moves past each counted code point. Reaching the end of the text
            // stops at textLength unless a pair is half read. A lone low surrogate, or a high
            // surrogate at the very end, sets end to -1.
            forward: {
                if (end >= 0 && textLength >= end && remainingAfter >= 0) {
                    unpairedAfter: while (true) {
                        boolean pendingLow = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                break forward;
                            }
                            if (end >= textLength) {
                                if (pendingLow) {
                                    break unpairedAfter;
                                }
                                break forward;
                            }
                            char charAt = editable.charAt(end);
                            if (pendingLow) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    break unpairedAfter;
                                }
                                remainingAfter--;
                                end++;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                end++;
                                continue;
                            }
                            if (Character.isLowSurrogate(charAt)) {
                                break unpairedAfter;
                            }
                            // end already moves past the high surrogate, so once the next
                            // character passes the low-surrogate check, one more increment covers
                            // the whole pair.
                            end++;
                            pendingLow = true;
                        }
                    }
                }
                end = -1;
            }
            if (start == -1 || end == -1) {
                // do nothing, nothing to modify
                return false;
            }
        } else {
            // Character-unit mode clamps the range to the text. With the cursor at 5, beforeLength
            // 10 and afterLength 3 in a 6-character text, the range becomes 0 to 6.
            start = Math.max(start - beforeLength, 0);
            end = Math.min(end + afterLength, editable.length());
        }

        // Every EmojiSpan that intersects the range widens it to cover that whole span, so an
        // emoji is never left half deleted. For example, a span from 2 to 4 with a range of 3 to 5
        // widens the range to 2 to 5.
        EmojiSpan[] spans = editable.getSpans(
                start, end, EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            start = Math.max(start, 0);
            end = Math.min(end, editable.length());
            inputConnection.beginBatchEdit();
            editable.delete(start, end);
            inputConnection.endBatchEdit();
            return true;
        }
        // With no span in range, nothing is deleted, even though a range was computed.
        return false;
    }

    /**
     * Picks a buffer size by source length: up to 10,000 bytes gives 1,000, up to 100,000 gives
     * 10,000, up to 1,000,000 gives 100,000, and anything larger gives 1,000,000. For example, a
     * 50,000-byte file is copied in 10,000-byte chunks. An existing target is deleted first, and
     * errors are logged with false returned.
     */
    public boolean copyFile(File source, File target) {
        long length = source.length();
        byte[] buffer;
        if (length <= 10000L) {
            buffer = new byte[1000];
        } else if (length <= 100000L) {
            buffer = new byte[10000];
        } else if (length <= 1000000L) {
            buffer = new byte[100000];
        } else {
            buffer = new byte[1000000];
        }
        if (target.exists()) {
            target.delete();
        }
        BufferedInputStream input;
        OutputStream output;
        try {
            if (!source.exists()) {
                return false;
            }
            source.length();
            input = new BufferedInputStream(new FileInputStream(source));
            try {
                output = new BufferedOutputStream(new FileOutputStream(target, false));
            }
            catch(FileNotFoundException e) {
                input.close();
                throw e;
            }
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpFile 1", Log.getStackTraceString(e));
            return false;
        }
        try {
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                // Full reads are written straight from the buffer. A short read copies only its
                // first read bytes, so stale bytes left from an earlier read are never written.
                if (read == buffer.length) {
                    output.write(buffer);
                    continue;
                }
                output.write(Arrays.copyOf(buffer, read));
            }
            output.close();
            input.close();
            // Success compares file lengths only, not contents.
            return source.length() == target.length();
        }
        catch(IOException e) {
            ErrorLogger.log("Error_MLG_Files:CpFile 2", Log.getStackTraceString(e));
            try {
                input.close();
                output.close();
            }
            catch(IOException e2) {
                // the copy has already failed
            }
            return false;
        }
    }

    public Signature[] getPackageSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        // The lookup throws NameNotFoundException for an unknown package.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public boolean isSpannedText(CharSequence charSequence) {
        return charSequence instanceof SpannedText;
    }

    /**
     * Starts a new UpdateThread with value and the fixed argument 2, then returns SUCCESS as soon
     * as the thread has started, without waiting for it.
     */
    @Override
    public JobResult startAsync(String value) {
        UpdateThread updater = new UpdateThread(value, 2);
        updater.start();
        return JobResult.SUCCESS;
    }
}
