package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** The app's activities' base. */
abstract class BaseActivity(@LayoutRes layoutId: Int = 0) : AppCompatActivity(layoutId)
