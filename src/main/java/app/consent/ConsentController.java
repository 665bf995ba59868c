/*
 * Combines two jobs in one class whose eight Object fields change meaning with the constructor
 * used. Built from an Application, it wires provider objects and serves a consent form. Form URLs
 * are dispatched as actions, and handleAction closes the form and stores a consent status.
 * sendConsentRequest posts device and app data as JSON and parses the reply, while collectSignals
 * and getAdditionalInfo gather values into a map. Built from a Context, the same fields become
 * HashMaps: CargarIdio fills a 153-entry language table and cargarIdiomasSelec copies a chosen
 * subset into three more maps. Each instance method casts fields to the type it needs, so a
 * mismatched instance throws ClassCastException.
 */
package app.consent;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.webkit.WebSettings;

import bindings.Triple;

import callbacks.ConsentCallback;

import com.google.android.gms.internal.ads.Y4;
import com.google.android.gms.internal.ads.d5;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.n5;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.r4;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.u_2;

import device.DeviceInfo;

import di.InstanceFactory;

import factories.ContextSupplier;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;

import logging.ErrorLogger;

import org.json.JSONObject;

import response.ConsentResponse;

import screen.ScreenInfo;

import sdk.SdkInfo;

import signals.SignalSources;

import suppliers.IndexedSupplier;

import support.Maybe;

import tasks.ActionTask;

import wiring.ComponentBuilder;
import theteacher.additionandsubstraction.R;

/**
 * As a ConsentActionHandler it supplies handleAction and getExecutor, and handleConsentUrl passes
 * this instance itself as one of the handlers for each action it receives.
 */
public final class ConsentController implements ConsentActionHandler {

    /**
     * Value written under "consent_status" when the form reports any of the five personalized or
     * non-personalized statuses; non-personalized ones store this same 3.
     */
    private static final int CONSENT_STATUS_PERSONALIZED = 3;
    /**
     * Value written under "consent_status" when the form reports CONSENT_SIGNAL_NOT_REQUIRED.
     */
    private static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    /**
     * Filled lazily by getInstance under the class lock. Being public and non-final, other code
     * can also assign it directly, and such writes do not go through that lock.
     */
    public static ConsentController sInstance;

    /**
     * Holds this instance after the Application constructor and the Context after the Context
     * constructor. sendConsentRequest casts it to Application, and collectSignals and
     * getAdditionalInfo cast it to kt.
     */
    public Object owner;
    /**
     * An InstanceFactory after the Application constructor, or the index-to-code language map
     * after the Context constructor. handleAction casts it to ConsentContext, and the signal
     * methods cast it to SignalSources.
     */
    public Object application;
    /**
     * A CachedProvider after the Application constructor, or the code-to-index map after the
     * Context constructor. getExecutor casts it to Handler.
     */
    public Object handler;
    /**
     * A CachedProvider, or the index-to-display-name map. It is cast to Executor for
     * "configure_app_assets" and to d5 in collectSignals.
     */
    public Object executor;
    /**
     * A CachedProvider, or the index-to-label map. handleConsentUrl casts it to
     * ConsentActionDistributor and collectSignals casts it to Y4.
     */
    public Object settings;
    /**
     * A CachedProvider, or the position-to-table-index map of selected languages. handleConsentUrl
     * casts it to ed and collectSignals casts it to n5.
     */
    public Object signalStore;
    /**
     * A CompositeProvider, or the position-to-code map of selected languages. Among the
     * non-constructor methods, only cargarIdiomasSelec reads it.
     */
    public Object registry;
    /**
     * A CachedProvider, or the code-to-position map of selected languages. handleAction casts it
     * to ConsentFormLauncher and collectSignals casts it to u_2.
     */
    public Object session;

    /**
     * Builds the provider graph in dependency order. Later statements read fields assigned earlier
     * and cast them back (for example (InstanceFactory) this.application), so moving a field's
     * assignment below its first use would pass null along.
     */
    public ConsentController(Application application) {
        // Owner is this instance itself here, which getAdditionalInfo and collectSignals later
        // cast to kt.
        owner = this;
        // Every provider below is built on this InstanceFactory, so it must be assigned first.
        this.application = new InstanceFactory(application, 7);
        // The handler provider is reused by formProvider, registry, the ComponentBuilder, the
        // dependencies Triple and session, so it must exist before all of them.
        handler = CachedProvider.of(new InstanceFactory(this.application, 5));
        executor = CachedProvider.of(ExecutorProvider.INSTANCE);
        // A factory over this instance, so settings can be built from the controller before the
        // controller has finished constructing.
        InstanceFactory selfFactory = new InstanceFactory(this, 4);
        settings = CachedProvider.of(new InstanceFactory(selfFactory, 6));
        // A local passed only to the ComponentBuilder below; it needs application and handler to
        // be set already.
        SwitchingProvider formProvider = new SwitchingProvider((InstanceFactory) this.application, (CachedProvider) handler, 1);
        signalStore = CachedProvider.of(new IndexedSupplier(5));
        // contextProvider feeds only cachedProvider, which in turn feeds registry.
        CachedProvider contextProvider = CachedProvider.of(new ContextSupplier(this.application, 4));
        CachedProvider cachedProvider = CachedProvider.of(new SwitchingProvider((InstanceFactory) this.application, contextProvider, 0));
        // Needs handler and cachedProvider, so it comes after both.
        registry = new CompositeProvider((InstanceFactory) this.application, (CachedProvider) handler, cachedProvider);
        // Groups signalStore, registry and handler for the builder, so all three must already be
        // assigned.
        Triple dependencies = new Triple(signalStore, registry, handler, 3);
        // Takes executor, handler, settings, formProvider, dependencies and signalStore, which is
        // why it is the last thing built before session.
        ComponentBuilder builder = new ComponentBuilder((InstanceFactory) this.application, (CachedProvider) executor,
                (CachedProvider) handler, (CachedProvider) settings, formProvider, dependencies, (CachedProvider) signalStore);
        // session depends on the builder and on settings, so it is assigned last.
        session = CachedProvider.of(new Triple(handler, builder, settings, 5));
    }

    /**
     * Lets the caller supply all eight fields directly. No checks are made, so the types handed in
     * decide which methods can run without a ClassCastException.
     */
    public ConsentController(Object owner, Object application, Object handler, Object executor, Object settings,
                             Object signalStore, Object session, Object registry) {
        this.owner = owner;
        this.application = application;
        this.handler = handler;
        this.executor = executor;
        this.settings = settings;
        this.signalStore = signalStore;
        this.session = session;
        this.registry = registry;
    }

    /**
     * Turns a URL sent by the consent form into an action task. The action name and its arguments
     * come from the "action" and "args" query parameters, and Uri.getQueryParameter yields null
     * for either one if it is absent.
     */
    public void handleConsentUrl(String consentActionUrl) {
        // Logs the full URL, arguments included, at debug level.
        Log.d("UserMessagingPlatform", "Receive consent action: " + consentActionUrl);

        Uri consentAction = Uri.parse(consentActionUrl);

        String action = consentAction.getQueryParameter("action");
        String actionArgs = consentAction.getQueryParameter("args");

        // Both this controller and the URL listener get a chance to handle the action.
        ConsentActionHandler[] handlers = {this, (ed) signalStore};
        // Needs settings to be a ConsentActionDistributor, as in an instance whose fields were
        // wired for the form. The task runs on that object's executor rather than on the caller's
        // thread, so this method returns before any handler runs.
        ConsentActionDistributor distributor = (ConsentActionDistributor) settings;
        // ActionTask receives the raw args string, mode 3 and both handlers. Each handler's
        // handleAction decides through its boolean result whether it dealt with the action.
        distributor.executor.execute(new ActionTask(action, actionArgs, handlers, 3));
    }

