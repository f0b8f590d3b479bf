/*
 * Routes many unrelated callbacks through one class: each instance pairs a target object with an
 * integer code, and every callback method switches on that code and casts the target to the type
 * the code expects, so pairing a code with the wrong target type fails with ClassCastException on
 * first use. accept handles in-app messaging events and task results, b handles activity results,
 * c returns grid span sizes, d handles a resize fragment result and e handles list item clicks.
 * Codes not listed in a method's switch fall to its default branch, and d does not read the code
 * at all.
 */
package app.restoration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.g1_2;

import albums.AlbumItemModel;
import albums.AlbumItemView;
import cg.u0_2;
import cg.v0_2;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.g0_2;
import com.airbnb.epoxy.h0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import helpers.AppHelpers;
import intents.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import util.SnapEditPrefs;

import sf.e0_2;

import share.ShareService;
import shareservice.ShareServiceModel;
import shareservice.ShareServiceView;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemView;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemViewModel;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundSelectionController;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.video.picker.AlbumPickerController;
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity;
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController;
import ixvelio.app.remove.melvovan.customview.ColorItemModel;
import ixvelio.app.remove.melvovan.customview.ColorItemView;
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize;
import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoController;
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity;
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import androidx.core.os.BundleKt;
import com.google.firebase.analytics.AnalyticsKt;

// One callback class shared by several screens; "code" selects which body runs for the given target.
public final class RestorationCallbacks implements androidx.activity.result.a_2, b1_2, g0_2, g1_2, ik.b_2 {
    /**
     * Selects the branch in each callback method; because each default runs for every unlisted
     * number, the value has to match the kind of object stored in target.
     */
    public final int code;
    /**
     * The object each branch casts and acts on; its runtime type has to be the one the branch for
     * code expects.
     */
    public final Object target;

