package app.attachments.dao

import androidx.room.RoomDatabase
import app.entity.TimeTrackingEntity

/**
 * The time_tracking table: the spans of time the app was in use, not yet sent.
 */
abstract class TimeTrackingDao {
    abstract suspend fun insert(entry: TimeTrackingEntity)

    /** Ends the open span (the one with endTime 0). */
    abstract suspend fun updateEndTime(endTime: Long)

    abstract suspend fun getAll(): List<TimeTrackingEntity>

    abstract suspend fun deleteAll()

    /** Removes the span that started at [startTime] and ended at [endTime]. */
    abstract suspend fun delete(startTime: Long, endTime: Long)
}

/** TimeTrackingDao on the app database, as Room's generated one; the callers choose the thread. */
class TimeTrackingDaoImpl(private val db: RoomDatabase) : TimeTrackingDao() {
    private fun write(sql: String, vararg args: Any) {
        db.openHelper.writableDatabase.execSQL(sql, args)
        db.invalidationTracker.refreshVersionsAsync()
    }

    override suspend fun insert(entry: TimeTrackingEntity) =
        if (entry.id == 0L) write("INSERT INTO `time_tracking` (`startTime`,`endTime`) VALUES (?,?)", entry.startTime, entry.endTime)
        else write("INSERT OR REPLACE INTO `time_tracking` (`id`,`startTime`,`endTime`) VALUES (?,?,?)", entry.id, entry.startTime, entry.endTime)

    override suspend fun updateEndTime(endTime: Long) = write("UPDATE `time_tracking` SET `endTime` = ? WHERE `endTime` = 0", endTime)

    override suspend fun getAll(): List<TimeTrackingEntity> =
        db.query("SELECT `id`, `startTime`, `endTime` FROM `time_tracking` ORDER BY `id`", null).use { c ->
            List(c.count) { c.moveToNext(); TimeTrackingEntity(c.getLong(0), c.getLong(1), c.getLong(2)) }
        }

    override suspend fun deleteAll() = write("DELETE FROM `time_tracking`")

    override suspend fun delete(startTime: Long, endTime: Long) =
        write("DELETE FROM `time_tracking` WHERE `startTime` = ? AND `endTime` = ?", startTime, endTime)
}
