/*
 * Holds one untyped value and one int, and the constructor used decides what the value is and so
 * which methods may be called: a lazily loaded codec array, a growable long array, a growable
 * string list, a Bm buffer for length-prefixed numbers, an X5 for shingle hashing, or dialog
 * parameters; the (Object, int) and (int, Object) constructors take any object for the
 * bottom-sheet, signal, listener and JSON methods. The int's meaning follows the value: element
 * count, theme id, codec list kind, bytes consumed or a code. Methods cast the value, so calling
 * one that doesn't match the construction fails at that cast.
 */
package app.support;

import app.alert.ChoiceAdapter;
import app.alert.ChoiceClickListener;
import app.alert.DialogController;
import app.alert.DialogParams;
import app.alert.PromptDialog;

import app.checks.ArgumentCheck;

import adutil.AdLog;
import app.common.JsonParamWriter;
import app.common.JsonSupport;

import app.consent.ConsentTask;

import app.data.ValueHolder;

import android.content.DialogInterface;

import logging.ErrorLogger;

import app.media.CodecInfoSource;

import adruntime.AdRuntime;

import app.tasks.SignalResult;

import app.tasks.SignalSink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.JsonWriter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.gms.internal.ads.Bm;
import com.google.android.gms.internal.ads.Cs;
import com.google.android.gms.internal.ads.Fs;
import com.google.android.gms.internal.ads.Kt;
import com.google.android.gms.internal.ads.M3_2;
import com.google.android.gms.internal.ads.PB;
import com.google.android.gms.internal.ads.Pw;
import com.google.android.gms.internal.ads.Tq;
import com.google.android.gms.internal.ads.X5;
import com.google.android.gms.internal.ads.Y5;
import com.google.android.gms.internal.ads.ZF;
import com.google.android.gms.internal.ads.a4;
import com.google.android.gms.internal.ads.d4;
import com.google.android.gms.internal.ads.dn;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.z_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

public final class GameInfo implements CodecInfoSource, JsonParamWriter, Pw, SignalSink, ZF {
    /**
     * Typed only by use: each method casts it to the type its constructor stored.
     */
    public Object value;
    /**
     * Element count for the array and list uses, codec list kind, dialog theme id, running byte
     * count for readVarLong, queue capacity for hashing, or a code passed on.
     */
    public int size;

    public GameInfo(Context context) {
        // The wrapper's theme is resolved a second time from the first result, and size keeps that
        // first result so createAlertDialog builds the PromptDialog with the same id.
        int themeResId = PromptDialog.resolveTheme(context, 0);
        this.value = new DialogParams(new ContextThemeWrapper(context, PromptDialog.resolveTheme(context, themeResId)));
        this.size = themeResId;
    }

    public GameInfo() {
    }

    /**
     * Type 10 starts an empty string list with ten slots for getElement and addElement; any other
     * type sets up the Bm buffer that readVarLong decodes from.
     */
    public GameInfo(int type, byte marker) {
        switch (type) {
            case 10:
                this.size = 0;
                this.value = new String[10];
                return;
            default:
                this.value = new Bm(8);
                return;
        }
    }

    public GameInfo(ValueHolder valueHolder, int size) {
        // The null check runs before either field is set, so a rejected call leaves nothing half
        // stored.
        ArgumentCheck.notNull(valueHolder);
        this.value = valueHolder;
        this.size = size;
    }

    @Override // app.media.CodecInfoSource
    public int getCodecCount() {
        if(this.value == null){
            this.value = new MediaCodecList(this.size).getCodecInfos();
        }

        return ((MediaCodecInfo[]) this.value).length;
    }

    @Override // app.media.CodecInfoSource
    public MediaCodecInfo getCodecInfo(int i) {
        if(this.value == null){
            this.value = new MediaCodecList(this.size).getCodecInfos();
        }

        return ((MediaCodecInfo[]) this.value)[i];
    }

    @Override // app.media.CodecInfoSource
    public boolean isSupported() {
        return true;
    }

