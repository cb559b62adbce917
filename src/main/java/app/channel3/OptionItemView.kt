/*
 * A LinearLayout row built from an OptionItem. It inflates its binding into itself and fills in
 * the icon, the text appearance and the label from the item's resource ids.
 */
package app.channel3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.OptionItemBinding

class OptionItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    option: OptionItem,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.icon.apply {
            setImageResource(option.iconRes)
        }
        binding.label.apply {
            setTextAppearance(option.textAppearanceRes)
            text = context.getString(option.textRes)
        }
    }
}
