/*
 * Packages one of several deferred calls into a single Runnable. Each constructor records a kind
 * code and up to four arguments in untyped slots, and run switches on that code, casts the slots
 * back to the types its branch expects and makes the call. Kinds 0, 2 and 4 have typed
 * constructors that fill the slots in the order run casts them. Kind 1, kind 3 and every other
 * value come only from the generic constructor, so the caller must place correctly typed arguments
 * in the right slots or the cast throws ClassCastException.
 */
package app.tasks

import android.content.Context
import com.facebook.internal.l0
import com.facebook.t_2
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.c5_2
import com.inmobi.media.e6_2
import com.inmobi.media.m6_2
import com.inmobi.media.sc_2
import com.inmobi.media.tc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.internal.downloader.n_2
import java.io.File
import java.util.Locale
import java.util.logging.Logger
import lc.h_2
import lc.i_2
import org.json.JSONObject
import rc.j_2

class BackgroundTask : Runnable {

    /**
     * Kind 0 layout: first holds data, second applicationId, third reason and fourth the settings.
     */
    constructor(data: JSONObject, applicationId: String, fetchedAppSettings: bb.g_2, reason: String) {
        this.kind = 0
        this.fourth = fetchedAppSettings
        this.first = data
        this.second = applicationId
        this.third = reason
    }

    /**
     * The context goes in third and the criterion in second, the reverse of the parameter order,
     * which matches the argument order of run's m6_2.a call.
     */
    constructor(owner: m6_2, context: Context, allTabsLoadCriterion: String, splashConfig: e6_2) {
        this.kind = 2
        this.first = owner
        this.second = allTabsLoadCriterion
        this.third = context
        this.fourth = splashConfig
    }

    /**
     * This is the only way to build kinds 1 and 3; any kind outside 0 to 4 runs the else branch in
     * run.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The slots hold the arguments in reverse, and run reads them back as third, fourth, second,
     * first.
     */
    constructor(context: Context, sdkInitializationListener: SdkInitializationListener, accountId: String, initParams: JSONObject) {
        this.kind = 4
        this.first = initParams
        this.second = accountId
        this.third = context
        this.fourth = sdkInitializationListener
    }


    /**
     * Fixed at construction, this value selects the branch in run.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?


    override fun run() {
        when (this.kind) {
            0 -> {
                // When hb.b_2.b returns true for bb.g_2, the task returns before any slot is read.
                if (hb.b_2.b(bb.g_2::class.java)){
                    return
                }
                // The outer catch receives cast failures and Errors and hands them to hb.b_2.a;
                // Exceptions thrown during prediction are swallowed by the inner catch instead.
                try {
                    val data = this.first as JSONObject
                    val applicationId = this.second as String
                    val reason = this.third as String
                    val fetchedAppSettings = this.fourth as bb.g_2

                    try {
                        val languageCode = (l0.n(t_2.a()) as String).lowercase(Locale.getDefault())
                        val features = bb.a_2.a(languageCode, data)

                        val sessionInfo = bb.a_2.c(applicationId, fetchedAppSettings.d, languageCode)
                        // A null feature set or a null model result skips everything after it, and
                        // only the first element of the result is used.
                        if (features != null) {
                            val embeddingsModel = ya.e_2.f(ya.c_2.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(sessionInfo))
                            if (embeddingsModel != null) {
                                val predictedEvent = embeddingsModel[0]
                                bb.b_2.a(reason, predictedEvent)
                                // A result of "other" still goes to bb.b_2.a but is not passed to
                                // b5.a_2.B.
                                if (predictedEvent != "other") {
                                    b5.a_2.B(predictedEvent, applicationId, features)
                                }
                            }
                        }
                    }
                    catch (e: Exception) {
                        // Prediction errors are silently ignored
                    }
                }
                catch (t: Throwable) {
                    hb.b_2.a(bb.g_2::class.java, t)
                }
            }

            1 -> {
                val backend = this.first as pc.b_2
                val transportContext =  this.second as i_2
                val callback =  this.third as ic.f_2
                val event = this.fourth as h_2

                val logger: Logger = pc.b_2.f

                try {
                    val backendFactory = backend.c.a(transportContext.a)
                    // When the lookup by transportContext.a returns null, the callback gets an
                    // IllegalArgumentException and nothing is encoded or scheduled.
                    if (backendFactory == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.a)
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                        return
                    }

                    val encodedPayload = (backendFactory as jc.d_2).a(event)
                    (backend.e as j_2).h(
                        pc.a_2(
                            backend,
                            transportContext,
                            encodedPayload,
                        0
                    ))
                    // Success is reported right after h returns; any Exception from encoding or
                    // scheduling is logged and passed to callback.b instead.
                    callback.b(null)
                }
                catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }

            2 -> {
                m6_2.a(
                    this.first as m6_2, this.third as Context,
                    this.second as String,
                    this.fourth as e6_2
                )
            }

            3 -> {
                sc_2.b(
                    this.first as com.inmobi.media.d_2,
                    this.second as AdConfig,
                    this.third as tc_2,
                    this.fourth as c5_2
                )
            }

            4 -> {
                InMobiSdk.a(
                    this.third as Context,
                    this.fourth as SdkInitializationListener,
                    this.second as String,
                    this.first as JSONObject
                )
            }

            else -> {
                // Reached for every kind not matched above, including negative values.
                com.vungle.ads.internal.load.e_2.b(
                    this.first as File,
                    this.second as com.vungle.ads.internal.load.e_2,
                    this.third as n_2,
                    this.fourth as com.vungle.ads.internal.load.h_2
                )
            }
        }
    }
}
