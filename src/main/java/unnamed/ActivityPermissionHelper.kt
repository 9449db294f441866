/*
 * Top-level Android helpers grouped under one JVM class: storage and memory readings, bitmap
 * rotation and saving, widget pinning, service checks, permission flows and ad display. Each
 * interstitial function has its own main-thread Handler with a 10-second fallback, so the caller's
 * onClose still runs if the ad never reports back. Permission checks use the application context
 * from BaseApp. checkPermission either opens the all-files settings screen or requests runtime
 * permissions through PermissionRequester, with dialogs shown around the request. Ads and widget
 * pinning are gated by BasisTask switches.
 */
@file:JvmName("ActivityPermissionHelper")

package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.androidx.basis.BasisTask
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.utils.PlateMmkvUtils
import com.androidx.utils.PlateStringUtils
import com.evravio.ticket.pdt.R
import com.evravio.ticket.pdt.base.BaseApp
import com.evravio.ticket.pdt.ntyy.notify.MyForegroundService
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException

/**
 * Each interstitial function uses only its own handler, so removeCallbacksAndMessages(null)
 * cancels that function's pending timeout and leaves the others alone.
 */
private val handlerOne = Handler(Looper.getMainLooper())
private val handlerTwo = Handler(Looper.getMainLooper())
private val handlerFour = Handler(Looper.getMainLooper())

val storagePermissions = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)
val cameraPermissions = arrayOf("android.permission.CAMERA")
val locationPermissions = arrayOf(
    "android.permission.ACCESS_COARSE_LOCATION",
    "android.permission.ACCESS_FINE_LOCATION",
    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
)
/**
 * Passed to startActivityForResult when the all-files access screen is opened, so the result comes
 * back to the activity's onActivityResult under this value.
 */
val manageFilesRequestCode = 1111

fun getAvailableStorageBytes(): Long {
    // Both Int values are widened to Long before multiplying, so large volumes cannot overflow.
    // For example, 4096 × 3,000,000 gives 12,288,000,000 bytes.
    val stat = StatFs(Environment.getExternalStorageDirectory().path)
    return stat.blockSize.toLong() * stat.availableBlocks.toLong()
}

/** Smallest capacity label not below the data partition's total size. */
fun getStorageTier(): String? {
    val stat = StatFs(Environment.getDataDirectory().path)
    val totalSize = stat.blockSizeLong * stat.blockCountLong
    val gb = 1024L * 1024L * 1024L
    val sizes = longArrayOf(2 * gb, 4 * gb, 8 * gb, 16 * gb, 32 * gb, 64 * gb, 128 * gb, 256 * gb, 512 * gb, 1024 * gb, 2048 * gb)
    val labels = arrayOf("2GB", "4GB", "8GB", "16GB", "32GB", "64GB", "128GB", "256GB", "512GB", "1024GB", "2048GB")
    var idx = 0
    // Stops at the first tier that is not smaller than the total. 100 GiB passes 64 and stops at
    // 128, giving "128GB". Exactly 64 GiB stops at 64, giving "64GB".
    while (idx < sizes.size && totalSize > sizes[idx]) {
        idx++
    }
    // A total above 2048 GiB runs past the array, so it is clamped to the last label.
    if (idx == sizes.size) idx--
    return labels[idx]
}

/**
 * This and the two functions below are the same null-safe invoker. Each one serves as the timeout
 * body of one interstitial function.
 */
fun invokeLateCallback(action: (() -> Unit)?) {
    action?.invoke()
}

fun invokeDeferredCallback(action: (() -> Unit)?) {
    action?.invoke()
}

fun invokeCallback(action: (() -> Unit)?) {
    action?.invoke()
}

fun requestPinWidget(context: Context?) {
    // Pinning goes ahead only if the widget flag is unset, the API level is 26 or higher and the
    // launcher supports pin requests. It also needs the remote task event 5 check to pass.
    if (!canPinWidget(context)) return
    if (!BasisTask.exeTaskEventResultBoolen(null, 5)) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The timestamp is stored before the request. Exceptions from the request are swallowed,
        // so the time is recorded even when the request fails.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.sejmzi_kgfwp), System.currentTimeMillis())
        try {
            context?.let {
                WidgetPinHelper.requestPinAppWidget(it)
            }
        } catch (e: Exception) {
        }
    }
}

