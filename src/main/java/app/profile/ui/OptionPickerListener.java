/*
 * Dialog click handler for a single-choice option list: it writes the chosen option's label into
 * the input field, stores the matching tag on the field, and dismisses the dialog.
 */
package app.profile.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionPickerListener implements DialogInterface.OnClickListener {
  public final TextInputLayout inputLayout;
  public final String[] optionKeys;
  public final List<String> optionTags;

  public OptionPickerListener(TextInputLayout inputLayout, String[] optionKeys, List<String> optionTags) {
    this.inputLayout = inputLayout;
    this.optionKeys = optionKeys;
    this.optionTags = optionTags;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(optionKeys, "$optionKeys");
    EditText editText = inputLayout.getEditText();
    if (editText != null) {
      // which indexes both optionKeys and optionTags, so the two must list the options in the same
      // order.
      editText.setText(optionKeys[which]);
    }
    EditText editText2 = inputLayout.getEditText();
    if (editText2 != null) {
      String tag;
      // With no tag list or a null entry, the tag becomes the empty string, so readers of the tag
      // never get null.
      if (optionTags == null || (tag = optionTags.get(which)) == null) {
        tag = "";
      }
      editText2.setTag(tag);
    }
    dialog.dismiss();
  }
}
