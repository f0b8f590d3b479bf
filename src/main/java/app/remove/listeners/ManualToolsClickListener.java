/*
 * Handles taps on the four manual tool toggles of a ManualToolsView. Mode 0 selects the plus
 * brush, 1 the minus brush and 2 the plus lasso; any other mode selects the minus lasso. Each tap
 * selects one ImageView of its pair and deselects the other, calls notifyBrushTypeChanged and logs
 * a matching analytics event with an empty Bundle.
 */
package app.remove.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ixvelio.app.remove.customview.ManualToolsView;

import app.ui.binding.ManualToolsBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.AnalyticsKt;

public final class ManualToolsClickListener implements View.OnClickListener {
	public final int mode;
	public final ManualToolsView tools;

	public ManualToolsClickListener(ManualToolsView manualToolsView, int mode) {
		this.mode = mode;
		this.tools = manualToolsView;
	}

	@Override  // android.view.View$OnClickListener
	public final void onClick(View view) {
		// Selection is written to the binding before notifyBrushTypeChanged, so the call runs with
		// the pair already updated. Only the tapped pair changes; the other pair keeps its state.
		switch(this.mode) {
			case 0: {
				int defaultIndex = ManualToolsView.defaultIndex;
				// Fails fast if the listener was built with a null view.
				Intrinsics.checkNotNullParameter(this.tools, "this$0");
				ManualToolsBinding binding = this.tools.binding;
				((ImageView) binding.brushPlus).setSelected(true);
				((ImageView) binding.brushMinus).setSelected(false);
				this.tools.notifyBrushTypeChanged();
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_BRUSH", new Bundle());
				return;
			}
			case 1: {
				int defaultIndex = ManualToolsView.defaultIndex;
				Intrinsics.checkNotNullParameter(this.tools, "this$0");
				ManualToolsBinding binding = this.tools.binding;
				((ImageView) binding.brushPlus).setSelected(false);
				((ImageView) binding.brushMinus).setSelected(true);
				this.tools.notifyBrushTypeChanged();
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_BRUSH", new Bundle());
				return;
			}
			case 2: {
				int defaultIndex = ManualToolsView.defaultIndex;
				Intrinsics.checkNotNullParameter(this.tools, "this$0");
				ManualToolsBinding binding = this.tools.binding;
				((ImageView) binding.lassoPlus).setSelected(true);
				((ImageView) binding.lassoMinus).setSelected(false);
				this.tools.notifyBrushTypeChanged();
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_PLUS_LASSO", new Bundle());
				return;
			}
			default: {
				int defaultIndex = ManualToolsView.defaultIndex;
				Intrinsics.checkNotNullParameter(this.tools, "this$0");
				ManualToolsBinding binding = this.tools.binding;
				((ImageView) binding.lassoPlus).setSelected(false);
				((ImageView) binding.lassoMinus).setSelected(true);
				this.tools.notifyBrushTypeChanged();
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_MANUAL_CLICK_MINUS_LASSO", new Bundle());
			}
		}
	}
}
