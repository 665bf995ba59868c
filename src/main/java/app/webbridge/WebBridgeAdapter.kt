/*
 * Acts as one object behind many callback, builder and listener interfaces, with the integer kind
 * chosen at construction deciding what the untyped bridge field holds. Each constructor sets kind
 * and bridge together, and every method then casts bridge to the type it needs, so a method called
 * on an adapter of the wrong kind fails with a ClassCastException. Only resolve, onMenuClosed,
 * dispatchMenuOpened and one constructor branch on kind; the other methods assume a single bridge
 * type. kind and bridge are the only fields, so all state the methods share lives in whatever
 * bridge points to.
 */
package app.webbridge

import theteacher.additionandsubstraction.R
import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import adclient.ClientConfig
import adclient.AdRequestBuilder
import adclient.SessionRegistry

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.E_2

import boundary.BoundaryProxies

import clipinfo.ContentUriInfo

import cliprecord.UriRecord

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.B7
import com.google.android.gms.internal.ads.Cs
import com.google.android.gms.internal.ads.G7
import com.google.android.gms.internal.ads.GC
import com.google.android.gms.internal.ads.Hs
import com.google.android.gms.internal.ads.Mx
import com.google.android.gms.internal.ads.Pw
import com.google.android.gms.internal.ads.Sr
import com.google.android.gms.internal.ads.Yt
import com.google.android.gms.internal.ads.hu
import com.google.android.gms.internal.ads.lj

import compat.ContentInfoBuilder
import compat.ContentInfoHolder
import compat.InsetsListener
import compat.WindowInsetsState

import contentinfo.ContentInfoCalls

import inject.AppContextHolder
import inject.Checks
import inject.InstanceSource
import inject.LazyInstance
import inject.SourceRef
import inject.TimeSources
import inject.TimedSource

import java.lang.reflect.InvocationHandler

import kotlin.coroutines.coroutineContext

import logging.ErrorLogger

import measurement.ResponseCallback
import measurement.UploadClient

import menuimpl.CascadingPopup
import menuimpl.DeferredRunnable
import menuimpl.MenuCallback
import menuimpl.MenuEntry
import menuimpl.MenuModel
import menuimpl.ShownMenu
import menuimpl.SubMenuImpl

import menuwidget.ActionMenuHost
import menuwidget.HoverListener
import menuwidget.PopupCallback

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import outcome.OutcomeData

import overlay.OverlayManager

import progress.ActiveState
import progress.FinalState
import progress.IdleState
import progress.InitialState
import progress.ProgressState

import signal.CancelListener

import startup.Initializer

import stream.StateFlowImpl
import stream.StreamSink
import stream.StreamSource

import streamsupport.NullMarker
import streamsupport.SafeSink

import texthelper.TextHelper

import ui.ActivityDelegate

import uikit.InsetsPanel
import uikit.Notice

import wrapping.Wrapper

import webdata.WebMessageData

import webmessage.PortHandle

