package ic

/** RxPermissions, under the name the WebView's file chooser gives it. */
typealias e_2 = com.tbruyelle.rxpermissions3.RxPermissions