    public RestorationCallbacks(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        int code = this.code;
        Object target = this.target;
        // Codes 0 to 3 have their own branches here; any other code treats target as campaign
        // content and value as a Boolean.
        switch (code) {
            case 0: {
                e0_2 inAppMessaging = (e0_2) target;
                gg.o_2 triggeredMessage = (gg.o_2) value;
                FirebaseInAppMessagingDisplay display = inAppMessaging.c;
                // With no display attached, the triggered message is dropped. Otherwise a u6.a_2
                // is built from the eight fields a to h of the target's a object, plus the message
                // and its triggering event, and passed to displayMessage together with the
                // message.
                if (display != null) {
                    gg.i_2 message = triggeredMessage.a;
                    String triggeringEvent = triggeredMessage.b;
                    cg.k_2 dependencies;
                    display.displayMessage(message,
                            new u6.a_2((dependencies = inAppMessaging.a).a, dependencies.b, dependencies.c,
                                    dependencies.d, dependencies.e, dependencies.f, dependencies.g, dependencies.h,
                                    message, triggeringEvent));
                }
                return;
            }
            case 1:
                ((TaskCompletionSource) target).setResult(value);
                return;
            case 2: {
                cg.b_2 eventsManager = (cg.b_2) target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) value;
                eventsManager.getClass();
                // The HashSet keeps each event name once, so two campaigns triggered by the same
                // event yield one entry; conditions whose event name is null or empty are skipped
                // by TextUtils.isEmpty.
                HashSet<String> events = new HashSet<>();
                Iterator<CampaignProto$ThickContent> iterator = response.getMessagesList().iterator();
                while (iterator.hasNext()) {
                    for (CommonTypesProto$TriggeringCondition condition : iterator.next()
                            .getTriggeringConditionsList()) {
                        if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                            events.add(condition.getEvent().getName());
                        }
                    }
                }
                events.size();
                events.toString();
                eventsManager.c.a(events);
                return;
            }
            case 3: {
                v0_2 testDeviceHelper = (v0_2) target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) value;
                // Once b is true this branch does nothing for later responses, so test_device is
                // written at most once per helper object.
                if (!testDeviceHelper.b) {
                    boolean freshInstall = testDeviceHelper.c;
                    u0_2 preferences = testDeviceHelper.a;
                    // The && skips the increment while c is false, so d only counts responses
                    // while c is set. On the fifth such response, when d reaches 5, c is cleared
                    // and fresh_install is stored as false, and later responses stop counting.
                    if (freshInstall && ++testDeviceHelper.d >= 5) {
                        testDeviceHelper.c = false;
                        preferences.a("fresh_install", false);
                    }
                    Iterator<CampaignProto$ThickContent> iterator = response.getMessagesList().iterator();
                    // Scans messages until one is a test campaign. If none is, the method returns
                    // with b unchanged, so an empty message list never sets the flag.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    } while (!iterator.next().getIsTestCampaign());
                    testDeviceHelper.b = true;
                    preferences.a("test_device", true);
                }
                return;
            }
            default: {
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) target;
                Boolean impressed = (Boolean) value;
                // Only vanilla and experimental payloads are read for a campaign name; any other
                // payload case ends the branch without action.
                if (content.getPayloadCase().equals(rh.f_2.VANILLA_PAYLOAD)) {
                    String.format("Already impressed campaign %s ? : %s",
                            content.getVanillaPayload().getCampaignName(), impressed);
                } else if (content.getPayloadCase().equals(rh.f_2.EXPERIMENTAL_PAYLOAD)) {
                    String.format("Already impressed experiment %s ? : %s",
                            content.getExperimentalPayload().getCampaignName(), impressed);
                }
                return;
            }
        }
    }

    /**
     * Handles activity results. Each branch acts only when the result's a field equals -1, the
     * value of Activity.RESULT_OK, so any other result leaves the screen unchanged. Codes 0, 1, 4
     * and 6 have branches, and any other code treats target as a GalleryFragment.
     */
    @Override
    public void b(Object value) {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0: {
                RestorationActivity activity = (RestorationActivity) target;
                ActivityResult result = (ActivityResult) value;
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An OK result here goes straight to saving, the same call
                // RestorationClickListener makes for subscribers.
                if (result.a == -1) {
                    activity.getViewModel().onSaveClick();
                }
                return;
            }
            case 1: {
                RestyleActivity activity = (RestyleActivity) target;
                ActivityResult result = (ActivityResult) value;
                int flag = RestyleActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.a == -1) {
                    activity.getViewModel().onResultOk();
                }
                return;
            }
            case 4: {
                SkyWizardActivity activity = (SkyWizardActivity) target;
                ActivityResult result = (ActivityResult) value;
                int flag = SkyWizardActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.a == -1) {
                    activity.getViewModel().onResultOk();
                }
                return;
            }
            case 6: {
                VideoPickerActivity activity = (VideoPickerActivity) target;
                ActivityResult result = (ActivityResult) value;
                int flag = VideoPickerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // After a camera capture, the file recorded in the view model becomes a file Uri
                // and is handed to onVideoPicked before the event is logged; if no file was
                // recorded, nothing is picked or logged.
                if (result.a == -1) {
                    File cameraFile = activity.getViewModel().cameraFile;
                    if (cameraFile != null) {
                        Uri uri = Uri.fromFile(cameraFile);
                        if (uri != null) {
                            activity.onVideoPicked(uri, false);
                            Bundle bundle = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("VIDEO_PICKER_PICKER_CAMERA", bundle);
                        }
                    }
                }
                return;
            }
            default: {
                GalleryFragment fragment = (GalleryFragment) target;
                ActivityResult result = (ActivityResult) value;
                int flag = GalleryFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Same flow as the video branch, but the captured file is delivered as an image
                // through onImagePicked and logged under its own event name.
                if (result.a == -1) {
                    File cameraFile = fragment.getViewModel().cameraFile;
                    if (cameraFile != null) {
                        Uri uri = Uri.fromFile(cameraFile);
                        if (uri != null) {
                            fragment.onImagePicked(uri, false);
                            Bundle bundle = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_CAMERA", bundle);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns the span size for one grid cell by delegating to the static getSpanSize of the
     * controller the code names. Codes 8, 10 and 11 have branches, and every other code treats
     * target as a StockPhotoController.
     */
    @Override
    public int c(int totalSpanCount, int position, int itemCount) {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 8:
                return CollectionEpoxyController.getSpanSize((CollectionEpoxyController) target, totalSpanCount,
                        position, itemCount);
            case 10:
                return GraphicEpoxyController.getSpanSize((GraphicEpoxyController) target, totalSpanCount, position,
                        itemCount);
            case 11:
                return StockCollectionController.getSpanSize((StockCollectionController) target, totalSpanCount,
                        position, itemCount);
            default:
                return StockPhotoController.getSpanSize((StockPhotoController) target, totalSpanCount, position,
                        itemCount);
        }
    }

    /**
     * Receives a fragment result bundle and treats target as a ResizeActivity whatever the code
     * is. A bundle with no AspectRatio under the key data leaves everything untouched.
     */
    @Override
    public void d(Bundle bundle, String requestKey) {
        ResizeActivity activity = (ResizeActivity) target;
        int flag = ResizeActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundleResult");
        AspectRatio aspectRatio = (AspectRatio) bundle.getParcelable("data");
        if (aspectRatio != null) {
            activity.applyAspectRatio(aspectRatio);
            int width = aspectRatio.getWidth();
            int height = aspectRatio.getHeight();
            // The custom template's id is looked up among the controller's current items, so the
            // same custom size is not listed twice.
            Template template = ResizeActivity.customSizeTemplate(width, height);
            Iterator iterator = ((Iterable) activity.getController().getItems()).iterator();
            Object match;
            // Walks the items until one has a matching id. If the iterator runs out, match is set
            // to null, which is the only way to reach the insertion below.
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!Intrinsics.areEqual(((Template) match).getId(), template.getId()));
            // The new template goes in at index 1, right after the first item, in a mutable copy
            // that then replaces the controller's items. For items [A, B] the list becomes [A,
            // template, B]; on an empty list, add(1, ...) throws IndexOutOfBoundsException.
            if (match == null) {
                ResizeController controller = activity.getController();
                ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) activity.getController().getItems());
                list.add(1, template);
                controller.setItems(list);
            }
            activity.getController().setSelectedTemplate(template);
            // The width and height are stored with the current time under RESIZE_CUSTOM_SIZE. Any
            // exception while building or storing the string is logged through Timber and
            // swallowed, so the aspect ratio and the selection applied above stay in place.
            MelvoVanResizeCustomSize size = new MelvoVanResizeCustomSize(width, height, System.currentTimeMillis());
            IxveLioApplication current = IxveLioApplication.instance;
            IxveLioApplication application = AppHelpers.getApplication();
            try {
                SnapEditPrefs.putString(application, "RESIZE_CUSTOM_SIZE", new kh.n_2().f(size));
                return;
            } catch (Exception e) {
                Timber.e(e);
                return;
            }
        }
    }

    /**
     * Handles list item clicks. Codes 2, 3 and 5 have branches, and every other code is forwarded
     * as a ColorEpoxyController click.
     */
    @Override
    public void e(h0_2 model, Object parentView, View clickedView, int position) {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 2: {
                ShareImageToIxveLioActivity activity = (ShareImageToIxveLioActivity) target;
                Pair[] params = new Pair[1];
                ShareServiceModel serviceModel = (ShareServiceModel) model;
                ShareServiceView serviceView = (ShareServiceView) parentView;
                int flag = ShareImageToIxveLioActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ShareService service = serviceModel.getShareService();
                Intent intent = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // checkNotNull throws NullPointerException when the activity's intent carries no
                // shared Uri, so this branch needs the screen to have been opened with an image to
                // share.
                Uri uri = IntentUtils.getSharedUri(intent);
                Intrinsics.checkNotNull(uri);
                // The image is shared first, and only then is the analytics event logged with the
                // service name under service_name.
                activity.shareImage(uri, service.target);
                String serviceName = serviceModel.service.name;
                Intrinsics.checkNotNullParameter(serviceName, "service");
                params[0] = new Pair("service_name", serviceName);
                Bundle bundle = BundleKt.bundleOf(params);
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SHARE_IMAGE_TO_SNAP_CLICK_SERVICE", bundle);
                return;
            }
            case 3:
                // The remaining codes forward the click unchanged to the matching controller's
                // static onModelClick.
                SkyBackgroundSelectionController.onModelClick((SkyBackgroundSelectionController) target,
                        (SkyBackgroundItemViewModel) model, (SkyBackgroundItemView) parentView, clickedView, position);
                return;
            case 5:
                AlbumPickerController.onModelClick((AlbumPickerController) target, (AlbumItemModel) model,
                        (AlbumItemView) parentView, clickedView, position);
                return;
            default:
                ColorEpoxyController.onModelClick((ColorEpoxyController) target, (ColorItemModel) model,
                        (ColorItemView) parentView, clickedView, position);
                return;
        }
    }
}
