package app.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import java.lang.ref.WeakReference

/**
 * Base of the app's activities: the content layout and a loading dialog over the activity.
 */
abstract class BaseActivity(@LayoutRes layoutId: Int = 0) : AppCompatActivity(layoutId) {

    open val loadingDialog: CoyoLoadingDialog by lazy { CoyoLoadingDialog(this, WeakReference(this)) }
}
