/*
 * Observer whose type selects the source it handles. A non-zero type expects a Resource and sets
 * the toolbar title to the response's display name. Type 0 expects a Boolean and hides the hint
 * view when it is true.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.databinding.PostDetailBinding;
import app.repository.Resource;

import com.quaranix.messenger.android.io.model.receive.AppResponse;

public final class ToolbarObserver implements Observer {
    public final PostDetailBinding binding;
    public final int type;

    @Override
    public final void onChanged(Object obj) {
        if (this.type != 0) {
            Resource resource = (Resource) obj;
            Toolbar toolbar = binding.toolbar;
            AppResponse appResponse = (AppResponse) resource.getData();
            String displayName;
            if (appResponse == null) {
                displayName = null;
            } else {
                displayName = appResponse.getDisplayName();
            }
            // Null data or a null name sets an empty title rather than keeping the previous one.
            toolbar.setTitle(displayName == null ? "" : displayName);
        } else {
            Boolean hidden = (Boolean) obj;
            // False or null leaves the hint view as it is, and this observer never makes it
            // visible again.
            if (Boolean.TRUE.equals(hidden)) {
                binding.hintView.setVisibility(View.GONE);
            }
        }
    }

    public ToolbarObserver(PostDetailBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }
}