    @Override // app.media.CodecInfoSource
    public boolean checkCodecFeature(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);

    }

    @Override // app.media.CodecInfoSource
    public boolean checkRequiredFeature(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);

    }

    /**
     * Type 5 gives a long array of the given capacity with size 0 for addLong, getLong and
     * addLongs; any other type stores an X5 for computeBase64Hash, with capacity kept as the
     * priority queue's initial size, which PriorityQueue requires to be at least 1.
     */
    public GameInfo(int capacity, int type) {
        switch (type) {
            case 5:
                this.value = new long[capacity];
                break;
            default:
                this.value = new X5(2);
                this.size = capacity;
                break;
        }
    }

    /**
     * Joining the lowercased strings with newlines and splitting again means an input string with
     * embedded newlines becomes several lines, and trailing empty lines vanish: the list {"", ""}
     * joins to "\n\n", splits to nothing and returns "".
     */
    public String computeBase64Hash(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(((String) it.next()).toLowerCase(Locale.US));
            sb.append('\n');
        }
        String[] split = sb.toString().split("\n");
        String str = "";
        if (split.length == 0) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
        // The output has no line breaks and uses the URL-safe alphabet.
        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.NO_WRAP | Base64.URL_SAFE);
        // The queue collects the Y5 entries produced for every line's windows; its order comes
        // from the u2_2 comparator.
        PriorityQueue priorityQueue = new PriorityQueue(this.size, new u2_2(3));
        for (int i = 0; i < split.length; i++) {
            String[] tokens = Cs.H(split[i], false);
            // Lines with no tokens add nothing to the queue.
            if (tokens.length != 0) {
                int i2 = this.size;
                int length = tokens.length;
                // A line shorter than six tokens is hashed as a single window holding all its
                // tokens.
                if (length < 6) {
                    Fs.L(i2, Fs.P(length, tokens), Fs.t(tokens, 0, length), length, priorityQueue);
                } else {
                    // Rolling hash over each window of six consecutive tokens
                    long hash = Fs.P(6, tokens);
                    Fs.L(i2, hash, Fs.t(tokens, 0, 6), 6, priorityQueue);
                    long l = hash;
                    int i3 = 1;
                    while (true) {
                        int length2 = tokens.length;
                        // Windows start at 1 through length-6; with 8 tokens the loop runs for i3
                        // = 1 and 2, giving three windows with the first one.
                        if (i3 >= length2 - 5) {
                            break;
                        }
                        int d1 = Cs.d(tokens[i3 - 1]);
                        int d2 = Cs.d(tokens[i3 + 5]);
                        String shingle = Fs.t(tokens, i3, 6);
                        long power = Fs.c(5, 16785407L);
                        long mod = 1073807359L;
                        // Each token's term is its Cs.d value plus 2147483647, reduced mod
                        // 1073807359; the outgoing term times power is removed (adding mod first
                        // keeps the difference non-negative), and the rest is multiplied by base
                        // 16785407. Residues stay below the modulus, so every product fits in a
                        // long.
                        long l1 = (l + mod - (d1 + 2147483647L) % mod * power % mod) % mod * 16785407L % mod;
                        // Adds the incoming token's term to finish the next window's hash.
                        l = ((d2 + 2147483647L) % mod + l1) % mod;
                        Fs.L(i2, l, shingle, length2, priorityQueue);
                        i3++;
                    }
                }
            }
        }
        // PriorityQueue's iterator walks the heap's internal layout, not the comparator's sorted
        // order, so bytes are written in that layout order.
        Iterator it2 = priorityQueue.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            try {
                // A failed write stops the loop, but the stream is still closed and whatever was
                // encoded so far is returned.
                base64OutputStream.write(((X5) this.value).B1(((Y5) it2.next()).b));
            } catch (IOException e) {
                AdLog.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        try {
            // Closing the Base64 stream flushes the final partial group into the byte buffer;
            // reading the buffer before this would miss it.
            base64OutputStream.close();
        } catch (IOException e2) {
            AdLog.error("HashManager: Unable to convert to Base64.", e2);
        }
        try {
            byteArrayOutputStream.close();
            // If closing fails, str stays empty and that is returned.
            str = byteArrayOutputStream.toString();
        } catch (IOException e3) {
            AdLog.error("HashManager: Unable to convert to Base64.", e3);
        }
        return str;
    }

    public void addLong(long element) {
        int size = this.size;
        long[] values = (long[]) this.value;
        // A full array doubles: capacity 4 with size 4 grows to 8 before the new element is
        // stored.
        if (size == values.length) {
            this.value = Arrays.copyOf(values, size + size);
        }
        long[] grown = (long[]) this.value;
        int index = this.size;
        this.size = index + 1;
        grown[index] = element;
    }

    public long getLong(int index) {
        int size = this.size;
        // Bounds are checked against size, not the array length, so spare capacity can't be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        } else {
            return ((long[]) this.value)[index];
        }
    }

    public void addLongs(long[] elements) {
        int size = this.size;
        int length = elements.length;
        int newSize = size + length;
        long[] values = (long[]) this.value;
        int capacity = values.length;
        if (newSize > capacity) {
            // Grows to the larger of double the capacity and the needed size: capacity 4, size 3,
            // adding 10 gives max(8, 13) = 13.
            this.value = Arrays.copyOf(values, Math.max(capacity + capacity, newSize));
        }
        System.arraycopy(elements, 0, this.value, this.size, length);
        this.size = newSize;
    }

    // The highest set bit of the first byte tells how many more bytes follow.
    public long readVarLong(z_2 dataReader) {
        // Decodes from byteBuf.a; size accumulates every byte consumed across calls.
        int length;
        Bm byteBuf = (Bm) this.value;
        int index = 0;
        dataReader.G(byteBuf.a, 0, 1, false);
        int firstByte = byteBuf.a[0] & 0xff;
        // A leading byte of zero has no set bit to mark a length, so Long.MIN_VALUE is returned
        // and size is left unchanged.
        if (firstByte != 0) {
            int mask = 128;
            int extraBytes = 0;
            while (true) {
                length = extraBytes + 1;
                // Scans from the top bit down: leading byte 0x40 stops at mask 64 with one extra
                // byte, length 2; 0x81 stops at once with no extra bytes and decodes to 1.
                if ((firstByte & mask) != 0) {
                    break;
                }
                mask >>= 1;
                extraBytes = length;
            }
            // The marker bit is cleared so only the remaining bits form the value's high part.
            firstByte &= ~mask;
            dataReader.G(byteBuf.a, 1, extraBytes, false);
            int result = firstByte;
            while (index < extraBytes) {
                int next = index + 1;
                // Each extra byte is appended big-endian: leading 0x41 then 0x02 gives (1 << 8) +
                // 2 = 258.
                result = (byteBuf.a[next] & 0xff) + (result << 8);
                index = next;
            }
            this.size += length;
            return result;
        }
        return Long.MIN_VALUE;
    }

    /**
     * get and getName are aliases of getElement; add and setAll below are aliases of addElement
     * and setArray.
     */
    public String get(int i) { return getElement(i); }

    public String getName(int i) { return getElement(i); }

    public void add(String str) { addElement(str); }

    public void setAll(String[] strArr) { setArray(strArr); }

    public String getElement(int i) {
        // An index outside 0..size-1 returns null instead of throwing.
        if (i >= 0 && i < this.size) {
            return ((String[]) this.value)[i];
        }
        return null;
    }

    public void addElement(String str) {
        try {
            // Growth starts when only one free slot is left, so the array always keeps a spare
            // slot; ten slots with size 9 grow to 34.
            if (this.size >= ((String[]) this.value).length - 1) {
                int i = this.size;
                // The step widens with the list: 25 slots up to size 100, 100 up to 1000, then
                // 300.
                if (i <= 100) {
                    this.value = Arrays.copyOf((String[]) this.value, i + 25);
                } else if (i <= 1000) {
                    this.value = Arrays.copyOf((String[]) this.value, i + 100);
                } else {
                    this.value = Arrays.copyOf((String[]) this.value, i + 300);
                }
            }
            ((String[]) this.value)[this.size] = str;
            this.size++;
        } catch (Exception e) {
            ErrorLogger.log("Error_ML:Lista_List1Dim:setElemList", Log.getStackTraceString(e));
        }
    }

    public void setArray(String[] strArr) {
        try {
            // The caller's array itself becomes the storage.
            this.value = strArr;
            int i = 0;
            for (int i2 = 0; i2 < strArr.length; i2++) {
                if (strArr[i2] != null) {
                    i++;
                }
            }
            // size counts non-null entries wherever they sit, and getElement and indexOf reach
            // only the first size slots: {"a", null, "b"} gives size 2.
            this.size = i;
        } catch (Exception e) {
            ErrorLogger.log("Error_ML:Lista_List1Dim:setList", Log.getStackTraceString(e));
        }
    }

    public int indexOf(String str) {
        try {
            for (int i = 0; i < this.size; i++) {
                // A null slot within size makes equals throw; the catch logs it and reports -1,
                // the same as a miss.
                if (((String[]) this.value)[i].equals(str)) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            ErrorLogger.log("Error_ML:Lista_List1Dim:VerifListContVal", Log.getStackTraceString(e));
            return -1;
        }
    }

    public boolean setSheetState(View view) {
        ((BottomSheetBehavior) this.value).B(this.size);
        return true;
    }

    @Override // app.tasks.SignalSink
    public Object sendSignal(SignalResult signalResult) {
        // A failed signal yields FALSE and builds no task.
        if (!signalResult.isSuccessful()) {
            return Boolean.FALSE;
        }
        int i = this.size;
        PB holder = (a4) this.value;
        Kt result = (Kt) signalResult.getResult();
        byte[] data = ((d4) holder.b()).d();
        // getClass throws NullPointerException for a null result before any task is built.
        result.getClass();
        ConsentTask task = new ConsentTask(result, data);
        // size becomes the task's code, so the same instance submits every task with one code.
        task.code = i;
        task.submit();
        return Boolean.TRUE;
    }

    @Override // com.google.android.gms.internal.ads.Pw
    public void p(Object obj) {
        String str = (String) obj;
        int i = this.size;
        gr holder = (gr) this.value;
        Tq config = holder.a;
        // With i0 off, the string goes straight to holder.c.b and no report is built.
        if (!config.i0) {
            holder.c.b(str, config.x0, holder.e);
            return;
        }
        ks manager = holder.d;
        String id = holder.b.b;
        manager.getClass();
        AdRuntime.instance.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // The report carries the current time, the id from holder.b, the string and size.
        M3_2 report = new M3_2(currentTimeMillis, id, str, i);
        dn executor = manager.a;
        executor.getClass();
        // The report goes to the manager's executor wrapped in a wj rather than being handled on
        // this call.
        executor.b(new wj(executor, 17, report));
    }

    @Override // app.common.JsonParamWriter
    public void writeParams(JsonWriter jsonWriter) throws IOException {
        int code = this.size;
        Map map = (Map) this.value;
        // Writes "params": {"firstline": {"code": size}, followed by whatever writeMap writes for
        // the map}; with size 3 this starts "params":{"firstline":{"code":3}. The writer must be
        // inside an open object because a name is written first.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(code);
        jsonWriter.endObject();
        JsonSupport.writeMap(jsonWriter, map);
        jsonWriter.endObject();
    }

    @Override // com.google.android.gms.internal.ads.ZF
    public void v(Throwable th) {
        // The throwable is forwarded to the runtime's error reporter under a fixed label and not
        // rethrown.
        AdRuntime.instance.errorReporter.report("BufferingUrlPinger.attributionReportingManager", th);
    }

    /**
     * Stores value and size as given, for the uses whose value has no dedicated constructor.
     */
    public GameInfo(Object obj, int i) {
        this.value = obj;
        this.size = i;
    }

    public GameInfo(int size, Object value) {
        this.size = size;
        this.value = value;
    }

    public PromptDialog createAlertDialog() {
        // value must be the DialogParams built by the Context constructor, and size is the theme
        // id kept there.
        DialogParams params = (DialogParams) this.value;
        PromptDialog alertDialog = new PromptDialog(params.context, this.size);
        View view = params.customTitleView;
        DialogController controller = alertDialog.controller;
        // A custom title view replaces both the title text and the icon, so those params are
        // ignored when it is set.
        if (view != null) {
            controller.customTitleView = params.customTitleView;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.titleView;
                // Title and icon views are updated only if the controller already has them;
                // otherwise only the controller fields are set.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                controller.icon = drawable;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        // The list view is built only when params supply an adapter.
        if (params.adapter != null) {
            // The list layout is inflated with no parent and must produce a RecycleListView or the
            // cast fails.
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            int itemLayout;
            // Single-choice lists use the controller's single-choice item layout, others its plain
            // item layout.
            if (params.singleChoice) {
                itemLayout = controller.singleChoiceItemLayout;
            } else {
                itemLayout = controller.listItemLayout;
            }
            ListAdapter adapter = (ListAdapter) params.adapter;
            if (adapter == null) {
                adapter = new ChoiceAdapter(params.context, itemLayout, android.R.id.text1, null);
            }

            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            if (params.clickListener != null) {
                // The click listener is installed only when params supply one.
                listView.setOnItemClickListener(new ChoiceClickListener(params, controller));
            }

            if (params.singleChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }

            controller.listView = listView;
        }

        // These settings are fixed regardless of params: the dialog can always be cancelled,
        // including by touching outside, and cancel and dismiss listeners are cleared.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = params.keyListener;
        // The key listener is set only when params supply one.
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }
        return alertDialog;
    }

}
