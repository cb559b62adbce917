/*
 * Keeps a text field in step with a switch: on each change it shows the switch's on text when
 * checked and its off text when unchecked. It does nothing when the input layout has no EditText.
 */
package app.profile.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchTextListener implements CompoundButton.OnCheckedChangeListener {
  public final TextInputLayout inputLayout;
  public final SwitchCompat switchView;

  public SwitchTextListener(TextInputLayout inputLayout, SwitchCompat switchView) {
    this.inputLayout = inputLayout;
    this.switchView = switchView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    Intrinsics.checkNotNullParameter(switchView, "$this_apply$1");
    EditText editText = inputLayout.getEditText();
    if (editText == null) {
      return;
    }
    editText.setText(checked ? switchView.getTextOn() : switchView.getTextOff());
  }
}
