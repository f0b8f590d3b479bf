/*
 * Forwards clicks to a SaveButton's optional click callback, or in mode 10 to the transform-end
 * callback of a SnapLayerImageView's listener.
 */
package app.remove.listeners;

import android.view.View;

import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import gesture.EditorParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SaveButtonClickListener implements View.OnClickListener {
	/**
	 * Mode 10 needs the layer constructor and every other mode needs the SaveButton constructor.
	 * Each branch reads only its own field, and the other field is null.
	 */
	public final int mode;
	public final SaveButton saveButton;
	public final SnapLayerImageView layer;

	public SaveButtonClickListener(SaveButton saveButton, int mode) {
		this.mode = mode;
		this.saveButton = saveButton;
		this.layer = null;
	}

	/** Mode 10: a movable layer's transform ended; its listener gets the layer's new transform. */
	public SaveButtonClickListener(SnapLayerImageView layer, int mode) {
		this.mode = mode;
		this.saveButton = null;
		this.layer = layer;
	}

	@Override  // android.view.View$OnClickListener
	public final void onClick(View view) {
		// Mode 0 and the default branch act the same way; a null clickListener turns the click
		// into a no-op.
		switch(this.mode) {
			case 0: {
				int defaultValue = SaveButton.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(this.saveButton, "this$0");
				Function0 clickListener = this.saveButton.clickListener;
				if(clickListener != null) {
					clickListener.invoke();
				}
				return;
			}
			case 10: {
				// The transform info is read at click time, so the listener gets the layer's
				// current state. Nothing happens when no listener is set.
				EditorParams listener = this.layer.getListener();
				if(listener != null) {
					listener.onLayerTransformEnd(this.layer.getTransformInfo());
				}
				return;
			}
			default: {
				int defaultValue = SaveButton.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(this.saveButton, "this$0");
				Function0 clickListener = this.saveButton.clickListener;
				if(clickListener != null) {
					clickListener.invoke();
				}
			}
		}
	}
}
