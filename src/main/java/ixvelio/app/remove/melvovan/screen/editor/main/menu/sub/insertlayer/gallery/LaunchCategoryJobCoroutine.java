/*
 * Coroutine body that, once started in a scope, launches a CategoryJobCoroutine for the given
 * album as a child job and stores that job on the fragment. create copies the fragment and album
 * into a new instance bound to the given scope, invoke runs that instance straight away, and
 * invokeSuspend does the launch without suspending.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import media.Album;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;

public final class LaunchCategoryJobCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Album action;
   public final GalleryFragment controller;
   public Object scope;

   public LaunchCategoryJobCoroutine(GalleryFragment controller, Album action, Continuation continuation) {
      super(2, continuation);
      this.controller = controller;
      this.action = action;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      LaunchCategoryJobCoroutine coroutine = new LaunchCategoryJobCoroutine(this.controller, this.action, continuation);
      // The scope passed at start is kept so invokeSuspend can launch the child in it.
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      LaunchCategoryJobCoroutine coroutine = (LaunchCategoryJobCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so its return value is not needed and Unit is returned directly.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      GalleryFragment controller = this.controller;
      Album action = this.action;
      // Launching in the captured scope makes the new job a child of that scope, so cancelling the
      // scope also cancels it. Any previous value of categoryJob is overwritten.
      controller.categoryJob = BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CategoryJobCoroutine(controller, action, null));
      return Unit.INSTANCE;
   }
}
