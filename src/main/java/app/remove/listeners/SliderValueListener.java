/*
 * Turns each slider value change into an update on one of many editor screens chosen by mode, with
 * target cast to that mode's host type. onValueChange picks the slider class and hands off to
 * onSliderValueChange for plain Slider modes or onSnapSliderValueChange for SnapSlider modes. The
 * same mode value then picks the branch inside each handler. Several modes match
 * SliderTouchListener's hosts: the brush modes report or resize a brush size, and the background
 * mode passes false to updateSliderValue.
 */
package app.remove.listeners;

import androidx.core.os.BundleKt;
import android.os.Bundle;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import java.util.List;

import app.calterix.PassportEditorViewModel;
import app.text.AddTextHelper;
import app.util.AppUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustFilter;
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOption;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider;
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity;
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.AnalyticsKt;

public final class SliderValueListener implements BaseOnChangeListener {
	/**
	 * Mode numbers here are separate from SliderTouchListener's. For example, mode 3 here is the
	 * AdjustMenuView branch of onSnapSliderValueChange.
	 */
	public final int mode;
	public final Object target;

	public SliderValueListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onValueChange(Object slider, float value, boolean fromUser) {
		// Modes 1 and 3 take a SnapSlider, and modes 0, 2 and 4 to 9 take a Slider. Every other
		// value, including negatives, goes to the melvovan EditorSubmenuAdjustView.
		switch(this.mode) {
			case 0: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 1: {
				this.onSnapSliderValueChange(((SnapSlider)slider), value, fromUser);
				return;
			}
			case 2: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 3: {
				this.onSnapSliderValueChange(((SnapSlider)slider), value, fromUser);
				return;
			}
			case 4: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 5: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 6: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 7: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 8: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			case 9: {
				this.onSliderValueChange(((Slider)slider), value, fromUser);
				return;
			}
			default: {
				ixvelio.app.remove.melvovan.customview.slider.SnapSlider melvoVanSlider = (ixvelio.app.remove.melvovan.customview.slider.SnapSlider)slider;
				// Hands the melvovan slider, the value and fromUser to the static
				// EditorSubmenuAdjustView handler.
				EditorSubmenuAdjustView.onSliderChanged(((EditorSubmenuAdjustView)this.target), melvoVanSlider, value, fromUser);
			}
		}
	}

