/*
 * Ties lifecycle callbacks to a coroutine scope fixed at construction. Attach does nothing. Detach
 * and discard make the same call, passing the scope and a new ScopeAction(2) to Intrinsics.n.
 */
package app.core.lifecycle;

import ho.CoroutineScope;

import mo.CoroutineScopeImpl;

import t.ScopeAction;

import uj.Intrinsics;

public final class DialogCallbacks implements ObserverCallbacks {
    public final CoroutineScope scope;

    public DialogCallbacks(CoroutineScopeImpl coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override 
    public final void onAttach() {
    }

    @Override 
    public final void onDetach() {
        ScopeAction action = new ScopeAction(2);
        Intrinsics.n(scope, action);
    }

    @Override
    public final void onDiscard() {
        ScopeAction action = new ScopeAction(2);
        Intrinsics.n(scope, action);
    }
}