// Clase multipropósito: lo que hace cada método con `bridge` depende del valor de `kind`.
class WebBridgeAdapter :
 WebMessageListenerBoundaryInterface,
 StreamSource,
 InstanceSource,
 LazyInstance,
 ResponseCallback,
 ContentInfoBuilder,
 androidx.activity.result.b_2,
 CancelListener,
 MenuCallback,
 Pw,
 HoverListener,
 InsetsListener,
 PopupCallback {

 /**
  * Fixed at construction; it selects what bridge holds and which branch resolve, onMenuClosed and
  * dispatchMenuOpened take.
  */
 @JvmField
 val kind: Int

 /**
  * Untyped collaborator whose real type follows from kind; methods cast it unchecked, so it must
  * match the methods being called on this instance.
  */
 @JvmField
 var bridge: Any? = null

 /**
  * Leaves bridge null, so any method that casts bridge needs a value assigned first.
  */
 constructor(kind: Int, useModernPath: Boolean) {
 this.kind = kind
 }

 /**
  * Generic form where the caller supplies both collaborator and kind, so the two must agree.
  */
 constructor(delegate: Any?, kind: Int) {
 this.kind = kind
 this.bridge = delegate
 }

 /**
  * Kind 23 keeps the initializer array as bridge, which resolve returns as-is.
  */
 constructor(initializers: Array<Initializer>) {
 this.kind = 23
 this.bridge = initializers
 }

 /**
  * Kind 19 holds a TextHelper built around the given view.
  */
 constructor(textView: TextView) {
 this.kind = 19
 this.bridge = TextHelper(textView)
 }

 constructor(kind: Int) {
 this.kind = kind
 // Kind 14 builds an ad request builder, kind 15 a state flow, and any other value an
 // accessibility node provider chosen by API level.
 when (kind) {
 14 -> {
 val builder = AdRequestBuilder()
 this.bridge = builder
 // The fixed test device is registered by default; putAdMobExtras removes it again when extras ask
 // for live ads.
 builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
 }
 // Starting at InitialState means the first updateState call accepts any new state.
 15 -> this.bridge = StateFlowImpl(InitialState)
 else ->
 this.bridge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NodeProviderApi26(this) else NodeProviderLegacy(this)
 }
 }

 constructor(
 contentUri: Uri?,
 description: ClipDescription?,
 linkUri: Uri?,
 ) {
 this.kind = 13
 // From API 25 (N_MR1) a ContentUriInfo is stored; older releases get a UriRecord tagged 14.
 this.bridge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
 ContentUriInfo(contentUri, description, linkUri)
 } else {
 UriRecord(contentUri, description, linkUri, 14)
 }
 }

 /**
  * Kind 3: the coordinator is run later by collect.
  */
 constructor(coordinator: suspend (StreamSink) -> Unit) {
 this.kind = 3
 this.bridge = coordinator
 }

 /**
  * Kind 11: the builder stored here is what build and the setters operate on.
  */
 constructor(clip: ClipData?, source: Int) {
 this.kind = 11
 this.bridge = ContentInfoCalls.newBuilder(clip, source)
 }

 /**
  * Kind 4 wraps the stored SourceRef's target, kind 5 reads the Application held by a nested
  * adapter, kind 6 pairs a nested adapter with the system time source, and every other kind
  * returns bridge unchanged.
  */
 override fun resolve(): Any? = when (kind) {
 4 -> {
 val source = bridge as SourceRef
 Wrapper(source.target as SourceRef, 4)
 }
 5 -> {
 val application = (bridge as WebBridgeAdapter).bridge as Application
 AppContextHolder(application)
 }
 6 -> {
 val timeSource = TimeSources.system
 Checks.notNull(timeSource)
 TimedSource(bridge as WebBridgeAdapter, timeSource)
 }
 else -> bridge
 }

 /**
  * Kind 22 forwards to the activity delegate; otherwise a submenu first closes its root menu, then
  * the host's callback, if set, is notified.
  */
 override fun onMenuClosed(
 menu: MenuModel?,
 allMenusAreClosing: Boolean,
 ) {
 when (kind) {
 22 -> (bridge as ActivityDelegate).closeActionMenu(menu)
 else -> {
 if (menu is SubMenuImpl) {
 menu.parentMenu.rootMenu().close(false)
 }
 val host = bridge as ActionMenuHost
 host.callback?.onMenuClosed(menu, allMenusAreClosing)
 }
 }
 }

 /**
  * Requires bridge to be a platform ContentInfo.Builder; the built result is wrapped twice before
  * being returned.
  */
 override fun build(): ContentInfoHolder =
 ContentInfoHolder(Wrapper((bridge as ContentInfo.Builder).build()))

 override fun postMenuAction(
 menu: MenuModel?,
 item: MenuEntry?,
 ) {
 // Every pending callback on the popup's handler is cleared first, including ones for other menus.
 val host = bridge as CascadingPopup
 val handler = host.handler
 handler.removeCallbacksAndMessages(null)
 val shownMenus = host.shownMenus
 val size = shownMenus.size
 var index = 0
 // Linear search by identity for the shown entry owning this menu; index ends as -1 when none
 // matches.
 while (true) {
 if (index >= size) {
 index = -1
 break
 }
 if (menu === (shownMenus[index] as ShownMenu).menu) {
 break
 }
 index++
 }
 // A menu that is not currently shown gets nothing posted.
 if (index == -1) return

 // The following entry is passed on, or null when the match is last: with three shown menus and a
 // match at index 1 it is index 2; a match at index 2 gives null.
 index++
 val nextMenu: ShownMenu? = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
 // Posted with menu as token 200 ms ahead, so cancelMenuAction can remove exactly this runnable.
 handler.postAtTime(
 DeferredRunnable(this, nextMenu, item, menu, 17, false),
 menu,
 SystemClock.uptimeMillis() + 200L,
 )
 }

 /**
  * Removes only callbacks posted with this menu as token.
  */
 override fun cancelMenuAction(
 menu: MenuModel?,
 item: MenuItem?,
 ) {
 (bridge as CascadingPopup).handler.removeCallbacksAndMessages(menu)
 }

 /**
  * Passes the upload response straight through to the client held in bridge.
  */
 override fun reportError(
 appId: String?,
 status: Int,
 error: Throwable?,
 body: ByteArray?,
 headers: Map<*, *>?,
 ) {
 (bridge as UploadClient).onResponse(appId, status, error, body, headers)
 }

 /**
  * Kind 22 notifies the window callback and always reports true; otherwise the host's own menu
  * yields false, and other menus yield the callback's result, or false without a callback.
  */
 override fun dispatchMenuOpened(menu: MenuModel?): Boolean =
 when (kind) {
 22 -> {
 (bridge as ActivityDelegate).window.callback?.onMenuOpened(108, menu)
 true
 }
 else -> {
 val host = bridge as ActionMenuHost
 var handled = false
 if (menu !== host.menu) {
 (menu as SubMenuImpl).item!!
 val callback = host.callback
 if (callback != null) {
 handled = callback.dispatchMenuOpened(menu)
 }
 }
 handled
 }
 }

 /**
  * Turns the permission map into the parallel arrays the fragment callback expects, keys and
  * values in the same iteration order: {CAMERA=true, MIC=false} becomes ids [CAMERA, MIC] and
  * results [GRANTED, DENIED].
  */
 @Suppress("UNCHECKED_CAST")
 override fun g(result: Any?) {
 val permissions = result as Map<String, Boolean>
 val fragmentManager = bridge as E_2
 val ids = permissions.keys.toTypedArray()
 val grantResults = ArrayList(permissions.values)
 val grantResultsIntArray = IntArray(grantResults.size)
 for (index in grantResults.indices) {
 grantResultsIntArray[index] = if (grantResults[index]) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
 }
 // The oldest pending request is taken; with none queued a warning is logged and nothing is
 // delivered.
 val pendingRequest = fragmentManager.C.pollFirst() as androidx.fragment.app.B_2?
 if (pendingRequest == null) {
 Log.w("FragmentManager", "No permissions were requested for $this")
 return
 }
 val who = pendingRequest.v
 // The fragment is looked up by the request's who; if it is gone, only a warning is logged.
 val fragment = fragmentManager.c.g(who) as androidx.fragment.app.Fragment?
 if (fragment == null) {
 Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
 return
 }
 fragment.onRequestPermissionsResult(pendingRequest.requestCode, ids, grantResultsIntArray)
 }

 /**
  * Feature names reported to the WebView support library boundary.
  */
 override fun getSupportedFeatures(): Array<String> =
 arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

 /**
  * bridge must be the suspend coordinator given to the kind 3 constructor.
  */
 @Suppress("UNCHECKED_CAST")
 override suspend fun collect(collector: StreamSink) {
 // El bloque recibe un colector envuelto que se libera siempre al terminar.
 val sink = SafeSink(collector, coroutineContext)
 try {
 (bridge as suspend (StreamSink) -> Unit).invoke(sink)
 } finally {
 sink.release()
 }
 }

 override fun setIconUri(uri: Uri?) {
 ContentInfoCalls.setUri(bridge as ContentInfo.Builder, uri)
 }

 /**
  * Copies left, top and right insets into the panel, re-applies them and returns the same insets
  * object unchanged.
  */
 override fun onApplyWindowInsets(
 view: View?,
 insets: WindowInsetsState,
 ): WindowInsetsState {
 val panel = bridge as InsetsPanel
 panel.insetLeft = insets.left()
 panel.insetTop = insets.top()
 panel.insetRight = insets.right()
 panel.applyInsets()
 return insets
 }

 override fun setFlags(flags: Int) {
 ContentInfoCalls.setFlags(bridge as ContentInfo.Builder, flags)
 }

 /**
  * Request codes 0 to 4 each have a granted and a denied message; granted means exactly one result
  * equal to PERMISSION_GRANTED, anything else shows denied.
  */
 fun showPermissionToast(grantResults: IntArray?, requestCode: Int) {
 val root = bridge as View?
 try {
 when (requestCode) {
 0 -> {
 if (grantResults!!.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
 if (root != null) {
 Notice.make(root, R.string.perm0_granted).show()
 }
 } else if (root != null) {
 Notice.make(root, R.string.perm0_denied).show()
 }
 }
 3 -> {
 if (grantResults!!.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
 if (root != null) {
 Notice.make(root, R.string.perm3_granted).show()
 }
 } else if (root != null) {
 Notice.make(root, R.string.perm3_denied).show()
 }
 }
 1 -> {
 if (grantResults!!.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
 if (root != null) {
 Notice.make(root, R.string.perm1_granted).show()
 }
 } else if (root != null) {
 Notice.make(root, R.string.perm1_denied).show()
 }
 }
 2 -> {
 if (grantResults!!.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
 if (root != null) {
 Notice.make(root, R.string.perm2_granted).show()
 }
 } else if (root != null) {
 Notice.make(root, R.string.perm2_denied).show()
 }
 }
 4 -> {
 if (grantResults!!.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
 if (root != null) {
 Notice.make(root, R.string.perm4_granted).show()
 }
 } else if (root != null) {
 Notice.make(root, R.string.perm4_denied).show()
 }
 }
 }
 } catch (throwable: Exception) {
 // Unknown codes show nothing and a null root shows no notice, while any exception, including null
 // grantResults for a known code, is logged rather than thrown.
 ErrorLogger.logError("Error_ML:V_VerifPermisos:RequestPermissionsResult", Log.getStackTraceString(throwable))
 }
 }

 /**
  * Stores the extras under the adapter class name and returns this for chaining; extras must not
  * be null.
  */
 fun putAdMobExtras(networkExtras: Bundle?): WebBridgeAdapter {
 val builder = bridge as AdRequestBuilder
 builder.networkExtras.putBundle(AdMobAdapter::class.java.name, networkExtras)
 if (AdMobAdapter::class.java == AdMobAdapter::class.java && networkExtras!!.getBoolean("_emulatorLiveAds")) {
 builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
 }
 return this
 }

 fun findTab(i: Int): NodeInfo? = null

 override fun onCancel() {
 (bridge as androidx.fragment.app.P_2).a()
 }

 /**
  * Unwraps the message and its ports through boundary proxies, reads a string or array-buffer
  * payload when payload support exists (else the legacy data string), and drops the message on an
  * unknown payload type.
  */
 override fun onPostMessage(
 webView: WebView?,
 message: InvocationHandler?,
 sourceOrigin: Uri?,
 isMainFrame: Boolean,
 replyProxy: InvocationHandler?,
 ) {
 val boundaryMessage =
 BoundaryProxies.create(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
 val ports = boundaryMessage.ports
 val portHandles = arrayOfNulls<PortHandle>(ports.size)
 for (index in ports.indices) {
 val handle = PortHandle(1, false)
 handle.boundary =
 BoundaryProxies.create(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
 portHandles[index] = handle
 }

 val webMessage: WebMessageData? = if (FeatureChecks.MESSAGE_PAYLOAD.isSupported()) {
 val payload =
 BoundaryProxies.create(
 WebMessagePayloadBoundaryInterface::class.java,
 boundaryMessage.messagePayload,
 ) as WebMessagePayloadBoundaryInterface
 when (payload.type) {
 0 -> WebMessageData(payload.asString)
 1 -> WebMessageData(payload.asArrayBuffer)
 else -> null
 }
 } else {
 WebMessageData(boundaryMessage.data)
 }
 if (webMessage == null) return

 val target: IsomorphicObjectBoundaryInterface =
 BoundaryProxies.create(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface

 val peer = target.getOrCreatePeer(PeerFactory(target, 0)) as ReplyProxy

 val registry = (bridge as Sr).v as SessionRegistry
 @Suppress("UNCHECKED_CAST")
 val sessions = registry.sessions as HashMap<String, Any?>
 val dataType = webMessage.type
 // Only string messages continue; any other type ends in IllegalStateException.
 if (dataType != 0) {
 val error = StringBuilder("Wrong data accessor type detected. ")
 .append(if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String")
 .append(" expected, but got ")
 .append("String")
 .toString()
 throw IllegalStateException(error)
 }
 val text = webMessage.text
 // Expects JSON such as {"method":"finishSession","data":{"adSessionId":"s1"}}; a missing key or
 // bad JSON is logged and swallowed.
 try {
 val json = JSONObject(text)
 val method = json.getString("method")
 val adSessionId = json.getJSONObject("data").getString("adSessionId")
 if (method == "startSession") {
 SessionRegistry.startSession(registry, adSessionId)
 return
 }
 if (method == "finishSession") {
 // finishSession on an unknown id, or any other method name, falls through with no effect.
 val session = sessions[adSessionId] as Hs?
 if (session != null) {
 session.a()
 sessions.remove(adSessionId)
 return
 }
 }
 } catch (e: JSONException) {
 Cs.r("Error parsing JS message in JavaScriptSessionService.", e)
 return
 }
 }

 /**
  * The lock on bridge is held while the wrapped result is handed over, so this and v never deliver
  * at the same time.
  */
 override fun p(result: Any?) {
 val cb: GC = bridge as lj
 val outcome = result as OutcomeData?
 synchronized(cb) {
 cb.x1(Yt(outcome, 16))
 }
 }

 fun getHistoryEntry(i: Int): NodeInfo? = null

 /**
  * The flow stores null as NullMarker, so the sentinel is mapped back to null here.
  */
 fun getState(): ProgressState? {
 val flow = bridge as StateFlowImpl
 val value = StateFlowImpl.stateUpdater.get(flow)
 return (if (value === NullMarker.VALUE) null else value) as ProgressState?
 }

 fun performAction(
 virtualViewId: Int,
 action: Int,
 arguments: Bundle?,
 ): Boolean {
 return false
 }

 override fun setExtras(extras: Bundle?) {
 ContentInfoCalls.setExtras(bridge as ContentInfo.Builder, extras)
 }

 /**
  * From IdleState or InitialState any newState is taken, from ActiveState only one with a higher
  * level, and FinalState never changes; a null or other current state throws.
  */
 fun updateState(
 newState: ProgressState,
 ) {
 val flow = bridge as StateFlowImpl
 // Reintenta hasta que compareAndSet acepte el nuevo estado.
 do {
 val nullMarker = NullMarker.VALUE
 var expected = StateFlowImpl.stateUpdater.get(flow)
 if (expected === nullMarker) {
 expected = null
 }
 val current = expected as ProgressState?
 var next: ProgressState? = current
 if (current is IdleState || current == InitialState) {
 next = newState
 } else if (current is ActiveState) {
 // With current level 2, newState level 3 replaces it, while level 2 leaves next equal to current
 // and compareAndSet rewrites the same value.
 if (newState.level > current.level) {
 next = newState
 }
 } else if (current !is FinalState) {
 throw NoWhenBranchMatchedException()
 }
 // Converts back to the stored sentinel so compareAndSet compares against what the flow actually
 // holds.
 if (expected == null) {
 expected = nullMarker
 }
 var update: Any? = nullMarker
 if (next != null) {
 update = next
 }
 } while (!flow.compareAndSet(expected, update))
 }

 fun onOverlayEvent(adOverlayInfoParcel: hu) {
 val overlay = bridge as OverlayManager
 val url = adOverlayInfoParcel.b
 val lmdOverlayState = adOverlayInfoParcel.a
 // A non-empty url becomes pending only when the flag read from ClientConfig is false.
 if (!TextUtils.isEmpty(url)) {
 val lmdEventListenerUrl: B7 = G7.bb
 val a = ClientConfig.instance.flags.read(lmdEventListenerUrl)
 if (!(a as Boolean)) {
 overlay.pendingUrl = url
 }
 }
 // Listed codes map to named overlay events; 8157 clears the pending url, tag and shown flag; 8160
 // to 8162 report failure with the code as the error value; others are ignored.
 when (lmdOverlayState) {
 8152 -> overlay.dispatchEvent("onLMDOverlayOpened", HashMap<String, String>())
 8153 -> overlay.dispatchEvent("onLMDOverlayClicked", HashMap<String, String>())
 8155 -> overlay.dispatchEvent("onLMDOverlayClose", HashMap<String, String>())
 8157 -> {
 overlay.pendingUrl = null
 overlay.pendingTag = null
 overlay.overlayShown = false
 }
 8160, 8161, 8162 -> {
 val params = HashMap<String, String>()
 params["error"] = lmdOverlayState.toString()
 overlay.dispatchEvent("onLMDOverlayFailedToOpen", params)
 }
 else -> {}
 }
 }

 /**
  * Hands the throwable's message on under the same lock as p.
  */
 override fun v(err: Throwable) {
 val cb: GC = bridge as lj
 val message = err.message
 synchronized(cb) {
 cb.x1(Mx(message, 6))
 }
 }
}
