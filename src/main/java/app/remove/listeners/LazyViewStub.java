/*
 * Wraps a ViewStub as a kotlin Lazy, so the view is inflated only on first use. The view is then
 * shown and hidden either directly or through a SlideVisibilityAnimator built for the given edge
 * position. The cached value is whatever onInflated returns, and inflate sets view, animator and
 * value together. With launchOnShow set, each show also restarts a DismissTimerBlock coroutine in
 * the given scope and keeps it in job.
 */
package app.remove.listeners;

import android.view.View;
import android.view.ViewStub;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.removeobject.EditorActionHandler;
import kotlin.Lazy;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LazyViewStub implements Lazy {

	/**
	 * Each mask flag replaces one argument. 8 forces animated off, 0x10 uses
	 * PurchaseState.defaultDismissAction, 0x20 drops the scope and 0x40 forces launchOnShow off.
	 * 0x80 sets a 2000 ms delay; without it the delay is 0, because this overload takes no delay
	 * argument.
	 */
	public LazyViewStub(ViewStub stub, Function1 onInflated, EdgeViewPosition viewPosition, boolean animated,
	        EditorActionHandler onRequestDismissed, LifecycleCoroutineScopeImpl scope, boolean launchOnShow, int mask) {
		this(stub, onInflated, viewPosition, (mask & 8) != 0 ? false : animated,
		        (mask & 0x10) != 0 ? PurchaseState.defaultDismissAction : onRequestDismissed, (mask & 0x20) != 0 ? null : scope,
		        (mask & 0x40) != 0 ? false : launchOnShow, (mask & 0x80) != 0 ? 2000L : 0);
	}

	public final ViewStub stub;
	public final Function1 onInflated;
	public final Function0 onRequestDismissed;
	public final ViewPosition viewPosition;
	public final boolean animated;
	public View view;
	public SlideVisibilityAnimator animator;
	/**
	 * A non-null value marks the stub as inflated. setVisible and getValue check it so that
	 * stub.inflate(), which a ViewStub allows only once, is not called a second time.
	 */
	public Object value;
	public final CoroutineScope scope;
	public final long delayMillis;
	public Job job;
	public final boolean launchOnShow;

	public LazyViewStub(ViewStub stub, Function1 onInflated, EdgeViewPosition viewPosition, boolean animated, Function0 onRequestDismissed, CoroutineScope scope, boolean launchOnShow, long delayMillis) {
		Intrinsics.checkNotNullParameter(viewPosition, "viewPosition");
		Intrinsics.checkNotNullParameter(onRequestDismissed, "onRequestDismissed");
		this.stub = stub;
		this.onInflated = onInflated;
		this.viewPosition = viewPosition;
		this.animated = animated;
		this.onRequestDismissed = onRequestDismissed;
		this.scope = scope;
		this.launchOnShow = launchOnShow;
		this.delayMillis = delayMillis;
	}

	/**
	 * Callers only run this while value is null. The animator exists only when animated is set, so
	 * the animated paths elsewhere skip on a null animator.
	 */
	public final Object inflate() {
		View inflatedView = this.stub.inflate();
		this.view = inflatedView;
		if (this.animated) {
			Object decelerateInterpolator = SlideVisibilityAnimator.decelerateInterpolator;
			Intrinsics.checkNotNull(inflatedView);
			this.animator = new SlideVisibilityAnimator(inflatedView, this.viewPosition);
		}

		return this.onInflated.invoke(inflatedView);
	}

	public final void setVisible(boolean visible) {
		boolean animated = this.animated;
		if(visible) {
			if(this.value == null) {
				this.value = this.inflate();
				View inflatedView = this.view;
				if(inflatedView != null) {
					// A view that is laid out with no pending layout request is shown at once,
					// either animated or set to VISIBLE. Otherwise the view is handed to a
					// LayoutReadyListener instead of being shown here.
					if(ViewCompat.isLaidOut(inflatedView) && !inflatedView.isLayoutRequested()) {
						if(animated) {
							SlideVisibilityAnimator slideVisibilityAnimator = this.animator;
							if(slideVisibilityAnimator != null) {
								SlideVisibilityAnimator.animateVisibility(slideVisibilityAnimator, true);
							}
						}
						else {
							View shownView = this.view;
							if(shownView != null) {
								shownView.setVisibility(0);
							}
						}
					}
					else {
						inflatedView.addOnLayoutChangeListener(new LayoutReadyListener(this, 4));
					}
				}
			}
			else {
				// Later shows reuse the inflated view and do not inflate again.
				if(animated) {
					SlideVisibilityAnimator slideVisibilityAnimator = this.animator;
					if(slideVisibilityAnimator != null) {
						SlideVisibilityAnimator.animateVisibility(slideVisibilityAnimator, true);
					}
				}
				else {
					View shownView = this.view;
					if(shownView != null) {
						shownView.setVisibility(0);
					}
				}
			}
			// cancels the previous job and launches a new one each time the view is shown
			if(this.launchOnShow) {
				Job previousJob = this.job;
				Job noJob = null;
				if(previousJob != null) {
					previousJob.cancel(null);
				}
				// With no scope, for example when mask flag 0x20 is set, job becomes null and
				// nothing is launched.
				CoroutineScope coroutineScope = this.scope;
				this.job = coroutineScope != null ? BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissTimerBlock(this, null)) : noJob;
			}
		}
		else if(animated) {
			SlideVisibilityAnimator slideVisibilityAnimator = this.animator;
			if(slideVisibilityAnimator != null) {
				SlideVisibilityAnimator.animateVisibility(slideVisibilityAnimator, false);
			}
		}
		else {
			View hiddenView = this.view;
			if(hiddenView != null) {
				hiddenView.setVisibility(8);
			}
		}
	}

	@Override
	public final Object getValue() {
		Object current = this.value;
		if(current == null) {
			current = this.inflate();
			this.value = current;
		}

		return current;
	}

	@Override
	public final boolean isInitialized() {
		return this.value != null;
	}
}
