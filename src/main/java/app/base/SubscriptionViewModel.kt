/*
 * Base view model that holds premium status, per-tool daily save limits, UI state and the channels
 * for errors, actions and pick events. Its init starts two collectors that update it from
 * DataStore and settings changes. Purchase results go through syncPurchaseState, which writes the
 * premium flag to SnapEditPrefs and DataStore, stores the purchase details and expiry, and
 * schedules an expiry task. Each image action starts its task on Dispatchers.IO, and the tasks
 * report back through uiState and the channels.
 */
package app.base

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.AppPreferences
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.editor.state.AvailableSavingCounter
import org.joda.time.Period
import prefs.PremiumFlagEditor
import util.SnapEditPrefs
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import error.BackgroundEvent as AppError
import error.EditorParams as ErrorAction
import error.ErrorKind as ErrorType
import error.GenericError
import error.NetworkError
import error.ErrorInfo as RequestError
import error.ServerOutageError
import state.UiState
import app.media.dataStore
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util.AppUtils
import editor.PickEvent

open class SubscriptionViewModel(
    open val bitmapHandler: ImageUtils,
    open val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    protected val call: AppPreferences
) : ViewModel() {

    /**
     * Read by isDailyLimitReached; while it is null, no daily limit applies.
     */
    @JvmField
    var saveCounter: SaveCounter? = null

    /**
     * Rendezvous channel: send suspends until a collector of actionFlow takes the value, and each
     * value reaches only one collector.
     */
    protected val actionChannel = Channel<Action>()
    val actionFlow = actionChannel.receiveAsFlow()

    /**
     * Starts as Idle. Only this class writes it, except for jobs that use saveLoadingState.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState = _uiState.asStateFlow()

    /**
     * Also a rendezvous channel: sendRequestError and handleError suspend until errorFlow is
     * collected, while sendError's trySend returns without delivering if no collector is waiting.
     */
    private val errorChannel = Channel<AppError>()
    val errorFlow = errorChannel.receiveAsFlow()

    protected val progress = MutableStateFlow(0)

    @JvmField
    val bannerState = MutableStateFlow(AvailableSavingCounter())

    /**
     * Read once, on first use. Later changes to the limit config are not seen by this instance.
     */
    val usageConfig by lazy { AppConfig.getLimitConfig() }

    /**
     * The watermark is on only when all four conditions hold. Keep this expression identical to
     * the one in refreshWatermark.
     */
    val watermarkEnabled = MutableStateFlow(
        AppUtils.orFalse(AppConfig.getConfig().enableWaterMark) && AppConfig.isWatermarkAllowed()
                && SnapEditPrefs.isWatermarkEnabled()
                && !SnapEditPrefs.getBoolean(IxveLioApplication.appContext(), "disable_watermark_by_watch_ads", false)
    )

    init {
        // Both collectors run in viewModelScope until the view model is cleared.
        viewModelScope.launch(block = BillingDataObserver(this))
        viewModelScope.launch(block = SettingsCollector(this))
    }

    /**
     * Checks run in a fixed order: an active subscription, a null counter or a tool with no
     * configured limit each return false. Example: with a limit of 3, a count of 3 gives true and
     * a count of 2 gives false.
     */
    fun isDailyLimitReached(tool: String): Boolean {
        val counter = saveCounter
        if (SnapEditPrefs.isSubscriptionActive()) {
            return false
        }
        if (counter == null) {
            return false
        }
        val limit = dailyLimitUsageConfig().getCounter(tool) ?: return false
        return counter.getCounter(tool) >= limit
    }

    /**
     * A null purchasePlan means there is no purchase, and every stored purchase field is cleared.
     */
    suspend fun syncPurchaseState(purchasePlan: Pair<Purchase, BillingPlan>?) {
        val hasPurchase = purchasePlan != null
        // When the stored premium state disagrees with the new purchase state, the access-token
        // expiry is reset to 0.
        if (SnapEditPrefs.isSubscriptionActive() != hasPurchase) {
            SnapEditPrefs.putLong(0L, IxveLioApplication.appContext(), "ACCESS_TOKEN_EXPIRED_AT")
        }
        // The net effect is that premium equals hasPurchase; setPremium is not called again when
        // premium is already on.
        if (!SnapEditPrefs.isSubscriptionActive() && hasPurchase) {
            SnapEditPrefs.setPremium(true)
        }
        if (!hasPurchase) {
            SnapEditPrefs.setPremium(false)
        }
        // The DataStore copy is what BillingDataObserver watches.
        // Off the main thread: SnapEditPrefs' writes block it (a purchase syncs twice at once).
        withContext(Dispatchers.IO) { IxveLioApplication.appContext().dataStore.edit(PremiumFlagEditor(hasPurchase)) }

        // Read after the writes above, so analytics gets the updated state.
        Firebase.analytics.setUserProperty("is_premium", SnapEditPrefs.isSubscriptionActive().toString())
        val message = "Premium Plan status activated? :" + (purchasePlan != null)
        Timber.tag("LogService").d(message)

        val purchase = purchasePlan?.first
        val plan = purchasePlan?.second
        // With no purchase, each of these keys is overwritten with false or an empty string.
        SnapEditPrefs.putBoolean(IxveLioApplication.appContext(), "IS_LIFETIME", AppUtils.orFalse(plan?.isLifetime))
        SnapEditPrefs.putString(IxveLioApplication.appContext(), "SUBSCRIPTION_TYPE", plan?.subscriptionType ?: "")
        SnapEditPrefs.putString(IxveLioApplication.appContext(), "PRODUCT_ID", purchase?.products?.firstOrNull() ?: "")
        SnapEditPrefs.putString(IxveLioApplication.appContext(), "PURCHASE_TOKEN", purchase?.purchaseToken ?: "")
        SnapEditPrefs.putString(IxveLioApplication.appContext(), "ORDER_ID", purchase?.orderId ?: "")

        // With no purchase, both query values in the link are empty.
        val packageName = purchase?.packageName ?: ""
        val sku = purchase?.products?.firstOrNull() ?: ""
        val managementUrl = String.format(
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
            sku,
            packageName
        )
        SnapEditPrefs.putString(IxveLioApplication.appContext(), "SUBSCRIPTION_MANAGEMENT_URL", managementUrl)

        val purchaseTime = purchase?.purchaseTime
        val billingPeriod = plan?.billingPeriod
        // Expiry is computed and stored only when both the purchase time and the billing period
        // are known. Otherwise the previous SUBSCRIPTION_EXPIRED_AT is left unchanged.
        if (purchaseTime != null && billingPeriod != null) {
            val date = Date(purchaseTime)
            // Period.parse reads an ISO-8601 period such as P1M. Any parse failure is logged and
            // falls back to seven days.
            val period = try {
                Period.parse(billingPeriod)
            } catch (e: Exception) {
                Timber.tag("LogService").e(e, "Unable to parse duration $billingPeriod")
                Period.days(7)
            }
            // Expiry is the purchase time plus the plan's billing period (weeks are not added)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.YEAR, period.years)
            // Calendar clamps the day to the end of the month: a purchase on 31 January plus P1M
            // gives the last day of February.
            calendar.add(Calendar.MONTH, period.months)
            calendar.add(Calendar.DAY_OF_MONTH, period.days)
            calendar.add(Calendar.HOUR, period.hours)
            calendar.add(Calendar.MINUTE, period.minutes)
            SnapEditPrefs.putLong(calendar.timeInMillis, IxveLioApplication.appContext(), "SUBSCRIPTION_EXPIRED_AT")
            // Remaining milliseconds until expiry. The expiry task is scheduled only for a future
            // expiry, so a plan that has already lapsed schedules nothing.
            val remaining = calendar.timeInMillis - System.currentTimeMillis()
            if (remaining > 0L) {
                viewModelScope.launch(block = SubscriptionExpiryTask(remaining, this))
            }
        }

        // The sign-out below runs only after a purchase.
        if (!hasPurchase) {
            return
        }
        // Uses the named Firebase app, not the default one, so that app must already be
        // initialized.
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        auth.signOut()
        // Clears the stored sign-in state as well, so it matches the Firebase sign-out.
        SnapEditPrefs.setSignedIn(false)
        SnapEditPrefs.setTokenExpiredAt(0L)
        SnapEditPrefs.setAccessToken("")
    }

    /**
     * Replaces the current state with Loading, including Loading(false). It does not return to
     * Idle.
     */
    fun setLoading(isLoading: Boolean) {
        _uiState.update {
            UiState.Loading(isLoading)
        }
    }

    fun refreshSubscription() {
        viewModelScope.launch(block = SubscriptionRefreshTask(this))
    }

    fun refreshAll() {
        // The config refresh and the subscription refresh run as separate coroutines, so their
        // order is not fixed.
        viewModelScope.launch(block = ConfigRefreshTask(this))
        refreshSubscription()
    }

    /**
     * The first call triggers the lazy read of usageConfig.
     */
    fun dailyLimitUsageConfig(): DailyLimitUsageConfig {
        return usageConfig
    }

    /**
     * Maps the code to a type: 1500 gives SERVER_OUTAGE, 1600 gives NETWORK, and any other code,
     * such as 404, gives API.
     */
    suspend fun sendRequestError(errorCode: Int, action: ErrorAction) {
        val type = when (errorCode) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        errorChannel.send(RequestError(type, null, action))
    }

    /**
     * Both 1400 and any unmatched code produce GenericError; 1500 and 1600 get their own types.
     */
    suspend fun handleError(error: CustomResult.Error) {
        val appError = when (error.errorCode) {
            1400 -> GenericError()
            1500 -> ServerOutageError()
            1600 -> NetworkError()
            else -> GenericError()
        }
        errorChannel.send(appError)
    }

    /**
     * Non-suspending version for callers outside a coroutine. The error can be lost if no
     * collector is waiting.
     */
    fun sendError(error: AppError) {
        errorChannel.trySend(error)
    }

    /**
     * Open so that subclasses can replace it. Like the image actions below, it runs its task on
     * Dispatchers.IO.
     */
    open fun removeBackground(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = OpenImageTask(this, uri))
    }

    fun importImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ImportImageTask(this, uri))
    }

    fun editImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = LoadImageTask(this, uri))
    }

    fun uploadImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = DecodeImageTask(this, uri))
    }

    fun cropImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = PrepareImageTask(this, uri))
    }

    fun previewImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessImageTask(this, uri))
    }

    fun saveImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = SaveImageTask(this, uri))
    }

    fun shareImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ShareImageTask(this, uri))
    }

    fun exportImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ExportImageTask(this, uri))
    }

    /**
     * Runs ReleaseResourcesTask on Dispatchers.IO.
     */
    fun syncPurchases() {
        viewModelScope.launch(Dispatchers.IO, block = ReleaseResourcesTask(this))
    }

    /**
     * Sets Done unconditionally, whatever the current state is.
     */
    fun setDone() {
        _uiState.update {
            UiState.Done
        }
    }

    /**
     * Launched on the main scope without a dispatcher change, unlike the image actions.
     */
    fun recordToolUsage(tool: String) {
        viewModelScope.launch(block = RecordToolUsageTask(this, tool))
    }

    /**
     * Open so that subclasses can override it; each call launches its own PurchasesUpdateTask with
     * the full list.
     */
    open fun onPurchasesUpdated(purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>) {
        viewModelScope.launch(block = PurchasesUpdateTask(this, purchaseToBillingPlans))
    }

    /**
     * Recomputes the same four conditions used at construction, so it picks up config or
     * preference changes made since then.
     */
    fun refreshWatermark() {
        watermarkEnabled.value = AppUtils.orFalse(AppConfig.getConfig().enableWaterMark) && AppConfig.isWatermarkAllowed()
                && SnapEditPrefs.isWatermarkEnabled()
                && !SnapEditPrefs.getBoolean(IxveLioApplication.appContext(), "disable_watermark_by_watch_ads", false)
    }

    /** Unbuffered: the prepare jobs' pick events wait here for the screen. */
    val eventChannel = Channel<PickEvent>()
    /**
     * Each pick event sent to eventChannel reaches only one collector of this flow.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /** For a job that steps the loading on and back to idle on its own (the filter thumbnails). */
    val saveLoadingState: MutableStateFlow<UiState> get() = _uiState

    /**
     * JvmStatic lets Java code call these helpers as static methods.
     */
    companion object {
        /**
         * Delegates to isDailyLimitReached, so an active subscription or a missing counter or
         * limit returns false.
         */
        @JvmStatic
        fun isLimitReached(viewModel: SubscriptionViewModel, tool: String): Boolean = viewModel.isDailyLimitReached(tool)

        /** While the daily limit isn't reached and, for an editor, saves are left today. */
        @JvmStatic
        fun hasFreeUsage(viewModel: SubscriptionViewModel, tool: String): Boolean =
            !viewModel.isDailyLimitReached(tool) && !(viewModel is BaseEditorViewModel && viewModel.isEmpty())
    }
}
