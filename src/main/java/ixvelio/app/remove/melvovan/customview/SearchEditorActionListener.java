/*
 * Handles the keyboard action of the search field. On the search action it passes the current
 * SearchView text to the view's performSearch callback if one is set, then clears focus and hides
 * the keyboard.
 */
package ixvelio.app.remove.melvovan.customview;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import geometry.ConceptMapper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int default_value = SearchView.DEFAULT_VALUE;
        SearchView searchView = this.searchView;
        Intrinsics.checkNotNullParameter(searchView, "this$0");
        // Only the search action returns true and marks the event as consumed. Any other action
        // returns false, so the default handling still runs.
        boolean finish = false;
        // 3 is the IME "search" action
        if (actionId == 3) {
            Function1 booleanCallback = searchView.getPerformSearch();
            if (booleanCallback != null) {
                booleanCallback.invoke(searchView.getText());
            }
            textView.clearFocus();
            ConceptMapper.hideKeyboard(searchView);
            finish = true;
        }
        return finish;
    }
}
