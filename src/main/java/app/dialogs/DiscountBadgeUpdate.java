/*
 * Coroutine block that takes an integer percentage and shows it on the service dialog's discount
 * badge. create builds a new instance bound to the same owner and stores the incoming value in
 * percent. invoke makes one instance per value and runs invokeSuspend at once. invokeSuspend reads
 * the binding and updates the view without suspending.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ServiceDialogBinding;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;



public final class DiscountBadgeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public int percent;
    public final ServiceDialogFragment owner;

    public DiscountBadgeUpdate(ServiceDialogFragment dialog, Continuation continuation) {
        super(2, continuation);
        this.owner = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DiscountBadgeUpdate p = new DiscountBadgeUpdate(owner, continuation);
        p.percent = ((Number) obj).intValue();
        return p;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DiscountBadgeUpdate access = (DiscountBadgeUpdate) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        access.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = percent;
        TextView discountBadge = ((ServiceDialogBinding) owner.bindingLazy.getValue()).discountBadge;
        // A percent of zero or below hides the badge with GONE, so it takes no layout space. For
        // example, 20 makes it visible with the text -20%, built by concatenation rather than a
        // resource.
        discountBadge.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        discountBadge.setText("-" + i + "%");
        return Unit.INSTANCE;
    }
}
