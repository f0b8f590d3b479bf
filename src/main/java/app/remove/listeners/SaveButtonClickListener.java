package app.remove.listeners;

import android.view.View;

import ixvelio.app.remove.customview.SaveButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both modes behave the same: they forward to the button's clickListener and do nothing if it is
 * unset.
 */
public final class SaveButtonClickListener implements View.OnClickListener {
	public final int mode;
	public final SaveButton saveButton;

	public SaveButtonClickListener(SaveButton saveButton, int mode) {
		this.mode = mode;
		this.saveButton = saveButton;
	}

	@Override  // android.view.View$OnClickListener
	public final void onClick(View view) {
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
