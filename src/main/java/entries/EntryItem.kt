package entries

import model.Entry

/** The list row of an entry. */
class EntryItem(val entry: Entry)