fun canPinWidget(context: Context?): Boolean {
    // 小组件是否已创建
    if (PlateMmkvUtils.getBoolean("isCreateWg", false)) {
        return false
    }

    // 检查系统版本
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }

    // 检查系统是否支持
    return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
}

fun isPermissionGranted(permission: String): Boolean {
    // Uses the application context, so it can be called without an Activity.
    return ContextCompat.checkSelfPermission(
        BaseApp.companion.getCONTEXT(), permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun hasAllPermissions(vararg permissions: String?): Boolean {
    // An empty argument list returns true. A null element throws NullPointerException because of
    // the !! operator.
    return permissions.all { isPermissionGranted(it!!) }
}

/**
 * When either switch is off, nothing is loaded and the caller gets no signal.
 */
fun Activity.showNativeAd(viewGroup: ViewGroup, gravity: Int = 0) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val ad = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE))
        LuckWork.loadN(
            this, ad, viewGroup, true, gravity
        )
    }
}

/**
 * Shows an interstitial and guarantees onClose runs exactly once on the normal paths: when the ad
 * closes, after the timeout, or at once when ads are switched off.
 */
fun Activity.showInterstitialFour(onClose: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val ad = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR))
        LuckWork.loadV(
            this, ad, true, object : ResourceCallback {
                override fun onClose() {
                    handlerFour.removeCallbacksAndMessages(null)
                    onClose?.invoke()
                }

                override fun onShow() {
                    handlerFour.removeCallbacksAndMessages(null)
                }
            })
        // If neither onShow nor onClose arrives within 10,000 ms, onClose runs anyway. Once the ad
        // shows, this fallback is cancelled, and closing the ad becomes the only way onClose runs.
        handlerFour.postDelayed({ invokeLateCallback(onClose) }, 10000)
    } else {
        // With ads switched off, any timeout left from an earlier call is cancelled and the caller
        // continues at once.
        handlerFour.removeCallbacksAndMessages(null)
        onClose?.invoke()
    }
}

/**
 * Same flow as showInterstitialFour, but with the BASIS_TWO placement and its own handler.
 */
fun Activity.showInterstitialTwo(onClose: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val ad = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO))
        LuckWork.loadV(
            this, ad, true, object : ResourceCallback {
                override fun onClose() {
                    handlerTwo.removeCallbacksAndMessages(null)
                    onClose?.invoke()
                }

                override fun onShow() {
                    handlerTwo.removeCallbacksAndMessages(null)
                }
            })
        handlerTwo.postDelayed({ invokeDeferredCallback(onClose) }, 10000)
    } else {
        handlerTwo.removeCallbacksAndMessages(null)
        onClose?.invoke()
    }
}

fun Activity.showInterstitialOne(onClose: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        // Adds the same task event 5 gate used by requestPinWidget. If the gate fails, the ad is
        // skipped and the caller continues at once.
        if (!BasisTask.exeTaskEventResultBoolen(null, 5)) {
            handlerOne.removeCallbacksAndMessages(null)
            onClose?.invoke()
            return
        }
        val ad = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE))
        LuckWork.loadV(
            this, ad, true, object : ResourceCallback {
                override fun onClose() {
                    handlerOne.removeCallbacksAndMessages(null)
                    onClose?.invoke()
                }

                override fun onShow() {
                    handlerOne.removeCallbacksAndMessages(null)
                }
            })

        handlerOne.postDelayed({ invokeCallback(onClose) }, 10000)
    } else {
        handlerOne.removeCallbacksAndMessages(null)
        onClose?.invoke()
    }
}

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (info in manager.getRunningServices(Int.MAX_VALUE)) {
        // Matches on the fully qualified class name of each running service.
        if (serviceClass.name == info.service.className) {
            return true
        }
    }
    return false
}

