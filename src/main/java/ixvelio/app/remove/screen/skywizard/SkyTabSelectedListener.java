/*
 * Writes the tab position into the sky wizard's UI state when a tab is selected. Unselect and
 * reselect do nothing.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.tabs.TabLayout;

import kotlinx.coroutines.flow.MutableStateFlow;

/** The sky screen's background tabs: a selected tab becomes the state's selectedTabIndex. */
public final class SkyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SkyWizardActivity activity;

    public SkyTabSelectedListener(SkyWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MutableStateFlow stateFlow = this.activity.getViewModel().uiState13;
        // A compare-and-set loop, the same retry that MutableStateFlow.update performs. If another
        // writer changes the state between getValue and compareAndSet, the copy is rebuilt from
        // the new value, so neither write is lost.
        Object value;
        do {
            value = stateFlow.getValue();
            // Mask 16375 keeps every field but selectedTabIndex (bit 8).
        } while (!stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, tab.getPosition(), null, 0.0f, 0.0f, null, null, null, false, false, null, null, 16375)));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
