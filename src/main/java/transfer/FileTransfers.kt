package transfer

/** The file transfers as their views see them. */
object FileTransfers {
    /** How far one transfer is: [percent] of the file, and whether it is over. */
    class Status(@JvmField val percent: Int, @JvmField val done: Boolean)
}
