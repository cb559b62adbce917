/*
 * Declares an empty fragment that adds nothing to Fragment's own behaviour.
 */
package app.ui.callbacks

import androidx.fragment.app.Fragment

class ArticleListFragment : Fragment()
