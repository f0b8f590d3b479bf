/*
 * Multi-purpose adapter whose behaviour is selected by an integer type, and whose single target
 * field holds the object every method works on. Each method casts target to the class it expects,
 * so a method may only be called on an instance built with a matching target; a mismatch fails
 * with ClassCastException. Its roles include byte-level reading over an InputStream, forwarding
 * activity lifecycle calls to an AudienceNetworkActivity, relaying ad events to mediation
 * callbacks, recycling pooled objects, and task continuations. Constructors fix both type and
 * target for the life of the instance.
 */
package app.ads;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.e4_2;

import com.bumptech.glide.load.data.k_2;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.zzbd;
import com.google.firebase.auth.internal.zzx;

import common.AdError;
import common.Constants;
import inject.Key;
import json.JsonUtils;
import runtime.Encoder;
import runtime.Transformer;
import scheduling.Options;
import strings.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public final class AdWrapper implements ResponseHandler, provider.InstanceFactory, loader.DataFetcherFactory, loader.DecoderHandler, loader.StreamDecoder, header.ByteReader, ui.ReadyListener, AudienceNetworkActivityApi, MediaViewListener, PAGInterstitialAdInteractionListener, PAGRewardedAdInteractionListener, com.google.android.material.button.a_2, Continuation {
    /**
     * Selects between behaviours in getDecoderClass, onAdClicked, onAdDismissed, onAdShowed, then
     * and toString. Every other method ignores it and relies only on what target holds.
     */
    public int type;
    public Object target;
    /**
     * The no-argument form sets type 5 and leaves target null, so any method that casts target
     * will fail until it is assigned.
     */
    public AdWrapper() {
        this.type = 5;
    }

    public AdWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Allocates a default target by type: 16 gets a ConcurrentHashMap, 22 stays null, and 13 gets
     * an empty ArrayDeque, the only queue here, which releaseToPool needs. Every other type gets a
     * new CollectionItemBinding, as ensureStartDate expects.
     */
    public AdWrapper(int type) {
        this.type = type;
        switch (type) {
            case 16:
                this.target = new ConcurrentHashMap();
                break;
            case 22:
                this.target = null;
                break;
            case 13:
                char[] chars = Constants.CHARS;
                this.target = new ArrayDeque<int[]>(0);
                break;
            default:
                this.target = new CollectionItemBinding();
                break;
        }
    }

    public AdWrapper(AdMessage target) {
        this.type = 1;
        this.target = target;
    }

    public AdWrapper(MaterialButtonToggleGroup target) {
        this(target, 23);
    }

    /**
     * Rejects a null user up front through Preconditions, so getMultiFactorInfos can read the
     * target without a null check.
     */
    public AdWrapper(zzx user) {
        this.type = 27;
        Preconditions.checkNotNull(user);
        this.target = user;
    }

    /**
     * Accepts only strings that start with "data:image" and whose part before the first comma ends
     * in ";base64". For example, "data:image/png;base64,<payload>" passes, while
     * "data:image/png,<payload>" is rejected. Only the text after that comma is Base64-decoded
     * with default flags, and malformed Base64 surfaces as the decoder's IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = dataUrl.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(dataUrl.substring(indexOf + 1), 0));
    }

    @Override
    public final Class getDecoderClass() {
        // Type 10 declares ByteBuffer data, matching wrapBytes; every other type declares
        // InputStream.
        switch (this.type) {
            case 10:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void sendAdInfo(Object info) {
        // The target must be the AdMessage given to the type 1 constructor. A null info still
        // sends a message, carrying an empty object with no "odt" key.
        AdInfo adInfo = (AdInfo)info;
        CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
        if (adInfo != null) {
            JsonUtils.putObject(collectionCategoryBinding, "odt", adInfo.getPayload());
        }
        ((AdMessage)this.target)
                .withData(collectionCategoryBinding)
                .send();
    }

    /**
     * Sets the start date lazily on first call, so repeated calls keep the first timestamp instead
     * of refreshing it.
     */
    public final CollectionItemBinding ensureStartDate() {
        if (((CollectionItemBinding)this.target).startDate == null) {
            ((CollectionItemBinding)this.target).startDate = new Date(System.currentTimeMillis());
        }
        return (CollectionItemBinding) this.target;
    }

    @Override
    public final int readShort() throws IOException {
        // Big-endian: Java evaluates the left read first, so the first byte becomes the high half.
        // For example, bytes 0x12 then 0x34 give 0x1234. End of stream on either read propagates
        // as EndOfStreamException.
        return readByte() << 8 | readByte();
    }

    @Override
    public final Object create() {
        // The target's fields a through g are passed positionally and cast to the constructor's
        // parameter types, so their order must match ResourceFactory's signature.
        e4_2 components = (e4_2) this.target;
        return new runtime.ResourceFactory(
                (Key) components.a,
                (Key) components.b,
                (Key) components.c,
                (Key) components.d,
                (Transformer) components.e,
                (Encoder) components.f,
                (Options) components.g
        );
    }

    /**
     * Keeps reading until length bytes have arrived or the stream ends, and returns the count
     * actually read, which may be shorter. For example, a request of 10 with 4 bytes left returns
     * 4. It throws only when the stream ends before any byte is read; a length of 0 returns 0
     * without reading.
     */
    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        while (total < length && (read = ((InputStream) this.target).read(buffer, total, length - total)) != -1) {
            total += read;
        }
        if (total == 0 && read == -1) {
            throw new header.EndOfStreamException();
        }
        return total;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // This method and the other AudienceNetworkActivity overrides below forward unchanged to
        // the matching static accessor on the activity held in target.
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.target, prefix, fileDescriptor, printWriter, args);
    }

    @Override
    public final Object wrapBytes(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final short readByte() throws IOException {
        // Returns the unsigned byte value 0 to 255, and throws instead of returning -1 at end of
        // stream.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new header.EndOfStreamException();
    }

    @Override
    public final void finish(int reason) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.target);
    }

    @Override
    public final loader.AssetLoader createAssetLoader(loader.LoadRequest loadRequest) {
        // The loadRequest is not used; the target AssetManager and this adapter as fetcher factory
        // are all the loader receives.
        return new loader.AssetLoaderImpl((AssetManager) this.target, this);
    }

    /**
     * Does nothing once the module reports initialized. Otherwise it writes orientation, position
     * and size into the view's info object. Sizes are divided by density, the reverse of the
     * request path: 640 px at density 2.0 is written as 320.
     */
    public final void populateSessionInfo() {
        ScreenMode screenMode = (ScreenMode) this.target;
        if (!screenMode.getModuleInitialized()) {
            sdk.ImageView2.getManager().getConfig().getClass();
            float density = DeviceInfo.getDensity();
            CollectionCategoryBinding collectionCategoryBinding = ((ScreenMode) this.target).getInfo();
            JsonUtils.putInt(AdUtils.rotationToInt(AdUtils.getOrientation()), collectionCategoryBinding, "app_orientation");
            JsonUtils.putInt(AdUtils.getViewX(screenMode), collectionCategoryBinding, "x");
            JsonUtils.putInt(AdUtils.getViewY(screenMode), collectionCategoryBinding, "y");
            JsonUtils.putInt((int) (screenMode.getCurrentWidth() / density), collectionCategoryBinding, "width");
            JsonUtils.putInt((int) (screenMode.getCurrentHeight() / density), collectionCategoryBinding, "height");
            JsonUtils.putString(collectionCategoryBinding, "ad_session_id", ((ScreenMode) this.target).getAdSessionId());
        }
    }

    @Override
    public final k_2 createAssetDataFetcher(AssetManager assetManager, String path) {
        return new k_2(assetManager, path, 0);
    }

    /**
     * Builds a new list on every call, with phone entries before TOTP entries. It returns an empty
     * list when the user's l field is null.
     */
    public final ArrayList getMultiFactorInfos() {
        ArrayList arrayList;
        zzbd multiFactor = ((zzx) this.target).l;
        if (multiFactor != null) {
            arrayList = new ArrayList();
            for (PhoneMultiFactorInfo info : (List<PhoneMultiFactorInfo>) multiFactor.a) {
                arrayList.add((PhoneMultiFactorInfo) info);
            }
            for (TotpMultiFactorInfo info : (List<TotpMultiFactorInfo>) multiFactor.b) {
                arrayList.add((TotpMultiFactorInfo) info);
            }
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Visibility is changed only for a view that is attached to a parent, but the controller state
     * is reset to 0 in either case.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((controller.ViewController)this.target).setState(0);
    }

    /**
     * Synchronized so concurrent releases do not interleave on the queue. The callback and state
     * are cleared before the object is offered back, so a pooled instance holds no stale
     * references when it is reused.
     */
    public final synchronized void releaseToPool(pool.PooledObject pooledObject) {
        pooledObject.callback = null;
        pooledObject.state = null;
        ((Queue)this.target).offer(pooledObject);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.target, requestCode, resultCode, intent);
    }

    /**
     * Type 20 treats target as the interstitial holder, and any other type treats it as the
     * rewarded holder. A missing callback makes the event a no-op, and the same split applies to
     * onAdDismissed and onAdShowed.
     */
    @Override
    public final void onAdClicked() {
        switch (this.type) {
            case 20:
                MediationAdCallback mediationInterstitialAdCallback = ((mediation.InterstitialAdHolder) this.target).callback;
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.reportAdClicked();
                    break;
                }
                break;
            default:
                MediationAdCallback callback = ((mediation.RewardedAdHolder) this.target).callback;
                if (callback != null) {
                    callback.reportAdClicked();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (this.type) {
            case 20:
                MediationAdCallback mediationInterstitialAdCallback = ((mediation.InterstitialAdHolder) this.target).callback;
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.onAdClosed();
                    break;
                }
                break;
            default:
                MediationAdCallback callback = ((mediation.RewardedAdHolder) this.target).callback;
                if (callback != null) {
                    callback.onAdClosed();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdShowed() {
        switch (this.type) {
            case 20:
                MediationAdCallback mediationInterstitialAdCallback = ((mediation.InterstitialAdHolder) this.target).callback;
                if (mediationInterstitialAdCallback != null) {
                    // Opened is reported before the impression, and both go to the same callback.
                    mediationInterstitialAdCallback.onAdOpened();
                    ((mediation.InterstitialAdHolder) this.target).callback.reportAdImpression();
                    break;
                }
                break;
            default:
                MediationAdCallback callback = ((mediation.RewardedAdHolder) this.target).callback;
                if (callback != null) {
                    callback.onAdOpened();
                    ((mediation.RewardedAdHolder) this.target).callback.reportAdImpression();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // A video completion with no listener attached is dropped silently.
        if (((video.VideoAdHolder) this.target).listener != null) {
            ((video.VideoAdHolder) this.target).listener.onVideoComplete();
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.target, configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.target, bundle);
    }

    @Override
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.target, bundle);
    }

    @Override
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.target);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.target, motionEvent);
    }

    @Override
    public final void onUserEarnedReward(PAGRewardItem rewardItem) {
        // The reward item is wrapped in a mode 22 RewardRunnable before being passed on, and is
        // dropped when no rewarded callback is set.
        reward.RewardRunnable rewardRunnable = new reward.RewardRunnable(this, rewardItem, 22);
        MediationRewardedAdCallback mediationRewardedAdCallback = ((mediation.RewardedAdHolder) this.target).callback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardRunnable);
        }
    }

    @Override
    public final void onUserEarnedRewardFail(int rewardErrorCode, String code) {
        AdError.create(rewardErrorCode, String.format("Failed to reward user: %s", code)).toString();
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume) {
    }

    /**
     * Negative counts return 0. When the stream's skip makes no progress, one byte is read instead
     * to tell a stall from end of stream, and the loop stops only at the end. The result is the
     * number of bytes actually skipped: asking for 100 with 30 left returns 30.
     */
    @Override
    public final long skip(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = ((InputStream) this.target).skip(remaining);
            if (skip <= 0) {
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 28:
                Uri uri = (Uri) this.target;
                logging.Logger logger = GenericIdpActivity.c;
                Uri.Builder buildUpon = uri.buildUpon();
                if (task.isSuccessful()) {
                    Diagnostics.inspect(task.getResult());
                    throw null;
                } else {
                    String valueOf = String.valueOf(task.getException().getMessage());
                    String message = "Unexpected error getting App Check token: ".concat(valueOf);
                }
                return buildUpon.build();
            default:
                // On a failed task the fixed string "NO_RECAPTCHA" is handed to the target's q0 in
                // place of a task result. On success, the result is cast to String and passed
                // instead.
                com.bumptech.glide.f_2 tokenProvider = (com.bumptech.glide.f_2) this.target;
                if (!task.isSuccessful()) {
                    Preconditions.checkNotNull(task.getException()).getMessage();
                    return tokenProvider.q0("NO_RECAPTCHA");
                }
                return tokenProvider.q0((String) task.getResult());
        }
    }

    @Override
    public final String toString() {
        // Only type 14 appends the held fragment; other types use Object's default form.
        switch (this.type) {
            case 14:
                return super.toString() + "{fragment=" + (ui.FragmentHolder) this.target + "}";
            default:
                return super.toString();
        }
    }
}
