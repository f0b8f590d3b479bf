/*
 * Packs many unrelated two-argument callbacks into one Lambda subclass. The constructor's id picks
 * which branch of invoke runs, and receiver is cast to whatever type that branch needs. invoke
 * casts both arguments and then either handles the case inline or forwards to onMaskSelected,
 * onStateChanges, content or align, which switch on the same id again. Because those helpers
 * re-dispatch, any id they do not list falls into their else branch: 19 reaches the IxveLioPadView
 * path, 8 the pending-set merge, 24 the premium plan column and 3 the high-half alignment. Pairing
 * an id with the wrong receiver type fails with a ClassCastException at the first cast.
 */
package app.remove.lambdas

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import editing.ApplyFilterBlock
import photoeditor.callbacks.EditorFilterState
import helper.AnalyticsHelper
import homeui.HomeComposableSingletons
import homeui.HomeCompositionLocals
import kotlin.jvm.internal.Lambda
import navui.NavComposableSingletons
import premium.PremiumPlanState
import preview.PreviewTemplateListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerGroup
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.TemplateClickHandler
import ixvelio.app.remove.screen.preview.customview.TemplateMenuItemView
import ixvelio.app.remove.screen.preview.customview.TemplateMenuView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem
import layer.TextLayerView
import theme.AppColors
import app.ui.util.UiUtils
import melrotia.EnhanceOption
import java.util.EnumSet
import java.util.Stack

/**
 * Groups several two-argument lambdas in one class; [id] selects which body runs against [receiver].
 */
