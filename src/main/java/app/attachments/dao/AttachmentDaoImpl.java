package app.attachments.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.message.DataConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the attachment table. Each write numbers its placeholders in the order of its
 * SQL text, and every read rebuilds an Attachment from all eighteen columns. A new column
 * therefore touches the insert and update SQL, both binders and the four readers.
 */
public final class AttachmentDaoImpl extends AttachmentDao {
    public final DataConverters converters;
    public final e1.y_2 database;
    public final e1.r_2<Attachment> deleteAdapter;
    public final e1.c0_2 deleteByChannelIdStatement;
    public final e1.c0_2 deleteByIdStatement;
    public final e1.s_2<Attachment> insertAdapter;
    public final e1.c0_2 updateServerIdAndUrlStatement;
    public final e1.r_2<Attachment> updateAdapter;
    public final e1.c0_2 updateWebViewLinkStatement;
    public final e1.c0_2 clearLocalUriStatement;

    public AttachmentDaoImpl(e1.y_2 appDatabase) {
        // One DataConverters per DAO, used for contentType and storage on both writes and reads.
        this.converters = new DataConverters();
        this.database = appDatabase;
        this.insertAdapter = new e1.s_2<Attachment>(appDatabase) {
            @Override
            public String b() {
                // OR IGNORE drops a conflicting insert without an error and keeps the stored row;
                // upsertMessage relies on this to fall back to an update. The order of this column
                // list fixes the placeholder numbers used in d() below.
                return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 18 follow the column list in b(); every nullable field takes the
            // first branch when it is null. Adding a column means adding its name and a
            // placeholder to the SQL, a new position here and the same position in the update
            // binder.
            @Override
            public void d(i1.f_2 sqlStatement, Attachment attachment) {
                if (attachment.id == null) {
                    sqlStatement.V(1);
                } else {
                    sqlStatement.K(1, attachment.id);
                }
                if (attachment.serverId == null) {
                    sqlStatement.V(2);
                } else {
                    sqlStatement.K(2, attachment.serverId);
                }
                if (attachment.channelId == null) {
                    sqlStatement.V(3);
                } else {
                    sqlStatement.K(3, attachment.channelId);
                }
                if (attachment.name == null) {
                    sqlStatement.V(4);
                } else {
                    sqlStatement.K(4, attachment.name);
                }
                if (attachment.originalMimeType == null) {
                    sqlStatement.V(5);
                } else {
                    sqlStatement.K(5, attachment.originalMimeType);
                }
                // The enum goes through the shared converters. A null result from them takes the
                // null branch like any missing field.
                String contentType = AttachmentDaoImpl.this.converters.fromAttachmentType(attachment.contentType);
                if (contentType == null) {
                    sqlStatement.V(6);
                } else {
                    sqlStatement.K(6, contentType);
                }
                // length, created and modified are written as long values; width and height
                // further down as int.
                if (attachment.length == null) {
                    sqlStatement.V(7);
                } else {
                    sqlStatement.G0(7, attachment.length.longValue());
                }
                if (attachment.created == null) {
                    sqlStatement.V(8);
                } else {
                    sqlStatement.G0(8, attachment.created.longValue());
                }
                if (attachment.modified == null) {
                    sqlStatement.V(9);
                } else {
                    sqlStatement.G0(9, attachment.modified.longValue());
                }
                if (attachment.downloadUrl == null) {
                    sqlStatement.V(10);
                } else {
                    sqlStatement.K(10, attachment.downloadUrl);
                }
                if (attachment.localUri == null) {
                    sqlStatement.V(11);
                } else {
                    sqlStatement.K(11, attachment.localUri);
                }
                if (attachment.fileId == null) {
                    sqlStatement.V(12);
                } else {
                    sqlStatement.K(12, attachment.fileId);
                }
                String storage = AttachmentDaoImpl.this.converters.fromAttachmentStorage(attachment.storage);
                if (storage == null) {
                    sqlStatement.V(13);
                } else {
                    sqlStatement.K(13, storage);
                }
                Boolean storageAvailable = attachment.storageAvailable;
                // Stored as an integer: true becomes 1 and false becomes 0. A null Boolean yields
                // no integer and takes the other branch. Reads turn any non-zero value back into
                // true, so 1 and 0 round-trip to the same Boolean.
                Integer storageAvailableValue = storageAvailable == null ? null : Integer.valueOf(storageAvailable.booleanValue() ? 1 : 0);
                if (storageAvailableValue == null) {
                    sqlStatement.V(14);
                } else {
                    sqlStatement.G0(14, storageAvailableValue.intValue());
                }
                if (attachment.webViewLink == null) {
                    sqlStatement.V(15);
                } else {
                    sqlStatement.K(15, attachment.webViewLink);
                }
                if (attachment.width == null) {
                    sqlStatement.V(16);
                } else {
                    sqlStatement.G0(16, attachment.width.intValue());
                }
                if (attachment.height == null) {
                    sqlStatement.V(17);
                } else {
                    sqlStatement.G0(17, attachment.height.intValue());
                }
                if (attachment.displayName == null) {
                    sqlStatement.V(18);
                } else {
                    sqlStatement.K(18, attachment.displayName);
                }
            }
        };
        this.deleteAdapter = new e1.r_2<Attachment>(appDatabase) {
            @Override
            public String b() {
                // Only the id is compared, so a row is removed whatever its other columns hold.
                return "DELETE FROM `attachment` WHERE `id` = ?";
            }

            @Override
            public void d(i1.f_2 sqlStatement, Attachment attachment) {
                if (attachment.id == null) {
                    sqlStatement.V(1);
                } else {
                    sqlStatement.K(1, attachment.id);
                }
            }
        };
        this.updateAdapter = new e1.r_2<Attachment>(appDatabase) {
            @Override
            public String b() {
                // OR ABORT makes a constraint violation fail this statement. Placeholders 1 to 18
                // follow the SET list in the same order as the insert, and 19 is the WHERE id.
                return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` = ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified` = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailable` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` = ?";
            }

            // Same positions as the insert binder, plus the id once more at 19 for the WHERE
            // clause. The two binders must be kept in step whenever a column changes.
            @Override
            public void d(i1.f_2 sqlStatement, Attachment attachment) {
                if (attachment.id == null) {
                    sqlStatement.V(1);
                } else {
                    sqlStatement.K(1, attachment.id);
                }
                if (attachment.serverId == null) {
                    sqlStatement.V(2);
                } else {
                    sqlStatement.K(2, attachment.serverId);
                }
                if (attachment.channelId == null) {
                    sqlStatement.V(3);
                } else {
                    sqlStatement.K(3, attachment.channelId);
                }
                if (attachment.name == null) {
                    sqlStatement.V(4);
                } else {
                    sqlStatement.K(4, attachment.name);
                }
                if (attachment.originalMimeType == null) {
                    sqlStatement.V(5);
                } else {
                    sqlStatement.K(5, attachment.originalMimeType);
                }
                String contentType = AttachmentDaoImpl.this.converters.fromAttachmentType(attachment.contentType);
                if (contentType == null) {
                    sqlStatement.V(6);
                } else {
                    sqlStatement.K(6, contentType);
                }
                if (attachment.length == null) {
                    sqlStatement.V(7);
                } else {
                    sqlStatement.G0(7, attachment.length.longValue());
                }
                if (attachment.created == null) {
                    sqlStatement.V(8);
                } else {
                    sqlStatement.G0(8, attachment.created.longValue());
                }
                if (attachment.modified == null) {
                    sqlStatement.V(9);
                } else {
                    sqlStatement.G0(9, attachment.modified.longValue());
                }
                if (attachment.downloadUrl == null) {
                    sqlStatement.V(10);
                } else {
                    sqlStatement.K(10, attachment.downloadUrl);
                }
                if (attachment.localUri == null) {
                    sqlStatement.V(11);
                } else {
                    sqlStatement.K(11, attachment.localUri);
                }
                if (attachment.fileId == null) {
                    sqlStatement.V(12);
                } else {
                    sqlStatement.K(12, attachment.fileId);
                }
                String storage = AttachmentDaoImpl.this.converters.fromAttachmentStorage(attachment.storage);
                if (storage == null) {
                    sqlStatement.V(13);
                } else {
                    sqlStatement.K(13, storage);
                }
                Boolean storageAvailable = attachment.storageAvailable;
                Integer storageAvailableValue = storageAvailable == null ? null : Integer.valueOf(storageAvailable.booleanValue() ? 1 : 0);
                if (storageAvailableValue == null) {
                    sqlStatement.V(14);
                } else {
                    sqlStatement.G0(14, storageAvailableValue.intValue());
                }
                if (attachment.webViewLink == null) {
                    sqlStatement.V(15);
                } else {
                    sqlStatement.K(15, attachment.webViewLink);
                }
                if (attachment.width == null) {
                    sqlStatement.V(16);
                } else {
                    sqlStatement.G0(16, attachment.width.intValue());
                }
                if (attachment.height == null) {
                    sqlStatement.V(17);
                } else {
                    sqlStatement.G0(17, attachment.height.intValue());
                }
                if (attachment.displayName == null) {
                    sqlStatement.V(18);
                } else {
                    sqlStatement.K(18, attachment.displayName);
                }
                // Placeholder 19 is the WHERE key and takes the same id as placeholder 1. The row
                // is therefore found by the id it already has, and `id = ?` in the SET list writes
                // that id back unchanged. Moving an attachment to a new id cannot be done through
                // this adapter.
                if (attachment.id == null) {
                    sqlStatement.V(19);
                } else {
                    sqlStatement.K(19, attachment.id);
                }
            }
        };
        this.updateServerIdAndUrlStatement = new e1.c0_2(appDatabase) {
            @Override
            public String b() {
                return "UPDATE attachment SET serverId= ?, downloadUrl= ? WHERE id= ?";
            }
        };
        this.updateWebViewLinkStatement = new e1.c0_2(appDatabase) {
            @Override
            public String b() {
                return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteByChannelIdStatement = new e1.c0_2(appDatabase) {
            @Override
            public String b() {
                // Removes every attachment row of the channel in one statement and returns how
                // many rows R() reports.
                return "DELETE FROM attachment WHERE channelId = ?";
            }
        };
        this.deleteByIdStatement = new e1.c0_2(appDatabase) {
            @Override
            public String b() {
                return "DELETE FROM attachment WHERE id= ?";
            }
        };
        this.clearLocalUriStatement = new e1.c0_2(appDatabase) {
            @Override
            public String b() {
                // Only localUri is cleared. The row and its other columns stay, and the row then
                // drops out of findWithLocalUri.
                return "UPDATE attachment SET localUri = NULL WHERE id = ?";
            }
        };
    }

    @Override
    public int deleteAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // The count comes from the delete adapter, whose SQL matches on id only.
            int count = this.deleteAdapter.e(attachment) + 0;
            this.database.n();
            return count;
        } finally {
            this.database.j();
        }
    }

    /**
     * Returns the row id from the insert adapter; -1 is the value upsertMessage treats as an
     * ignored conflict.
     */
    @Override
    public long insertAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            long rowId = this.insertAdapter.f(attachment);
            this.database.n();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Long> insertAttachments(List<? extends Attachment> list) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Every element goes through the same OR IGNORE insert, so a conflicting element is
            // skipped rather than failing the whole list.
            List<Long> rowIds = this.insertAdapter.g(list);
            this.database.n();
            return rowIds;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAttachment(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Matched by id as in the WHERE clause. No matching row means nothing changes and no
            // error is raised.
            this.updateAdapter.e(attachment);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAttachments(List<? extends Attachment> list) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Each element is matched by its own id. An element whose id matches no row changes
            // nothing and raises no error.
            this.updateAdapter.f(list);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public Object upsertMessage(Object obj) {
        Attachment attachment = (Attachment) obj;
        this.database.a();
        this.database.i();
        try {
            // INSERT OR IGNORE leaves a conflicting stored row as it is, and -1 is taken to mean
            // that happened. Only then is the full row overwritten by the update; a fresh insert
            // is never followed by an update.
            if (insertAttachment(attachment) == -1) {
                updateAttachment(attachment);
            }
            this.database.n();
            // Returns the passed-in attachment itself, not a row id, whether it was inserted or
            // updated.
            return attachment;
        } finally {
            this.database.j();
        }
    }

    @Override
    public Object clearLocalUri(final String id, Continuation<? super Unit> continuation) {
        // The id is bound inside call(), when the Callable runs, not when clearLocalUri is
        // invoked.
        return e1.o_2.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                i1.f_2 statement = AttachmentDaoImpl.this.clearLocalUriStatement.a();
                if (id == null) {
                    statement.V(1);
                } else {
                    statement.K(1, id);
                }
                AttachmentDaoImpl.this.database.a();
                AttachmentDaoImpl.this.database.i();
                try {
                    statement.R();
                    AttachmentDaoImpl.this.database.n();
                } catch (Throwable throwable) {
                    AttachmentDaoImpl.this.database.j();
                    AttachmentDaoImpl.this.clearLocalUriStatement.c(statement);
                    throw throwable;
                }
                AttachmentDaoImpl.this.database.j();
                e1.c0_2 shared = AttachmentDaoImpl.this.clearLocalUriStatement;
                // frees the shared statement for reuse when it is the cached one
                if (statement == shared.c) {
                    shared.a.set(false);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public int deleteByChannelId(String channelId) {
        this.database.b();
        i1.f_2 statement = this.deleteByChannelIdStatement.a();
        if (channelId == null) {
            statement.V(1);
        } else {
            statement.K(1, channelId);
        }
        this.database.a();
        this.database.i();
        int count;
        try {
            count = statement.R();
            this.database.n();
        } catch (Throwable throwable) {
            this.database.j();
            this.deleteByChannelIdStatement.c(statement);
            throw throwable;
        }
        this.database.j();
        e1.c0_2 shared = this.deleteByChannelIdStatement;
        // frees the shared statement for reuse when it is the cached one
        if (statement == shared.c) {
            shared.a.set(false);
        }
        return count;
    }

    @Override
    public int deleteById(String id) {
        this.database.b();
        i1.f_2 statement = this.deleteByIdStatement.a();
        if (id == null) {
            statement.V(1);
        } else {
            statement.K(1, id);
        }
        this.database.a();
        this.database.i();
        int count;
        try {
            count = statement.R();
            this.database.n();
        } catch (Throwable throwable) {
            this.database.j();
            this.deleteByIdStatement.c(statement);
            throw throwable;
        }
        this.database.j();
        e1.c0_2 shared = this.deleteByIdStatement;
        // frees the shared statement for reuse when it is the cached one
        if (statement == shared.c) {
            shared.a.set(false);
        }
        return count;
    }

    @Override
    public Object findById(String id, Continuation<? super Attachment> continuation) {
        // The lookup takes one argument, bound here before the query is handed to e1.o_2.b.
        final e1.b0_2 statement = e1.b0_2.u("SELECT * FROM attachment WHERE id = ?", 1);
        if (id == null) {
            statement.V(1);
        } else {
            statement.K(1, id);
        }
        return e1.o_2.b(this.database, false, new CancellationSignal(), new Callable<Attachment>() {
            @Override
            public Attachment call() throws Exception {
                Attachment attachment;
                Cursor cursor = h1.c_2.c(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = h1.b_2.b(cursor, "id");
                    int serverIdIndex = h1.b_2.b(cursor, "serverId");
                    int channelIdIndex = h1.b_2.b(cursor, "channelId");
                    int nameIndex = h1.b_2.b(cursor, "name");
                    int originalMimeTypeIndex = h1.b_2.b(cursor, "originalMimeType");
                    int contentTypeIndex = h1.b_2.b(cursor, "contentType");
                    int lengthIndex = h1.b_2.b(cursor, "length");
                    int createdIndex = h1.b_2.b(cursor, "created");
                    int modifiedIndex = h1.b_2.b(cursor, "modified");
                    int downloadUrlIndex = h1.b_2.b(cursor, "downloadUrl");
                    int localUriIndex = h1.b_2.b(cursor, "localUri");
                    int fileIdIndex = h1.b_2.b(cursor, "fileId");
                    int storageIndex = h1.b_2.b(cursor, "storage");
                    int storageAvailableIndex = h1.b_2.b(cursor, "storageAvailable");
                    int webViewLinkIndex = h1.b_2.b(cursor, "webViewLink");
                    int widthIndex = h1.b_2.b(cursor, "width");
                    int heightIndex = h1.b_2.b(cursor, "height");
                    int displayNameIndex = h1.b_2.b(cursor, "displayName");
                    // Only the first row is read; with no row the result is null.
                    if (cursor.moveToFirst()) {
                        String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        // storageAvailable is rebuilt as true for any non-zero value, false for 0
                        // and null when the column is null, mirroring how the binders write it.
                        // The last four fields are read inline in the order the constructor
                        // expects.
                        attachment = new Attachment(rowId, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                    } else {
                        attachment = null;
                    }
                    return attachment;
                } finally {
                    // The cursor is closed and c0() is still reached when building the Attachment
                    // throws.
                    cursor.close();
                    statement.c0();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByServerId(String serverId, Continuation<? super Attachment> continuation) {
        final e1.b0_2 statement = e1.b0_2.u("SELECT * FROM attachment WHERE serverId = ?", 1);
        statement.K(1, serverId);
        return e1.o_2.b(this.database, false, new CancellationSignal(), new Callable<Attachment>() {
            @Override
            public Attachment call() throws Exception {
                Attachment attachment;
                Cursor cursor = h1.c_2.c(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = h1.b_2.b(cursor, "id");
                    int serverIdIndex = h1.b_2.b(cursor, "serverId");
                    int channelIdIndex = h1.b_2.b(cursor, "channelId");
                    int nameIndex = h1.b_2.b(cursor, "name");
                    int originalMimeTypeIndex = h1.b_2.b(cursor, "originalMimeType");
                    int contentTypeIndex = h1.b_2.b(cursor, "contentType");
                    int lengthIndex = h1.b_2.b(cursor, "length");
                    int createdIndex = h1.b_2.b(cursor, "created");
                    int modifiedIndex = h1.b_2.b(cursor, "modified");
                    int downloadUrlIndex = h1.b_2.b(cursor, "downloadUrl");
                    int localUriIndex = h1.b_2.b(cursor, "localUri");
                    int fileIdIndex = h1.b_2.b(cursor, "fileId");
                    int storageIndex = h1.b_2.b(cursor, "storage");
                    int storageAvailableIndex = h1.b_2.b(cursor, "storageAvailable");
                    int webViewLinkIndex = h1.b_2.b(cursor, "webViewLink");
                    int widthIndex = h1.b_2.b(cursor, "width");
                    int heightIndex = h1.b_2.b(cursor, "height");
                    int displayNameIndex = h1.b_2.b(cursor, "displayName");
                    // Only the first row is read even if several rows share this serverId; with no
                    // row the result is null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String rowServerId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        attachment = new Attachment(id, rowServerId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                    } else {
                        attachment = null;
                    }
                    return attachment;
                } finally {
                    cursor.close();
                    statement.c0();
                }
            }
        }, continuation);
    }

    @Override
    public List<Attachment> findByMessageId(String messageId) {
        // Returns one Attachment per message_attachment row whose messageId matches; attachments
        // with no such link are not returned.
        final e1.b0_2 statement = e1.b0_2.u("SELECT attachment.*  FROM attachment  JOIN message_attachment ON (message_attachment.attachmentId = attachment.id AND message_attachment.messageId = ?)", 1);
        if (messageId == null) {
            statement.V(1);
        } else {
            statement.K(1, messageId);
        }
        // Reads directly in the calling method, unlike the lookups that take a Continuation.
        this.database.b();
        Cursor cursor = h1.c_2.c(this.database, statement, false, null);
        try {
            int idIndex = h1.b_2.b(cursor, "id");
            int serverIdIndex = h1.b_2.b(cursor, "serverId");
            int channelIdIndex = h1.b_2.b(cursor, "channelId");
            int nameIndex = h1.b_2.b(cursor, "name");
            int originalMimeTypeIndex = h1.b_2.b(cursor, "originalMimeType");
            int contentTypeIndex = h1.b_2.b(cursor, "contentType");
            int lengthIndex = h1.b_2.b(cursor, "length");
            int createdIndex = h1.b_2.b(cursor, "created");
            int modifiedIndex = h1.b_2.b(cursor, "modified");
            int downloadUrlIndex = h1.b_2.b(cursor, "downloadUrl");
            int localUriIndex = h1.b_2.b(cursor, "localUri");
            int fileIdIndex = h1.b_2.b(cursor, "fileId");
            int storageIndex = h1.b_2.b(cursor, "storage");
            int storageAvailableIndex = h1.b_2.b(cursor, "storageAvailable");
            int webViewLinkIndex = h1.b_2.b(cursor, "webViewLink");
            int widthIndex = h1.b_2.b(cursor, "width");
            int heightIndex = h1.b_2.b(cursor, "height");
            int displayNameIndex = h1.b_2.b(cursor, "displayName");
            // Presized to the row count. The list is empty, never null, when nothing matches.
            ArrayList<Attachment> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                AttachmentType type = this.converters.toAttachmentType(contentType);
                Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                AttachmentStorage storage = this.converters.toAttachmentStorage(storageName);
                Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                arrayList.add(new Attachment(id, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.c0();
        }
    }

    @Override
    public Object findWithLocalUri(Continuation<? super List<Attachment>> continuation) {
        // The query has no placeholders, hence the argument count of 0. Every row with a non-null
        // localUri is returned, in cursor order.
        final e1.b0_2 statement = e1.b0_2.u("SELECT * FROM attachment WHERE localUri IS NOT NULL", 0);
        return e1.o_2.b(this.database, false, new CancellationSignal(), new Callable<List<Attachment>>() {
            @Override
            public List<Attachment> call() throws Exception {
                Cursor cursor = h1.c_2.c(AttachmentDaoImpl.this.database, statement, false, null);
                try {
                    int idIndex = h1.b_2.b(cursor, "id");
                    int serverIdIndex = h1.b_2.b(cursor, "serverId");
                    int channelIdIndex = h1.b_2.b(cursor, "channelId");
                    int nameIndex = h1.b_2.b(cursor, "name");
                    int originalMimeTypeIndex = h1.b_2.b(cursor, "originalMimeType");
                    int contentTypeIndex = h1.b_2.b(cursor, "contentType");
                    int lengthIndex = h1.b_2.b(cursor, "length");
                    int createdIndex = h1.b_2.b(cursor, "created");
                    int modifiedIndex = h1.b_2.b(cursor, "modified");
                    int downloadUrlIndex = h1.b_2.b(cursor, "downloadUrl");
                    int localUriIndex = h1.b_2.b(cursor, "localUri");
                    int fileIdIndex = h1.b_2.b(cursor, "fileId");
                    int storageIndex = h1.b_2.b(cursor, "storage");
                    int storageAvailableIndex = h1.b_2.b(cursor, "storageAvailable");
                    int webViewLinkIndex = h1.b_2.b(cursor, "webViewLink");
                    int widthIndex = h1.b_2.b(cursor, "width");
                    int heightIndex = h1.b_2.b(cursor, "height");
                    int displayNameIndex = h1.b_2.b(cursor, "displayName");
                    ArrayList<Attachment> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String originalMimeType = cursor.isNull(originalMimeTypeIndex) ? null : cursor.getString(originalMimeTypeIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        AttachmentType type = AttachmentDaoImpl.this.converters.toAttachmentType(contentType);
                        Long length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                        Long created = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                        Long modified = cursor.isNull(modifiedIndex) ? null : Long.valueOf(cursor.getLong(modifiedIndex));
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                        String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                        String storageName = cursor.isNull(storageIndex) ? null : cursor.getString(storageIndex);
                        AttachmentStorage storage = AttachmentDaoImpl.this.converters.toAttachmentStorage(storageName);
                        Integer storageAvailable = cursor.isNull(storageAvailableIndex) ? null : Integer.valueOf(cursor.getInt(storageAvailableIndex));
                        arrayList.add(new Attachment(id, serverId, channelId, name, originalMimeType, type, length, created, modified, downloadUrl, localUri, fileId, storage, storageAvailable == null ? null : Boolean.valueOf(storageAvailable.intValue() != 0), cursor.isNull(webViewLinkIndex) ? null : cursor.getString(webViewLinkIndex), cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex)), cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex)), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.c0();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateWebViewLink(final String id, final String webViewLink, Continuation<? super Integer> continuation) {
        return e1.o_2.c(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                i1.f_2 statement = AttachmentDaoImpl.this.updateWebViewLinkStatement.a();
                // webViewLink fills placeholder 1 and id fills placeholder 2: the SET value comes
                // before the WHERE key, as in the SQL.
                if (webViewLink == null) {
                    statement.V(1);
                } else {
                    statement.K(1, webViewLink);
                }
                if (id == null) {
                    statement.V(2);
                } else {
                    statement.K(2, id);
                }
                AttachmentDaoImpl.this.database.a();
                AttachmentDaoImpl.this.database.i();
                Integer count;
                try {
                    // The count from R() is boxed so it can be returned through the Callable.
                    count = Integer.valueOf(statement.R());
                    AttachmentDaoImpl.this.database.n();
                } catch (Throwable throwable) {
                    AttachmentDaoImpl.this.database.j();
                    AttachmentDaoImpl.this.updateWebViewLinkStatement.c(statement);
                    throw throwable;
                }
                AttachmentDaoImpl.this.database.j();
                e1.c0_2 shared = AttachmentDaoImpl.this.updateWebViewLinkStatement;
                // frees the shared statement for reuse when it is the cached one
                if (statement == shared.c) {
                    shared.a.set(false);
                }
                return count;
            }
        }, continuation);
    }

    @Override
    public int updateServerIdAndUrl(String id, String serverId, String downloadUrl) {
        this.database.b();
        i1.f_2 statement = this.updateServerIdAndUrlStatement.a();
        // Positions follow the SQL: serverId, then downloadUrl, then id in the WHERE clause.
        statement.K(1, serverId);
        statement.K(2, downloadUrl);
        if (id == null) {
            statement.V(3);
        } else {
            statement.K(3, id);
        }
        this.database.a();
        this.database.i();
        int count;
        try {
            count = statement.R();
            this.database.n();
        } catch (Throwable throwable) {
            this.database.j();
            this.updateServerIdAndUrlStatement.c(statement);
            throw throwable;
        }
        this.database.j();
        e1.c0_2 shared = this.updateServerIdAndUrlStatement;
        // frees the shared statement for reuse when it is the cached one
        if (statement == shared.c) {
            shared.a.set(false);
        }
        return count;
    }
}
