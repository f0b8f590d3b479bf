/*
 * Runs one ad-session request when executed. It first checks that the shared manager is neither
 * disabled nor paused, then either cancels the request or builds a JSON request for the zone and
 * ad size. On the request path it registers the session holder and a follow-up task under a
 * freshly generated id, sends an "AdSession.on_request" message, and then schedules that task. The
 * constructor only stores its collaborators, so all manager state is read when run executes, not
 * when the object is built.
 */
package app.ads;

import androidx.appcompat.widget.e4_2;

import java.util.concurrent.ConcurrentHashMap;

public final class AdSessionRequest implements Runnable {
    /**
     * Typed as AdRequestContext while the constructor takes a BannerRequestContext; startRequest,
     * isReady and cancelRequest all receive this same object.
     */
    public final AdRequestContext context;
    public final AdSize adSize;
    public final androidx.emoji2.text.z_2 listener;
    public final ColorPickerDialog options;
    /**
     * Mutated in run: its zoneId and adSize are overwritten before it is stored in the components
     * map, so the caller's holder ends up reflecting this request.
     */
    public final PendingShapeAction sessionHolder;
    public final String zoneId;

    public AdSessionRequest(BannerRequestContext adRequestContext, String str, PendingShapeAction pendingShapeAction, AdSize adSize, ColorPickerDialog colorPickerDialog, androidx.emoji2.text.z_2 sessionListener) {
        this.context = adRequestContext;
        this.zoneId = str;
        this.sessionHolder = pendingShapeAction;
        this.adSize = adSize;
        this.options = colorPickerDialog;
        this.listener = sessionListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdManager manager = sdk.ImageView2.getManager();
        // A disabled or paused manager skips everything below and goes straight to the logging and
        // cancel path at the end of the method.
        if (!manager.isDisabled && !manager.isPaused) {
            AdManager manager2 = sdk.ImageView2.getManager();
            // The duration is set to 15000 ms before expired is read. The request is built only
            // when the timer has expired or the SDK reports itself unavailable; otherwise the
            // context is cancelled.
            manager2.timeout.setDuration(15000L);
            if (manager2.timeout.expired || !sdk.ImageView2.isAvailable()) {
                AdUtils.startRequest(this.context);
                // If startRequest already left the context ready, nothing is registered, sent or
                // scheduled.
                if (this.context.isReady()) {
                    return;
                }
                e4_2 components = manager.getComponents();
                String str = this.zoneId;
                // The value from the listener is passed to the follow-up task and later used as
                // the scheduling argument, so both see the same number.
                long now = this.listener.a();
                components.getClass();
                String generateId = AdUtils.generateId();
                sdk.ImageView2.getManager().getConfig().getClass();
                float density = DeviceInfo.getDensity();
                CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
                json.JsonUtils.putString(collectionCategoryBinding, "zone_id", str);
                json.JsonUtils.putInt(1, collectionCategoryBinding, "type");
                AdSize adSize = this.adSize;
                // Pixel sizes are the size multiplied by screen density, truncated by the int
                // cast. For example, width 320 at density 2.0 gives 640, and height 50 at 1.5
                // gives 75.
                json.JsonUtils.putInt((int) (adSize.width * density), collectionCategoryBinding, "width_pixels");
                int i = adSize.height;
                json.JsonUtils.putInt((int) (i * density), collectionCategoryBinding, "height_pixels");
                json.JsonUtils.putInt(adSize.width, collectionCategoryBinding, "width");
                json.JsonUtils.putInt(i, collectionCategoryBinding, "height");
                json.JsonUtils.putString(collectionCategoryBinding, "id", generateId);
                ColorPickerDialog colorPickerDialog = this.options;
                // Options are attached only when both the dialog and its extras are non-null;
                // otherwise the key is left out of the request.
                if (!(colorPickerDialog == null || colorPickerDialog.extras == null)) {
                    json.JsonUtils.putObject(collectionCategoryBinding, "options", (CollectionCategoryBinding) colorPickerDialog.extras);
                }
                PendingShapeAction pendingShapeAction = this.sessionHolder;
                pendingShapeAction.zoneId = str;
                pendingShapeAction.adSize = adSize;
                ((ConcurrentHashMap) components.d).put(generateId, pendingShapeAction);
                ((ConcurrentHashMap) components.a).put(generateId, new PremiumPlanSheet(components, generateId, str, now, 0));
                new AdMessage(1, collectionCategoryBinding, "AdSession.on_request").send();
                // The task is looked up again by the same id it was stored under just above. It is
                // scheduled only after the message has been sent.
                AdUtils.scheduleTask((Runnable) ((ConcurrentHashMap) components.a).get(generateId), now);
                return;
            }
            // Reached when the timer has not expired and the SDK is available: the request is
            // cancelled instead of sent.
            AdUtils.cancelRequest(this.context);
            return;
        }
        // On the disabled or paused path the error text is logged at level 0 and the context is
        // cancelled, so the caller still receives an outcome.
        String error = ((StringBuilder) strings.Diagnostics.newEntry(29, "The AdColony API is not available while AdColony is disabled.").builder).toString();
        sdk.ImageView2.getManager().getLogger().log(error, 0, 0, false);
        AdUtils.cancelRequest(this.context);
    }
}
