package selection

import app.list.Items

/** The items selected in a pick list. */
class SelectedItems<T>(items: MutableList<T>) : Items<T>(items)
