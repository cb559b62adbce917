/*
 * Builds the archive button for channel details inside an Anko layout. It is a borderless button
 * labelled with the archive string in red text, its clicks go to ArchiveButtonClickListener
 * together with the AnkoContext, and it is added to the parent with content_margin on the start,
 * top and bottom.
 */
package channel.details.di

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.channel.ChannelDetailsItem
import app.observers.ArchiveButtonClickListener
import com.quaranix.cariweb.engage.android.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.textColorResource

class ArchiveButtonItem : ChannelDetailsItem() {
  override fun createArchiveButton(parent: _LinearLayout, ui: AnkoContext<*>) {
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(parent), 0)

    // The style is supplied by wrapping the context, and 0 is passed as the default style
    // attribute, so no theme button style attribute is applied on top.
    val archiveTextButton = Button(
      ContextThemeWrapper(
        context,
        R.style.Widget_AppCompat_Button_Borderless_Colored
      ), null, DEFAULT_FLAG
    ).apply {
      id = R.id.archive_text_button
      setText(R.string.messaging_channel_archive)
      setTextAppearance(R.style.TextAppearance_Coyo_Medium)
      textColorResource = R.color.text_color_red
      // Zero padding lines the text up with the margins set below.
      setPadding(0, 0, 0, 0)
    }

    archiveTextButton.setOnClickListener(
      ArchiveButtonClickListener(archiveTextButton, ui)
    )

    AnkoInternals.addView(parent, archiveTextButton)

    // margin
    val contentMargin = parent.context.dimen(R.dimen.content_margin)

    // These params are set after addView and replace the params the button was given when it was
    // added.
    val params = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      marginStart = contentMargin
      topMargin = contentMargin
      bottomMargin = contentMargin
    }
    archiveTextButton.layoutParams = params
  }

  private companion object {
    private const val DEFAULT_FLAG = 0
  }
}
