/*
 * Routes the start and end of a slider drag to one of several editor screens chosen by mode, with
 * target cast to that mode's host type. For the Slider modes, drag start goes through
 * onStartTrackingTouch to onSliderStart and drag end through onStopTrackingTouch to onSliderStop.
 * The SnapSlider modes are handled inline. The brush modes show a size preview on start and hide
 * it on stop, resizing it both times, so only a matching stop leaves the preview hidden.
 */
package app.remove.listeners;

import android.view.View;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ui.binding.DrawingToolBinding;
import app.ui.binding.RemoveBackgroundEditorBinding;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterState;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;

import photoeditor.callbacks.EditorAdjustState;
import photoeditor.callbacks.EditorFilterState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 2 pairs a SnapSlider with AdjustMenuView, and modes 6 and above pair a melvovan SnapSlider
 * with EditorSubmenuAdjustView. Modes 0, 1, 3, 4 and 5 use a Slider with ManualToolsView,
 * EditorActivity, EditBackgroundFragment, RemoveBackgroundMainEditorFragment and the melvovan editor
 * activity.
 */
public final class SliderTouchListener implements BaseOnSliderTouchListener {
	/**
	 * Picks both the expected slider class and the host type. A mismatched pair fails with
	 * ClassCastException on the first touch event.
	 */
	public final int mode;
	public final Object target;

	public SliderTouchListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onStartTrackingTouch(Object label) {
		// Modes 6 and above, and any negative mode, reach the default branch.
		switch(this.mode) {
			case 0: {
				this.onSliderStart(((Slider)label));
				return;
			}
			case 1: {
				this.onSliderStart(((Slider)label));
				return;
			}
			case 2: {
				Intrinsics.checkNotNullParameter(((SnapSlider)label), "slider");
				// Mode 2 does nothing when a drag starts; all its work happens on release.
				return;
			}
			case 3: {
				this.onSliderStart(((Slider)label));
				return;
			}
			case 4: {
				this.onSliderStart(((Slider)label));
				return;
			}
			case 5: {
				this.onSliderStart(((Slider)label));
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(((ixvelio.app.remove.melvovan.customview.slider.SnapSlider)label), "slider");
				EditorSubmenuAdjustView editorSubmenuAdjustView = (EditorSubmenuAdjustView)this.target;
				// Starting a drag on the melvovan adjust slider checks the SwitchMaterial held in
				// the drawing-tool sub-binding.
				int stable = EditorSubmenuAdjustView.stable;
				((SwitchMaterial)((DrawingToolBinding)editorSubmenuAdjustView.binding.drawingTool).drawingView).setChecked(true);
			}
		}
	}

	@Override
	public final void onStopTrackingTouch(Object label) {
		switch(this.mode) {
			case 0: {
				this.onSliderStop(((Slider)label));
				return;
			}
			case 1: {
				this.onSliderStop(((Slider)label));
				return;
			}
			case 2: {
				Intrinsics.checkNotNullParameter(((SnapSlider)label), "slider");
				AdjustMenuView adjustMenuView = (AdjustMenuView)this.target;
				// A mode 2 release is ignored unless an adjust listener is set. That listener must
				// be an EditorActivity, and checkNotNull throws if no item is selected.
				AdjustListener adjustListener = adjustMenuView.adjustListener;
				if(adjustListener != null) {
					Intrinsics.checkNotNull(adjustMenuView.controller.getSelectedItem());
					EditorActivity editorActivity = (EditorActivity)adjustListener;
					// The new EditorAdjustState is built from the activity's own adjust menu
					// state, not from this AdjustMenuView.
					editorActivity.updateFilterState(new EditorAdjustState(editorActivity.getToolMenuView().getMenuAdjust().getAdjustState()));
				}
				return;
			}
			case 3: {
				this.onSliderStop(((Slider)label));
				return;
			}
			case 4: {
				this.onSliderStop(((Slider)label));
				return;
			}
			case 5: {
				this.onSliderStop(((Slider)label));
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(((ixvelio.app.remove.melvovan.customview.slider.SnapSlider)label), "slider");
				EditorSubmenuAdjustView editorSubmenuAdjustView = (EditorSubmenuAdjustView)this.target;
				int stable = EditorSubmenuAdjustView.stable;
				editorSubmenuAdjustView.notifyAdjustChanged();
			}
		}
	}

