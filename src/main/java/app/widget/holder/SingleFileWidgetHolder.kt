/*
 * Shows one file as a card with name, type icon, an info line and an optional origin. When widget
 * data is missing or not a SingleFile, only the not-found text shows and bind returns early.
 * Otherwise the file type is detected from the file name, and it picks the icon and the localized
 * type name. Settings choose the shown name and whether date and origin appear. Taps on the card
 * and the origin go to SingleFileClickHandler instances.
 */
package app.widget.holder

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import attachments.AttachmentTypes
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import databinding.SingleFileBinding
import extensions.setVisible
import fileicons.iconFor
import images.ImageLoader
import intents.IntentHandler
import navigation.UrlNavigator
import recycler.WidgetViewHolder
import app.repository.LiveDataProvider
import widgets.Widget
import widgets.WidgetData
import java.text.SimpleDateFormat
import java.util.Locale

class SingleFileWidgetHolder(
        val binding: SingleFileBinding,
        urlNavigator: UrlNavigator,
        val navigator: Navigator,
        intentHandler: IntentHandler,
        imageLoader: ImageLoader,
        val translationsRepository: LiveDataProvider
) : WidgetViewHolder(binding.root) {
    override fun bind(widget: Widget, position: Int) {
        val data = widget.data
        // Missing data or data of another type shows the not-found text and hides the file
        // container.
        if (data == null || data !is WidgetData.SingleFile) {
            binding.setEmptyText(translationsRepository.getLiveString(R.string.widget_single_file_not_found))
            binding.noContactText.setVisible(true)
            binding.contactContainer.setVisible(false)
            return
        }
        val file = data
        val settings = widget.settings as WidgetSettings.SingleFileWidgetSettings

        binding.root.setOnClickListener(SingleFileClickHandler(this, file))

        // A custom name from the settings replaces the file's own name in the title.
        binding.fileName.setText(settings.customName ?: file.fileName)

        // The type comes from the real file name even when a custom name is shown.
        val type = AttachmentTypes.detect(file.fileName)

        binding.fileIcon.setImageResource(iconFor(type))

        val info = mutableListOf<String>()
        // Types without a mapping here fall back to the unknown type name.
        val typeName = binding.root.resources.getString(when (type) {
            AttachmentType.WORD -> R.string.file_type_name_word
            AttachmentType.POWERPOINT -> R.string.file_type_name_powerpoint
            AttachmentType.EXCEL -> R.string.file_type_name_excel
            AttachmentType.PDF -> R.string.file_type_name_pdf
            AttachmentType.IMAGE -> R.string.file_type_name_image
            AttachmentType.VIDEO -> R.string.file_type_name_video
            AttachmentType.TEXT -> R.string.file_type_name_text
            else -> R.string.file_type_name_unknown
        })

        info.add(typeName)
        if (!settings.hideDate) {
            // Dates use the device locale with an abbreviated month name, a two-digit day and a
            // 12-hour clock with AM/PM marker.
            info.add(SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.getDefault()).format(file.date))
        }

        if (!settings.hideOrigin) {
            binding.fileOrigin.setText(file.origin)
            binding.fileOrigin.setVisible(file.origin)
            binding.fileOrigin.setOnClickListener(SingleFileClickHandler(file, this))
        } else {
            // Hiding the origin uses GONE, so it takes no space in the layout.
            binding.fileOrigin.visibility = View.GONE
        }

        // The parts are joined with the dot string between spaces. With hideDate set only the type
        // name remains and no separator shows.
        val spannableString = SpannableString(info.joinToString(" ${binding.root.resources.getString(R.string.dot)} ") { it })
        binding.fileInfo.setText(spannableString)
        binding.fileInfo.movementMethod = LinkMovementMethod.getInstance()
    }
}
