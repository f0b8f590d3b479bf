/*
 * Coroutine block that takes an integer percentage and shows it on the tier selection dialog's
 * sale badge. create builds a new instance bound to the same owner and stores the value in
 * percent. invoke makes one instance per incoming value and runs invokeSuspend at once, which
 * updates the view without suspending.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import ixvelio.app.remove.R;

import app.ui.binding.SelectTierBinding;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;



public final class SaleBadgeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public int percent;
    public final SelectTierDialogFragment owner;

    public SaleBadgeUpdate(SelectTierDialogFragment dialog, Continuation continuation) {
        super(2, continuation);
        this.owner = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaleBadgeUpdate p = new SaleBadgeUpdate(owner, continuation);
        p.percent = ((Number) obj).intValue();
        return p;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaleBadgeUpdate access = (SaleBadgeUpdate) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        access.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = percent;
        TextView saleBadge = ((SelectTierBinding) owner.bindingLazy.getValue()).saleBadge;
        saleBadge.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        // The text comes from a string resource formatted with the percent. Values of zero or
        // below hide the badge but still set its text, so a later positive value shows fresh text.
        saleBadge.setText(owner.getString(R.string.premium_plan_badge_sale, Integer.valueOf(i)));
        return Unit.INSTANCE;
    }
}
