package app.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.chat.message.SharedPrefsStorage

/**
 * The app's connection to its web socket service.
 */
class ServiceStarter(val context: Context, val sharedPrefsStorage: SharedPrefsStorage) : ServiceConnection {
    /** Whether the last bind succeeded. */
    var isBound: Boolean = false

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        isBound = false
    }
}
