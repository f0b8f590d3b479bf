/*
 * Immutable UI state for the passport screen: a required selected option plus an optional billing
 * plan and template. copy$default builds a changed copy, using a bitmask that says which fields
 * keep their old values. equals and hashCode cover all three fields.
 */
package app.passport;

import billing.BillingPlan;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.norvitra.data.PassportTemplate;

public final class PassportUiState {
    public final BillingPlan billingPlan;
    public final EditorParams selectedOption;
    public final PassportTemplate template;

    public PassportUiState(EditorParams editorParams, BillingPlan billingPlan, PassportTemplate passportTemplate) {
        Intrinsics.checkNotNullParameter(editorParams, "selectedOption");
        this.selectedOption = editorParams;
        this.billingPlan = billingPlan;
        this.template = passportTemplate;
    }

    /**
     * Each set bit in mask keeps the old field: 1 for selectedOption, 2 for billingPlan and 4 for
     * template. Example: mask 6 with a new EditorParams keeps the plan and template and replaces
     * only the option. Mask 0 takes all three arguments as given.
     */
    public static PassportUiState copy$default(PassportUiState passportUiState, EditorParams editorParams, BillingPlan billingPlan, PassportTemplate passportTemplate, int mask) {
        if ((mask & 1) != 0) {
            editorParams = passportUiState.selectedOption;
        }
        if ((mask & 2) != 0) {
            billingPlan = passportUiState.billingPlan;
        }
        if ((mask & 4) != 0) {
            passportTemplate = passportUiState.template;
        }
        // Dereferences the source, so a null state throws even when mask is 0 and no field is read
        // from it.
        passportUiState.getClass();
        // Rejects a null option whether it came from the caller or from the source state.
        Intrinsics.checkNotNullParameter(editorParams, "selectedOption");
        return new PassportUiState(editorParams, billingPlan, passportTemplate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassportUiState)) {
            return false;
        }
        PassportUiState passportUiState = (PassportUiState) obj;
        // selectedOption is compared by identity, which is equivalent to equals for enum
        // constants.
        if (this.selectedOption != passportUiState.selectedOption || !Intrinsics.areEqual(this.billingPlan, passportUiState.billingPlan) || !Intrinsics.areEqual(this.template, passportUiState.template)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.selectedOption.hashCode() * 31;
        BillingPlan billingPlan = this.billingPlan;
        int iHashCode2 = (iHashCode + (billingPlan == null ? 0 : billingPlan.hashCode())) * 31;
        PassportTemplate passportTemplate = this.template;
        return iHashCode2 + (passportTemplate != null ? passportTemplate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UiState(selectedOption=" + this.selectedOption + ", billingPlan=" + this.billingPlan + ", template=" + this.template + ")";
    }
}
