/*
 * A multi-role adapter: the int kind decides what the Object target holds and which of the many
 * listener, loader and callback methods apply. Kind 0 wraps a JSONArray with helpers that lock on
 * the array, kind 5 wraps a JSON payload object, and kind 23 wraps a HashMap of per-key event
 * states. Other kinds forward ad lifecycle events, billing results, swipe dismissal, stream writes
 * and loader creation to the held object. Each method casts target without checking kind, so
 * callers must construct an instance with the kind that matches the methods they call, or a
 * ClassCastException follows.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.e4_2;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.ProxyBillingActivity;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.inmobi.ads.InMobiInterstitial;

import adcore.ImageView2;
import engine.SelectionJob;
import engine.SelectionProvider;
import fragments.ManagerFragment;
import json.JsonUtil;
import logging.MathUtil;
import markup.HtmlNode;
import pools.Dispatcher;
import selection.SelectionState;
import settings.SettingsHelper;
import text.MessageText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditorViewModel2 implements AdEventListener, ActivityResultCallback, callbacks.AdStateListener, loader.BannerListener, loader.InterstitialListener, loader.RewardListener, encoder.StreamListener, loader.AdLoaderFactory, fragments.AdHost, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, accessibility.SwipeCallback {
  // Selects which of the merged roles this instance serves; decides how target is used.
  public int kind;

  /**
   * Role-specific payload cast by every method; it can be null, for example kind 22 from the int
   * constructor leaves it unset.
   */
  public Object target;

  /**
   * Default role 17: target is a holder built around this instance, so the two reference each
   * other.
   */
  public EditorViewModel2() {
    this.kind = 17;
    this.target = new digest.ProcessorHolder(this);
  }

  /**
   * Builds an empty target for kinds 12 (ArrayDeque), 16 (AdWrapper pointing back at this), 20
   * (nested default instance), 23 (HashMap) and 24 (Bundle); kind 22 breaks out of the switch with
   * target still null. Any other value, e.g. 7, becomes kind 0 with an empty JSONArray, so the
   * JSON-array helpers work on it.
   */
  public EditorViewModel2(int paramInt) {
    this.kind = paramInt;
    if (paramInt != 12) {
      if (paramInt != 16) {
        if (paramInt != 20) {
          switch (paramInt) {
            default:
              this.kind = 0;
              this.target = new JSONArray();
              return;
            case 24:
              this.target = new Bundle();
              return;
            case 23:
              this.target = new HashMap();
              return;
            case 22:
              break;
          } 
        } else {
          this.target = new EditorViewModel2();
        } 
      } else {
        this.target = new AdWrapper(this, 11);
      } 
    } else {
      this.target = new ArrayDeque();
    } 
  }

  /**
   * Pairs an existing object with the given kind; nothing checks that the two fit.
   */
  public EditorViewModel2(Object paramObject, int paramInt) {
    this.kind = paramInt;
    this.target = paramObject;
  }

  /**
   * Parses text into a kind 0 instance; malformed JSON throws JSONException before anything is
   * stored.
   */
  public EditorViewModel2(String paramString) throws JSONException {
    this(new JSONArray(paramString));
  }

  public EditorViewModel2(JSONArray paramJSONArray) {
    this.kind = 0;
    // getClass() forces a NullPointerException on a null array, so this constructor never stores a
    // null JSONArray.
    paramJSONArray.getClass();
    this.target = paramJSONArray;
  }

  /**
   * Kind 5: takes the nested "payload" object of the given binding, or a fresh object when the
   * binding is null, and stamps it with the current time under heartbeatLastTimestamp.
   */
  public EditorViewModel2(CollectionCategoryBinding paramCollectionCategoryBinding) {
    this.kind = 5;
    CollectionCategoryBinding collectionCategoryBinding;
    if (paramCollectionCategoryBinding != null) {
      collectionCategoryBinding = paramCollectionCategoryBinding.getObject("payload");
    } else {
      collectionCategoryBinding = new CollectionCategoryBinding();
    } 
    this.target = collectionCategoryBinding;
    JsonUtil.putString(collectionCategoryBinding, "heartbeatLastTimestamp", CollectionItemBinding.timestampFormat.format(new Date()));
  }

  /**
   * The int argument is ignored; the resulting kind is 5.
   */
  public EditorViewModel2(CollectionCategoryBinding paramCollectionCategoryBinding, int paramInt) {
    this(paramCollectionCategoryBinding);
  }

  /**
   * Matches createStreamFromBytes, which yields a ByteArrayInputStream.
   */
  @Override
  public final Class getDataClass() {
    return InputStream.class;
  }

  @Override
  public final void onActivityResult(Object paramObject) {
    ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity)this.target;
    ActivityResult activityResult = (ActivityResult)paramObject;
    proxyBillingActivity.getClass();
    Intent intent = activityResult.b;
    int i = zzb.zzc(intent, "ProxyBillingActivity");
    ResultReceiver resultReceiver = proxyBillingActivity.d;
    if (resultReceiver != null) {
      Bundle bundle;
      // A null intent sends null extras instead of failing.
      if (intent == null) {
        bundle = null;
      } else {
        bundle = intent.getExtras();
      } 
      resultReceiver.send(i, bundle);
    } 
    int j = activityResult.a;
    if (j != -1 || i != 0) {
      StringBuilder stringBuilder = new StringBuilder("Alternative billing only dialog finished with resultCode ");
      stringBuilder.append(j);
      stringBuilder.append(" and billing's responseCode: ");
      stringBuilder.append(i);
      zzb.zzk("ProxyBillingActivity", stringBuilder.toString());
    } 
    proxyBillingActivity.finish();
  }

  @Override
  public final void handleLaunchResponse(ServerResult paramServerResult, RequestInfo paramRequestInfo, Map paramMap) {
    AdSession adSession = ((AdSessionHolder)this.target).session;
    adSession.getClass();
    if (paramServerResult.success) {
      CollectionCategoryBinding collectionCategoryBinding = JsonUtil.parseJson(paramServerResult.body, "Parsing launch response");
      adSession.getSettings().getClass();
      JsonUtil.putString(collectionCategoryBinding, "sdkVersion", "4.8.0");
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append((String)adSession.storage.directory);
      stringBuilder1.append("026ae9c9824b3e483fa6c71fa88f57ae27816141");
      JsonUtil.putKey(collectionCategoryBinding, stringBuilder1.toString());
      try {
        CollectionCategoryBinding collectionCategoryBinding1 = collectionCategoryBinding.getObject("controller");
        adSession.controllerUrl = collectionCategoryBinding1.getString("url");
        adSession.controllerSha1 = collectionCategoryBinding1.getString("sha1");
        adSession.status = collectionCategoryBinding.getString("status");
        adSession.applyLaunchInfo(collectionCategoryBinding);
        // After launch info is applied, the shared cache's size is checked under its lock, and a
        // non-empty cache is cleared outside that lock.
        List list = AnimeResultUiModel.cache;
        boolean bool;
        synchronized (list) {
          if (list.size() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
        } 
        if (bool)
          AnimeResultUiModel.clearCache(); 
      } catch (Exception exception) {
        try {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append((String)adSession.storage.directory);
          stringBuilder.append("026ae9c9824b3e483fa6c71fa88f57ae27816141");
          (new File(stringBuilder.toString())).delete();
        } catch (Exception exception1) {}
      } 
      // A "disable" status, unless forceLaunch is set, deletes the second stored file, logs and
      // restarts, then falls through to the enabled check below.
      if (adSession.status.equals("disable") && !AdModule.forceLaunch) {
        try {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append((String)adSession.storage.directory);
          stringBuilder.append("7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
          (new File(stringBuilder.toString())).delete();
        } catch (Exception exception) {}
        String str = ((StringBuilder)MessageText.concat(29, "Launch server response with disabled status. Disabling AdColony ", "until next launch.").builder).toString();
        ImageView2.getInstance().getLogger().log(str, 0, 1, true);
        AddStockPhotoCoroutine.restart();
      } else {
        // Proceeds when both URL and status are non-empty, or when forceLaunch overrides. Example:
        // URL "" with status "enable" and no forceLaunch skips to the missing-controller log.
        if ((!adSession.controllerUrl.equals("") && !adSession.status.equals("")) || AdModule.forceLaunch) {
          if (adSession.enabled) {
            CollectionCategoryBinding collectionCategoryBinding1 = adSession.controllerInfo;
            // An already enabled session whose stored controller sha1 equals the new one only
            // swaps in the new launch info and returns without downloading.
            if (collectionCategoryBinding1 != null && collectionCategoryBinding1.getObject("controller").getString("sha1").equals(collectionCategoryBinding.getObject("controller").getString("sha1"))) {
              adSession.controllerInfo = collectionCategoryBinding;
              return;
            } 
            MathUtil.log(((StringBuilder)MathUtil.message(29, "Controller sha1 does not match, downloading new controller.").builder).toString(), 0, 1, true);
          } 
          // Otherwise it sends a download request for the controller URL with a target file under
          // the storage directory, and sets controllerInfo right after sending it.
          CollectionCategoryBinding collectionCategoryBinding2 = new CollectionCategoryBinding();
          JsonUtil.putString(collectionCategoryBinding2, "url", adSession.controllerUrl);
          StringBuilder stringBuilder3 = new StringBuilder();
          stringBuilder3.append((String)adSession.storage.directory);
          stringBuilder3.append("7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
          JsonUtil.putString(collectionCategoryBinding2, "filepath", stringBuilder3.toString());
          adSession.client.send(new ServerResult(new RequestInfo(0, collectionCategoryBinding2, "WebServices.download"), new DownloadHandler(adSession)));
          adSession.controllerInfo = collectionCategoryBinding;
          return;
        } 
        MathUtil.log(((StringBuilder)MessageText.concat(29, "Missing controller status or URL. Disabling AdColony until next ", "launch.").builder).toString(), 0, 0, true);
      } 
      // Reached on the disable path or the missing URL/status path; only a session that is not yet
      // enabled gets disabled.
      if (!adSession.enabled)
      {
        String str = ((StringBuilder)MessageText.concat(29, "Incomplete or disabled launch server response. ", "Disabling AdColony until next launch.").builder).toString();
        ImageView2.getInstance().getLogger().log(str, 0, 0, false);
        adSession.disable();
      } 
    } else {
      adSession.handleLaunchFailure();
    } 
  }

  @Override
  public final Object create() {
    int i = this.kind;
    if (i != 11) {
      try {
        return new digest.DigestWrapper(MessageDigest.getInstance("SHA-256"));
      } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
        throw new RuntimeException(noSuchAlgorithmException);
      } 
    } 
    SelectionState selectionState = (SelectionState)this.target;
    return new SelectionJob((SelectionProvider)selectionState.provider, (Dispatcher)selectionState.dispatcher);
  }

  @Override
  public final com.bumptech.glide.load.data.e_2 createDataFetcher(Uri paramUri) {
    return new com.bumptech.glide.load.data.a_2((ContentResolver)this.target, paramUri, 1);
  }

  @Override
  public final Object createStreamFromBytes(byte[] paramArrayOfbyte) {
    return new ByteArrayInputStream(paramArrayOfbyte);
  }

  /**
   * Completion hook that depends on the role. The default kind records the live ad sessions into
   * the module's ads_to_restore array while the module is uninitialized, kind 3 counts down
   * pending requests, and kind 1 reports success back to a module that is not an AdModule.
   */
  public final void onModuleFinished() {
    switch (this.kind) {
      default:
        if (!((AdModule)this.target).getModuleInitialized()) {
          EditorViewModel2 adsToRestore = new EditorViewModel2(0);
          e4_2 adSessions = ImageView2.getInstance().getAdSessions();
          adSessions.getClass();
          ArrayList<AdSessionInfo> arrayList = new ArrayList<>();
          // Sessions in states 4, 5 and 6 are skipped; all others are collected for restoring.
          for (AdSessionInfo adSessionInfo : (Collection<AdSessionInfo>)((ConcurrentHashMap)adSessions.c).values()) {
            int i = adSessionInfo.state;
            if (i != 4 && i != 5 && i != 6)
              arrayList.add(adSessionInfo); 
          } 
          for (AdSessionInfo adSessionInfo : arrayList) {
            CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
            JsonUtil.putString(collectionCategoryBinding, "ad_session_id", adSessionInfo.sessionId);
            String str = adSessionInfo.adId;
            // A null ad id is written as empty text, so every entry carries all four keys.
            if (str == null)
              str = ""; 
            JsonUtil.putString(collectionCategoryBinding, "ad_id", str);
            JsonUtil.putString(collectionCategoryBinding, "zone_id", adSessionInfo.zoneId);
            JsonUtil.putString(collectionCategoryBinding, "ad_request_id", adSessionInfo.requestId);
            adsToRestore.addJsonObject(collectionCategoryBinding);
          } 
          JsonUtil.putJsonArray(((AdModule)this.target).getInfo(), "ads_to_restore", adsToRestore);
          return;
        } 
        return;
      case 3:
        ((AdSession)this.target).pendingRequests--;
        if (((AdSession)this.target).pendingRequests == 0)
          ((AdSession)this.target).onAllRequestsDone(); 
        return;
      case 1:
        break;
    } 
    // Builds {success: true, id} and executes it through the module's message, if one exists.
    if (!((ModuleCallback)this.target instanceof AdModule)) {
      CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
      Module module = (ModuleCallback)this.target;
      JsonUtil.putBoolean(collectionCategoryBinding, "success", true);
      JsonUtil.putValue(module.getModuleId(), collectionCategoryBinding, "id");
      RequestInfo message = ((ModuleCallback)this.target).getMessage();
      if (message != null)
        message.withParams(collectionCategoryBinding).execute(); 
    } 
  }

  @Override
  public final loader.DataLoader createLoader(loader.ModelLoaderArgs paramModelLoaderArgs) {
    switch (this.kind) {
      default:
        return new streamloader.EditorDataSource((EditorViewModel2)this.target);
      case 19:
        return new loader.ListLoader(this);
      case 16:
        return new loader.StreamLoader((AdWrapper)this.target, 1);
      case 14:
        break;
    } 
    return new loader.AssetLoader((AssetManager)this.target, this);
  }

  @Override
  public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager paramAssetManager, String paramString) {
    return new com.bumptech.glide.load.data.k_2(paramAssetManager, paramString, 1);
  }

  @Override
  public final boolean writeStreamToFile(Object paramObject, File paramFile, encoder.Options paramOptions) {
    InputStream inputStream = (InputStream)paramObject;
    byte[] arrayOfByte = (byte[])((arraypool.ByteArrayPool)this.target).get(65536, byte[].class);
    boolean bool = false;
    OutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(paramFile);
      while (true) {
        int i = inputStream.read(arrayOfByte);
        if (i != -1) {
          outputStream.write(arrayOfByte, 0, i);
          continue;
        } 
        break;
      } 
      // The explicit close lets an error on close count as failure; the finally block closes again
      // and ignores errors.
      outputStream.close();
      bool = true;
    } catch (IOException iOException) {
    } finally {
      if (outputStream != null)
        try {
          outputStream.close();
        } catch (IOException iOException1) {} 
      ((arraypool.ByteArrayPool)this.target).put(arrayOfByte);
    } 
    return bool;
  }

  /**
   * The kind 0 helpers lock on the array itself, so adds and reads from different threads do not
   * interleave.
   */
  public final void addJsonObject(CollectionCategoryBinding paramCollectionCategoryBinding) {
    synchronized ((JSONArray)this.target) {
      ((JSONArray)this.target).put(paramCollectionCategoryBinding.object);
      return;
    } 
  }

  /**
   * Linear scan using optString: an element that is not a string is compared by its string form,
   * and the lock is re-entered through getString.
   */
  public final boolean containsString(String paramString) {
    synchronized ((JSONArray)this.target) {
      boolean bool = false;
      for (int i = 0; i < ((JSONArray)this.target).length(); i++) {
        if (getString(i).equals(paramString)) {
          bool = true;
          break;
        } 
      } 
      return bool;
    } 
  }

  /**
   * Kind 23: merges a batch of events keyed by app/token pair into per-key states, creating states
   * on demand. Keys whose state cannot be created drop their events. If reading the batch is
   * flagged or throws, the crash shield makes the call a silent no-op.
   */
  public final synchronized void addEvents(com.facebook.appevents.t_2 events) {
    Set set1;
    if (crashshield.CrashShield.isObjectCrashing(events)) {
      set1 = null;
    } else {
        try {
          set1 = events.a.entrySet();
          kotlinutil.Intrinsics.checkNotNullExpressionValue(set1, "events.entries");
        } catch (Throwable throwable) {
          crashshield.CrashShield.handleThrowable(events, throwable);
          set1 = null;
        } 
    } 
    if (set1 == null)
      return; 
    for (Map.Entry entry : (Set<Map.Entry>)set1) {
      com.facebook.appevents.u_2 eventsState = getOrCreateSessionInfo((com.facebook.appevents.b_2)entry.getKey());
      if (eventsState != null) {
        for (com.facebook.appevents.f_2 appEvent : (List<com.facebook.appevents.f_2>)entry.getValue())
          eventsState.a(appEvent); 
      } 
    } 
  }

  /**
   * Reads the length without taking the array lock.
   */
  public final int size() {
    return ((JSONArray)this.target).length();
  }

  public final void addString(String paramString) {
    synchronized ((JSONArray)this.target) {
      ((JSONArray)this.target).put(paramString);
      return;
    } 
  }

  @Override
  public final void onAdClicked() {
    MediationAdCallback mediationAdCallback2;
    MediationAdCallback mediationAdCallback1;
    switch (this.kind) {
      default:
        mediationAdCallback1 = ((mediation.AdHolder)this.target).callback;
        if (mediationAdCallback1 != null)
          mediationAdCallback1.reportAdClicked(); 
        return;
      case 27:
        break;
    } 
    mediationAdCallback2 = ((mediation.AppOpenAdHolder)this.target).callback;
    if (mediationAdCallback2 != null)
      mediationAdCallback2.reportAdClicked(); 
  }

  @Override
  public final void onAdDismissed() {
    MediationAdCallback mediationAdCallback;
    switch (this.kind) {
      default:
        return;
      case 27:
        break;
    } 
    mediationAdCallback = ((mediation.AppOpenAdHolder)this.target).callback;
    if (mediationAdCallback != null)
      mediationAdCallback.onAdClosed(); 
  }

  @Override
  public final void onAdShowed() {
    MediationAdCallback mediationAdCallback;
    switch (this.kind) {
      default:
        mediationAdCallback = ((mediation.AdHolder)this.target).callback;
        if (mediationAdCallback != null)
          mediationAdCallback.reportAdImpression(); 
        return;
      case 27:
        break;
    } 
    MediationAdCallback mediationAdCallback1 = ((mediation.AppOpenAdHolder)this.target).callback;
    if (mediationAdCallback1 != null) {
      mediationAdCallback1.onAdOpened();
      ((mediation.AppOpenAdHolder)this.target).callback.reportAdImpression();
    } 
  }

  /**
   * Returns an empty object rather than null when the index is missing or not an object, so
   * callers can read fields without null checks.
   */
  public final CollectionCategoryBinding getJsonObject(int paramInt) {
    synchronized ((JSONArray)this.target) {
      CollectionCategoryBinding collectionCategoryBinding;
      JSONObject jSONObject = ((JSONArray)this.target).optJSONObject(paramInt);
      if (jSONObject != null) {
        collectionCategoryBinding = new CollectionCategoryBinding(jSONObject);
      } else {
        collectionCategoryBinding = new CollectionCategoryBinding();
      } 
      return collectionCategoryBinding;
    } 
  }

  @Override
  public final boolean onSwipe(View paramView) {
    boolean bool = ((SwipeDismissBehavior)this.target).r(paramView);
    int i = 0;
    if (bool) {
      if (ViewCompat.getLayoutDirection(paramView) == 1)
        i = 1; 
      int j = ((SwipeDismissBehavior)this.target).e;
      ViewCompat.offsetLeftAndRight(paramView, ((j == 0 && i != 0) || (j == 1 && i == 0)) ? -paramView.getWidth() : paramView.getWidth());
      // Alpha 0 keeps the view invisible after the offset, before the wrapper hides it.
      paramView.setAlpha(0.0F);
      AdWrapper adWrapper = ((SwipeDismissBehavior)this.target).b;
      if (adWrapper != null)
        adWrapper.hideView(paramView); 
      return true;
    } 
    return false;
  }

  /**
   * Builds the array under one lock; getJsonObject re-enters the same monitor.
   */
  public final CollectionCategoryBinding[] getJsonObjects() {
    synchronized ((JSONArray)this.target) {
      CollectionCategoryBinding[] arrayOfCollectionCategoryBinding = new CollectionCategoryBinding[((JSONArray)this.target).length()];
      for (int i = 0; i < ((JSONArray)this.target).length(); i++)
        arrayOfCollectionCategoryBinding[i] = getJsonObject(i); 
      return arrayOfCollectionCategoryBinding;
    } 
  }

  public final String getString(int paramInt) {
    synchronized ((JSONArray)this.target) {
      return ((JSONArray)this.target).optString(paramInt);
    } 
  }

  public final void addInt(int paramInt) {
    synchronized ((JSONArray)this.target) {
      ((JSONArray)this.target).put(paramInt);
      return;
    } 
  }

  /**
   * Kind 0 prints the array under its lock, kind 5 the payload, kind 21 the object plus its
   * fragment, and kind 22 the tag as <name id="..."> or empty text when target is null. Other
   * kinds fall back to Object.toString.
   */
  @Override
  public final String toString() {
    int i = this.kind;
    if (i != 0) {
      if (i != 5) {
        if (i == 21)
          return super.toString() + "{fragment=" + (ManagerFragment)this.target + "}"; 
        if (i == 22) {
          HtmlNode htmlNode = (markup.HtmlTag)this.target;
          return (htmlNode != null) ? String.format("<%s id=\"%s\">", htmlNode.getTagName(), ((markup.HtmlTag)this.target).id) : "";
        } 
        return super.toString();
      } 
      return ((CollectionCategoryBinding)this.target).toString();
    } 
    synchronized ((JSONArray)this.target) {
      return ((JSONArray)this.target).toString();
    } 
  }

  /**
   * Plain lookup that returns null when no state exists yet, unlike getOrCreateSessionInfo.
   */
  public final synchronized com.facebook.appevents.u_2 getSessionInfo(com.facebook.appevents.b_2 accessTokenAppIdPair) {
    kotlinutil.Intrinsics.checkNotNullParameter(accessTokenAppIdPair, "accessTokenAppIdPair");
    return (com.facebook.appevents.u_2)((HashMap)this.target).get(accessTokenAppIdPair);
  }

  /**
   * Sums the event list sizes over all states, locking each state while reading it; a state the
   * crash shield flags or that throws counts as zero.
   */
  public final synchronized int getTotalEventCount() {
    int i = 0;
    for (com.facebook.appevents.u_2 eventsState : (Collection<com.facebook.appevents.u_2>)((HashMap)this.target).values()) {
      int j;
      synchronized (eventsState) {
        if (crashshield.CrashShield.isObjectCrashing(eventsState)) {
          j = 0;
        } else {
            try {
              j = eventsState.c.size();
            } catch (Throwable throwable) {
              crashshield.CrashShield.handleThrowable(eventsState, throwable);
              j = 0;
            } 
        } 
      } 
      i += j;
    } 
    return i;
  }

  /**
   * Creates a state only when app settings are available for the current context; otherwise it
   * returns null and stores nothing. The put also runs for existing entries, storing the same
   * value again.
   */
  public final synchronized com.facebook.appevents.u_2 getOrCreateSessionInfo(com.facebook.appevents.b_2 accessTokenAppIdPair) {
    com.facebook.appevents.u_2 eventsState = (com.facebook.appevents.u_2)((HashMap)this.target).get(accessTokenAppIdPair);
    if (eventsState == null) {
      Context context = com.facebook.t_2.a();
      com.facebook.internal.b_2 identifiers = SettingsHelper.getAppSettings(context);
      if (identifiers != null)
        eventsState = new com.facebook.appevents.u_2(identifiers, SettingsHelper.getAppId(context)); 
    } 
    if (eventsState == null)
      return null; 
    ((HashMap)this.target).put(accessTokenAppIdPair, eventsState);
    return eventsState;
  }

  /**
   * Kind holding an InputStream: parses the image type, then resets the stream in finally so the
   * next parser starts at the reset point even if this one throws.
   */
  public final ImageHeaderParser.ImageType getImageType(encoder.ImageTypeParser paramImageTypeParser) throws IOException {
    try {
      return paramImageTypeParser.parse((InputStream)this.target);
    } finally {
      ((InputStream)this.target).reset();
    } 
  }

  /**
   * Returns the map's live key view rather than a copy, so later changes show through.
   */
  public final synchronized Set getStateKeys() {
    Set set = ((HashMap)this.target).keySet();
    kotlinutil.Intrinsics.checkNotNullExpressionValue(set, "stateMap.keys");
    return set;
  }

  /**
   * Target must be the interstitial; this starts loading it.
   */
  public final void loadAd() {
    ((InMobiInterstitial)this.target).load();
  }
}
