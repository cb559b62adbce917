/*
 * Click listener that opens the given author's profile through the fragment's navigator. Both
 * branches make the same openAuthorProfile call, so type never changes the result.
 */
package app.ui.callbacks;

import android.view.View;

import app.model.User;

public final class AuthorClickListener implements View.OnClickListener {
    public final PostDetailFragment fragment;
    public final User author;
    public final int type;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            fragment.getNavigator().openAuthorProfile(author);
        } else {
            fragment.getNavigator().openAuthorProfile(author);
        }
    }

    public AuthorClickListener(PostDetailFragment fragment, User author, int type) {
        this.type = type;
        this.fragment = fragment;
        this.author = author;
    }
}