	/**
	 * Targets by mode: 0 ManualToolsView, 2 EditorActivity, 4 TextInputDialogFragment, 5
	 * EditBackgroundFragment, 6 RemoveBackgroundMainEditorFragment, 7 BeforeAfterVideoSlider, 8
	 * the melvovan editor activity, others AddTextDialogFragment. Only modes 4 and 7 pass fromUser
	 * on, so the rest also react to programmatic changes.
	 */
	public final void onSliderValueChange(Slider slider, float value, boolean fromUser) {
		Object host = this.target;
		switch(this.mode) {
			case 0: {
				int defaultIndex = ManualToolsView.defaultIndex;
				Intrinsics.checkNotNullParameter(((ManualToolsView)host), "this$0");
				Intrinsics.checkNotNullParameter(((Slider)slider), "<anonymous parameter 0>");
				Function2 onBrushSizeChanged = ((ManualToolsView)host).onBrushSizeChanged;
				if(onBrushSizeChanged != null) {
					// Reports the truncated size with TRUE on every change, the same flag the
					// touch listener sends at drag start.
					onBrushSizeChanged.invoke(Boolean.TRUE, ((int)value));
				}
				return;
			}
			case 2: {
				int stableFlag = EditorActivity.stableFlag;
				Intrinsics.checkNotNullParameter(((EditorActivity)host), "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				// Writes the value into the current filter item, then sets the preview's filter
				// again. When no filter item exists, it passes null.
				FilterItem filterItem = ((EditorActivity)host).getActivityBinding().editorMenu.getMenuFilter().getFilter();
				if(filterItem != null) {
					filterItem.updateValue(value);
				}
				((EditorActivity)host).getPreviewView().setFilter((filterItem == null ? null : filterItem.filter));
				return;
			}
			case 4: {
				// Modes 4 and 7 hand off to static helpers on their hosts and pass fromUser along.
				TextInputDialogFragment.onTextSizeChanged(((TextInputDialogFragment)host), slider, value, fromUser);
				return;
			}
			case 5: {
				int defaultIndex = EditBackgroundFragment.defaultIndex;
				Intrinsics.checkNotNullParameter(((EditBackgroundFragment)host), "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				((EditBackgroundFragment)host).viewModel().updateSliderValue(value, false);
				return;
			}
			case 6: {
				int defaultValue = RemoveBackgroundMainEditorFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(((RemoveBackgroundMainEditorFragment)host), "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				((RemoveBackgroundMainEditorFragment)host).setBrushViewSize(((int)value));
				return;
			}
			case 7: {
				BeforeAfterVideoSlider.onSliderValueChange(((BeforeAfterVideoSlider)host), slider, value, fromUser);
				return;
			}
			case 8: {
				int defaultCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
				Intrinsics.checkNotNullParameter(((MelvoVanRemoveBackgroundMainEditorActivity)host), "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				((MelvoVanRemoveBackgroundMainEditorActivity)host).resizeBrushPreview(((int)value));
				return;
			}
			default: {
				AddTextHelper emptyHelper = AddTextDialogFragment.emptyHelper;
				Intrinsics.checkNotNullParameter(((AddTextDialogFragment)host), "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				((AddTextDialogFragment)host).getEditText().setTextSize(value);
			}
		}
	}

	public final void onSnapSliderValueChange(SnapSlider snapSlider, float value, boolean fromUser) {
		Object host = this.target;
		switch(this.mode) {
			case 1: {
				int defaultFlags = NorviTraEditorPreviewActivity.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(((NorviTraEditorPreviewActivity)host), "this$0");
				Intrinsics.checkNotNullParameter(snapSlider, "<anonymous parameter 0>");
				// Programmatic changes are ignored, so setting the slider in code neither
				// reapplies the filter nor logs an event.
				if(fromUser) {
					AdjustOption selectedItem = ((NorviTraEditorPreviewActivity)host).getAdjustController().getSelectedItem();
					if(selectedItem != null) {
						selectedItem.value = value;
						float min = selectedItem.min;
						// position of the value between min and max, as a percentage
						int progress = (int)((value - min) / (selectedItem.max - min) * 100.0f);
						AdjustFilter adjustFilter = selectedItem.filter;
						if(adjustFilter != null) {
							adjustFilter.apply(progress);
						}
					}
					PassportEditorViewModel toolHelper = ((NorviTraEditorPreviewActivity)host).getToolHelper();
					// Opacity is the raw slider value truncated, not the percentage above. It is
					// applied and logged even when no adjust option is selected.
					int opacity = (int)value;
					toolHelper.applyAlpha(opacity);
					Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair("opacity", opacity)});
					AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PASSPORT_MAKER_PREVIEW_RESULT_OPACITY", bundle);
				}
				return;
			}
			default: {
				int defaultStyle = AdjustMenuView.DEFAULT_STYLE;
				Intrinsics.checkNotNullParameter(((AdjustMenuView)host), "this$0");
				Intrinsics.checkNotNullParameter(snapSlider, "<anonymous parameter 0>");
				AdjustMenuEpoxyController adjustMenuEpoxyController = ((AdjustMenuView)host).controller;
				// The selected item is updated first, so the full item list given to the listener
				// already holds the new value. The listener is cast to EditorActivity and still
				// gets the list when nothing is selected.
				FilterItem selectedItem = adjustMenuEpoxyController.getSelectedItem();
				if(selectedItem != null) {
					selectedItem.updateValue(value);
				}
				AdjustListener adjustListener = ((AdjustMenuView)host).adjustListener;
				if(adjustListener != null) {
					List<AdjustItem> items = adjustMenuEpoxyController.getItems();
					((EditorActivity)adjustListener).onAdjustItemsChanged(items);
				}
			}
		}
	}
}