class DispatchLambda(@JvmField val receiver: Any?, @JvmField val id: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Reached from invoke for ids 17 and 19. A null callback on either view is skipped silently by
     * the safe call.
     */
    fun onMaskSelected(maskId: String, selected: Boolean) {
        when (id) {
            17 -> {
                // Id 17 forwards to the AutoAiToolView callback first and only then refreshes its
                // select-all state, so the refresh sees whatever the callback changed.
                val mask = receiver as AutoAiToolView
                mask.onObjectSelect?.invoke(maskId, selected)
                mask.updateSelectAllState()
            }
            else -> {
                (receiver as IxveLioPadView).toggleMaskSelect?.invoke(maskId, selected)
            }
        }
    }

    /**
     * Reached from invoke for ids 6, 7 and 8. Id 8 has no branch of its own here, so it runs the
     * else branch.
     */
    fun onStateChanges(set: Set<*>) {
        when (id) {
            6 -> {
                val recomposer = receiver as p0.d2_2
                var continuation: hl.f_2? = null
                synchronized(recomposer.b) {
                    // If r.value compares below Idle, the whole set is dropped and no continuation
                    // is resumed.
                    if ((recomposer.r.value as p0.x1_2) >= p0.x1_2.Idle) {
                        // Both loops apply one rule: an element is added to g unless it is a
                        // z0.h0_2 whose d(1) returns false. The r0.c_2 branch reads its backing
                        // array b for the first a entries instead of iterating.
                        if (set is r0.c_2) {
                            val values = set.b
                            val size = set.a
                            for (i in 0 until size) {
                                val value = values[i]
                                if (value !is z0.h0_2 || value.d(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in set) {
                                if (value is z0.h0_2 && !value.d(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // The continuation is taken while the lock is held but resumed only after
                        // the synchronized block ends, so the monitor on b is not held while it
                        // resumes.
                        continuation = recomposer.u()
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
            }
            7 -> {
                // Id 7 forwards the whole set only if at least one element is not a z0.h0_2 or
                // returns true from d(4). A set made only of h0_2 values failing d(4) is ignored.
                if (set.any { it !is z0.h0_2 || it.d(4) }) {
                    (receiver as jo.i_2).l(set)
                }
            }
            else -> {
                // Merges the incoming set into whatever is pending in observer.b. A null pending
                // value is replaced by the set as-is, a pending Set is combined through op.a_2.H,
                // and a pending List goes through el.t_2.V0 together with op.a_2.G(set).
                val observer = receiver as z0.a0_2
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    val merged: Collection<*> = when (old) {
                        null -> set
                        is Set<*> -> op.a_2.H(old, set)
                        is List<*> -> el.t_2.V0(op.a_2.G(set), old)
                        else -> p0.t_2.h("Unexpected notification")
                    }
                    // Retry the swap only while the reference still holds the value read above
                    do {
                        // After a successful swap, observer.a is invoked only when
                        // z0.a0_2.a(observer) returns true, and the method returns. If another
                        // thread changed the reference first, the inner loop exits and the outer
                        // loop rereads and merges again, so no set is lost.
                        if (pending.compareAndSet(old, merged)) {
                            if (z0.a0_2.a(observer)) {
                                observer.a.invoke(t.k0(observer, 16))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    /**
     * Every branch starts with the same check: when the changed bits masked with 0xb equal 2 and
     * B() returns true, it calls P() and returns without emitting anything. Id 24 has no branch
     * here and renders the premium column.
     */
    fun content(composer: p0.n_2, changed: Int) {
        when (id) {
            10 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                (receiver as androidx.compose.ui.platform.a_2).a(composer, 8)
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // Id 18 builds its content from receiver as k6.h0_2 and passes the navigation back
                // icon singleton.
                i0.o1_2.a(
                    androidx.navigation.compose.r_2(receiver as k6.h0_2, 1),
                    null,
                    false,
                    null,
                    NavComposableSingletons.backIcon,
                    composer,
                    24576,
                    14
                )
            }
            20 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val activity = receiver as HomeComposeActivity
                // Three locals are provided for HomeComposableSingletons.content: the activity's
                // homeState, its homeController, and u.b2_2.a bound to null.
                val values = arrayOf<p0.s1_2>(
                    HomeCompositionLocals.LocalHomeState.b(activity.homeState),
                    HomeCompositionLocals.LocalHomeController.b(activity.homeController),
                    u.b2_2.a.b(null)
                )
                ho.f0_2.b(values, HomeComposableSingletons.content, composer, 56)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // Inlined Column with the purchased-plan subtitle and a gradient plan title
                val modifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.a, 12)
                val horizontalAlignment = b1.a_2.n
                val state = receiver as PremiumPlanState
                val composerImpl = composer as p0.r_2
                composerImpl.U(-483455358)
                val measurePolicy = y.u_2.a(y.i_2.c, horizontalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = w1.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.i(modifier)
                // Before emitting the node, the applier is checked to be a p0.e_2; otherwise
                // t2.l_2.a0() is called.
                if (composerImpl.a !is p0.e_2) {
                    t2.l_2.a0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                xl.g0_2.v0(composerImpl, measurePolicy, w1.k_2.f)
                xl.g0_2.v0(composerImpl, localMap, w1.k_2.e)
                val setCompositeKeyHash = w1.k_2.i
                // The hash is rewritten when O is true or when K() differs from the value read
                // before the node was emitted.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    p1.a_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p1.a_2.w(0, skippableContent, p0.k2_2(composerImpl), composerImpl, 2058660585)
                val subtitle = ho.f0_2.v(R.string.premium_plan_purchased_subtitle, composerImpl)
                val typography = n0.l5_2.a
                val subtitleStyle = (composerImpl.m(typography) as n0.k5_2).n
                n0.i5_2.b(
                    subtitle, null, AppColors.subtitleText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, subtitleStyle, composerImpl, 0, 0, 65530
                )
                val title: String
                // Each title choice sits between U with its own key and t(false), so the two
                // alternatives never share a group key. For example, with isLifetime false and
                // planName "Pro", the title is the premium_plan_current_subscription string
                // formatted with "Pro".
                if (state.isLifetime) {
                    composerImpl.U(-869644728)
                    title = ho.f0_2.v(R.string.premium_plan_lifetime_title, composerImpl)
                    composerImpl.t(false)
                } else {
                    composerImpl.U(-869644609)
                    title = ho.f0_2.w(
                        R.string.premium_plan_current_subscription,
                        arrayOf<Any?>(state.planName),
                        composerImpl
                    )
                    composerImpl.t(false)
                }
                val titleStyle = (composerImpl.m(typography) as n0.k5_2).g
                val gradientColors = arrayOf(
                    h1.t_2(androidx.compose.ui.graphics.a_2.c(4286054375L)),
                    h1.t_2(androidx.compose.ui.graphics.a_2.c(4280840703L)),
                    h1.t_2(androidx.compose.ui.graphics.a_2.c(4293283839L))
                )
                // The three colours become a gradient brush merged into the typography's g style.
                // Unlike the subtitle, the title passes 0L as its colour, so the brush decides how
                // it looks.
                val gradientStyle = c2.d0_2.a(titleStyle, od.e_2.i(op.a_2.H(*gradientColors)))
                n0.i5_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, gradientStyle, composerImpl, 0, 0, 65534
                )
                p1.a_2.z(composerImpl, false, true, false, false)
            }
        }
    }

    /**
     * The size is a packed Long. Id 1 uses the low 32 bits and puts the aligned value second in
     * t2.l_2.d, id 2 hands the whole size to b1.g_2, and every other id (3) uses the high 32 bits
     * and puts the result first. For size = (100 shl 32) or 200, id 1 aligns 200 and id 3 aligns
     * 100.
     */
    fun align(size: Long, layoutDirection: p2.l_2): Long =
        when (id) {
            1 -> t2.l_2.d(0, (receiver as b1.f_2).a(0, (size and 0xffffffffL).toInt()))
            2 -> (receiver as b1.g_2).a(0L, size, layoutDirection)
            else -> t2.l_2.d((receiver as b1.e_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
        }

    /**
     * Most branches return Unit. Ids 0 and 15 return a Boolean, id 16 an Int, ids 12 and 13 the
     * built model, and id 4 null.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (id) {
            25 -> {
                arg1 as SaveImageResult?
                val nextMenu = arg2 as String
                val activity = receiver as EditorPreviewActivity
                val viewModel = activity.viewModel()

                // find tool data theo `nextMenu`
                val nextItem = viewModel.uiState.value.allTools.firstOrNull {
                    it.id == nextMenu
                }

                // Nếu là template và bị failed
                if (nextItem != null && nextItem.isTemplate && viewModel.uiState.value.isTemplateLoadFailed) {
                    val fm: FragmentManager = activity.supportFragmentManager
                    AnalyticsHelper.show(fm, "editor_preview")
                } else {
                    // các case còn lại đưa về VM update state
                    viewModel.selectMenu(nextMenu)
                }
                Unit
            }
            16 -> {
                // Id 16 is one step of a fold over context elements. It returns the running count
                // plus one when the element matches what receiver.b holds under the same key, and
                // Int.MIN_VALUE on a mismatch for non-job keys.
                val count = (arg1 as Number).toInt()
                val element = arg2 as hl.i_2
                val key = element.key
                val collectElement = (receiver as lo.z_2).b.get(key)
                if (key === ho.h1_2.a) {
                    val collectJob = collectElement as ho.i1_2?
                    var emissionParent: ho.i1_2? = null
                    var job = element as ho.i1_2?
                    while (job != null) {
                        if (job === collectJob || job !is mo.y_2) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job key adds one only when the collector actually holds a job.
                    // When both are null, the count passes through unchanged.
                    if (collectJob != null) count + 1 else count
                } else {
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
            9 -> {
                // Id 9 folds elements into acc. An element of type b1.j_2 is first expanded by
                // calling its stored factory with b1.m_2.b, the receiver composer and 0, and then
                // passed through sh.m_2.X before being appended with k.
                val acc = arg1 as b1.p_2
                var next: b1.p_2 = arg2 as b1.n_2
                if (next is b1.j_2) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = next.e as Function3<b1.p_2, p0.n_2, Int, b1.p_2>
                    val composer = receiver as p0.n_2
                    next = sh.m_2.X(composer, factory.invoke(b1.m_2.b, composer, 0))
                }
                acc.k(next)
            }
            // Ids 1, 2 and 3 unwrap the packed size from arg1.a, align it through align, and wrap
            // the result back in p2.i_2.
            2 -> p2.i_2(align((arg1 as p2.k_2).a, arg2 as p2.l_2))
            1 -> p2.i_2(align((arg1 as p2.k_2).a, arg2 as p2.l_2))
            3 -> p2.i_2(align((arg1 as p2.k_2).a, arg2 as p2.l_2))
            23 -> {
                arg1 as StickerGroup
                // The sticker group is only cast. The position selects the pager page, and true
                // animates the change.
                val position = (arg2 as Number).toInt()
                ((receiver as StickerMenuView).binding.viewPager as ViewPager2).setCurrentItem(position, true)
                Unit
            }
            22 -> {
                val item = arg1 as FilterItem
                val shouldUpdate = arg2 as Boolean
                val view = receiver as FilterMenuView
                // The filter is recorded as recent before anything else, even when no listener is
                // attached.
                view.addRecentFilter(item)
                view.filterListener?.let { listener ->
                    val filterTab = view.tabsOf()[view.currentTabIndex] as FilterTab
                    (listener as EditorActivity).let {
                        val filterId = item.id
                        if (shouldUpdate) {
                            // Only a true second argument stores the new filter state. The filter
                            // is still applied, and the slider and analytics still update.
                            it.updateFilterState(EditorFilterState(FilterState(filterTab.id, filterId, item.intensity)))
                        }
                        // The previous job is cancelled before the new one is stored, so filterJob
                        // only ever refers to the latest application.
                        it.filterJob?.cancel(null)
                        val scope: LifecycleCoroutineScope = it.lifecycleScope
                        it.filterJob = scope.launch(block = ApplyFilterBlock(it, item.imageFilter))

                        val adjustment = item.intensityConfig
                        // The slider is shown only for adjustable items with an intensity config.
                        // Its value is set whenever a config exists, even if the slider stays
                        // hidden.
                        it.showIntensitySlider(adjustment != null && item.isAdjustable)
                        if (adjustment != null) {
                            it.binding.intensitySlider.setValue(item.intensity)
                        }
                        //log filter click
                        val bundle = Bundle()
                        bundle.putAll(bundleOf(Pair("filter_option", filterId)))
                        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_FILTER_OPTION", bundle)
                    }
                }
                Unit
            }
            // The second argument is only cast. The set goes to onStateChanges, where id 8 takes
            // the merge path.
            6, 7, 8 -> {
                arg2 as z0.i_2
                onStateChanges(arg1 as Set<*>)
                Unit
            }
            10 -> {
                content(arg1 as p0.n_2, (arg2 as Number).toInt())
                Unit
            }
            18 -> {
                content(arg1 as p0.n_2, (arg2 as Number).toInt())
                Unit
            }
            17, 19 -> {
                onMaskSelected(arg1 as String, arg2 as Boolean)
                Unit
            }
            // Id 24 reaches content without a branch of its own and draws the premium plan column.
            20, 24 -> {
                content(arg1 as p0.n_2, (arg2 as Number).toInt())
                Unit
            }
            14 -> {
                // The string argument is only cast. The receiver list and the integer are wrapped
                // together with 4 and handed on.
                arg1 as String?
                val integer = arg2 as Int?
                com.facebook.internal.l0.N(com.facebook.appevents.i_2(4, integer, receiver as List<*>))
                Unit
            }
            11 -> {
                // The hint is checked against each holder with its own direction, PREPEND for the
                // first and APPEND for the second. A holder takes the hint and notifies its b only
                // when V returns true, so each side updates on its own.
                val hint = receiver as n6.o4_2
                val h1 = arg1 as n6.r0_2
                val h2 = arg2 as n6.r0_2
                if (com.facebook.appevents.k_2.V(hint, h1.a, n6.z0_2.PREPEND)) {
                    h1.a = hint
                    h1.b.a(hint)
                }
                if (com.facebook.appevents.k_2.V(hint, h2.a, n6.z0_2.APPEND)) {
                    h2.a = hint
                    h2.b.a(hint)
                }
                Unit
            }
            4 -> {
                arg1 as y0.d_2
                (arg2 as Number).toLong()
                // Both arguments are only cast. The receiver goes to a2.t_2.w, and the branch
                // returns null.
                a2.t_2.w(receiver)
                null
            }
            15 -> {
                val event = arg1 as jn.i_2
                val requirement = arg2 as om.a_2
                receiver as om.e_2
                // The allowed set is looked up by requirement.a, with el.x_2.a used when no entry
                // exists. The branch returns true only if event.c.c() equals the name of one of
                // those entries.
                val allowedEngines = (pm.e_2.a[requirement.a] as EnumSet<*>?) ?: el.x_2.a
                val requiredTypes = (allowedEngines as Iterable<*>).map { (it as hm.p_2).name }

                requiredTypes.contains(event.c.c())
            }
            5 -> {
                arg1 as r1.u_2
                // Only the offset taken from the second argument is used; it is passed to
                // receiver.d.
                val offset = (arg2 as g1.c_2).a
                (receiver as f0.s1_2).d(offset)
                Unit
            }
            13 -> {
                // The position and the raw item are forwarded, and the controller's model is
                // returned to the caller.
                val position = (arg1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                (receiver as PagingDataEpoxyController<Any?>).buildItemModel(position, arg2)
            }
            12 -> {
                val position = (arg1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                (receiver as PagedListEpoxyController<Any?>).buildItemModel(position, arg2)
            }
            21 -> {
                val historyStr = arg1 as String
                val cachedHistoryStyle = arg2 as TextStyleBuilder

                (receiver as TextLayerView).let {
                    // The style builder is stored before it is applied, so the view's recorded
                    // style matches what UiUtils renders.
                    it.objectView.text = historyStr
                    it.styleBuilder = cachedHistoryStyle
                    UiUtils.applyTextStyle(it.objectView, cachedHistoryStyle)
                }
                Unit
            }
            26 -> {
                // Neither argument affects the result: the thumbnail is always reset to the
                // placeholder drawable.
                arg1 as j8.i_2
                arg2 as j8.d_2
                (receiver as TemplateMenuItemView).binding.thumbnail.setImageResource(R.drawable.ic_anime_placeholder)
                Unit
            }
            27 -> {
                val item = arg1 as TemplateItem
                (arg2 as Number).toInt()
                // The template is applied and the click logged only when both the callbacks and
                // the host's template listener are present. Otherwise the click does nothing.
                val callbacks = (receiver as TemplateMenuView).callbacks
                if (callbacks != null) {
                    val template: Template = item.template
                    val templateListener = (callbacks as TemplateClickHandler).host.templateListener
                    if (templateListener != null) {
                        (templateListener as PreviewTemplateListener).activity.applyTemplate(template)
                        val bundle = bundleOf(Pair("template_id", template.id))
                        Firebase.analytics.logEvent("PREVIEW_TEMPLATE_CLICK_TEMPLATE", bundle)
                    }
                }
                Unit
            }
            28 -> {
                // Any pending edit is cleared before the stacks are swapped in. The first stack
                // becomes undoStack and the second redoStack.
                val bgHistory = arg1 as Stack<*>
                val replaceHistory = arg2 as Stack<*>
                (receiver as RemoveBackgroundMainEditorFragment).let { fragment ->
                    fragment.clearPendingEdit()
                    fragment.sharedViewModel().run {
                        undoStack = bgHistory
                        redoStack = replaceHistory
                    }
                }
                Unit
            }
            0 -> {
                val initialState = arg1 as l0
                val targetState = arg2 as l0
                // Returns true only when both states are PostExit and the receiver's a.e is false.
                // Any other pair gives false.
                initialState == l0.PostExit && targetState == l0.PostExit && !(receiver as u0_2).a.e
            }
            else -> {
                // Only the second option is used; it becomes the enhancer view's mode.
                arg1 as EnhanceOption
                val option = arg2 as EnhanceOption
                (receiver as VideoEnhancerActivity).viewBinding().enhanceModeView.setMode(option)
                Unit
            }
        }
    }
}