fun rotateBitmap(degree: Int, bitmap: Bitmap?): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    val rotated = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
    // createBitmap can return the source itself, for example when rotating by 0 degrees. The
    // source is recycled only when a new bitmap was produced.
    if (rotated !== bitmap && !bitmap.isRecycled) {
        bitmap.recycle()
    }
    return rotated
}

/** Total RAM from the first line of /proc/meminfo, rounded up to whole GB. */
fun getTotalMemory(): String? {
    var size = 0
    var total: String? = null
    try {
        val reader = BufferedReader(FileReader("/proc/meminfo"), 4096)
        val line = reader.readLine()
        val parts = Regex("\\s+").split(line, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The first line has the form "MemTotal: <n> kB", so the second token is the size in kB.
        total = parts[1]
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (total != null) {
        // Converts kB to GiB and rounds up. 3,867,564 kB / 1,048,576 ≈ 3.69, which becomes "4GB".
        // If reading fails, the result stays "0GB".
        size = Math.ceil((total.toFloat() / 1048576).toDouble()).toInt()
    }
    return size.toString() + "GB"
}

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.colorOf(id: Int): Int {
    return context.colorOf(id)
}

fun Context.colorOf(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun getAvailMemory(context: Context): Long {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val info = ActivityManager.MemoryInfo()
    manager!!.getMemoryInfo(info)
    return info.availMem
}

fun saveBitmap(bm: Bitmap, file: File?): Boolean {
    try {
        val stream = FileOutputStream(file)
        // JPEG at quality 100. Any transparency in the bitmap is lost in the saved file.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
        return true
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
    }
    return false
}

fun startNotifyService(context: Context) {
    val intent = Intent(context, MyForegroundService::class.java)
    // From API 26 a background start has to be a foreground start, and the service must then call
    // startForeground promptly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }
}

fun checkFileManagerPermission(function: (() -> Unit)? = null) {
    // On API 30 and higher without all-files access, only a toast is shown and the callback is
    // skipped. Below API 30 the callback always runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
        ToastUtils.show("无法使用文件权限")
    } else {
        function?.invoke()
    }
}

/** Divides [value] by [base] at most four times while it is still larger than [base]. */
fun scaleDown(value: Float, base: Float): Int {
    // For scaleDown(3,000,000, 1024): 3,000,000 → 2929.7 → 2.86, and the loop stops once the value
    // is no longer above 1024, so the result is 2. At most four divisions are done.
    var result = value
    var count = 0
    while (result > base && count < 4) {
        result /= base
        count++
    }
    return result.toInt()
}

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    // The listener receives this view, so the cast hands it back to block with its own type T.
    setOnClickListener { block(it as T) }
}

fun FragmentActivity.checkPermission(permissions: Array<String>, type: Int = 1, function: (() -> Unit)? = null) {
    // Type 2 on API 30 and higher uses the all-files flow and ignores the permissions array. If
    // access is already granted, it falls through to the final invoke.
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = FilePermissionDialog(this, type)
            dialog.setOnConfirmListener(object : FilePermissionDialog.OnConfirmListener {
                override fun onConfirm() {
                    val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                    // function is not called on this path. The outcome arrives only through the
                    // activity result for manageFilesRequestCode.
                    this@checkPermission.startActivityForResult(intent, manageFilesRequestCode)
                }
            })
            dialog.show()
            return
        }
    } else {
        if (!hasAllPermissions(*permissions)) {
            // The top dialog stays visible during the system request and is dismissed when the
            // combined result arrives.
            val topPermissionDialog = TopPermissionDialog(this, type)
            topPermissionDialog.show()
            PermissionRequester(this).requestCombined(*permissions)
                .subscribe { result ->
                    topPermissionDialog.dismiss()
                    if (result.granted) {
                        function?.invoke()
                    } else {
                        PermissionDeniedDialog(this, type).show()
                    }
                }
            return
        }
    }
    // Reached only when nothing was missing, so the callback runs synchronously.
    function?.invoke()
}
