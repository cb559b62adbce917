package data

/** An entry of a data list, clicked through ClickDispatcher kind 0. */
class DataItem(val id: String)
