/*
 * Bundles many unrelated one-argument callbacks into one function object, where caseId picks the
 * behaviour and the two captured values supply its context. invoke(Any?) is the entry point. It
 * casts the argument to the type the chosen case expects, then either handles it inline or
 * forwards it to a typed helper: onCompletion for completion causes, runOnDatabase for database
 * handles, buildNavGraph for route graphs, and the String and Boolean invoke overloads for
 * selections and yes/no outcomes. Each helper switches on the same caseId, so a helper's else
 * branch serves whichever case number forwarded to it. The captured values are cast only when a
 * case runs, so a mismatched pair fails with ClassCastException at call time, not at construction.
 */
package app.remove.ui

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.t_2
import arguments.ServiceArgumentSetup
import backgrounds.BackgroundActions
import app.base.BaseEditorFragment
import app.base.BaseToolActivity
import binaries.FoundKotlinClass
import binaryclass.KotlinClassFactory
import bindings.SuperEraseOnboardingBinding
import caching.CachedEntry
import caching.IndexedTable
import app.removeobject.RemoveClickListener
import com.facebook.login.q_2
import components.ComponentLambda
import components.ResolverComponents
import composition.ComposableBlock
import connection.ConnectionState
import connections.StreamConnection
import declarations.EntryClassFactory
import declarations.SyntheticProperty
import descriptors.NoSource
import deserialized.DeferredAnnotations
import deserialized.ProtoClassDescriptor
import events.BackgroundChosen
import events.BackgroundClosed
import error.BackgroundEvent
import events.BackgroundFailed
import error.ErrorInfo
import focus.FocusSnapshotImpl
import futures.FutureCompleter
import app.core.AbsolutePoint
import app.core.ScaledPoint
import header.HeaderKind
import threading.DelayedRunner
import java.io.IOException
import java.util.concurrent.CancellationException
import javaclasses.ClassIdsOfClass
import javaclasses.JavaFieldInfo
import javaclasses.LoadedJavaClass
import javamodel.JavaClassModel
import javascope.ClassRequest
import javascope.Found
import javascope.JavaClassScope
import javascope.JavaPackageScope
import javascope.JavaScopeLambda
import javascope.LoadedClassDescriptor
import javascope.NotFound
import javascope.Unknown
import kotlin.jvm.internal.Lambda
import listeners.SwitchClickListener
import loading.ClassLoading
import lookup.KotlinClassLookupResult
import migration.DatabaseTask
import names.ClassId
import names.Name
import passport.CountryPicker
import app.milevio.HomeRouteContent
import passport.PanelFocusLambda
import protos.EntryProto
import reflectjava.KotlinClassFinder
import reflectjava.ReflectedKotlinClass
import reflectjava.SourceElementFactory
import resolution.DescriptorClassIds
import results.ResultHandler
import routes.NavigationLambda
import routing.ArgumentBuilder
import routing.NamedRouteArgument
import routing.ResolveContext
import routing.RouteController
import routing.RouteGraphBuilder
import selector.ServiceSelector
import sheets.PanelState
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import sqlite.SqlDatabase
import state.ObservableValue
import state.SnapshotFloat
import storage.LazyValue
import storage.LockedLazyValue
import storage.LockingStorage
import support.JvmSupport
import support.Launcher
import tables.EntryTable
import tasks.AsyncResult
import tasks.CancellableJob
import tasks.LaunchScope
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import tracking.TrackedEvent
import uisupport.UiSupport
import viewlookup.ViewLookup
import zoom.ZoomUpdate
import zoom.ZoomUpdateBuilder

/**
 * Shared one-argument function object; [caseId] selects which behaviour runs,
 * using the two captured values.
 */
