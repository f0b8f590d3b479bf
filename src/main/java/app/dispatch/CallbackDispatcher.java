package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.Group;

import app.remove.epoxy.AlbumEpoxyModel;
import albums.AlbumViewHolder;

import core.AppContext;

import cg.r0_2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.slider.Slider;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.vungle.ads.internal.b0_2;
import com.vungle.ads.j1_2;

import app.dialogs.SaveFinishDialog;

import dl.k_2;

import dt.EditorCallback;

import enhance.EnhanceJob;

import ho.o0_2;

import homeservice.ServiceDeepLinkHandler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import util.SnapEditPrefs;

import resulthost.ResultHost;

import service.ServiceEpoxyModel;
import service.ServiceItemViewHolder;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.picker.AlbumPickerController;
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity;
import ixvelio.app.remove.screen.preview.customview.PreviewViewCallback;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemView;
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemViewModel;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import app.remove.listeners.OnTabSelectedCallback;

import uj.k0;
import uj.r1_2;

import views.ViewCallback;

// One object for many callback interfaces; kind selects which callback body runs on target.
public final class CallbackDispatcher implements Continuation,
    ik.d_2, hg.a_2 ,ik.c_2 ,ek.f_2, SuccessContinuation, ic.d_2,
    b0_2,
    OnTabSelectedCallback, OnModelClickListener, ActivityResultCallback,
    ViewCallback, PreviewViewCallback {
  public final int kind;
  public final Object target;
  /**
   * kind is fixed per instance, and only the callback interfaces whose bodies switch on that value
   * respond correctly. A target of the wrong class fails with ClassCastException on the cast.
   */
  public CallbackDispatcher (Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void
  setEditMode (int mode) {
    var tools = (ManualToolsView) target;
    var defaultIndex = ManualToolsView.defaultIndex;
    r1_2.s(tools, "this$0");
    var binding = tools.binding;
    // Mode 2 hides the lasso group but leaves brushGroup as it was. Unknown modes change no
    // visibility.
    switch (mode) {
      case 0:
        ((Group) binding.brushGroup).setVisibility(View.VISIBLE);
        ((Group) binding.lassoGroup).setVisibility(View.GONE);
        break;
      case 1:
        ((Group) binding.brushGroup).setVisibility(View.GONE);
        ((Group) binding.lassoGroup).setVisibility(View.VISIBLE);
        break;
      case 2:
        ((Group) binding.lassoGroup).setVisibility(View.GONE);
        ((ImageView) binding.brushPlus).setVisibility(View.INVISIBLE);
        ((ImageView) binding.brushMinus).setVisibility(View.INVISIBLE);
        ((Slider) binding.slider).setVisibility(View.VISIBLE);
        break;
    }
    // Runs for every mode, including unrecognised ones, before the optional tab listener.
    tools.notifyBrushTypeChanged();
    var onTabChanged = tools.onTabChanged;
    // The tab listener is optional. Without it, only the brush type notification happens.
    if (onTabChanged != null)
      onTabChanged.invoke(mode);
  }

  @Override
  public final Object
  apply (Object p) {
    switch (kind) {
      case 3: {
        var client = (r0_2) target;
        var limit = (RateLimitProto.RateLimit) p;
        nk.b_2 completable = client.a.a(limit);
        cg.y_2 onComplete = new cg.y_2(3, client, limit);
        kk.a_2 noAction = kk.b_2.d;
        return new nk.g_2(completable, noAction, onComplete);
      }
      // Every kind other than 3 encodes the event to a string and returns its bytes.
      default: {
        var serializer = (fh.j_2) target;
        var event = (fh.u_2) p;
        serializer.getClass();
        String s = fh.v_2.a.y(event);
        r1_2.r(s, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        byte[] bytes = s.getBytes(fo.a_2.a);
        r1_2.r(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
      }
    }
  }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 16: {
                var host = (ResultHost) this.target;
                var result = (ActivityResult) obj;
                // -1 is the value of Activity.RESULT_OK. Any other result leaves the host
                // untouched in every branch below.
                if (result.a == -1) {
                    host.getViewModel().onResultOk();
                }
                return;
            }
            case 17: {
                Activity activity = (EffectSelectionActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    // Forwards the returned data to this activity's own caller before closing.
                    activity.setResult(-1, result.b);
                    activity.finish();
                }
                return;
            }
            case 18: {
                var activity = (AnimeResultActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    activity.getViewModel().onResultOk();
                }
                return;
            }
            case 20: {
                var activity = (EnhanceImageActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    Intent data = result.b;
                    // A missing data intent counts as no source, so it falls through to pressing
                    // the enhance button.
                    String source = data != null ? data.getStringExtra("source") : null;
                    if ("select_enhance_download_popup".equals(source)) {
                        activity.getViewModel().onDownloadPopupResult();
                        return;
                    }
                    if ("image_enhance_more_face_detected".equals(source)) {
                        var viewModel = activity.getViewModel();
                        k0.W(com.facebook.appevents.k_2.w(viewModel), o0_2.c, 0, new EnhanceJob(viewModel, 2, true, null), 2);
                        return;
                    }
                    // Any other source, or none, repeats the enhance action.
                    activity.getBinding().enhanceButton.performClick();
                }
                return;
            }
            case 21: {
                var handler = (ServiceDeepLinkHandler) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    Intent data = result.b;
                    // A null intent or a missing use-case item is ignored without opening
                    // anything.
                    if (data != null) {
                        HomeServiceUseCaseItem item = (HomeServiceUseCaseItem) data.getParcelableExtra("KEY_SERVICE_USE_CASE_ID");
                        if (item != null) {
                            handler.openDeepLink(item.getDeepLink());
                        }
                    }
                }
                return;
            }
            case 22: {
                var activity = (EditorActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    activity.onResultOk();
                }
                return;
            }
            case 25: {
                var activity = (SimpleImagePickerActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    File cameraFile = activity.getViewModel().cameraFile;
                    // Nothing is selected or logged if the view model holds no camera file.
                    if (cameraFile != null) {
                        Uri uri = Uri.fromFile(cameraFile);
                        if (uri != null) {
                            activity.onImageSelected(uri, false);
                            Bundle bundle = new Bundle();
                            oe.a_2.a().a.zzy("IMAGE_PICKER_CAMERA", bundle);
                        }
                    }
                }
                return;
            }
            case 27: {
                var activity = (ProfilePhotoActivity) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    var pendingAction = activity.pendingAction;
                    if (pendingAction != null) {
                        pendingAction.invoke();
                    }
                    // Cleared after running so one OK result runs the pending action at most once.
                    // A non-OK result keeps the action.
                    activity.pendingAction = null;
                }
                return;
            }
            // Every kind not listed above lands here and must carry this fragment as target.
            default: {
                var fragment = (RemoveBackgroundMainEditorFragment) this.target;
                var result = (ActivityResult) obj;
                if (result.a == -1) {
                    var binding = fragment.binding;
                    ((RemoveBackgroundEditorView) binding.editorView).refresh(new EditorCallback(fragment, 3));
                }
                return;
            }
        }
    }

  @Override
  public final void c(ok.i_2 p) {
    ((eg.m_2) target).a.getClass();
  }

  @Override
  public final void
  onClick (EpoxyModel p1, Object p2, View p3, int p4) {
    switch (kind) {
      case 15:
        var dialog = (SaveFinishDialog) target;
        var model = (ServiceEpoxyModel) p1;
        var holder = (ServiceItemViewHolder) p2;
        var DEFAULT_VALUE = SaveFinishDialog.DEFAULT_VALUE;
        r1_2.s(dialog, "this$0");
        var service = model.getService();
        var instance = IxveLioApplication.instance;
        SnapEditPrefs.getBoolean(AppContext.get(),
            "disable_watermark_by_watch_ads", false);
        var onServiceSelected = dialog.onServiceSelected;
        // The listener is optional. The click event below is logged whether or not it is set.
        if (onServiceSelected != null)
          onServiceSelected.invoke(service.name);
        var pairs = new k_2[] {
            new k_2("service_name",
                model.getService().name)
        };
        var bundle = ra.d_2.v(pairs);
        oe.a_2.a().a.
            zzy("SELECTOR_CLICK_SERVICE",
            bundle);
        break;
      case 24:
        AlbumPickerController.handleAlbumClick((AlbumPickerController) target, (AlbumEpoxyModel) p1, (AlbumViewHolder) p2 , p3, p4);
        break;
      // Every kind other than 15 and 24 is handled as a background photo click.
      default: BackgroundSelectionController.onPhotoItemClick((BackgroundSelectionController) target, (PhotoItemViewModel) p1, (PhotoItemView) p2, p3, p4);
    }
  }

  @Override
  public final void
  f (hg.c_2 p) {
    var owner = (cg.k0) target;
    owner.getClass();
    owner.a = p.get();
  }

  // Cached campaigns stay valid until their expiry, or for one day after the cache file was written when no expiry is set.
  @Override
  public final boolean
  g (Object p) {
    var cache = (cg.f_2) target;
    var it = (FetchEligibleCampaignsResponse) p;
    cache.getClass();
    long expirationEpochTimestampMillis = it.
        getExpirationEpochTimestampMillis();
    cache.c.getClass();
    long currentTimeMillis = System.currentTimeMillis();
    var file = new File(cache.b.getApplicationContext().
        getFilesDir(),
        "fiam_eligible_campaigns_cache_file");
    // Starting at 1 means a response with no expiry and no cache file on disk counts as still
    // valid.
    int z = 1;
    // An expiry of 0 means none was set, so the cache file's age decides instead. Example: a file
    // written at time T stays valid until T + 86,400,000 ms.
    if (expirationEpochTimestampMillis != 0L)
      z = currentTimeMillis < expirationEpochTimestampMillis ? 1 : 0;
    else if (file.exists())
      z = currentTimeMillis < file.
          lastModified() + TimeUnit.DAYS.toMillis(1L) ? 1 : 0;
    return z != 0;
  }

  @Override
  public final void onImpression (View p) {
    switch (kind) {
      case 11:
        com.vungle.ads.r_2.e((com.vungle.ads.a0_2) target, p);
        break;
      default:
        // Every kind other than 11 lands here and must carry a j1_2 target.
        j1_2.e((j1_2) target, p);
    }
  }
  @Override
  public final Task
  then (Object p) {
    var b = (eh.g_2) target;
    var it = (eh.f_2) p;
    int[] ignored = eh.h_2.k;
    // The argument is ignored. The task is already complete and holds the target.
    return Tasks.forResult(b);
  }

  @Override
  public final Object
  then (Task p) {
    try {
      switch (kind) {
        case 0:
          ((CountDownLatch) this.target).countDown();
          return null;
        default:
          ((df.b_2) target).getClass();
          // A failed task rethrows its IOException here. A missing bundle is reported the same as
          // a bundle that holds no known key.
          var bundle = (Bundle) p.getResult(IOException.class);
          if (bundle == null)
            throw new IOException("SERVICE_NOT_AVAILABLE");
          // The keys are checked in this order, so a bundle holding both registration_id and error
          // still succeeds.
          var r = bundle.getString("registration_id");
          if (r != null)
            return r;
          r = bundle.getString("unregistered");
          if (r != null)
            return r;
          var e = bundle.getString("error");
          // "RST" gets its own message. Any other error text becomes the exception message as it
          // stands.
          if ("RST".equals(e))
            throw new IOException("INSTANCE_ID_RESET");
          if (e != null)
            throw new IOException(e);
          bundle.toString();
          new Throwable();
          throw new IOException("SERVICE_NOT_AVAILABLE");
      }
    }
    catch (Throwable t) {
      // rethrow never returns, so the checked IOExceptions above leave this method unwrapped. The
      // throw keyword only marks this path as ending.
      throw rethrow(t);
    }
  }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

}
