/*
 * A suspend lambda that receives each UiState and switches the settings header between its
 * signed-out and signed-in forms. When signed out it shows a sign-in call to action; when signed
 * in it shows the account name text. create binds a fresh copy to the new state, invoke runs it at
 * once, and invokeSuspend updates the views without suspending.
 */
package app.setting.ui;

import android.view.View;

import databinding.ActivitySettingBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.setting.SettingActivity;

public final class LoginStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SettingActivity activity;

    public LoginStateCollector(final SettingActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final LoginStateCollector collector = new LoginStateCollector(this.activity, continuation);
        collector.state = o;
        return collector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a UiState and the second a Continuation, or the casts throw
        // ClassCastException.
        final LoginStateCollector collector = (LoginStateCollector)create((UiState)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final UiState uiState = (UiState)this.state;
        final boolean loggedIn = uiState.isLoggedIn;
        final SettingActivity activity = this.activity;
        // The value 8 is View.GONE and 0 is View.VISIBLE. Each branch sets both views, so exactly
        // one of the two is shown afterwards.
        if (loggedIn) {
            // binding is read again and checked before each view access. Every check throws
            // UninitializedPropertyAccessException if the activity has not set it yet.
            ActivitySettingBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View ctaSignIn = binding.ctaSignIn;
            Intrinsics.checkNotNullExpressionValue(ctaSignIn, "ctaSignIn");
            ctaSignIn.setVisibility(8);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View accountName = binding.accountName;
            Intrinsics.checkNotNullExpressionValue(accountName, "accountName");
            accountName.setVisibility(0);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // userName may be null, and TextView treats null as empty text.
            binding.accountName.setText(uiState.userName);
        }
        else {
            ActivitySettingBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View ctaSignIn = binding.ctaSignIn;
            Intrinsics.checkNotNullExpressionValue(ctaSignIn, "ctaSignIn");
            ctaSignIn.setVisibility(0);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View accountName = binding.accountName;
            Intrinsics.checkNotNullExpressionValue(accountName, "accountName");
            // The name text is only hidden, not cleared. The logged-in branch always overwrites it
            // before showing it again, so stale text is never displayed.
            accountName.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
