package enhance.anime.result

import android.view.View
import android.widget.FrameLayout
import app.face.AnalyticsEvent
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ixvelio.app.remove.R

/**
 * caseIndex 0 expects the measured root View and any other value expects a Boolean; an argument of
 * the wrong type fails the cast.
 */
class SheetSetupLambda(
    private val fragment: EnhanceAnimeResultFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val view = p1 as View
                // Lấy BottomSheetDialog hiện tại từ Fragment
                val dialog = fragment.getDialog()
                // Without a dialog the sheet keeps its default behavior.
                if (dialog != null) {
                    // Tìm FrameLayout bên trong, đây là container của sheet
                    val bottomSheet = dialog.findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                    ) ?: return
                    // Lấy BottomSheetBehavior để tùy chỉnh hành vi
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Mở sheet hoàn toàn
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Thiết lập chiều cao của peek height = chiều cao View thật đo được
                    behavior.peekHeight = view.measuredHeight
                    // Không cho phép kéo sheet
                    behavior.isDraggable = false
                }
            }
            else -> {
                val isAllowSave = p1 as Boolean
                // Kiểm tra kết quả xem người dùng có thấy quảng cáo thành công không
                if (isAllowSave) {
                    // Nếu thành công, bắt đầu lưu ảnh
                    fragment.viewModel.saveImage()
                } else {
                    // Shown when the ad was not watched to the end; the three events record show,
                    // auto-dismiss and tap-close.
                    val builder = ToastBuilder()

                    builder.type = ToastType.WARNING
                    builder.message = fragment.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackBar.show(
                        SnackBar(builder),
                        fragment.requireActivity()
                    )
                }
            }
        }
    }
}
