/*
 * Receives each saved usage counter, stores it on the subscription view model, and rebuilds the
 * view model's banner state from it. When the SnapEditPrefs subscription check passes, the banner
 * becomes a counter built from a fixed constant. Otherwise each feature's value is its configured
 * limit minus its saved count. The update is a read, compute, compareAndSet loop, so the whole
 * banner value is rebuilt on every retry and no field of the old value is kept. The Kotlin
 * coroutine runtime drives the class through create, invoke and invokeSuspend in that order.
 */
package app.base;

import app.editor.state.AvailableSavingCounter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.SnapEditPrefs;
import ixvelio.app.remove.data.SaveCounter;

public final class CounterDeltaCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted value, set by create before invokeSuspend runs; invokeSuspend reads it back as a
     * SaveCounter.
     */
    public Object counter;
    public final SubscriptionViewModel viewModel;

    public CounterDeltaCollector(SubscriptionViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each emission gets a fresh instance bound to the same view model, so separate emissions
        // never share the counter field.
        CounterDeltaCollector collector = new CounterDeltaCollector(this.viewModel, completion);
        collector.counter = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Starts the body at once with Unit as its input; the body has no suspension point, so it
        // runs to completion inside this call.
        return ((CounterDeltaCollector) create((SaveCounter) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object newValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view model state is
        // touched.
        ResultKt.throwOnFailure(result);
        SaveCounter saveCounter = (SaveCounter) this.counter;
        // Stored before the banner update, so the view model already holds the latest counter
        // while the loop below may still be retrying.
        this.viewModel.saveCounter = saveCounter;
        MutableStateFlow stateFlow = this.viewModel.bannerState;
        // Repeats until compareAndSet finds the same value it read; if another writer changes
        // bannerState in between, the value is recomputed from the current subscription check and
        // config.
        while (true) {
            Object value = stateFlow.getValue();
            AvailableSavingCounter current = (AvailableSavingCounter) value;
            if (SnapEditPrefs.isSubscriptionValid()) {
                // A passing subscription check skips all per-feature arithmetic below.
                newValue = new AvailableSavingCounter(1536);
            } else {
                // Limit from the usage config minus the saved count; null where no limit is set
                Integer remainingRemove = null;
                Number removeObject = this.viewModel.getUsageConfig().getRemoveObject();
                // Example: a limit of 5 with 2 saved gives 3, and a limit of 2 with 5 saved gives
                // -3, since the result is used as computed.
                Integer removeObjectUsed = removeObject != null ? Integer.valueOf(removeObject.intValue() - saveCounter.getRemoveObject()) : null;
                Number enhanceImage = this.viewModel.getUsageConfig().getEnhanceImage();
                Integer enhanceImageUsed = enhanceImage != null ? Integer.valueOf(enhanceImage.intValue() - saveCounter.getEnhanceImage()) : null;
                Number restyle = this.viewModel.getUsageConfig().getRestyle();
                Integer aiRestyleUsed = restyle != null ? Integer.valueOf(restyle.intValue() - saveCounter.getRestyle()) : null;
                Number anime = this.viewModel.getUsageConfig().getAnime();
                Integer aiAnimeUsed = anime != null ? Integer.valueOf(anime.intValue() - saveCounter.getAnime()) : null;
                Number removeBackground = this.viewModel.getUsageConfig().getRemoveBackground();
                Integer removeBgUsed = removeBackground != null ? Integer.valueOf(removeBackground.intValue() - saveCounter.getRemoveBackground()) : null;
                Number skyWizard = this.viewModel.getUsageConfig().getSkyWizard();
                Integer skyWizardUsed = skyWizard != null ? Integer.valueOf(skyWizard.intValue() - saveCounter.getSkyWizard()) : null;
                Number restoration = this.viewModel.getUsageConfig().getRestoration();
                Integer restorationUsed = restoration != null ? Integer.valueOf(restoration.intValue() - saveCounter.getRestoration()) : null;
                Number norviTra = this.viewModel.getUsageConfig().getNorviTra();
                Integer norviTraUsed = norviTra != null ? Integer.valueOf(norviTra.intValue() - saveCounter.getNorviTra()) : null;
                Number editor = this.viewModel.getUsageConfig().getEditor();
                Integer editorUsed = editor != null ? Integer.valueOf(editor.intValue() - saveCounter.getEditor()) : null;
                Number melvoVan = this.viewModel.getUsageConfig().getMelvoVan();
                Integer melvoVanUsed;
                if (melvoVan != null) {
                    Integer savedMelvoVan = saveCounter.getMelvoVan();
                    // Here the saved count itself may be null and then counts as 0, so a limit of
                    // 4 with no saved count gives 4; the result is null only when the limit is
                    // missing.
                    melvoVanUsed = Integer.valueOf(melvoVan.intValue() - (savedMelvoVan != null ? savedMelvoVan.intValue() : 0));
                } else {
                    melvoVanUsed = null;
                }
                Number enhanceVideo = this.viewModel.getUsageConfig().getEnhanceVideo();
                Integer enhanceVideoUsed;
                if (enhanceVideo != null) {
                    Integer savedEnhanceVideo = saveCounter.getEnhanceVideo();
                    enhanceVideoUsed = Integer.valueOf(enhanceVideo.intValue() - (savedEnhanceVideo != null ? savedEnhanceVideo.intValue() : 0));
                } else {
                    enhanceVideoUsed = null;
                }
                Number editorPreview = this.viewModel.getUsageConfig().getEditorPreview();
                if (editorPreview != null) {
                    Integer savedEditorPreview = saveCounter.getEditorPreview();
                    // This difference is the only assignment to remainingRemove, which otherwise
                    // keeps the null it was declared with.
                    remainingRemove = Integer.valueOf(editorPreview.intValue() - (savedEditorPreview != null ? savedEditorPreview.intValue() : 0));
                }
                // Every argument is a nullable Integer, so the order must match the
                // AvailableSavingCounter constructor exactly; a swap would still compile.
                newValue = new AvailableSavingCounter(removeObjectUsed, enhanceImageUsed, aiRestyleUsed, aiAnimeUsed, removeBgUsed, skyWizardUsed, restorationUsed, norviTraUsed, editorUsed, melvoVanUsed, enhanceVideoUsed, remainingRemove);
            }
            // On success the coroutine completes with Unit; on failure the loop reads bannerState
            // again.
            if (stateFlow.compareAndSet(value, newValue)) {
                return Unit.INSTANCE;
            }
        }
    }
}
