/*
 * Runs one of many small jobs, picked by an integer type code, and casts the shared context and
 * data objects to whatever that case expects, so a code paired with the wrong objects fails with
 * ClassCastException. Most codes answer an incoming AdMessage: creating and tearing down ad
 * containers and their web modules, or serving file requests (write, delete, list, read, rename,
 * exists, mkdir, ranged or gunzipped reads, bundle unpacking). Each file request replies with a
 * JSON "success" flag and then calls FileSystem.finish on the FileTask's file system. Other codes
 * forward signals, rewards and events, show a dialog, queue items, or check for a controller
 * heartbeat timeout.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.e4_2;

import app.core.lifecycle.FileSystem;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import format.LogMessages;
import json.JsonUtil;
import logging.LogBuilder;
import mediation.RewardedAd;
import mediation.RewardedAdRegistry;
import queue.PendingItems;
import reply.MessageReplies;
import sdk.ImageView2;
import signals.SignalCollector;
import streams.BoundedInputStream;
import tasks.SignalJob;
import text.HashUtil;
import ui.DialogHolder;
import util.MathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(); codes 0 to 27 have their own cases, and any other value runs
     * the heartbeat-timeout branch.
     */
    public final int type;
    /**
     * Receiver of the job (a handler, holder, registry or FileTask, depending on the type code);
     * for code 0 it is the event type String instead.
     */
    public final Object context;
    /**
     * Input of the job, usually an AdMessage whose payload carries the request fields; for some
     * codes it is a String, a Context or a dialog builder.
     */
    public final Object data;

    public DispatchTask(int type, Object context, Object data) {
        this.type = type;
        this.context = context;
        this.data = data;
    }

    /**
     * Sets the same fields as the other constructor with the argument order reversed; both leave
     * the task's fields final.
     */
    public DispatchTask(Object data, Object context, int type) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so exactly one branch runs per call.
        switch (this.type) {
            case 0:
                notifyListener();
                return;
            case 1:
                signalResult();
                return;
            case 2:
                ((ResultHandler) this.context).handle(AddStockPhotoCoroutine.fromString((String) this.data));
                return;
            case 3:
                ((com.bumptech.glide.f_2) this.context).b0(AddStockPhotoCoroutine.fromString((String) this.data));
                return;
            case 4:
                addOverlayView();
                return;
            case 5:
                createModule();
                return;
            case 6:
                destroyView();
                return;
            case 7:
                dispatchMessages();
                return;
            case 8:
                clearImage();
                return;
            case 9:
                lookupSession();
                return;
            case 10:
                createContainer();
                return;
            case 11:
                destroyContainer();
                return;
            case 12:
                sendIntentToModuleService((Context) this.data);
                return;
            case 13:
                sendRewardToCompose();
                return;
            case 14:
                sendEventMessageToView();
                return;
            case 15:
                ((MessageSender) this.context).message.replyWith((CollectionCategoryBinding) this.data).send();
                return;
            case 16: {
                DialogHolder dialogHolder = (DialogHolder) this.context;
                // The shown flag is set before show() runs, and the dialog that show() returns is
                // kept on the holder.
                dialogHolder.shown = true;
                dialogHolder.dialog = ((AlertDialog.Builder) this.data).show();
                return;
            }
            case 17:
                ((List) ((PendingItems) this.context).items).add((CollectionItemBinding) this.data);
                return;
            case 18:
                ((ViewLauncher) this.data).refresh();
                ((AdController) this.context).getLogger().flush();
                return;
            case 19:
                writeToFile();
                return;
            case 20:
                deleteFile();
                return;
            case 21:
                fileList();
                return;
            case 22:
                readString();
                return;
            case 23:
                renameFile();
                return;
            case 24:
                existsFile();
                return;
            case 25:
                unzipStream();
                return;
            case 26:
                unzipLx();
                return;
            case 27:
                mkdirFile();
                return;
            default:
                ((HeartbeatTask) this.context).pending = null;
                if (ImageView2.isReady()) {
                    AdController controller = ImageView2.getController();
                    androidx.emoji2.text.z_2 timer = (androidx.emoji2.text.z_2) this.data;
                    // A timeout is declared only when timer.a() returns 0 and the heartbeat is
                    // active. Otherwise a paused controller stops the heartbeat task, and an
                    // unpaused one reposts the timeout runnable after heartbeatInterval ms (for
                    // example 30000 for a 30 s interval).
                    if (timer.a() != 0 || !controller.heartbeatState.active) {
                        if (controller.paused) {
                            ((HeartbeatTask) this.context).stop();
                            return;
                        } else {
                            UiHandler.postDelayed((Runnable) ((HeartbeatTask) this.context).timeoutRunnable, controller.heartbeatInterval);
                            return;
                        }
                    }
                    // The controller is reset before the report is built; the log then records
                    // timer.b as the timeout, the interval, and the last reply or the text null.
                    controller.reset();
                    LogBuilder logBuilder = new LogBuilder(29);
                    logBuilder.append("Controller heartbeat timeout occurred. ");
                    logBuilder.append("Timeout set to: " + timer.b + " ms. ");
                    logBuilder.append("Interval set to: " + controller.heartbeatInterval + " ms. ");
                    logBuilder.append("Heartbeat last reply: ");
                    AdapterWrapper adapterWrapper = (AdapterWrapper) ((HeartbeatTask) this.context).lastReply;
                    if (adapterWrapper != null) {
                        ((StringBuilder) logBuilder.builder).append(adapterWrapper.toString());
                    } else {
                        ((StringBuilder) logBuilder.builder).append("null");
                    }
                    ImageView2.getController().getLogger().log(((StringBuilder) logBuilder.builder).toString(), 0, 0, true);
                    ((HeartbeatTask) this.context).stop();
                    return;
                }
                return;
        }
    }

    /**
     * An empty string reports failure to the collector; any other string goes to the
     * SignalCallbacks as the successful signal, e.g. "abc" leads to onSuccess("abc").
     */
    private void signalResult() {
        String str = (String) this.data;
        if (!str.isEmpty()) {
            SignalCollector collector = (SignalCollector) ((SignalJob) this.context).request;
            ((SignalCallbacks) collector.callbacks).onSuccess(str);
        } else {
            ((SignalCollector) ((SignalJob) this.context).request).onFailure();
        }
    }

    private void addOverlayView() {
        AnimeResultViewModel animeResultViewModel = (AnimeResultViewModel) this.context;
        // The overlay is a square of side scale*4 pixels pinned to the container's bottom-left. A
        // top margin of container height minus that side puts it at the bottom: scale 2.5 gives a
        // 10 px square and, for height 800, a top margin of 790.
        animeResultViewModel.overlayView = new OverlayView(animeResultViewModel, (Context) this.data);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((AnimeResultViewModel) this.context).scale * 4.0f), (int) (((AnimeResultViewModel) this.context).scale * 4.0f));
        layoutParams.setMargins(0, ((AnimeResultViewModel) this.context).container.height - ((int) (((AnimeResultViewModel) this.context).scale * 4.0f)), 0, 0);
        // Gravity 0 sets no horizontal or vertical gravity, so FrameLayout lays the view out from
        // the top-left and the margin alone positions it.
        layoutParams.gravity = 0;
        ((AnimeResultViewModel) this.context).container.addView(((AnimeResultViewModel) this.context).overlayView, layoutParams);
    }

    /**
     * Creates or reuses a web module for the payload id. With is_module, the ScreenMode is taken
     * from the controller's modules by module_id, then set up and loaded; otherwise a new one is
     * built, and a RuntimeException there disables the SDK. The result is stored under id in both
     * webViews and views, which destroyView relies on. The reply carries module_id, plus
     * mraid_module_id for MraidModule instances.
     */
    private void createModule() {
        CollectionCategoryBinding collectionCategoryBinding;
        AdContainer adContainer = ((ActionRunnable) this.context).container;
        AdMessage adMessage = (AdMessage) this.data;
        // Calling getClass() on a null container throws NullPointerException before any payload is
        // read.
        adContainer.getClass();
        CollectionCategoryBinding payload = adMessage.payload;
        int id = payload.optInt("id");
        boolean isModule = payload.optBoolean("is_module");
        AdController controller = ImageView2.getController();
        ScreenMode screenMode = null;
        ScreenMode created;
        if (isModule) {
            created = (ScreenMode) controller.modules.get(payload.optInt("module_id"));
            // An unknown module_id is logged, and the method returns without any reply to the
            // message.
            if (created == null) {
                MathUtil.log(((StringBuilder) MathUtil.newBuilder(29, "Module WebView created with invalid id").builder).toString(), 0, 0, false);
                adContainer.registerObstruction(screenMode, FriendlyObstructionPurpose.OTHER);
                return;
            }
            created.setup(adMessage, id, adContainer);
            created.load();
        } else {
            try {
                created = ScreenMode.create(adContainer.context, adMessage, id, adContainer);
            } catch (RuntimeException e) {
                LogBuilder logBuilder = new LogBuilder(29);
                logBuilder.append(e.toString() + ": during WebView initialization.");
                logBuilder.append(" Disabling AdColony.");
                ImageView2.getController().getLogger().log(((StringBuilder) logBuilder.builder).toString(), 0, 0, false);
                // No reply is sent to the message on this creation-failure path.
                AddStockPhotoCoroutine.disable();
                adContainer.registerObstruction(screenMode, FriendlyObstructionPurpose.OTHER);
                return;
            }
        }
        screenMode = created;
        // Both maps must get the same key; destroyView removes the id from each and treats a miss
        // in either as an error.
        adContainer.webViews.put(id, screenMode);
        adContainer.views.put(id, screenMode);
        if (screenMode instanceof MraidModule) {
            CollectionCategoryBinding collectionCategoryBinding3 = new CollectionCategoryBinding();
            int webViewModuleId = screenMode.getWebViewModuleId();
            JsonUtil.putInt(webViewModuleId, collectionCategoryBinding3, "module_id");
            int adcModuleId = ((MraidModule) screenMode).getAdcModuleId();
            JsonUtil.putInt(adcModuleId, collectionCategoryBinding3, "mraid_module_id");
            collectionCategoryBinding = collectionCategoryBinding3;
        } else {
            CollectionCategoryBinding collectionCategoryBinding4 = new CollectionCategoryBinding();
            int webViewModuleId2 = screenMode.getWebViewModuleId();
            JsonUtil.putInt(webViewModuleId2, collectionCategoryBinding4, "module_id");
            collectionCategoryBinding = collectionCategoryBinding4;
        }
        // The reply is sent before the module is registered as a friendly obstruction with purpose
        // OTHER.
        adMessage.replyWith(collectionCategoryBinding).send();
        adContainer.registerObstruction(screenMode, FriendlyObstructionPurpose.OTHER);
    }

    /**
     * Removes the view and the module for the payload id from both container maps before checking
     * either, so an id present in only one map is still cleared from it. If either removal found
     * nothing, e4_2.j is called with the request id and the id formatted through HashUtil.format,
     * and the method returns. Otherwise an AdcModule's id is unregistered from the module
     * registry, and the view is removed from the container.
     */
    private void destroyView() {
        ScreenMode screenMode;
        AdContainer adContainer = ((ActionRunnable) this.context).container;
        AdMessage adMessage = (AdMessage) this.data;
        adContainer.getClass();
        int id = adMessage.payload.optInt("id");
        AdController ad = ImageView2.getController();
        View view = (View) adContainer.views.remove(Integer.valueOf(id));
        ScreenMode screenMode2 = (ScreenMode) adContainer.webViews.remove(Integer.valueOf(id));
        if (screenMode2 == null || view == null) {
            e4_2 requestHandler = ad.getRequestHandler();
            String str = HashUtil.format("", id);
            String str2 = adMessage.requestId;
            requestHandler.getClass();
            e4_2.j(str2, str);
            return;
        }
        if (screenMode2 instanceof AdcModule) {
            ModuleRegistry registry = ad.getModuleRegistry();
            AdcModule adcModule = (AdcModule) screenMode2;
            registry.getClass();
            int adcModuleId = adcModule.getAdcModuleId();
            registry.remove(adcModuleId);
            screenMode = screenMode2;
        } else {
            screenMode = screenMode2;
        }
        adContainer.removeView(screenMode);
    }

    /**
     * Runs only when the host has messages enabled; the data string is then inlined as JavaScript.
     * For example, data "[1]" on module 4 executes NativeLayer.dispatch_messages(ADC3_update([1]),
     * '4');.
     */
    private final void dispatchMessages() {
        if (((MessageHost) this.context).getEnableMessages()) {
            ((MessageHost) this.context).execute("NativeLayer.dispatch_messages(ADC3_update(" + ((String) this.data) + "), '" + ((MessageHost) this.context).moduleId + "');");
        }
    }

    private void clearImage() {
        AdSession session = (AdSession) ((ConcurrentHashMap) ((ContainerHandler) this.context).manager.c).get(((AdMessage) this.data).payload.optString("id"));
        if (session != null) {
            com.bumptech.glide.f_2 callback = session.callback;
            if (callback != null) {
                callback.getClass();
            }
        }
    }

    private void lookupSession() {
        ((ConcurrentHashMap) ((ContainerHandler) this.context).manager.c).get(((AdMessage) this.data).payload.optString("id"));
    }

    /**
     * Builds an AdContainer for the payload's ad_session_id and answers with success. Nothing
     * happens, and no reply is sent, when ImageView2.appContext is null. The container starts with
     * zeroed volume, exposure and visible size, empty view and listener maps, and a black
     * background, which transparent replaces with 0 (fully transparent).
     */
    private void createContainer() {
        e4_2 manager = ((ContainerHandler) this.context).manager;
        AdMessage message = (AdMessage) this.data;
        Context context = ImageView2.appContext;
        if (context != null) {
            CollectionCategoryBinding payload = message.payload;
            String adSessionId = payload.optString("ad_session_id");
            Context applicationContext = context.getApplicationContext();
            AdContainer container = new AdContainer(applicationContext);
            container.volume = 0.0f;
            container.exposure = 0.0;
            container.visibleWidth = 0;
            container.visibleHeight = 0;
            container.context = applicationContext;
            container.adSessionId = adSessionId;
            container.setBackgroundColor(0xFF000000);
            container.videoViews = new HashMap<>();
            container.videoListeners = new HashMap<>();
            container.webViews = new HashMap<>();
            container.textViews = new HashMap<>();
            container.imageViews = new HashMap<>();
            container.webViewListeners = new HashMap<>();
            container.views = new HashMap<>();
            container.listeners = new ArrayList<>();
            container.messageTypes = new ArrayList<>();
            if (payload.optBoolean("transparent")) {
                container.setBackgroundColor(0);
            }
            container.id = payload.optInt("id");
            container.width = payload.optInt("width");
            container.height = payload.optInt("height");
            container.moduleId = payload.optInt("module_id");
            container.viewabilityEnabled = payload.optBoolean("viewability_enabled");
            // Interstitial is true only for id 1 here, and it is forced false below whenever the
            // payload width is non-zero; e.g. id 1 with width 320 ends up false.
            container.interstitial = container.id == 1;
            AdController controller = ImageView2.getController();
            // A 0x0 size makes the container take the full-screen rectangle when fullscreen is
            // set, or the window rectangle otherwise; any explicit size becomes its FrameLayout
            // layout params instead.
            if (container.width == 0 && container.height == 0) {
                Rect rect;
                if (container.fullscreen) {
                    rect = controller.getScreenInfo().getFullScreenRect();
                } else {
                    rect = controller.getScreenInfo().getWindowRect();
                }
                container.width = rect.width();
                container.height = rect.height();
            } else {
                container.setLayoutParams(new FrameLayout.LayoutParams(container.width, container.height));
            }
            // Codes 0 to 7 pair, in order, with the eight message types (create then destroy for
            // video, web, text and image). Each listener is registered through ImageView2 and also
            // kept in container.listeners, with its type name in messageTypes at the same
            // position.
            ActionRunnable videoCreate = new ActionRunnable(container, 0);
            ImageView2.addListener("VideoView.create", videoCreate);
            container.listeners.add(videoCreate);
            ActionRunnable videoDestroy = new ActionRunnable(container, 1);
            ImageView2.addListener("VideoView.destroy", videoDestroy);
            container.listeners.add(videoDestroy);
            ActionRunnable webCreate = new ActionRunnable(container, 2);
            ImageView2.addListener("WebView.create", webCreate);
            container.listeners.add(webCreate);
            ActionRunnable webDestroy = new ActionRunnable(container, 3);
            ImageView2.addListener("WebView.destroy", webDestroy);
            container.listeners.add(webDestroy);
            ActionRunnable textCreate = new ActionRunnable(container, 4);
            ImageView2.addListener("TextView.create", textCreate);
            container.listeners.add(textCreate);
            ActionRunnable textDestroy = new ActionRunnable(container, 5);
            ImageView2.addListener("TextView.destroy", textDestroy);
            container.listeners.add(textDestroy);
            ActionRunnable imageCreate = new ActionRunnable(container, 6);
            ImageView2.addListener("ImageView.create", imageCreate);
            container.listeners.add(imageCreate);
            ActionRunnable imageDestroy = new ActionRunnable(container, 7);
            ImageView2.addListener("ImageView.destroy", imageDestroy);
            container.listeners.add(imageDestroy);
            container.messageTypes.add("VideoView.create");
            container.messageTypes.add("VideoView.destroy");
            container.messageTypes.add("WebView.create");
            container.messageTypes.add("WebView.destroy");
            container.messageTypes.add("TextView.create");
            container.messageTypes.add("TextView.destroy");
            container.messageTypes.add("ImageView.create");
            container.messageTypes.add("ImageView.destroy");
            // A hidden VideoView is added up front, and clipping to padding is turned off on the
            // container.
            container.videoView = new VideoView(container.context);
            container.videoView.setVisibility(View.GONE);
            container.addView(container.videoView);
            container.setClipToPadding(false);
            if (container.viewabilityEnabled) {
                boolean advancedViewability = message.payload.optBoolean("advanced_viewability");
                // The viewability check starts 200 ms after creation, and only when
                // viewability_enabled was set.
                UiHandler.postDelayed(new ViewabilityCheck(container, advancedViewability, 0), 200L);
            }
            ((HashMap) manager.b).put(adSessionId, container);
            // A zero payload width requires an existing AdSession in manager.c, which then
            // receives the container. Without one, e4_2.j gets the request id and session id, and
            // no success reply is sent.
            if (payload.optInt("width") == 0) {
                AdSession session = (AdSession) ((ConcurrentHashMap) manager.c).get(adSessionId);
                if (session == null) {
                    e4_2.j(message.requestId, adSessionId);
                    return;
                }
                session.container = container;
            } else {
                container.interstitial = false;
            }
            CollectionCategoryBinding response = new CollectionCategoryBinding();
            JsonUtil.putBoolean(response, "success", true);
            message.replyWith(response).send();
        }
    }

    /**
     * Looks up the container that createContainer stored under ad_session_id. A missing one goes
     * to e4_2.j with the request id; an existing one goes to manager.l.
     */
    private void destroyContainer() {
        e4_2 manager = ((ContainerHandler) this.context).manager;
        AdMessage message = (AdMessage) this.data;
        String adSessionId = message.payload.optString("ad_session_id");
        AdContainer container = (AdContainer) ((HashMap) manager.b).get(adSessionId);
        if (container == null) {
            e4_2.j(message.requestId, adSessionId);
        } else {
            manager.l(container);
        }
    }

    /**
     * Data is the key into the controller's eventListeners, and context is the event type. Any
     * RuntimeException from the lookup or the listener is swallowed, so it never escapes run().
     */
    private void notifyListener() {
        String serviceName = (String) this.data;
        try {
            AdEventListener listener = (AdEventListener) ImageView2.getController().eventListeners.get(serviceName);
            if (listener != null) {
                String type = (String) this.context;
                listener.onEvent(new AdEvent(serviceName, type));
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Sends a Controller.create message through a new ViewLauncher of type 1. The payload holds
     * the device info with os_name set to android, a filepath made of the storage directory plus a
     * fixed file name, m_origin 0, and m_id. The m_id comes from the registry's counter, which is
     * post-incremented, so a counter at 5 gives 5 and then 6 on the next call. A RuntimeException
     * while launching logs an error and disables the SDK.
     */
    private void sendIntentToModuleService(Context context) {
        CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
        CollectionCategoryBinding message = ImageView2.getController().getDeviceInfo().info;
        JsonUtil.putString(message, "os_name", "android");
        JsonUtil.putString(collectionCategoryBinding, "filepath", (String) ImageView2.getController().getStorage().directory + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
        JsonUtil.putObject(collectionCategoryBinding, "info", message);
        JsonUtil.putInt(0, collectionCategoryBinding, "m_origin");
        JsonUtil.putInt(((ModuleRegistry) this.context).messageCounter++, collectionCategoryBinding, "m_id");
        JsonUtil.putString(collectionCategoryBinding, "m_type", "Controller.create");
        AdMessage adMessage = new AdMessage(collectionCategoryBinding);
        try {
            new ViewLauncher(context, 1, adMessage).launch();
        } catch (RuntimeException e) {
            LogBuilder logBuilder = new LogBuilder(29);
            logBuilder.append(e.toString() + ": during WebView initialization.");
            logBuilder.append(" Disabling AdColony.");
            logBuilder.print(LogLevel.ERROR);
            AddStockPhotoCoroutine.disable();
        }
    }

    /**
     * Looks up the rewarded ad by zone_id. When it has a callback, onVideoComplete always fires,
     * and onUserEarnedReward follows only when success is true, carrying reward_name and
     * reward_amount. For example, success false with amount 10 yields only the completion call;
     * unknown zones or null callbacks do nothing.
     */
    private void sendRewardToCompose() {
        CollectionCategoryBinding msg = ((AdMessage) this.data).payload;
        int rewardAmount = msg.optInt("reward_amount");

        String status = msg.optString("reward_name");
        boolean isSuccess = msg.optBoolean("success");
        String zoneId = msg.optString("zone_id");
        RewardedAd adZoneData = RewardedAdRegistry.findByZone(zoneId);
        if (adZoneData != null) {
            MediationRewardedAdCallback callback = adZoneData.callback;
            if (callback != null) {
                callback.onVideoComplete();
                if (isSuccess) {
                    com.android.billingclient.api.i_2 reward = new com.android.billingclient.api.i_2(status, rewardAmount, 1);
                    adZoneData.callback.onUserEarnedReward(reward);
                }
            }
        }
    }

    /**
     * Sends an iab_hook CustomMessage.controller_send whose message field is a JSON object
     * serialized to a string, holding session_type, session_id and the event name from data.
     */
    private void sendEventMessageToView() {
        CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
        CollectionCategoryBinding context = new CollectionCategoryBinding();
        JsonUtil.putInt(((SessionInfo) this.context).sessionType, context, "session_type");
        JsonUtil.putString(context, "session_id", ((SessionInfo) this.context).sessionId);
        JsonUtil.putString(context, "event", (String) this.data);
        JsonUtil.putString(collectionCategoryBinding, "type", "iab_hook");
        JsonUtil.putString(collectionCategoryBinding, "message", context.toString());
        AdMessage message = new AdMessage(0, collectionCategoryBinding, "CustomMessage.controller_send");
        message.send();
    }

    /**
     * Writes the payload data to filepath, in UTF-8 only when encoding is exactly utf8. Storage is
     * verified first, an IOException turns into a success false reply, and FileSystem.finish runs
     * after either reply; the file handlers below follow the same shape.
     */
    private void writeToFile() {
        AdMessage message = (AdMessage) this.data;
        CollectionCategoryBinding payload = message.payload;
        String filepath = payload.optString("filepath");
        String data = payload.optString("data");
        boolean utf8 = payload.optString("encoding").equals("utf8");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            FileSystem.write(filepath, data, utf8);
            JsonUtil.putBoolean(response, "success", true);
            message.replyWith(response).send();
        } catch (IOException e) {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void deleteFile() {
        AdMessage message = (AdMessage) this.data;
        File file = new File(message.payload.optString("filepath"));
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        // FileSystem.delete's boolean result becomes the success flag directly.
        if (FileSystem.delete(file)) {
            MessageReplies.replyWithBoolean(response, "success", true, message, response);
        } else {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void fileList() {
        AdMessage message = (AdMessage) this.data;
        String filepath = message.payload.optString("filepath");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        // File.list() returns null when the path is not a directory or cannot be read, which
        // produces a success false reply; an empty directory gives success with an empty entries
        // array.
        String[] files = new File(filepath).list();
        if (files != null) {
            AdapterWrapper entries = JsonUtil.newArray();
            for (String s : files) {
                CollectionCategoryBinding entry = new CollectionCategoryBinding();
                JsonUtil.putString(entry, "filename", s);
                // is_folder is checked on filepath joined with the entry name, because list()
                // returns bare names.
                if (new File(MathUtil.joinPath(filepath, s)).isDirectory()) {
                    JsonUtil.putBoolean(entry, "is_folder", true);
                } else {
                    JsonUtil.putBoolean(entry, "is_folder", false);
                }
                entries.put(entry);
            }
            JsonUtil.putBoolean(response, "success", true);
            JsonUtil.putArray(response, "entries", entries);
            message.replyWith(response).send();
        } else {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void readString() {
        AdMessage message = (AdMessage) this.data;
        CollectionCategoryBinding payload = message.payload;
        String filepath = payload.optString("filepath");
        String encoding = payload.optString("encoding");
        // A null encoding is treated as non-utf8 rather than throwing.
        boolean equals = encoding != null && encoding.equals("utf8");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            StringBuilder data = FileSystem.read(filepath, equals);
            JsonUtil.putBoolean(response, "success", true);
            JsonUtil.putString(response, "data", data.toString());
            message.replyWith(response).send();
        } catch (IOException e) {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void renameFile() {
        AdMessage message = (AdMessage) this.data;
        CollectionCategoryBinding payload = message.payload;
        String oldPath = payload.optString("filepath");
        String newPath = payload.optString("new_filepath");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // renameTo reports failure by returning false, so both a false result and any
            // exception reply with success false.
            boolean ok = oldFile.renameTo(newFile);
            if (ok) {
                JsonUtil.putBoolean(response, "success", true);
                message.replyWith(response).send();
            } else {
                JsonUtil.putBoolean(response, "success", false);
                message.replyWith(response).send();
            }
        } catch (Exception e) {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void existsFile() {
        AdMessage message = (AdMessage) this.data;
        String filepath = message.payload.optString("filepath");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            File file = new File(filepath);
            // result carries the existence check, while success only says the check ran; on an
            // exception, result is still set to false.
            boolean exists = file.exists();
            JsonUtil.putBoolean(response, "result", exists);
            JsonUtil.putBoolean(response, "success", true);
            message.replyWith(response).send();
        } catch (Exception e) {
            JsonUtil.putBoolean(response, "result", false);
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
            e.printStackTrace();
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    private void mkdirFile() {
        AdMessage message = (AdMessage) this.data;
        String filepath = message.payload.optString("filepath");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            File file = new File(filepath);
            // mkdir creates only the last path component and returns false when it already exists
            // or its parent is missing, which replies success false.
            boolean created = file.mkdir();
            if (created) {
                JsonUtil.putBoolean(response, "success", true);
                message.replyWith(response).send();
            } else {
                JsonUtil.putBoolean(response, "success", false);
                message.replyWith(response).send();
            }
        } catch (Exception e) {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    /**
     * Unpacks a bundle file into separate files, each named filepath plus the matching entry of
     * bundle_filenames. The header's first int is skipped and the second gives the entry count;
     * entry i is read from offset i*44+8, so entry 2 starts at 96. Sizes are collected in order
     * into file_sizes, and once every entry is written, the bundle file is deleted and success is
     * sent. A missing name stops the loop with success false and leaves files already written in
     * place.
     */
    private void unzipLx() {
        AdMessage message = (AdMessage) this.data;
        CollectionCategoryBinding payload = message.payload;
        String filepath = payload.optString("filepath");
        String bundlePath = payload.optString("bundle_path");
        AdapterWrapper fileNames = JsonUtil.getArray(payload, "bundle_filenames");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            File file = new File(bundlePath);
            RandomAccessFile bundle = new RandomAccessFile(file, "r");
            try {
            byte[] header = new byte[32];
            bundle.readInt();
            int bundleCount = bundle.readInt();
            AdapterWrapper fileSizes = new AdapterWrapper(0);
            byte[] buffer = new byte[1024];
            boolean unpacked = true;
            // Each 44-byte index entry holds 32 skipped bytes, an unused int, then the data offset and size.
            for (int index = 0; index < bundleCount; index++) {
                bundle.seek(index * 44 + 8);
                bundle.read(header);
                bundle.readInt();
                int dataOffset = bundle.readInt();
                int fileSize = bundle.readInt();
                fileSizes.putInt(fileSize);
                String outputPath;
                try {
                    outputPath = filepath + ((JSONArray) fileNames.array).get(index);
                } catch (JSONException e) {
                    LogBuilder logBuilder = new LogBuilder(29);
                    logBuilder.append("Couldn't extract file name at index ");
                    logBuilder.appendNumber(index);
                    logBuilder.append(" unpacking ad unit bundle at ");
                    logBuilder.append(bundlePath);
                    logBuilder.print(LogLevel.ERROR);
                    JsonUtil.putBoolean(response, "success", false);
                    message.replyWith(response).send();
                    unpacked = false;
                    break;
                }
                bundle.seek(dataOffset);
                FileOutputStream fos = new FileOutputStream(outputPath);
                try {
                // Copies in 1024-byte chunks plus a final remainder: 2500 bytes are two full
                // chunks and a 452-byte tail, and a size under 1024 needs only the tail.
                int chunks = fileSize / 1024;
                int remaining = fileSize % 1024;
                for (int chunk = 0; chunk < chunks; chunk++) {
                    bundle.read(buffer, 0, 1024);
                    fos.write(buffer, 0, 1024);
                }
                bundle.read(buffer, 0, remaining);
                fos.write(buffer, 0, remaining);
                } finally {
                    fos.close();
                }
            }
            if (unpacked) {
                bundle.close();
                file.delete();
                JsonUtil.putBoolean(response, "success", true);
                JsonUtil.putArray(response, "file_sizes", fileSizes);
                message.replyWith(response).send();
            }
            } finally {
                bundle.close();
            }
        } catch (IOException e) {
            // This IOException branch covers a bundle that is missing or unreadable as well as
            // write errors; the OutOfMemoryError branch below disables the controller before
            // replying.
            MathUtil.log(((StringBuilder) LogMessages.create(29, "Failed to find or open ad unit bundle at path: ", bundlePath).builder).toString(), 0, 0, true);
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        } catch (OutOfMemoryError e) {
            LogBuilder logBuilder = new LogBuilder(29);
            logBuilder.append("Out of memory error - disabling AdColony.");
            logBuilder.print(LogLevel.ERROR);
            ImageView2.getController().disable();
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }

    /**
     * Wraps filepath in a BoundedInputStream with the payload offset and size, and gunzips when
     * asked. With an empty output_filepath, the bytes come back in data; otherwise they are
     * written to that file. In both cases the reply's size is the number of bytes read after any
     * decompression.
     */
    private void unzipStream() {
        AdMessage message = (AdMessage) this.data;
        CollectionCategoryBinding payload = message.payload;
        String filepath = payload.optString("filepath");
        ImageView2.getController().getStorage().verify();
        CollectionCategoryBinding response = new CollectionCategoryBinding();
        try {
            int offset = payload.optInt("offset");
            int size = payload.optInt("size");
            boolean gunzip = payload.optBoolean("gunzip");
            String outputFilepath = payload.optString("output_filepath");
            InputStream inputStream = new BoundedInputStream(new FileInputStream(filepath), offset, size);
            try {
            if (gunzip) {
                // The GZIP wrapper sits on top of the bounded stream, so offset and size apply to
                // the compressed bytes, while the reply's size counts decompressed ones.
                inputStream = new GZIPInputStream(inputStream, 1024);
            }
            if (outputFilepath.equals("")) {
                // available() only sets the builder's initial capacity; the loop keeps reading
                // until read() returns -1.
                StringBuilder data = new StringBuilder(inputStream.available());
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer, 0, 1024)) >= 0) {
                    // ISO-8859-1 maps each byte 0-255 to one char, so binary content survives and
                    // data.length() equals the byte count; e.g. reads of 1024, 1024 and 952 give
                    // size 3000.
                    String chunk = new String(buffer, 0, bytesRead, "ISO-8859-1");
                    data.append(chunk);
                }
                JsonUtil.putInt(data.length(), response, "size");
                JsonUtil.putString(response, "data", data.toString());
            } else {
                FileOutputStream fos = new FileOutputStream(outputFilepath);
                byte[] buffer = new byte[1024];
                int totalBytes = 0;
                try {
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, bytesRead);
                    totalBytes += bytesRead;
                }
                } finally {
                    fos.close();
                }
                // totalBytes sums every read, giving the same count the string path reports.
                JsonUtil.putInt(totalBytes, response, "size");
            }
            } finally {
                // Closes the outermost stream, which is the GZIP wrapper when gunzip is set and,
                // through it, the bounded stream.
                inputStream.close();
            }
            JsonUtil.putBoolean(response, "success", true);
            message.replyWith(response).send();
        } catch (IOException e) {
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        } catch (OutOfMemoryError e) {
            LogBuilder logBuilder = new LogBuilder(29);
            logBuilder.append("Out of memory error - disabling AdColony.");
            logBuilder.print(LogLevel.ERROR);
            ImageView2.getController().disable();
            MessageReplies.replyWithBoolean(response, "success", false, message, response);
        }
        FileSystem.finish(((FileTask) this.context).fileSystem);
    }
}