    /**
     * Returns true for the four actions it knows and false for any other, so a caller can try
     * another handler. A null action throws NullPointerException because a switch on a null String
     * does. A null actionArgs fails in the "dismiss" and "browser" branches.
     */
    @Override
    public boolean handleAction(String action,
                                JSONObject actionArgs) {
        // Every branch that closes the form works on this launcher, so session must hold a
        // ConsentFormLauncher.
        ConsentFormLauncher launcher = (ConsentFormLauncher) session;
        switch (action) {
            case "load_complete": {
                // getAndSet(null) returns the waiting listener and leaves null behind, so a
                // repeated "load_complete" finds nothing and only returns true.
                FormLoadListener listener = (FormLoadListener) launcher.pendingLoadListener.getAndSet(null);
                if (listener != null) {
                    listener.onLoaded(launcher);
                    return true;
                }
                return true;
            }
            // Closes the form and reports the outcome. A known status is stored and the callback
            // gets null, while an unknown status makes the callback get a form error and nothing
            // is stored.
            case "dismiss": {
                // optString gives "" when "status" is missing, and "" matches no case, so it takes
                // the default error branch.
                String privacyOptionJsName = actionArgs.optString("status");

                int privacyOptionInt;

                // Maps the status reported by the form to the stored consent status.
                switch (privacyOptionJsName) {
                    // These five statuses all fall through to the same value; for example
                    // "non_personalized" stores 3, as "CONSENT_SIGNAL_PERSONALIZED_ADS" does.
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    case "personalized":
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "non_personalized": {
                        privacyOptionInt = CONSENT_STATUS_PERSONALIZED;
                        break;
                    }
                    case "CONSENT_SIGNAL_NOT_REQUIRED": {
                        privacyOptionInt = CONSENT_STATUS_NOT_REQUIRED;
                        break;
                    }
                    // The default branch repeats the teardown of the success path but returns
                    // early, so privacyOptionInt is never read and nothing is written to
                    // preferences.
                    default: {
                        // Error code 1 with a fixed message; toFormError below turns it into the
                        // value handed to the callback.
                        ConsentException t = new ConsentException("We are getting something wrong with the webview.", 1);

                        // The dialog is dismissed and the field cleared, so a later dismiss finds
                        // null and skips the call.
                        Dialog dialog = launcher.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            launcher.dialog = null;
                        }
                        launcher.formHolder.current = null;
                        // Takes and clears the tracker so its lifecycle callbacks are unregistered
                        // once; a second dismiss finds null.
                        ActivityTracker tracker = (ActivityTracker) launcher.activityTracker.getAndSet(null);
                        if (tracker != null) {
                            tracker.host.application.unregisterActivityLifecycleCallbacks(tracker);
                        }
                        // The result callback is taken and cleared the same way, so each shown
                        // form reports at most one result.
                        ConsentCallback callback = (ConsentCallback) launcher.resultCallback.getAndSet(null);
                        if (callback != null) {
                            callback.onResult(t.toFormError());
                            return true;
                        }
                        return true;
                    }
                }
                // Success path: the same teardown order as the error branch (dialog, form holder,
                // tracker) runs before the callback is read.
                Dialog dialog = launcher.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    launcher.dialog = null;
                }
                launcher.formHolder.current = null;
                ActivityTracker tracker = (ActivityTracker) launcher.activityTracker.getAndSet(null);
                if (tracker != null) {
                    tracker.host.application.unregisterActivityLifecycleCallbacks(tracker);
                }
                ConsentCallback callback = (ConsentCallback) launcher.resultCallback.getAndSet(null);
                if (callback != null) {
                    // The status is written only when a callback was waiting; with no callback the
                    // form still closes but nothing is stored. commit() writes synchronously, so
                    // the value is in place before onResult runs. For example
                    // "CONSENT_SIGNAL_NOT_REQUIRED" stores 1 and then calls onResult(null).
                    launcher.consentStore.preferences.edit().putInt("consent_status", privacyOptionInt).commit();
                    callback.onResult(null);
                    return true;
                }
                return true;
            }
            // Opens a link from the form outside it. Whether the view opens or not, the action
            // counts as handled and returns true.
            case "browser": {
                String url = actionArgs.optString("url");
                // An empty url or a missing scheme is only logged. Execution goes on to parse and
                // start the intent anyway.
                if (TextUtils.isEmpty(url)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: " + url);
                }
                // Needs application to be a ConsentContext. A missing handler app is caught and
                // logged, while any other exception from startActivity reaches the caller.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((ConsentContext) application).startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: " + url, anfe);
                    return true;
                }
            }
            // Hands the work to a ConsentTask in mode 1 on the executor field and returns at once,
            // so the work runs after this method ends.
            case "configure_app_assets": {
                ((Executor) executor).execute(new ConsentTask(this, 1));
                return true;
            }
        }
        // Reached only for actions none of the cases match.
        return false;
    }

    /**
     * Builds a new HandlerExecutor around the handler field on each call, so work submitted
     * through it runs on that Handler's thread. requireNonNull throws NullPointerException if the
     * handler is null, and the cast throws if it is not a Handler.
     */
    @Override
    public Executor getExecutor() {
        Handler uiHandler = (Handler) handler;
        Objects.requireNonNull(uiHandler);
        return new HandlerExecutor(uiHandler, 0);
    }

    /**
     * Lazy singleton built from the application context. The whole check-and-create runs under the
     * class lock, so concurrent first calls still create one instance. Later calls return that
     * instance whatever context they pass.
     */
    public static ConsentController getInstance(Context context) {
        synchronized (ConsentController.class) {
            if (sInstance == null) {
                // Casting the application context to Application throws ClassCastException if it
                // is of another type.
                Application app = (Application) context.getApplicationContext();
                sInstance = new ConsentController(Objects.requireNonNull(app));
            }
            return sInstance;
        }
    }

    /**
     * Builds the language-table form of the object, with each field replaced by a HashMap. Any
     * exception is logged, and fields not yet assigned when it occurred stay null.
     */
    public ConsentController(Context activity) {
        try {
            // CargarIdio casts owner to Context, so it must be set before that call.
            this.owner = activity;

            // The four maps CargarIdio fills (application, handler, executor, settings) are
            // created before the call. signalStore, session and registry are only needed by
            // cargarIdiomasSelec and are created afterwards.
            application = new HashMap<>();
            handler = new HashMap<>();
            executor = new HashMap<>();
            settings = new HashMap<>();
            // CargarIdio catches its own exceptions once its maps are cast. A failed cast of owner
            // or a field happens before its try, so it reaches the catch here and leaves
            // signalStore, session and registry null.
            CargarIdio();
            signalStore = new HashMap<>();
            session = new HashMap<>();
            registry = new HashMap<>();
        } catch (Exception e) {
            // Logs under a fixed tag with the full stack trace as text instead of rethrowing, so
            // the constructor always returns an object.
            ErrorLogger.logError("Error_ML:Idiomas_IdiomasRef:IdiomasRef", Log.getStackTraceString(e));
        }
    }

    /**
     * Fills four parallel maps, keyed so that each table index from 0 to 152 maps to one language
     * code. application maps index to code, handler maps code back to index, executor maps index
     * to display name and settings maps index to label. Both strings come from resources whose
     * names repeat the code with "-" replaced by "_".
     */
    public void CargarIdio() {
        // These four casts run before the try block, so a field that is not a HashMap throws
        // ClassCastException to the caller.
        HashMap arrayIdiomas = (HashMap) settings;
        HashMap nombresIdiomas = (HashMap) executor;
        HashMap cantIdiomas = (HashMap) handler;
        HashMap idiomas = (HashMap) application;
        Context context = (Context) owner;
        // Resources.getString throws if a resource is missing. Because each entry puts the code
        // into both maps before reading its strings, a failure leaves the code maps one entry
        // ahead of the name and label maps.
        try {
            // Index 0 is the "auto" entry. It is a real entry, so the table's size counts it, and
            // selecting every language includes it.
            idiomas.put(0, "auto");
            cantIdiomas.put("auto", 0);
            nombresIdiomas.put(0, context.getResources().getString(R.string.lang_auto));
            arrayIdiomas.put(0, context.getResources().getString(R.string.lang_label_auto));

            // Indices must stay contiguous from 0 with no gaps, because cargarIdiomasSelec checks
            // a requested index against the map size. Inserting an entry shifts every later index,
            // so stored index arrays would then pick other languages.
            idiomas.put(1, "af");
            cantIdiomas.put("af", 1);
            nombresIdiomas.put(1, context.getResources().getString(R.string.lang_af));
            arrayIdiomas.put(1, context.getResources().getString(R.string.lang_label_af));

            idiomas.put(2, "sq");
            cantIdiomas.put("sq", 2);
            nombresIdiomas.put(2, context.getResources().getString(R.string.lang_sq));
            arrayIdiomas.put(2, context.getResources().getString(R.string.lang_label_sq));

            idiomas.put(3, "am");
            cantIdiomas.put("am", 3);
            nombresIdiomas.put(3, context.getResources().getString(R.string.lang_am));
            arrayIdiomas.put(3, context.getResources().getString(R.string.lang_label_am));

            idiomas.put(4, "ar");
            cantIdiomas.put("ar", 4);
            nombresIdiomas.put(4, context.getResources().getString(R.string.lang_ar));
            arrayIdiomas.put(4, context.getResources().getString(R.string.lang_label_ar));

            idiomas.put(5, "hy");
            cantIdiomas.put("hy", 5);
            nombresIdiomas.put(5, context.getResources().getString(R.string.lang_hy));
            arrayIdiomas.put(5, context.getResources().getString(R.string.lang_label_hy));

            idiomas.put(6, "as");
            cantIdiomas.put("as", 6);
            nombresIdiomas.put(6, context.getResources().getString(R.string.lang_as));
            arrayIdiomas.put(6, context.getResources().getString(R.string.lang_label_as));

            idiomas.put(7, "ay");
            cantIdiomas.put("ay", 7);
            nombresIdiomas.put(7, context.getResources().getString(R.string.lang_ay));
            arrayIdiomas.put(7, context.getResources().getString(R.string.lang_label_ay));

            idiomas.put(8, "az");
            cantIdiomas.put("az", 8);
            nombresIdiomas.put(8, context.getResources().getString(R.string.lang_az));
            arrayIdiomas.put(8, context.getResources().getString(R.string.lang_label_az));

            idiomas.put(9, "bm");
            cantIdiomas.put("bm", 9);
            nombresIdiomas.put(9, context.getResources().getString(R.string.lang_bm));
            arrayIdiomas.put(9, context.getResources().getString(R.string.lang_label_bm));

            idiomas.put(10, "ba");
            cantIdiomas.put("ba", 10);
            nombresIdiomas.put(10, context.getResources().getString(R.string.lang_ba));
            arrayIdiomas.put(10, context.getResources().getString(R.string.lang_label_ba));

            idiomas.put(11, "eu");
            cantIdiomas.put("eu", 11);
            nombresIdiomas.put(11, context.getResources().getString(R.string.lang_eu));
            arrayIdiomas.put(11, context.getResources().getString(R.string.lang_label_eu));

            idiomas.put(12, "be");
            cantIdiomas.put("be", 12);
            nombresIdiomas.put(12, context.getResources().getString(R.string.lang_be));
            arrayIdiomas.put(12, context.getResources().getString(R.string.lang_label_be));

            idiomas.put(13, "bn");
            cantIdiomas.put("bn", 13);
            nombresIdiomas.put(13, context.getResources().getString(R.string.lang_bn));
            arrayIdiomas.put(13, context.getResources().getString(R.string.lang_label_bn));

            idiomas.put(14, "bho");
            cantIdiomas.put("bho", 14);
            nombresIdiomas.put(14, context.getResources().getString(R.string.lang_bho));
            arrayIdiomas.put(14, context.getResources().getString(R.string.lang_label_bho));

            idiomas.put(15, "bs");
            cantIdiomas.put("bs", 15);
            nombresIdiomas.put(15, context.getResources().getString(R.string.lang_bs));
            arrayIdiomas.put(15, context.getResources().getString(R.string.lang_label_bs));

            idiomas.put(16, "bg");
            cantIdiomas.put("bg", 16);
            nombresIdiomas.put(16, context.getResources().getString(R.string.lang_bg));
            arrayIdiomas.put(16, context.getResources().getString(R.string.lang_label_bg));

            idiomas.put(17, "yue");
            cantIdiomas.put("yue", 17);
            nombresIdiomas.put(17, context.getResources().getString(R.string.lang_yue));
            arrayIdiomas.put(17, context.getResources().getString(R.string.lang_label_yue));

            idiomas.put(18, "ca");
            cantIdiomas.put("ca", 18);
            nombresIdiomas.put(18, context.getResources().getString(R.string.lang_ca));
            arrayIdiomas.put(18, context.getResources().getString(R.string.lang_label_ca));

            idiomas.put(19, "ceb");
            cantIdiomas.put("ceb", 19);
            nombresIdiomas.put(19, context.getResources().getString(R.string.lang_ceb));
            arrayIdiomas.put(19, context.getResources().getString(R.string.lang_label_ceb));

            idiomas.put(20, "ny");
            cantIdiomas.put("ny", 20);
            nombresIdiomas.put(20, context.getResources().getString(R.string.lang_ny));
            arrayIdiomas.put(20, context.getResources().getString(R.string.lang_label_ny));

            // Codes with a suffix such as "zh-S" are plain string keys. Only the resource names
            // swap "-" for "_", as lang_zh_S shows.
            idiomas.put(21, "zh-S");
            cantIdiomas.put("zh-S", 21);
            nombresIdiomas.put(21, context.getResources().getString(R.string.lang_zh_S));
            arrayIdiomas.put(21, context.getResources().getString(R.string.lang_label_zh_S));

            idiomas.put(22, "zh-T");
            cantIdiomas.put("zh-T", 22);
            nombresIdiomas.put(22, context.getResources().getString(R.string.lang_zh_T));
            arrayIdiomas.put(22, context.getResources().getString(R.string.lang_label_zh_T));

            idiomas.put(23, "co");
            cantIdiomas.put("co", 23);
            nombresIdiomas.put(23, context.getResources().getString(R.string.lang_co));
            arrayIdiomas.put(23, context.getResources().getString(R.string.lang_label_co));

            idiomas.put(24, "hr");
            cantIdiomas.put("hr", 24);
            nombresIdiomas.put(24, context.getResources().getString(R.string.lang_hr));
            arrayIdiomas.put(24, context.getResources().getString(R.string.lang_label_hr));

            idiomas.put(25, "cs");
            cantIdiomas.put("cs", 25);
            nombresIdiomas.put(25, context.getResources().getString(R.string.lang_cs));
            arrayIdiomas.put(25, context.getResources().getString(R.string.lang_label_cs));

            idiomas.put(26, "da");
            cantIdiomas.put("da", 26);
            nombresIdiomas.put(26, context.getResources().getString(R.string.lang_da));
            arrayIdiomas.put(26, context.getResources().getString(R.string.lang_label_da));

            idiomas.put(27, "prs");
            cantIdiomas.put("prs", 27);
            nombresIdiomas.put(27, context.getResources().getString(R.string.lang_prs));
            arrayIdiomas.put(27, context.getResources().getString(R.string.lang_label_prs));

            idiomas.put(28, "dv");
            cantIdiomas.put("dv", 28);
            nombresIdiomas.put(28, context.getResources().getString(R.string.lang_dv));
            arrayIdiomas.put(28, context.getResources().getString(R.string.lang_label_dv));

            idiomas.put(29, "doi");
            cantIdiomas.put("doi", 29);
            nombresIdiomas.put(29, context.getResources().getString(R.string.lang_doi));
            arrayIdiomas.put(29, context.getResources().getString(R.string.lang_label_doi));

            idiomas.put(30, "nl");
            cantIdiomas.put("nl", 30);
            nombresIdiomas.put(30, context.getResources().getString(R.string.lang_nl));
            arrayIdiomas.put(30, context.getResources().getString(R.string.lang_label_nl));

            // Worked entry: application.get(31) is "en" and handler.get("en") is 31, so the two
            // code maps invert each other for every entry.
            idiomas.put(31, "en");
            cantIdiomas.put("en", 31);
            nombresIdiomas.put(31, context.getResources().getString(R.string.lang_en));
            arrayIdiomas.put(31, context.getResources().getString(R.string.lang_label_en));

            idiomas.put(32, "eo");
            cantIdiomas.put("eo", 32);
            nombresIdiomas.put(32, context.getResources().getString(R.string.lang_eo));
            arrayIdiomas.put(32, context.getResources().getString(R.string.lang_label_eo));

            idiomas.put(33, "et");
            cantIdiomas.put("et", 33);
            nombresIdiomas.put(33, context.getResources().getString(R.string.lang_et));
            arrayIdiomas.put(33, context.getResources().getString(R.string.lang_label_et));

            idiomas.put(34, "ee");
            cantIdiomas.put("ee", 34);
            nombresIdiomas.put(34, context.getResources().getString(R.string.lang_ee));
            arrayIdiomas.put(34, context.getResources().getString(R.string.lang_label_ee));

            idiomas.put(35, "fo");
            cantIdiomas.put("fo", 35);
            nombresIdiomas.put(35, context.getResources().getString(R.string.lang_fo));
            arrayIdiomas.put(35, context.getResources().getString(R.string.lang_label_fo));

            idiomas.put(36, "tl");
            cantIdiomas.put("tl", 36);
            nombresIdiomas.put(36, context.getResources().getString(R.string.lang_tl));
            arrayIdiomas.put(36, context.getResources().getString(R.string.lang_label_tl));

            idiomas.put(37, "fi");
            cantIdiomas.put("fi", 37);
            nombresIdiomas.put(37, context.getResources().getString(R.string.lang_fi));
            arrayIdiomas.put(37, context.getResources().getString(R.string.lang_label_fi));

            idiomas.put(38, "fj");
            cantIdiomas.put("fj", 38);
            nombresIdiomas.put(38, context.getResources().getString(R.string.lang_fj));
            arrayIdiomas.put(38, context.getResources().getString(R.string.lang_label_fj));

            idiomas.put(39, "fr");
            cantIdiomas.put("fr", 39);
            nombresIdiomas.put(39, context.getResources().getString(R.string.lang_fr));
            arrayIdiomas.put(39, context.getResources().getString(R.string.lang_label_fr));

            idiomas.put(40, "fr-C");
            cantIdiomas.put("fr-C", 40);
            nombresIdiomas.put(40, context.getResources().getString(R.string.lang_fr_C));
            arrayIdiomas.put(40, context.getResources().getString(R.string.lang_label_fr_C));

            idiomas.put(41, "fy");
            cantIdiomas.put("fy", 41);
            nombresIdiomas.put(41, context.getResources().getString(R.string.lang_fy));
            arrayIdiomas.put(41, context.getResources().getString(R.string.lang_label_fy));

            idiomas.put(42, "gl");
            cantIdiomas.put("gl", 42);
            nombresIdiomas.put(42, context.getResources().getString(R.string.lang_gl));
            arrayIdiomas.put(42, context.getResources().getString(R.string.lang_label_gl));

            idiomas.put(43, "ka");
            cantIdiomas.put("ka", 43);
            nombresIdiomas.put(43, context.getResources().getString(R.string.lang_ka));
            arrayIdiomas.put(43, context.getResources().getString(R.string.lang_label_ka));

            idiomas.put(44, "de");
            cantIdiomas.put("de", 44);
            nombresIdiomas.put(44, context.getResources().getString(R.string.lang_de));
            arrayIdiomas.put(44, context.getResources().getString(R.string.lang_label_de));

            idiomas.put(45, "el");
            cantIdiomas.put("el", 45);
            nombresIdiomas.put(45, context.getResources().getString(R.string.lang_el));
            arrayIdiomas.put(45, context.getResources().getString(R.string.lang_label_el));

            idiomas.put(46, "gn");
            cantIdiomas.put("gn", 46);
            nombresIdiomas.put(46, context.getResources().getString(R.string.lang_gn));
            arrayIdiomas.put(46, context.getResources().getString(R.string.lang_label_gn));

            idiomas.put(47, "gu");
            cantIdiomas.put("gu", 47);
            nombresIdiomas.put(47, context.getResources().getString(R.string.lang_gu));
            arrayIdiomas.put(47, context.getResources().getString(R.string.lang_label_gu));

            idiomas.put(48, "ht");
            cantIdiomas.put("ht", 48);
            nombresIdiomas.put(48, context.getResources().getString(R.string.lang_ht));
            arrayIdiomas.put(48, context.getResources().getString(R.string.lang_label_ht));

            idiomas.put(49, "ha");
            cantIdiomas.put("ha", 49);
            nombresIdiomas.put(49, context.getResources().getString(R.string.lang_ha));
            arrayIdiomas.put(49, context.getResources().getString(R.string.lang_label_ha));

            idiomas.put(50, "haw");
            cantIdiomas.put("haw", 50);
            nombresIdiomas.put(50, context.getResources().getString(R.string.lang_haw));
            arrayIdiomas.put(50, context.getResources().getString(R.string.lang_label_haw));

            idiomas.put(51, "he");
            cantIdiomas.put("he", 51);
            nombresIdiomas.put(51, context.getResources().getString(R.string.lang_he));
            arrayIdiomas.put(51, context.getResources().getString(R.string.lang_label_he));

            idiomas.put(52, "hi");
            cantIdiomas.put("hi", 52);
            nombresIdiomas.put(52, context.getResources().getString(R.string.lang_hi));
            arrayIdiomas.put(52, context.getResources().getString(R.string.lang_label_hi));

            idiomas.put(53, "hmn");
            cantIdiomas.put("hmn", 53);
            nombresIdiomas.put(53, context.getResources().getString(R.string.lang_hmn));
            arrayIdiomas.put(53, context.getResources().getString(R.string.lang_label_hmn));

            idiomas.put(54, "hu");
            cantIdiomas.put("hu", 54);
            nombresIdiomas.put(54, context.getResources().getString(R.string.lang_hu));
            arrayIdiomas.put(54, context.getResources().getString(R.string.lang_label_hu));

            idiomas.put(55, "is");
            cantIdiomas.put("is", 55);
            nombresIdiomas.put(55, context.getResources().getString(R.string.lang_is));
            arrayIdiomas.put(55, context.getResources().getString(R.string.lang_label_is));

            idiomas.put(56, "ig");
            cantIdiomas.put("ig", 56);
            nombresIdiomas.put(56, context.getResources().getString(R.string.lang_ig));
            arrayIdiomas.put(56, context.getResources().getString(R.string.lang_label_ig));

            idiomas.put(57, "ilo");
            cantIdiomas.put("ilo", 57);
            nombresIdiomas.put(57, context.getResources().getString(R.string.lang_ilo));
            arrayIdiomas.put(57, context.getResources().getString(R.string.lang_label_ilo));

            idiomas.put(58, "in");
            cantIdiomas.put("in", 58);
            nombresIdiomas.put(58, context.getResources().getString(R.string.lang_in));
            arrayIdiomas.put(58, context.getResources().getString(R.string.lang_label_in));

            idiomas.put(59, "ikt");
            cantIdiomas.put("ikt", 59);
            nombresIdiomas.put(59, context.getResources().getString(R.string.lang_ikt));
            arrayIdiomas.put(59, context.getResources().getString(R.string.lang_label_ikt));

            idiomas.put(60, "iu");
            cantIdiomas.put("iu", 60);
            nombresIdiomas.put(60, context.getResources().getString(R.string.lang_iu));
            arrayIdiomas.put(60, context.getResources().getString(R.string.lang_label_iu));

            idiomas.put(61, "iu-L");
            cantIdiomas.put("iu-L", 61);
            nombresIdiomas.put(61, context.getResources().getString(R.string.lang_iu_L));
            arrayIdiomas.put(61, context.getResources().getString(R.string.lang_label_iu_L));

            idiomas.put(62, "ga");
            cantIdiomas.put("ga", 62);
            nombresIdiomas.put(62, context.getResources().getString(R.string.lang_ga));
            arrayIdiomas.put(62, context.getResources().getString(R.string.lang_label_ga));

            idiomas.put(63, "it");
            cantIdiomas.put("it", 63);
            nombresIdiomas.put(63, context.getResources().getString(R.string.lang_it));
            arrayIdiomas.put(63, context.getResources().getString(R.string.lang_label_it));

            idiomas.put(64, "ja");
            cantIdiomas.put("ja", 64);
            nombresIdiomas.put(64, context.getResources().getString(R.string.lang_ja));
            arrayIdiomas.put(64, context.getResources().getString(R.string.lang_label_ja));

            idiomas.put(65, "jv");
            cantIdiomas.put("jv", 65);
            nombresIdiomas.put(65, context.getResources().getString(R.string.lang_jv));
            arrayIdiomas.put(65, context.getResources().getString(R.string.lang_label_jv));

            idiomas.put(66, "kn");
            cantIdiomas.put("kn", 66);
            nombresIdiomas.put(66, context.getResources().getString(R.string.lang_kn));
            arrayIdiomas.put(66, context.getResources().getString(R.string.lang_label_kn));

            idiomas.put(67, "ks");
            cantIdiomas.put("ks", 67);
            nombresIdiomas.put(67, context.getResources().getString(R.string.lang_ks));
            arrayIdiomas.put(67, context.getResources().getString(R.string.lang_label_ks));

            idiomas.put(68, "kk");
            cantIdiomas.put("kk", 68);
            nombresIdiomas.put(68, context.getResources().getString(R.string.lang_kk));
            arrayIdiomas.put(68, context.getResources().getString(R.string.lang_label_kk));

            idiomas.put(69, "km");
            cantIdiomas.put("km", 69);
            nombresIdiomas.put(69, context.getResources().getString(R.string.lang_km));
            arrayIdiomas.put(69, context.getResources().getString(R.string.lang_label_km));

            idiomas.put(70, "rw");
            cantIdiomas.put("rw", 70);
            nombresIdiomas.put(70, context.getResources().getString(R.string.lang_rw));
            arrayIdiomas.put(70, context.getResources().getString(R.string.lang_label_rw));

            idiomas.put(71, "tlh-L");
            cantIdiomas.put("tlh-L", 71);
            nombresIdiomas.put(71, context.getResources().getString(R.string.lang_tlh_L));
            arrayIdiomas.put(71, context.getResources().getString(R.string.lang_label_tlh_L));

            idiomas.put(72, "gom");
            cantIdiomas.put("gom", 72);
            nombresIdiomas.put(72, context.getResources().getString(R.string.lang_gom));
            arrayIdiomas.put(72, context.getResources().getString(R.string.lang_label_gom));

            idiomas.put(73, "ko");
            cantIdiomas.put("ko", 73);
            nombresIdiomas.put(73, context.getResources().getString(R.string.lang_ko));
            arrayIdiomas.put(73, context.getResources().getString(R.string.lang_label_ko));

            idiomas.put(74, "kri");
            cantIdiomas.put("kri", 74);
            nombresIdiomas.put(74, context.getResources().getString(R.string.lang_kri));
            arrayIdiomas.put(74, context.getResources().getString(R.string.lang_label_kri));

            idiomas.put(75, "ku-L");
            cantIdiomas.put("ku-L", 75);
            nombresIdiomas.put(75, context.getResources().getString(R.string.lang_ku_L));
            arrayIdiomas.put(75, context.getResources().getString(R.string.lang_label_ku_L));

            idiomas.put(76, "ku-C");
            cantIdiomas.put("ku-C", 76);
            nombresIdiomas.put(76, context.getResources().getString(R.string.lang_ku_C));
            arrayIdiomas.put(76, context.getResources().getString(R.string.lang_label_ku_C));

            idiomas.put(77, "ky");
            cantIdiomas.put("ky", 77);
            nombresIdiomas.put(77, context.getResources().getString(R.string.lang_ky));
            arrayIdiomas.put(77, context.getResources().getString(R.string.lang_label_ky));

            idiomas.put(78, "lo");
            cantIdiomas.put("lo", 78);
            nombresIdiomas.put(78, context.getResources().getString(R.string.lang_lo));
            arrayIdiomas.put(78, context.getResources().getString(R.string.lang_label_lo));

            idiomas.put(79, "la");
            cantIdiomas.put("la", 79);
            nombresIdiomas.put(79, context.getResources().getString(R.string.lang_la));
            arrayIdiomas.put(79, context.getResources().getString(R.string.lang_label_la));

            idiomas.put(80, "lv");
            cantIdiomas.put("lv", 80);
            nombresIdiomas.put(80, context.getResources().getString(R.string.lang_lv));
            arrayIdiomas.put(80, context.getResources().getString(R.string.lang_label_lv));

            idiomas.put(81, "ln");
            cantIdiomas.put("ln", 81);
            nombresIdiomas.put(81, context.getResources().getString(R.string.lang_ln));
            arrayIdiomas.put(81, context.getResources().getString(R.string.lang_label_ln));

            idiomas.put(82, "lt");
            cantIdiomas.put("lt", 82);
            nombresIdiomas.put(82, context.getResources().getString(R.string.lang_lt));
            arrayIdiomas.put(82, context.getResources().getString(R.string.lang_label_lt));

            idiomas.put(83, "lg");
            cantIdiomas.put("lg", 83);
            nombresIdiomas.put(83, context.getResources().getString(R.string.lang_lg));
            arrayIdiomas.put(83, context.getResources().getString(R.string.lang_label_lg));

            idiomas.put(84, "lb");
            cantIdiomas.put("lb", 84);
            nombresIdiomas.put(84, context.getResources().getString(R.string.lang_lb));
            arrayIdiomas.put(84, context.getResources().getString(R.string.lang_label_lb));

            idiomas.put(85, "mk");
            cantIdiomas.put("mk", 85);
            nombresIdiomas.put(85, context.getResources().getString(R.string.lang_mk));
            arrayIdiomas.put(85, context.getResources().getString(R.string.lang_label_mk));

            idiomas.put(86, "mai");
            cantIdiomas.put("mai", 86);
            nombresIdiomas.put(86, context.getResources().getString(R.string.lang_mai));
            arrayIdiomas.put(86, context.getResources().getString(R.string.lang_label_mai));

            idiomas.put(87, "mg");
            cantIdiomas.put("mg", 87);
            nombresIdiomas.put(87, context.getResources().getString(R.string.lang_mg));
            arrayIdiomas.put(87, context.getResources().getString(R.string.lang_label_mg));

            idiomas.put(88, "ms");
            cantIdiomas.put("ms", 88);
            nombresIdiomas.put(88, context.getResources().getString(R.string.lang_ms));
            arrayIdiomas.put(88, context.getResources().getString(R.string.lang_label_ms));

            idiomas.put(89, "ml");
            cantIdiomas.put("ml", 89);
            nombresIdiomas.put(89, context.getResources().getString(R.string.lang_ml));
            arrayIdiomas.put(89, context.getResources().getString(R.string.lang_label_ml));

            idiomas.put(90, "mt");
            cantIdiomas.put("mt", 90);
            nombresIdiomas.put(90, context.getResources().getString(R.string.lang_mt));
            arrayIdiomas.put(90, context.getResources().getString(R.string.lang_label_mt));

            idiomas.put(91, "mi");
            cantIdiomas.put("mi", 91);
            nombresIdiomas.put(91, context.getResources().getString(R.string.lang_mi));
            arrayIdiomas.put(91, context.getResources().getString(R.string.lang_label_mi));

            idiomas.put(92, "mr");
            cantIdiomas.put("mr", 92);
            nombresIdiomas.put(92, context.getResources().getString(R.string.lang_mr));
            arrayIdiomas.put(92, context.getResources().getString(R.string.lang_label_mr));

            idiomas.put(93, "mei");
            cantIdiomas.put("mei", 93);
            nombresIdiomas.put(93, context.getResources().getString(R.string.lang_mei));
            arrayIdiomas.put(93, context.getResources().getString(R.string.lang_label_mei));

            idiomas.put(94, "miz");
            cantIdiomas.put("miz", 94);
            nombresIdiomas.put(94, context.getResources().getString(R.string.lang_miz));
            arrayIdiomas.put(94, context.getResources().getString(R.string.lang_label_miz));

            idiomas.put(95, "mn-L");
            cantIdiomas.put("mn-L", 95);
            nombresIdiomas.put(95, context.getResources().getString(R.string.lang_mn_L));
            arrayIdiomas.put(95, context.getResources().getString(R.string.lang_label_mn_L));

            idiomas.put(96, "mn-C");
            cantIdiomas.put("mn-C", 96);
            nombresIdiomas.put(96, context.getResources().getString(R.string.lang_mn_C));
            arrayIdiomas.put(96, context.getResources().getString(R.string.lang_label_mn_C));

            idiomas.put(97, "my");
            cantIdiomas.put("my", 97);
            nombresIdiomas.put(97, context.getResources().getString(R.string.lang_my));
            arrayIdiomas.put(97, context.getResources().getString(R.string.lang_label_my));

            idiomas.put(98, "ne");
            cantIdiomas.put("ne", 98);
            nombresIdiomas.put(98, context.getResources().getString(R.string.lang_ne));
            arrayIdiomas.put(98, context.getResources().getString(R.string.lang_label_ne));

            // The code "no" is an ordinary map key here, with no special meaning to the lookup.
            idiomas.put(99, "no");
            cantIdiomas.put("no", 99);
            nombresIdiomas.put(99, context.getResources().getString(R.string.lang_no));
            arrayIdiomas.put(99, context.getResources().getString(R.string.lang_label_no));

            idiomas.put(100, "or");
            cantIdiomas.put("or", 100);
            nombresIdiomas.put(100, context.getResources().getString(R.string.lang_or));
            arrayIdiomas.put(100, context.getResources().getString(R.string.lang_label_or));

            idiomas.put(101, "om");
            cantIdiomas.put("om", 101);
            nombresIdiomas.put(101, context.getResources().getString(R.string.lang_om));
            arrayIdiomas.put(101, context.getResources().getString(R.string.lang_label_om));

            idiomas.put(102, "ps");
            cantIdiomas.put("ps", 102);
            nombresIdiomas.put(102, context.getResources().getString(R.string.lang_ps));
            arrayIdiomas.put(102, context.getResources().getString(R.string.lang_label_ps));

            idiomas.put(103, "fa");
            cantIdiomas.put("fa", 103);
            nombresIdiomas.put(103, context.getResources().getString(R.string.lang_fa));
            arrayIdiomas.put(103, context.getResources().getString(R.string.lang_label_fa));

            idiomas.put(104, "pl");
            cantIdiomas.put("pl", 104);
            nombresIdiomas.put(104, context.getResources().getString(R.string.lang_pl));
            arrayIdiomas.put(104, context.getResources().getString(R.string.lang_label_pl));

            idiomas.put(105, "pt-B");
            cantIdiomas.put("pt-B", 105);
            nombresIdiomas.put(105, context.getResources().getString(R.string.lang_pt_B));
            arrayIdiomas.put(105, context.getResources().getString(R.string.lang_label_pt_B));

            idiomas.put(106, "pt-P");
            cantIdiomas.put("pt-P", 106);
            nombresIdiomas.put(106, context.getResources().getString(R.string.lang_pt_P));
            arrayIdiomas.put(106, context.getResources().getString(R.string.lang_label_pt_P));

            idiomas.put(107, "pa");
            cantIdiomas.put("pa", 107);
            nombresIdiomas.put(107, context.getResources().getString(R.string.lang_pa));
            arrayIdiomas.put(107, context.getResources().getString(R.string.lang_label_pa));

            idiomas.put(108, "qu");
            cantIdiomas.put("qu", 108);
            nombresIdiomas.put(108, context.getResources().getString(R.string.lang_qu));
            arrayIdiomas.put(108, context.getResources().getString(R.string.lang_label_qu));

            idiomas.put(109, "otq");
            cantIdiomas.put("otq", 109);
            nombresIdiomas.put(109, context.getResources().getString(R.string.lang_otq));
            arrayIdiomas.put(109, context.getResources().getString(R.string.lang_label_otq));

            idiomas.put(110, "ro");
            cantIdiomas.put("ro", 110);
            nombresIdiomas.put(110, context.getResources().getString(R.string.lang_ro));
            arrayIdiomas.put(110, context.getResources().getString(R.string.lang_label_ro));

            idiomas.put(111, "ru");
            cantIdiomas.put("ru", 111);
            nombresIdiomas.put(111, context.getResources().getString(R.string.lang_ru));
            arrayIdiomas.put(111, context.getResources().getString(R.string.lang_label_ru));

            idiomas.put(112, "sm");
            cantIdiomas.put("sm", 112);
            nombresIdiomas.put(112, context.getResources().getString(R.string.lang_sm));
            arrayIdiomas.put(112, context.getResources().getString(R.string.lang_label_sm));

            idiomas.put(113, "sa");
            cantIdiomas.put("sa", 113);
            nombresIdiomas.put(113, context.getResources().getString(R.string.lang_sa));
            arrayIdiomas.put(113, context.getResources().getString(R.string.lang_label_sa));

            idiomas.put(114, "gd");
            cantIdiomas.put("gd", 114);
            nombresIdiomas.put(114, context.getResources().getString(R.string.lang_gd));
            arrayIdiomas.put(114, context.getResources().getString(R.string.lang_label_gd));

            idiomas.put(115, "sep");
            cantIdiomas.put("sep", 115);
            nombresIdiomas.put(115, context.getResources().getString(R.string.lang_sep));
            arrayIdiomas.put(115, context.getResources().getString(R.string.lang_label_sep));

            idiomas.put(116, "sr-L");
            cantIdiomas.put("sr-L", 116);
            nombresIdiomas.put(116, context.getResources().getString(R.string.lang_sr_L));
            arrayIdiomas.put(116, context.getResources().getString(R.string.lang_label_sr_L));

            idiomas.put(117, "sr-C");
            cantIdiomas.put("sr-C", 117);
            nombresIdiomas.put(117, context.getResources().getString(R.string.lang_sr_C));
            arrayIdiomas.put(117, context.getResources().getString(R.string.lang_label_sr_C));

            idiomas.put(118, "st");
            cantIdiomas.put("st", 118);
            nombresIdiomas.put(118, context.getResources().getString(R.string.lang_st));
            arrayIdiomas.put(118, context.getResources().getString(R.string.lang_label_st));

            idiomas.put(119, "sn");
            cantIdiomas.put("sn", 119);
            nombresIdiomas.put(119, context.getResources().getString(R.string.lang_sn));
            arrayIdiomas.put(119, context.getResources().getString(R.string.lang_label_sn));

            idiomas.put(120, "sd");
            cantIdiomas.put("sd", 120);
            nombresIdiomas.put(120, context.getResources().getString(R.string.lang_sd));
            arrayIdiomas.put(120, context.getResources().getString(R.string.lang_label_sd));

            idiomas.put(121, "si");
            cantIdiomas.put("si", 121);
            nombresIdiomas.put(121, context.getResources().getString(R.string.lang_si));
            arrayIdiomas.put(121, context.getResources().getString(R.string.lang_label_si));

            idiomas.put(122, "sk");
            cantIdiomas.put("sk", 122);
            nombresIdiomas.put(122, context.getResources().getString(R.string.lang_sk));
            arrayIdiomas.put(122, context.getResources().getString(R.string.lang_label_sk));

            idiomas.put(123, "sl");
            cantIdiomas.put("sl", 123);
            nombresIdiomas.put(123, context.getResources().getString(R.string.lang_sl));
            arrayIdiomas.put(123, context.getResources().getString(R.string.lang_label_sl));

            idiomas.put(124, "so");
            cantIdiomas.put("so", 124);
            nombresIdiomas.put(124, context.getResources().getString(R.string.lang_so));
            arrayIdiomas.put(124, context.getResources().getString(R.string.lang_label_so));

            idiomas.put(125, "es");
            cantIdiomas.put("es", 125);
            nombresIdiomas.put(125, context.getResources().getString(R.string.lang_es));
            arrayIdiomas.put(125, context.getResources().getString(R.string.lang_label_es));

            idiomas.put(126, "su");
            cantIdiomas.put("su", 126);
            nombresIdiomas.put(126, context.getResources().getString(R.string.lang_su));
            arrayIdiomas.put(126, context.getResources().getString(R.string.lang_label_su));

            idiomas.put(127, "sw");
            cantIdiomas.put("sw", 127);
            nombresIdiomas.put(127, context.getResources().getString(R.string.lang_sw));
            arrayIdiomas.put(127, context.getResources().getString(R.string.lang_label_sw));

            idiomas.put(128, "sv");
            cantIdiomas.put("sv", 128);
            nombresIdiomas.put(128, context.getResources().getString(R.string.lang_sv));
            arrayIdiomas.put(128, context.getResources().getString(R.string.lang_label_sv));

            idiomas.put(129, "ty");
            cantIdiomas.put("ty", 129);
            nombresIdiomas.put(129, context.getResources().getString(R.string.lang_ty));
            arrayIdiomas.put(129, context.getResources().getString(R.string.lang_label_ty));

            idiomas.put(130, "tg");
            cantIdiomas.put("tg", 130);
            nombresIdiomas.put(130, context.getResources().getString(R.string.lang_tg));
            arrayIdiomas.put(130, context.getResources().getString(R.string.lang_label_tg));

            idiomas.put(131, "ta");
            cantIdiomas.put("ta", 131);
            nombresIdiomas.put(131, context.getResources().getString(R.string.lang_ta));
            arrayIdiomas.put(131, context.getResources().getString(R.string.lang_label_ta));

            idiomas.put(132, "tt");
            cantIdiomas.put("tt", 132);
            nombresIdiomas.put(132, context.getResources().getString(R.string.lang_tt));
            arrayIdiomas.put(132, context.getResources().getString(R.string.lang_label_tt));

            idiomas.put(133, "te");
            cantIdiomas.put("te", 133);
            nombresIdiomas.put(133, context.getResources().getString(R.string.lang_te));
            arrayIdiomas.put(133, context.getResources().getString(R.string.lang_label_te));

            idiomas.put(134, "th");
            cantIdiomas.put("th", 134);
            nombresIdiomas.put(134, context.getResources().getString(R.string.lang_th));
            arrayIdiomas.put(134, context.getResources().getString(R.string.lang_label_th));

            idiomas.put(135, "bo");
            cantIdiomas.put("bo", 135);
            nombresIdiomas.put(135, context.getResources().getString(R.string.lang_bo));
            arrayIdiomas.put(135, context.getResources().getString(R.string.lang_label_bo));

            idiomas.put(136, "ti");
            cantIdiomas.put("ti", 136);
            nombresIdiomas.put(136, context.getResources().getString(R.string.lang_ti));
            arrayIdiomas.put(136, context.getResources().getString(R.string.lang_label_ti));

            idiomas.put(137, "to");
            cantIdiomas.put("to", 137);
            nombresIdiomas.put(137, context.getResources().getString(R.string.lang_to));
            arrayIdiomas.put(137, context.getResources().getString(R.string.lang_label_to));

            idiomas.put(138, "ts");
            cantIdiomas.put("ts", 138);
            nombresIdiomas.put(138, context.getResources().getString(R.string.lang_ts));
            arrayIdiomas.put(138, context.getResources().getString(R.string.lang_label_ts));

            idiomas.put(139, "tr");
            cantIdiomas.put("tr", 139);
            nombresIdiomas.put(139, context.getResources().getString(R.string.lang_tr));
            arrayIdiomas.put(139, context.getResources().getString(R.string.lang_label_tr));

            idiomas.put(140, "tk");
            cantIdiomas.put("tk", 140);
            nombresIdiomas.put(140, context.getResources().getString(R.string.lang_tk));
            arrayIdiomas.put(140, context.getResources().getString(R.string.lang_label_tk));

            idiomas.put(141, "twi");
            cantIdiomas.put("twi", 141);
            nombresIdiomas.put(141, context.getResources().getString(R.string.lang_twi));
            arrayIdiomas.put(141, context.getResources().getString(R.string.lang_label_twi));

            idiomas.put(142, "uk");
            cantIdiomas.put("uk", 142);
            nombresIdiomas.put(142, context.getResources().getString(R.string.lang_uk));
            arrayIdiomas.put(142, context.getResources().getString(R.string.lang_label_uk));

            idiomas.put(143, "ur");
            cantIdiomas.put("ur", 143);
            nombresIdiomas.put(143, context.getResources().getString(R.string.lang_ur));
            arrayIdiomas.put(143, context.getResources().getString(R.string.lang_label_ur));

            idiomas.put(144, "ug");
            cantIdiomas.put("ug", 144);
            nombresIdiomas.put(144, context.getResources().getString(R.string.lang_ug));
            arrayIdiomas.put(144, context.getResources().getString(R.string.lang_label_ug));

            idiomas.put(145, "uz");
            cantIdiomas.put("uz", 145);
            nombresIdiomas.put(145, context.getResources().getString(R.string.lang_uz));
            arrayIdiomas.put(145, context.getResources().getString(R.string.lang_label_uz));

            idiomas.put(146, "vi");
            cantIdiomas.put("vi", 146);
            nombresIdiomas.put(146, context.getResources().getString(R.string.lang_vi));
            arrayIdiomas.put(146, context.getResources().getString(R.string.lang_label_vi));

            idiomas.put(147, "cy");
            cantIdiomas.put("cy", 147);
            nombresIdiomas.put(147, context.getResources().getString(R.string.lang_cy));
            arrayIdiomas.put(147, context.getResources().getString(R.string.lang_label_cy));

            idiomas.put(148, "xh");
            cantIdiomas.put("xh", 148);
            nombresIdiomas.put(148, context.getResources().getString(R.string.lang_xh));
            arrayIdiomas.put(148, context.getResources().getString(R.string.lang_label_xh));

            idiomas.put(149, "yi");
            cantIdiomas.put("yi", 149);
            nombresIdiomas.put(149, context.getResources().getString(R.string.lang_yi));
            arrayIdiomas.put(149, context.getResources().getString(R.string.lang_label_yi));

            idiomas.put(150, "yo");
            cantIdiomas.put("yo", 150);
            nombresIdiomas.put(150, context.getResources().getString(R.string.lang_yo));
            arrayIdiomas.put(150, context.getResources().getString(R.string.lang_label_yo));

            idiomas.put(151, "yua");
            cantIdiomas.put("yua", 151);
            nombresIdiomas.put(151, context.getResources().getString(R.string.lang_yua));
            arrayIdiomas.put(151, context.getResources().getString(R.string.lang_label_yua));

            // The last entry uses index 152, so after a full run application.size() is 153 and
            // valid selection indices run from 0 to 152.
            idiomas.put(152, "zu");
            cantIdiomas.put("zu", 152);
            nombresIdiomas.put(152, context.getResources().getString(R.string.lang_zu));
            arrayIdiomas.put(152, context.getResources().getString(R.string.lang_label_zu));

        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller cannot tell a partly filled
            // table from a full one except by its size.
            ErrorLogger.logError("Error_ML:Idiomas_IdiomasRef:CargarIdio", Log.getStackTraceString(e));
        }
    }

    /**
     * Appends selected languages from the table filled by CargarIdio into three maps. signalStore
     * maps position to table index, session maps code to position and registry maps position to
     * code. New positions start at each map's current size, so repeated calls extend the selection
     * instead of replacing it.
     */
    public void cargarIdiomasSelec(int idiomasSel[]) {
        // All four maps are cast before the try block, so a field that is not a HashMap throws to
        // the caller instead of being logged.
        HashMap idiomasSeleccionadosRef = (HashMap) registry;
        HashMap idiomasSeleccionados = (HashMap) session;
        HashMap numIdiomas = (HashMap) signalStore;
        HashMap idiomas = (HashMap) application;

        // An empty array throws ArrayIndexOutOfBoundsException on idiomasSel[0]. The catch below
        // logs it and nothing is added.
        try {
            // A first entry of -1 selects every language.
            if (idiomasSel != null && idiomasSel[0] != -1) {
                // Only the first element is tested for -1; a -1 further on is just an out-of-range
                // index and is skipped.
                for (int x = 0; x < idiomasSel.length ; x++){
                    // Indices below 0 or at or above the table size are dropped without notice.
                    // For example {31, 999, 125} selects only "en" and "es".
                    if (idiomasSel[x] >= 0 && idiomasSel[x] < idiomas.size()){
                        // The position is read from the size before the put. For {31, 125} on
                        // empty maps this gives signalStore {0:31, 1:125}, session {"en":0,
                        // "es":1} and registry {0:"en", 1:"es"}.
                        numIdiomas.put(numIdiomas.size(), idiomasSel[x]);
                        // size()-1 is the position just written. A duplicate index adds a second
                        // position and overwrites the code's earlier position in session, while
                        // registry keeps both copies.
                        idiomasSeleccionados.put(idiomas.get(idiomasSel[x]), numIdiomas.size()-1);
                        idiomasSeleccionadosRef.put(idiomasSeleccionadosRef.size(), idiomas.get(idiomasSel[x]));
                    }
                }
            } else {
                // Select-all path taken for a null array or a leading -1. It copies every table
                // index in order, starting with "auto" at 0.
                for (int x = 0; x < idiomas.size() ; x++){
                    numIdiomas.put(numIdiomas.size(), x);
                    idiomasSeleccionados.put(idiomas.get(x), numIdiomas.size()-1);
                    idiomasSeleccionadosRef.put(idiomasSeleccionadosRef.size(), idiomas.get(x));
                }
            }
        } catch (Exception e) {
            // As in the other language methods, a failure is logged and the maps keep whatever was
            // added before it.
            ErrorLogger.logError("Error_ML:Idiomas_IdiomasRef:CargarIdioSelec", Log.getStackTraceString(e));
        }
    }

    /**
     * POSTs the request as JSON to the fixed consent endpoint and returns the parsed reply. An
     * IOException becomes ConsentException code 2, and a timeout becomes code 4.
     */
    public ConsentResponse sendConsentRequest(ConsentRequest request) throws ConsentException {
        try {
            // owner must be an Application for the User-Agent lookup below; any other type throws
            // ClassCastException, which the catches here do not handle.
            HttpURLConnection connection = (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent")
                    .openConnection();
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application) owner));
            // Connecting may take up to 10 seconds and each read up to 30 seconds before a
            // SocketTimeoutException, which maps to code 4.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Output must be enabled before getOutputStream, and the whole body is written before
            // getResponseCode is first called.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The body is encoded as UTF-8 to match the declared JSON content type. Both writers
            // close at the end of their blocks, which ends the request body.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
                try (JsonWriter jsonWriter = new JsonWriter(writer)) {
                    // Each top-level field is written only when its value is non-null or
                    // non-empty, so absent data is omitted rather than sent as null.
                    jsonWriter.beginObject();
                    String appId = (String) request.appId;
                    if (appId != null) {
                        jsonWriter.name("admob_app_id");
                        jsonWriter.value(appId);
                    }
                    DeviceInfo deviceInfo = (DeviceInfo) request.deviceInfo;
                    if (deviceInfo != null) {
                        jsonWriter.name("device_info");
                        jsonWriter.beginObject();
                        // Field omitted when osType is 1. Traced for 2: the decrement gives 1,
                        // which is not 0, so the 1 test writes "ANDROID".
                        int osType = deviceInfo.osType;
                        if (osType != 1) {
                            jsonWriter.name("os_type");
                            if (--osType != 0) {
                                if (osType == 1) {
                                    jsonWriter.value("ANDROID");
                                }
                            } else {
                                jsonWriter.value("UNKNOWN");
                            }
                        }
                        String model = (String) deviceInfo.model;
                        if (model != null) {
                            jsonWriter.name("model");
                            jsonWriter.value(model);
                        }
                        Integer apiLevel = (Integer) deviceInfo.apiLevel;
                        if (apiLevel != null) {
                            jsonWriter.name("android_api_level");
                            jsonWriter.value(apiLevel);
                        }
                        jsonWriter.endObject();
                    }
                    // A null language code drops the key entirely; the server sees no
                    // language_code field.
                    String languageCode = (String) request.languageCode;
                    if (languageCode != null) {
                        jsonWriter.name("language_code");
                        jsonWriter.value(languageCode);
                    }
                    Boolean underAgeOfConsent = (Boolean) request.underAgeOfConsent;
                    if (underAgeOfConsent != null) {
                        jsonWriter.name("tag_for_under_age_of_consent");
                        jsonWriter.value(underAgeOfConsent.booleanValue());
                    }
                    // storedInfos must be non-null because isEmpty is called directly. Each key
                    // and value is cast to String, so a non-String entry throws
                    // ClassCastException, which is not caught here.
                    Map storedInfos = (Map) request.storedInfos;
                    if (!storedInfos.isEmpty()) {
                        jsonWriter.name("stored_infos_map");
                        jsonWriter.beginObject();
                        for (Map.Entry entry : (Set<Map.Entry>) storedInfos.entrySet()) {
                            jsonWriter.name((String) entry.getKey());
                            jsonWriter.value((String) entry.getValue());
                        }
                        jsonWriter.endObject();
                    }
                    // screen_info is written only when screenInfo is non-null, and inside it each
                    // of width, height and density only when set.
                    ScreenInfo screenInfo = (ScreenInfo) request.screenInfo;
                    if (screenInfo != null) {
                        jsonWriter.name("screen_info");
                        jsonWriter.beginObject();
                        Integer width = (Integer) screenInfo.width;
                        if (width != null) {
                            jsonWriter.name("width");
                            jsonWriter.value(width);
                        }
                        Integer height = (Integer) screenInfo.height;
                        if (height != null) {
                            jsonWriter.name("height");
                            jsonWriter.value(height);
                        }
                        Double density = (Double) screenInfo.density;
                        if (density != null) {
                            jsonWriter.name("density");
                            jsonWriter.value(density);
                        }
                        // insets must be non-null. Each inset becomes one object holding only its
                        // non-null sides, so an inset with no sides becomes {}.
                        List insets = (List) screenInfo.insets;
                        if (!insets.isEmpty()) {
                            jsonWriter.name("screen_insets");
                            jsonWriter.beginArray();
                            for (ScreenInset inset : (List<ScreenInset>) insets) {
                                jsonWriter.beginObject();
                                Integer top = inset.top;
                                if (top != null) {
                                    jsonWriter.name("top");
                                    jsonWriter.value(top);
                                }
                                Integer left = inset.left;
                                if (left != null) {
                                    jsonWriter.name("left");
                                    jsonWriter.value(left);
                                }
                                Integer right = inset.right;
                                if (right != null) {
                                    jsonWriter.name("right");
                                    jsonWriter.value(right);
                                }
                                Integer bottom = inset.bottom;
                                if (bottom != null) {
                                    jsonWriter.name("bottom");
                                    jsonWriter.value(bottom);
                                }
                                jsonWriter.endObject();
                            }
                            jsonWriter.endArray();
                        }
                        jsonWriter.endObject();
                    }
                    // appInfo's first, second and third values become package_name,
                    // publisher_display_name and version, each written only when non-null.
                    Triple appInfo = (Triple) request.appInfo;
                    if (appInfo != null) {
                        jsonWriter.name("app_info");
                        jsonWriter.beginObject();
                        String packageName = (String) appInfo.first;
                        if (packageName != null) {
                            jsonWriter.name("package_name");
                            jsonWriter.value(packageName);
                        }
                        String publisherName = (String) appInfo.second;
                        if (publisherName != null) {
                            jsonWriter.name("publisher_display_name");
                            jsonWriter.value(publisherName);
                        }
                        String version = (String) appInfo.third;
                        if (version != null) {
                            jsonWriter.name("version");
                            jsonWriter.value(version);
                        }
                        jsonWriter.endObject();
                    }
                    // Only the presence of sdkInfo is checked; the version written is the fixed
                    // "3.2.0", not a value taken from sdkInfo.
                    if ((SdkInfo) request.sdkInfo != null) {
                        jsonWriter.name("sdk_info");
                        jsonWriter.beginObject();
                        jsonWriter.name("version");
                        jsonWriter.value("3.2.0");
                        jsonWriter.endObject();
                    }
                    // debugParams must be non-null. Each DebugParam is written by its ordinal, so
                    // reordering that enum's constants changes what is sent.
                    List debugParams = (List) request.debugParams;
                    if (!debugParams.isEmpty()) {
                        jsonWriter.name("debug_params");
                        jsonWriter.beginArray();
                        Iterator iterator = debugParams.iterator();
                        while (iterator.hasNext()) {
                            // Ordinals 0 to 6 map to the strings below, for example ordinal 2
                            // sends "GEO_OVERRIDE_EEA".
                            switch (((DebugParam) iterator.next()).ordinal()) {
                                case 0:
                                    jsonWriter.value("DEBUG_PARAM_UNKNOWN");
                                    continue;
                                case 1:
                                    jsonWriter.value("ALWAYS_SHOW");
                                    continue;
                                case 2:
                                    jsonWriter.value("GEO_OVERRIDE_EEA");
                                    continue;
                                case 3:
                                    jsonWriter.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                    continue;
                                case 4:
                                    jsonWriter.value("GEO_OVERRIDE_OTHER");
                                    continue;
                                case 5:
                                    jsonWriter.value("GEO_OVERRIDE_NON_EEA");
                                    continue;
                                case 6:
                                    jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
                                    continue;
                                // An ordinal above 6 writes nothing, so the array can end up
                                // shorter than the list.
                                default:
                                    continue;
                            }
                        }
                        jsonWriter.endArray();
                    }
                    // Closes the root object; the try blocks then close both writers, finishing
                    // the request body.
                    jsonWriter.endObject();
                }
            }
            // Any status other than 200 becomes an IOException carrying the code and the full
            // error body, empty when there is none. The delimiter "\\A" makes Scanner return the
            // whole stream as a single token.
            int responseCode = connection.getResponseCode();
            // getResponseCode sends the finished body and waits for the status line. The read
            // timeout set above applies to this wait.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // With no error stream an empty byte stream stands in, so errorBody becomes "".
                Scanner errorScanner = new Scanner(connection.getErrorStream() != null ? connection.getErrorStream() : new ByteArrayInputStream(new byte[0])).useDelimiter("\\A");
                String errorBody = errorScanner.hasNext() ? errorScanner.next() : "";
                // Thrown inside the try, so the outer IOException catch turns it into
                // ConsentException code 2 with this message as its cause.
                throw new IOException("Http error code - " + responseCode + ".\n" + errorBody);
            }
            // The response metadata may come in a header, with the body kept as-is.
            String headerField = connection.getHeaderField("x-ump-using-header");
            // Header path: the header value is parsed as JSON and the raw body text is attached
            // unchanged as response.body.
            if (headerField != null) {
                ConsentResponse response = ConsentResponse.parse(new JsonReader(new StringReader(headerField)));
                // The body is read with Scanner's default charset here, unlike the UTF-8 reader
                // used on the other path.
                Scanner bodyScanner = new Scanner(connection.getInputStream()).useDelimiter("\\A");
                response.body = bodyScanner.hasNext() ? bodyScanner.next() : "";
                return response;
            }
            // Body path: the reply is read as UTF-8 and parsed as JSON after its first line.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                // The first line of the body is skipped before parsing.
                reader.readLine();
                // The parse result is returned from inside the try blocks, so the readers close
                // after parsing and before the caller gets the response.
                try (JsonReader jsonReader = new JsonReader(reader)) {
                    return ConsentResponse.parse(jsonReader);
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException extends IOException, so this catch must stay above the
            // general one to keep code 4 for timeouts.
            throw new ConsentException(4, "The server timed out.", e);
        } catch (IOException e) {
            // Covers connection, write and read failures as well as the non-200 error thrown
            // above.
            throw new ConsentException(2, "Error making request.", e);
        }
    }

    /**
     * Extends the map from collectSignals with four device entries: gai, did, dst and doo. It
     * therefore has the same preconditions on owner, application, executor and session.
     */
    public HashMap getAdditionalInfo() {
        // collectSignals runs first, so the four keys below are added to its map; none of them
        // share a name with its keys.
        HashMap additionalInfo = collectSignals();

        // Needs application to be a SignalSources.
        Maybe deviceSignals = (Maybe) ((SignalSources) application).deviceSignals;
        // qt.a is used when deviceSignals is empty, so the did, dst and doo values below always
        // come from some r4.
        r4 deviceIdling = qt.a;
        if (deviceSignals.isPresent()) {
            deviceIdling = (r4) deviceSignals.get();
        }

        // gai comes from owner's field b, so owner must be a kt.
        additionalInfo.put("gai", ((kt) owner).b);
        additionalInfo.put("did", deviceIdling.t0());
        // dst is one less than i0(); for example an i0() of 3 stores 2.
        additionalInfo.put("dst", deviceIdling.i0() - 1);
        additionalInfo.put("doo", deviceIdling.f0());

        return additionalInfo;
    }

    /**
     * Builds a new map on each call from the ad signals, owner, executor and, only when session is
     * non-null, counters, network type and visibility. Reading vf also resets it, so this call
     * changes state.
     */
    public HashMap collectSignals() {
        HashMap<String, Object> signals = new HashMap<>();
        kt recorder = (kt) owner;
        // rt.a is used when adSignals is empty, so int, attts, att and attkid are always present.
        Maybe adSignals = (Maybe) ((SignalSources) application).adSignals;
        r4 adInfo = rt.a;
        if (adSignals.isPresent()) {
            adInfo = (r4) adSignals.get();
        }
        // v and gms come from owner's fields a and c, so owner must be a kt.
        signals.put("v", recorder.a);
        signals.put("gms", recorder.c);
        signals.put("int", adInfo.u0());
        signals.put("attts", adInfo.s0().w());
        signals.put("att", adInfo.s0().y());
        signals.put("attkid", adInfo.s0().z());
        // up comes from executor's field a, so executor must be a d5 here.
        signals.put("up", ((d5) executor).a);
        // A Throwable records the stack at creation, so this entry captures the call path that led
        // to this collection.
        signals.put("t", new Throwable());
        // When session is null, all counter keys and also nt, vs and vf are left out, because the
        // blocks below are nested inside this check.
        u_2 counters = (u_2) session;
        // The eight counter fields a to h go out as tcq, tpq, tcv, tpv, tchv, tphv, tcc and tpc,
        // in that order.
        if (counters != null) {
            signals.put("tcq", counters.a);
            signals.put("tpq", counters.b);
            signals.put("tcv", counters.c);
            signals.put("tpv", counters.d);
            signals.put("tchv", counters.e);
            signals.put("tphv", counters.f);
            signals.put("tcc", counters.g);
            signals.put("tpc", counters.h);

            // A null settings leaves out only nt; the visibility block below still runs.
            Y4 networkListener = (Y4) settings;
            if (networkListener != null) {
                long netType;
                // Reads the capabilities field w under the Y4 class lock; this coordinates only
                // with code that also locks Y4.class.
                synchronized (Y4.class) {
                    NetworkCapabilities currentCapabilities = (NetworkCapabilities) networkListener.w;
                    if (currentCapabilities != null) {
                        // VPN is tested first, so a VPN running over Wi-Fi reports 2, not 1. Wi-Fi
                        // then gives 1 and cellular 0.
                        if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            netType = 2L;
                        } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            netType = 1L;
                        } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            netType = 0L;
                        } else {
                            // Any other transport, or no capabilities at all, reports -1.
                            netType = -1L;
                        }
                    } else {
                        netType = -1L;
                    }
                }

                signals.put("nt", netType);
            }

            // A null signalStore leaves out vs and vf.
            n5 visibilityTracker = (n5) signalStore;
            if (visibilityTracker != null) {
                // vs is b minus a when flag d is set, otherwise -1. For example a=100, b=250 with
                // d set gives 150.
                long visible = visibilityTracker.d ? visibilityTracker.b - visibilityTracker.a : -1L;
                signals.put("vs", visible);
                // vf is read and then set back to -1, so each call reports the value stored since
                // the last call, and a second call with no update in between reports -1.
                long vf = visibilityTracker.c;
                visibilityTracker.c = -1L;
                signals.put("vf", vf);
            }

        }
        // The caller gets the new map, with keys present or absent according to the null checks
        // above.
        return signals;
    }
}