class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Reached from invoke cases 1 and 2. Case 1 runs capturedFirst as an SQL statement with
     * capturedSecond as its bind arguments and returns null, so invoke hands null back to its
     * caller.
     */
    fun runOnDatabase(db: SqlDatabase): Any? {
        when (caseId) {
            1 -> {
                db.execSQL(capturedFirst as String, capturedSecond as Array<Any?>)
                return null
            }

            else -> {
                capturedFirst as DatabaseTask
                db.query(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Completion handler reached from invoke cases 0, 3, 11 and 12 with a nullable cause. In case
     * 0 the outcome of the finished work is forwarded into a FutureCompleter: a null cause means
     * success, a CancellationException means cancellation, and any other Throwable means failure.
     */
    fun onCompletion(cause: Throwable?) {
        when (caseId) {
            0 -> {
                if (cause != null) {
                    // The cancellation test must come before the generic failure branch, because
                    // CancellationException is also a Throwable; without this order a cancelled
                    // job would be reported to the future as an ordinary exception.
                    if (cause is CancellationException) {
                        val completer = capturedFirst as FutureCompleter
                        // attemptedSetting is raised before the future is touched, so it is true
                        // even when the future is already null or refuses the outcome.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // The completer's references are cleared only when the delegate reports
                        // that it accepted the cancellation; if it returns false, for example
                        // because the future was already settled, tag, future and
                        // cancellationFuture are left as they were.
                        if (future != null && future.delegate.cancel(true)) {
                            // Dropping all three references once the future is settled means any
                            // later completion on this completer sees a null future and does
                            // nothing.
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = capturedFirst as FutureCompleter
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(cause)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = capturedFirst as FutureCompleter
                    // The value is read from the captured AsyncResult before attemptedSetting is
                    // raised, so if completedValue throws, the completer is left untouched.
                    val value = (capturedSecond as AsyncResult).completedValue()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                return
            }

            // Case 3 runs whatever the cause, including a normal completion with null, cancelling
            // the captured CancellationSignal first and then the captured job.
            3 -> {
                val signal = capturedFirst as CancellationSignal
                signal.cancel()
                (capturedSecond as CancellableJob).cancel(null)
                return
            }

            // Case 11 ignores the cause and withdraws the captured Runnable from the
            // DelayedRunner's handler, so the delayed work does not run after completion.
            11 -> {
                (capturedFirst as DelayedRunner).handler.removeCallbacks(capturedSecond as Runnable)
                return
            }

            else -> {
                (capturedFirst as ResultHandler).handle(capturedSecond)
                return
            }
        }
    }

    /**
     * Registers composable destinations on the graph builder, and is reached from invoke cases 20
     * and 27. Case 20 adds "home" and "id_photo_picker". Both are backed by HomeRouteContent built
     * with the same activity and controller, differing only in the index 0 or 1 passed to it.
     */
    fun buildNavGraph(navGraphBuilder: RouteGraphBuilder) {
        when (caseId) {
            20 -> {
                val activity = capturedFirst as NorviTraHomeComposeActivity
                val controller = capturedSecond as RouteController
                val homeContent = HomeRouteContent(activity, controller, 0)
                UiSupport.addRoute(navGraphBuilder, "home", null, ComposableBlock(-67343201, homeContent, true), 126)
                val pickerContent = HomeRouteContent(activity, controller, 1)
                UiSupport.addRoute(navGraphBuilder, "id_photo_picker", null, ComposableBlock(-1116899640, pickerContent, true), 126)
                return
            }

            else -> {
                // Case 27 uses capturedFirst as the route controller and capturedSecond as a
                // no-argument callback handed to the walkthrough content.
                val controller = capturedFirst as RouteController
                val surveyContent = NavigationLambda(controller, 3)
                UiSupport.addRoute(navGraphBuilder, "survey", null, ComposableBlock(-348340034, surveyContent, true), 126)
                // The service argument is built by running ServiceArgumentSetup against a fresh
                // ArgumentBuilder and then wrapped as a single named argument. This is the
                // declared argument for the "{service}" placeholder in the route string below, so
                // the two must be changed together.
                val argumentSetup = ServiceArgumentSetup.INSTANCE
                val argumentBuilder = ArgumentBuilder()
                argumentSetup.invoke(argumentBuilder)
                val argument = argumentBuilder.builder.build()
                val arguments = listOf(NamedRouteArgument(argument))
                val onDone = capturedSecond as Function0<*>
                val walkthroughContent = t_2(2, onDone, controller)
                UiSupport.addRoute(navGraphBuilder, "walk_though/{service}", arguments, ComposableBlock(-897184907, walkthroughContent, true), 124)
                return
            }
        }
    }

    /**
     * Main entry point: casts the input for the selected case and handles it. Cases that only
     * cause side effects return Unit, while lookup and binding cases return the found object or
     * null.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                onCompletion(input as Throwable?)
                Unit
            }

            // Cases 1 and 2 return whatever runOnDatabase returns rather than Unit.
            1 -> runOnDatabase(input as SqlDatabase)
            2 -> runOnDatabase(input as SqlDatabase)

            3 -> {
                onCompletion(input as Throwable?)
                Unit
            }

            // Case 4 handles an activity result. A resultCode of -1 is Activity.RESULT_OK: the
            // code and the returned Intent data are forwarded to the object in capturedFirst. Any
            // other code, including cancellation, finishes the captured FragmentActivity.
            4 -> {
                val result = input as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == -1) {
                    (capturedFirst as q_2).c().k(com.facebook.internal.h_2.Login.b(), resultCode, result.data)
                } else {
                    (capturedSecond as FragmentActivity).finish()
                }
                Unit
            }

            // Case 5 copies one animated frame into a ZoomUpdateBuilder. Zoom is applied only when
            // the target update's zoom is not NaN. For example, with zoom NaN and pan (10, 20),
            // the builder's zoom is left alone and only the pan and pivot are set from the
            // animator's current values.
            5 -> {
                val builder = input as ZoomUpdateBuilder
                val update = capturedFirst as ZoomUpdate
                val hasZoom = !update.zoom.isNaN()
                val animatorValue = capturedSecond
                if (hasZoom) {
                    // Animated values are read by property name, so the animator must declare
                    // "zoom", and for pans also "panX" and "panY", or these casts fail.
                    val zoom = (animatorValue as ValueAnimator).getAnimatedValue("zoom") as Float
                    val overPinch = update.zoomOverPinch
                    builder.zoom = zoom
                    builder.zoomOverPinch = overPinch
                }
                // Absolute pan and scaled pan exclude each other. If the update has an absolute
                // pan it wins, and setting either one clears the other on the builder. panRelative
                // is forced false because the animated values are positions, not offsets.
                if (update.pan != null) {
                    val animator = animatorValue as ValueAnimator
                    val panX = animator.getAnimatedValue("panX") as Float
                    val panY = animator.getAnimatedValue("panY") as Float
                    val point = AbsolutePoint(panX, panY)
                    val overScroll = update.panOverScroll
                    builder.scaledPan = null
                    builder.pan = point
                    builder.panRelative = false
                    builder.panOverScroll = overScroll
                } else if (update.scaledPan != null) {
                    val animator = animatorValue as ValueAnimator
                    val panX = animator.getAnimatedValue("panX") as Float
                    val panY = animator.getAnimatedValue("panY") as Float
                    val point = ScaledPoint(panX, panY)
                    val overScroll = update.panOverScroll
                    builder.scaledPan = point
                    builder.pan = null
                    builder.panRelative = false
                    builder.panOverScroll = overScroll
                }
                // Pivot and the listener-notification flag are copied on every frame, whether or
                // not zoom or pan changed.
                val pivotX = update.pivotX
                val pivotY = update.pivotY
                builder.pivotX = pivotX
                builder.pivotY = pivotY
                builder.notifyListeners = update.notifyListeners
                Unit
            }

            // Case 6 resolves functions for an accessor name. If the captured synthetic property
            // carries exactly that name, the result is a one-element list of it. Otherwise the
            // result is the scope's inherited functions followed by its own member functions of
            // that name, which may be empty.
            6 -> {
                val accessorName = input as Name
                val property = capturedFirst as SyntheticProperty
                val collection: Collection<*>
                if (property.name == accessorName) {
                    collection = listOf(property)
                } else {
                    val scope = capturedSecond as JavaClassScope
                    val ownFunctions = JavaClassScope.memberFunctions(scope, accessorName)
                    collection = JavaClassScope.inheritedFunctions(scope, accessorName) + ownFunctions
                }
                collection
            }

            // Case 7 resolves a name inside a Java class scope. A name that is not a nested class
            // is looked up as a field and, if found, becomes an entry descriptor. A nested class
            // name is turned into a JVM class name and loaded. Either path yields null when
            // nothing is found.
            7 -> {
                val name = input as Name
                val scope = capturedFirst as JavaClassScope
                val isNested = (scope.nestedNames.invoke() as Set<*>).contains(name)
                if (!isNested) {
                    val field = (scope.membersByName.invoke() as Map<*, *>)[name] as JavaFieldInfo?
                    if (field != null) {
                        val context = capturedSecond as ResolveContext
                        val storage = context.storage()
                        // The scope's member data is wrapped in a LockedLazyValue over the context
                        // storage. The storage is cast to LockingStorage, so a storage of any
                        // other kind fails here.
                        val lazyMembers = JavaScopeLambda(scope, 2)
                        val lockingStorage = storage as LockingStorage
                        val lazyValue = LockedLazyValue(lockingStorage, lazyMembers)
                        return EntryClassFactory.create(
                            context.storage(),
                            scope.ownerDescriptor,
                            name,
                            lazyValue,
                            JvmSupport.annotationsFor(context, field),
                            ((context.components as ResolverComponents).sourceFactory as SourceElementFactory).sourceOf(field),
                        )
                    }
                } else {
                    val context = capturedSecond as ResolveContext
                    val finder = (context.components as ResolverComponents).javaClassFinder
                    // The !! requires the owner descriptor to have a class id and throws
                    // NullPointerException if it does not.
                    val ownerClassId = DescriptorClassIds.classIdOfDescriptor(scope.ownerDescriptor)!!
                    val classId = ownerClassId.createNested(name)
                    val packageFqName = classId.packageFqName()
                    // Nested classes are separated by '$' in JVM binary names. For example, owner
                    // a.b.Outer with name Inner gives relative name "Outer.Inner", which becomes
                    // "a.b.Outer$Inner". In the root package it is just "Outer$Inner".
                    val relativeName = classId.relativeClassName().asString().replace('.', '$')
                    val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                    val loadedClass = ClassLoading.tryLoad(finder.classLoader, className)
                    val javaClass = if (loadedClass != null) LoadedJavaClass(loadedClass) else null
                    if (javaClass != null) {
                        return LoadedClassDescriptor(context, scope.ownerDescriptor, javaClass, null)
                    }
                }
                null
            }

            // Case 8 looks up a class by name in a Java package scope. It first tries to find a
            // Kotlin binary class. If the request already carries a Java class, it loads that
            // class's fq name through the Kotlin finder's class loader. Otherwise it asks the
            // Kotlin finder by class id.
            8 -> {
                val request = input as ClassRequest
                val packageScope = capturedFirst as JavaPackageScope
                val classId = ClassId(packageScope.packageFragment.fqName, request.name)
                val contextValue = capturedSecond
                var javaClass: JavaClassModel? = request.javaClass
                val foundClass: FoundKotlinClass?
                if (javaClass != null) {
                    val kotlinFinder = ((contextValue as ResolveContext).components as ResolverComponents).kotlinClassFinder as KotlinClassFinder
                    val fqName = (javaClass as LoadedJavaClass).fqName().asString()
                    val loadedClass = ClassLoading.tryLoad(kotlinFinder.classLoader, fqName)
                    if (loadedClass != null) {
                        val kotlinClass = KotlinClassFactory.create(loadedClass)
                        foundClass = if (kotlinClass != null) FoundKotlinClass(kotlinClass) else null
                    } else {
                        foundClass = null
                    }
                } else {
                    foundClass = (((contextValue as ResolveContext).components as ResolverComponents).kotlinClassFinder as KotlinClassFinder).find(classId)
                }
                val binaryClass = foundClass?.binaryClass
                // A binary class for a.b.Outer.Inner has relative name Outer.Inner, whose parent
                // Outer is not root, so the whole lookup is skipped and null is returned. When no
                // binary class was found, the id is null and the lookup proceeds.
                val kotlinClassId = if (binaryClass == null) null else ClassIdsOfClass.classIdOf((binaryClass as ReflectedKotlinClass).klass)
                // Only top-level, non-local classes are looked up here.
                if (kotlinClassId == null || kotlinClassId.relativeName.parent().isRoot() && !kotlinClassId.isLocal) {
                    // The lookup starts as Unknown. A binary class whose header kind is CLASS and
                    // whose data reads and deserializes becomes Found. Any other header kind
                    // becomes NotFound. Missing class data or a null descriptor leaves it Unknown,
                    // which triggers the Java fallback below.
                    var lookup: KotlinClassLookupResult = Unknown.INSTANCE
                    if (binaryClass != null) {
                        val reflected = binaryClass as ReflectedKotlinClass
                        if (reflected.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val resolver = (packageScope.context.components as ResolverComponents).descriptorResolver
                            val classData = resolver.readClassData(binaryClass)
                            val descriptor =
                                if (classData == null) {
                                    null
                                } else {
                                    val parts = resolver.components()
                                    val ownerId = ClassIdsOfClass.classIdOf(reflected.klass)
                                    parts.classDeserializer.deserialize(ownerId, classData)
                                }
                            if (descriptor != null) {
                                lookup = Found(descriptor)
                            }
                        } else {
                            lookup = NotFound.INSTANCE
                        }
                    }
                    // Found returns the deserialized descriptor at once. NotFound skips the Java
                    // fallback and ends in null.
                    if (lookup is Found) {
                        return lookup.descriptor
                    } else if (lookup !is NotFound) {
                        if (lookup !is Unknown) {
                            throw androidx.fragment.app.z_2(15)
                        }
                        // The Java fallback loads the class by its binary name only when the
                        // request did not already provide a Java class.
                        if (javaClass == null) {
                            val finder = ((contextValue as ResolveContext).components as ResolverComponents).javaClassFinder
                            val packageFqName = classId.packageFqName()
                            val relativeName = classId.relativeClassName().asString().replace('.', '$')
                            val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loadedClass = ClassLoading.tryLoad(finder.classLoader, className)
                            javaClass = if (loadedClass != null) LoadedJavaClass(loadedClass) else null
                        }
                        val classFqName = if (javaClass == null) null else (javaClass as LoadedJavaClass).fqName()
                        // The Java class is accepted only if its direct parent fq name is this
                        // package. For example, a.b.C in package a.b is accepted, but a.b.C.D,
                        // whose parent is a.b.C, is rejected.
                        if (classFqName != null && !classFqName.isRoot() && classFqName.parent() == packageScope.packageFragment.fqName) {
                            val resolveContext = contextValue as ResolveContext
                            return LoadedClassDescriptor(resolveContext, packageScope.packageFragment, javaClass, null)
                        }
                    }
                }
                null
            }

            // Case 9 returns the cached entry at the given index. When that slot is null, it calls
            // the captured function with the same index; the value produced this way is returned
            // but not stored into the table here.
            9 -> {
                val index = (input as Number).toInt()
                val cached = (capturedFirst as IndexedTable).entries.get(index) as CachedEntry?
                cached ?: (capturedSecond as Function1<Int, *>).invoke(index) as CachedEntry?
            }

            // Case 10 looks the name up in the table's entries by name. If there is an entry, it
            // builds a descriptor owned by the captured class, sharing the table's names value and
            // deferring annotation creation through ComponentLambda, with no source element. An
            // unknown name gives null.
            10 -> {
                val name = input as Name
                val table = capturedFirst as EntryTable
                val entry = (table.entriesByName as Map<*, *>)[name] as EntryProto?
                if (entry != null) {
                    val owner = capturedSecond as ProtoClassDescriptor
                    return EntryClassFactory.create(
                        owner.context.storage(),
                        owner,
                        name,
                        table.namesValue as LazyValue,
                        DeferredAnnotations(owner.context.storage(), ComponentLambda(6, owner, entry)),
                        NoSource.INSTANCE,
                    )
                }
                null
            }

            11 -> {
                onCompletion(input as Throwable?)
                Unit
            }

            12 -> {
                onCompletion(input as Throwable?)
                Unit
            }

            // Case 13 receives an IOException it does not otherwise inspect, and marks the
            // captured connection state failed while holding the connection's monitor. This
            // excludes only other code that also synchronizes on the same connection object.
            13 -> {
                input as IOException
                val connection = capturedFirst as StreamConnection
                val state = capturedSecond as ConnectionState
                synchronized(connection) {
                    state.markFailed()
                }
                Unit
            }

            // Case 14 accepts a null dialog. It dismisses the dialog if one is present, then
            // passes the captured error's code to the activity's error handling, in that order.
            14 -> {
                val dialog = input as Dialog?
                dialog?.dismiss()
                (capturedFirst as BaseToolActivity).handleError((capturedSecond as ErrorInfo).code)
                Unit
            }

            // Cases 15, 21 and 26 forward to invoke(String). Cases 18, 22, 24, 25 and any unlisted
            // case number forward to invoke(Boolean).
            15 -> {
                invoke(input as String)
                Unit
            }

            // Case 16 dispatches on the event's type. A chosen background is applied to the
            // fragment, and a failure shows the fragment's message with the event detail. A closed
            // event ends the flow on the activity held in capturedSecond. Any other event type is
            // ignored.
            16 -> {
                val event = input as BackgroundEvent
                val target = capturedFirst
                if (event is BackgroundChosen) {
                    BackgroundActions.applyBackground(target as BaseEditorFragment, event.background)
                } else if (event is BackgroundFailed) {
                    val fragment = target as BaseEditorFragment
                    val message = fragment.getString(event.messageRes)
                    fragment.showMessage(message, event.detail)
                } else if (event is BackgroundClosed) {
                    (capturedSecond as BaseToolActivity).finishBackgroundFlow()
                }
                Unit
            }

            // Case 17 places the snackbar's message view below the status bar, starts its opening
            // animation, and schedules its dismissal on the passed ViewGroup.
            17 -> {
                val view = input as ViewGroup
                val snackBar = capturedFirst as SnackBar
                val messageView = snackBar.snackMessageView
                val activity = capturedSecond as Activity
                val layoutParams = messageView.layoutParams
                val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.let {
                    val marginLR = messageView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    val marginTop =
                        messageView.context.resources.getDimensionPixelSize(
                            R.dimen.snack_message_margin_status_bar,
                        )
                    val globalVisibleRect = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(globalVisibleRect)
                    // The top of the window's visible frame is used as the status bar height. When
                    // it is 0 or less, the height falls back to the platform's status_bar_height
                    // dimension, or to the app's own dimension if the platform identifier is not
                    // found. For example, with a frame top of 0 and a platform height resolved to
                    // 63 px, the top margin is the snack margin plus 63 px.
                    var statusBarHeight = globalVisibleRect.top
                    if (statusBarHeight <= 0) {
                        val resources = activity.resources
                        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                        val statusBarHeightResId =
                            if (resourceId > 0) resourceId else R.dimen.status_bar_height
                        statusBarHeight = resources.getDimensionPixelSize(statusBarHeightResId)
                    }
                    it.setMargins(
                        marginLR,
                        marginTop + statusBarHeight,
                        messageView.context.resources.getDimensionPixelSize(R.dimen.space_small),
                        messageView.context.resources.getDimensionPixelSize(R.dimen.space_small),
                    )
                }
                // Reassigning layoutParams after changing the margins makes the view request a new
                // layout, so the changed margins take effect.
                messageView.layoutParams = marginLayoutParams
                val animatedView = snackBar.snackMessageView
                val openAnimation = snackBar.openAnimation
                animatedView.startAnimation(openAnimation)
                // The dismiss Runnable is posted on the passed view with a delay of
                // snackBar.duration milliseconds. Removing it from the same view's queue is what
                // cancels the auto-dismiss.
                view.postDelayed(snackBar.dismissRunnable, snackBar.duration)
                Unit
            }

            18 -> {
                invoke(input as Boolean)
                Unit
            }

            // Case 19 acts only when the focus snapshot reports focus. It then launches
            // PanelFocusLambda for the captured panel state in the captured scope. A loss of focus
            // does nothing.
            19 -> {
                val focusState = input as FocusSnapshotImpl
                if (focusState.hasFocus()) {
                    Launcher.launch(
                        capturedFirst as LaunchScope,
                        null,
                        0,
                        PanelFocusLambda(
                            capturedSecond as PanelState,
                            null,
                        ),
                        3,
                    )
                }
                Unit
            }

            20 -> {
                buildNavGraph(input as RouteGraphBuilder)
                Unit
            }

            21 -> {
                invoke(input as String)
                Unit
            }

            22 -> {
                invoke(input as Boolean)
                Unit
            }

            // Case 23 binds the onboarding layout from the given root view. missingId is updated
            // before each lookup, so when a child is missing, the exception names the first one
            // not found, in the order layout, arrow, switch.
            23 -> {
                val view = input as View
                var missingId = R.id.layout_super_erase_onboarding
                val layout = ViewLookup.findChildById(R.id.layout_super_erase_onboarding, view) as FrameLayout?
                if (layout != null) {
                    missingId = R.id.onboarding_super_erase_arrow
                    val arrow = ViewLookup.findChildById(R.id.onboarding_super_erase_arrow, view) as ImageView?
                    if (arrow != null) {
                        missingId = R.id.onboarding_super_erase_switch_view
                        val switchView = ViewLookup.findChildById(R.id.onboarding_super_erase_switch_view, view) as SuperEraseSwitchView?
                        if (switchView != null) {
                            val binding =
                                SuperEraseOnboardingBinding(
                                    view as ConstraintLayout,
                                    layout,
                                    arrow,
                                    switchView,
                                )
                            val onSwitch = capturedFirst as Function1<*, *>
                            val activity = capturedSecond as RemoveObjectActivity
                            // The switch forwards clicks to the captured callback together with
                            // the activity, and a tap anywhere on the root goes to the activity's
                            // click listener. The finished binding is then returned as the result.
                            switchView.setOnSwitchClickListener(SwitchClickListener(6, onSwitch, activity))
                            binding.root.setOnClickListener(RemoveClickListener(activity, 1))
                            return binding
                        }
                    }
                }
                // For example, if the arrow is missing, the message ends with the arrow ID's full
                // resource name as returned by getResourceName.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            24 -> {
                invoke(input as Boolean)
                Unit
            }

            25 -> {
                invoke(input as Boolean)
                Unit
            }

            26 -> {
                invoke(input as String)
                Unit
            }

            27 -> {
                buildNavGraph(input as RouteGraphBuilder)
                Unit
            }

            // Case 28 stores the numeric input as the captured float state, then sets the captured
            // flag to false, in that order.
            28 -> {
                val floatValue = (input as Number).toFloat()
                (capturedFirst as SnapshotFloat).setFloatValue(floatValue)
                (capturedSecond as ObservableValue<Boolean>).setValue(false)
                Unit
            }

            else -> {
                invoke(input as Boolean)
                Unit
            }
        }
    }

    /**
     * String outcomes for invoke cases 15, 21 and 26; case 26 arrives through the else branch.
     */
    fun invoke(value: String) {
        when (caseId) {
            15 -> {
                (capturedFirst as Function2<SaveImageResult, String, *>).invoke(capturedSecond as SaveImageResult, value)
                return
            }

            21 -> {
                (capturedFirst as CountryPicker).selectCountry(value)
                (capturedSecond as ObservableValue<Boolean>).setValue(false)
                return
            }

            else -> {
                (capturedFirst as ServiceSelector).select(value)
                // After the service is selected, an analytics event records the chosen value under
                // the "service_mode" parameter.
                val bundle: Bundle = UiSupport.toBundle(Pair("service_mode", value))
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_SERVICE", bundle)
                return
            }
        }
    }

    /**
     * Boolean outcomes for invoke cases 18, 22, 24 and 25, plus the else branch, which serves any
     * other case number forwarded from invoke's else.
     */
    fun invoke(success: Boolean) {
        when (caseId) {
            // Case 18: true runs the captured callback, and false tells the editor activity that
            // the ad was not watched.
            18 -> {
                if (success) {
                    (capturedFirst as Function0<*>).invoke()
                } else {
                    (capturedSecond as NorviTraEditorActivity).onAdNotWatched()
                }
                return
            }

            22 -> {
                // Case 22 ignores the flag: it always returns the removed-image data under the
                // "data" extra with result code -1, Activity.RESULT_OK, then finishes the
                // activity.
                val activity = capturedFirst as NorviTraRemoveBackgroundActivity
                Bundle()
                val intent = Intent()
                intent.putExtra("data", capturedSecond as NorviTraRemovedImageData)
                activity.setResult(-1, intent)
                activity.finish()
                return
            }

            // Case 24: true runs the captured callback, and false shows a warning snackbar on the
            // captured activity. The three tracked events are attached for launch, auto-dismiss
            // and tap-close.
            24 -> {
                if (success) {
                    (capturedFirst as Function0<*>).invoke()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    val activity = capturedSecond as RemoveObjectActivity
                    val string = activity.getString(R.string.toast_not_watch_ads)
                    builder.message = string
                    builder.iconRes = R.drawable.ic_warning
                    builder.launchEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.autoDismissEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.tapCloseEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackBar.show(SnackBar(builder), activity)
                }
                return
            }

            // Case 25 acts only on true. It maps the feature key in capturedFirst to a screen, and
            // an unknown key does nothing. The key decides which launcher receives the picker
            // result: editor, object or restoration.
            25 -> {
                if (success) {
                    when (capturedFirst as String) {
                        "passport_maker" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "passport_maker")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            // Each picker intent carries the feature key, and sets
                            // SHOULD_SEND_RESULT to false.
                            activity.editorPickerLauncher.launch(intent)
                        }

                        "editor" -> (capturedSecond as ServiceSelector).activity.openEditor()
                        "enhance_image" -> (capturedSecond as ServiceSelector).activity.openEnhance()

                        "remove_text" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "remove_text")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            activity.objectPickerLauncher.launch(intent)
                        }

                        "remove_wire" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "remove_wire")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            activity.objectPickerLauncher.launch(intent)
                        }

                        "anime" -> (capturedSecond as ServiceSelector).activity.openAnime()
                        "remove_background" -> (capturedSecond as ServiceSelector).activity.openRemoveBackground()

                        "restoration" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "restoration")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            activity.restorationPickerLauncher.launch(intent)
                        }

                        "restyle" -> (capturedSecond as ServiceSelector).activity.openRestyle()
                        "sky_wizard" -> (capturedSecond as ServiceSelector).activity.openSkyWizard()

                        "remove_object" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "remove_object")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            activity.objectPickerLauncher.launch(intent)
                        }

                        "editor_preview" -> {
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "editor_preview")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            activity.editorPickerLauncher.launch(intent)
                        }

                        "one_touch" -> {
                            // "one_touch" reuses the "remove_object" feature key and adds the
                            // "tab" extra "auto_ai", so it opens the same picker flow as
                            // remove_object but with that tab selected.
                            val activity = (capturedSecond as ServiceSelector).activity
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("FEATURE", "remove_object")
                            intent.putExtra("SHOULD_SEND_RESULT", false)
                            intent.putExtra("tab", "auto_ai")
                            activity.objectPickerLauncher.launch(intent)
                        }

                        else -> {}
                    }
                }
                return
            }

            else -> {
                // The else branch behaves like case 24, but the captured activity is an
                // EditorActivity.
                if (success) {
                    (capturedFirst as Function0<*>).invoke()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    val activity = capturedSecond as EditorActivity
                    val string = activity.getString(R.string.toast_not_watch_ads)
                    builder.message = string
                    builder.iconRes = R.drawable.ic_warning
                    builder.launchEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.autoDismissEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.tapCloseEvent = TrackedEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackBar.show(SnackBar(builder), activity)
                }
                return
            }
        }
    }
}
