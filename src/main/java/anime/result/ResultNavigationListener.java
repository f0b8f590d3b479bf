/*
 * Click handler for the previous and next buttons on the image result screen, with direction
 * choosing which: 0 steps back and any other value steps forward. It finds the current result's
 * position in the results list held in the view model's state flow, moves one place, and writes
 * that neighbour back as currentResult inside a compareAndSet retry loop. Nothing happens when no
 * result is selected, when the current result is not in the list, or at either end of the list,
 * since there is no wraparound.
 */
package anime.result;

import android.view.View;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class ResultNavigationListener implements View.OnClickListener {
    public final int direction;
    public final AnimeImageResultFragment fragment;

    public ResultNavigationListener(AnimeImageResultFragment fragment, int i) {
        this.direction = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int indexOf;
        int i = this.direction;
        AnimeImageResultFragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = AnimeImageResultFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MutableStateFlow stateFlow = fragment.getViewModel().resultState;
                AnimeMediaResult animeMediaResult = ((AnimeResultUiModel) stateFlow.getValue()).currentResult;
                if (animeMediaResult != null) {
                    List results = ((AnimeResultUiModel) stateFlow.getValue()).results;
                    // indexOf uses AnimeMediaResult.equals, so it finds the first result with
                    // equal fields; -1 means the current result is not in the list.
                    indexOf = results.indexOf(animeMediaResult);
                    if (indexOf == -1) {
                        return;
                    }
                    int i3 = indexOf - 1;
                    // At index 0 there is no earlier result. With three results at index 1, this
                    // picks index 0.
                    if (i3 < 0) {
                        return;
                    }
                    AnimeMediaResult animeMediaResult2 = (AnimeMediaResult) results.get(i3);
                    Object value = stateFlow.getValue();
                    AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
                    // Mask 8189 has every bit set except 2, so only currentResult changes.
                    AnimeResultUiModel copyWith = AnimeResultUiModel.copyWith(animeResultUiModel, null, animeMediaResult2, null, null, null, false, false, null, false, false, false, null, null, 8189);
                    // A failed swap means the state changed in the meantime. The copy is rebuilt
                    // from the new value with the same target, which was chosen from the list read
                    // earlier.
                    while (!stateFlow.compareAndSet(value, copyWith)) {
                        value = stateFlow.getValue();
                        copyWith = AnimeResultUiModel.copyWith((AnimeResultUiModel) value, null, animeMediaResult2, null, null, null, false, false, null, false, false, false, null, null, 8189);
                    }
                    return;
                }
                return;
            default:
                int i5 = AnimeImageResultFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MutableStateFlow stateFlow2 = fragment.getViewModel().resultState;
                AnimeMediaResult animeMediaResult3 = ((AnimeResultUiModel) stateFlow2.getValue()).currentResult;
                if (animeMediaResult3 != null) {
                    List results2 = ((AnimeResultUiModel) stateFlow2.getValue()).results;
                    int indexOf2 = results2.indexOf(animeMediaResult3);
                    if (indexOf2 == -1) {
                        return;
                    }
                    int i6 = indexOf2 + 1;
                    // With three results the last index is 2. From index 2 the next would be 3, so
                    // nothing changes.
                    if (i6 > results2.size() - 1) {
                        return;
                    }
                    AnimeMediaResult animeMediaResult4 = (AnimeMediaResult) results2.get(i6);
                    Object value2 = stateFlow2.getValue();
                    AnimeResultUiModel animeResultUiModel2 = (AnimeResultUiModel) value2;
                    // Same single-field update as the backward branch, with mask 8189 replacing
                    // only currentResult.
                    AnimeResultUiModel copyWith2 = AnimeResultUiModel.copyWith(animeResultUiModel2, null, animeMediaResult4, null, null, null, false, false, null, false, false, false, null, null, 8189);
                    while (!stateFlow2.compareAndSet(value2, copyWith2)) {
                        value2 = stateFlow2.getValue();
                        copyWith2 = AnimeResultUiModel.copyWith((AnimeResultUiModel) value2, null, animeMediaResult4, null, null, null, false, false, null, false, false, false, null, null, 8189);
                    }
                    return;
                }
                return;
        }
    }
}