	/**
	 * Mode 2 never reaches this method, and mode 5 takes the default melvovan branch. Slider
	 * values are truncated by the int cast, so 12.9 becomes a brush size of 12.
	 */
	public final void onSliderStart(Slider slider) {
		Object host = this.target;
		switch(this.mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				Function2 onBrushSizeChanged = ((ManualToolsView)host).getOnBrushSizeChanged();
				if(onBrushSizeChanged != null) {
					// The size is sent with TRUE at drag start, and onSliderStop sends it again
					// with FALSE.
					onBrushSizeChanged.invoke(Boolean.TRUE, ((int)slider.getValue()));
				}
				return;
			}
			case 1: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				// Mode 1 does nothing at drag start; its filter is applied on release.
				return;
			}
			case 3: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				int defaultIndex = EditBackgroundFragment.defaultIndex;
				((EditBackgroundFragment)host).viewModel().updateSliderValue(slider.getValue(), false);
				return;
			}
			case 4: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				RemoveBackgroundEditorBinding binding = ((RemoveBackgroundMainEditorFragment)host).binding;
				Intrinsics.checkNotNull(binding);
				View brushSize = binding.brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				// The brush preview becomes VISIBLE for the drag and is sized to the current
				// value.
				brushSize.setVisibility(0);
				((RemoveBackgroundMainEditorFragment)host).setBrushViewSize(((int)slider.getValue()));
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				int defaultCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
				View brushSize = (View)((MelvoVanRemoveBackgroundMainEditorActivity)host).getBinding().brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				brushSize.setVisibility(0);
				((MelvoVanRemoveBackgroundMainEditorActivity)host).resizeBrushPreview(((int)slider.getValue()));
			}
		}
	}

	public final void onSliderStop(Slider slider) {
		Object host = this.target;
		switch(this.mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				Function2 onBrushSizeChanged = ((ManualToolsView)host).getOnBrushSizeChanged();
				if(onBrushSizeChanged != null) {
					onBrushSizeChanged.invoke(Boolean.FALSE, ((int)slider.getValue()));
				}
				return;
			}
			case 1: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				// Pushes the filter state of the activity's filter menu into the editor. A release
				// with no filter state is ignored.
				FilterState filterState = ((EditorActivity)host).getActivityBinding().editorMenu.getMenuFilter().getFilterState();
				if(filterState != null) {
					((EditorActivity)host).applyEditorState(new EditorFilterState(filterState));
				}
				return;
			}
			case 3: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				int defaultIndex = EditBackgroundFragment.defaultIndex;
				((EditBackgroundFragment)host).viewModel().updateSliderValue(slider.getValue(), true);
				return;
			}
			case 4: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				RemoveBackgroundEditorBinding binding = ((RemoveBackgroundMainEditorFragment)host).binding;
				Intrinsics.checkNotNull(binding);
				View brushSize = binding.brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				// The preview is hidden with GONE on release but still resized, so it keeps the
				// final size.
				brushSize.setVisibility(8);
				((RemoveBackgroundMainEditorFragment)host).setBrushViewSize(((int)slider.getValue()));
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(slider, "slider");
				int defaultCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
				View brushSize = (View)((MelvoVanRemoveBackgroundMainEditorActivity)host).getBinding().brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				brushSize.setVisibility(8);
				((MelvoVanRemoveBackgroundMainEditorActivity)host).resizeBrushPreview(((int)slider.getValue()));
			}
		}
	}
}
