package d3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide's RequestListener, whose two calls its implementers name b (failed) and c (ready). */
interface f_2<R> : RequestListener<R> {
    fun b(e: GlideException, model: Any?, target: Target<R>?, isFirstResource: Boolean): Boolean

    fun c(resource: R?, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean) =
        b(e ?: GlideException(null), model, target, isFirstResource)

    override fun onResourceReady(resource: R, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean) =
        c(resource, model, target, dataSource, isFirstResource)
}
