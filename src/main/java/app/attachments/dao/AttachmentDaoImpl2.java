package app.attachments.dao;

import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.message.DataConverters;
import app.database.c0_2;
import app.database.o_2;
import app.database.r_2;
import app.database.s_2;
import app.database.y_2;
import i1.f_2;
import ue.d_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds Attachment fields to the `attachment` table. Writes use the same order as the notification
 * DAO: a(), i(), the statement, n() on success, and j() in a finally block.
 */
public final class AttachmentDaoImpl2 extends AttachmentDao {
    public final y_2 __db;
    public final s_2<Attachment> __insertionAdapterOfAttachment;
    public final r_2<Attachment> __updateAdapterOfAttachment;
    public final DataConverters __converters = new DataConverters();
    public final c0_2 __preparedStmtOfUpdateWebViewLink;

    public AttachmentDaoImpl2(y_2 __db) {
        this.__db = __db;
        // Slots 1 to 18 follow the column list. The update adapter repeats the same order, so the
        // two must change together.
        this.__insertionAdapterOfAttachment = new s_2<Attachment>(__db) {
            @Override
            public String b() {
                // OR IGNORE leaves an existing row with the same key untouched instead of failing.
                return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Attachment value) {
                if (value.id == null) {
                    stmt.V(1);
                } else {
                    stmt.K(1, value.id);
                }
                if (value.serverId == null) {
                    stmt.V(2);
                } else {
                    stmt.K(2, value.serverId);
                }
                if (value.channelId == null) {
                    stmt.V(3);
                } else {
                    stmt.K(3, value.channelId);
                }
                if (value.name == null) {
                    stmt.V(4);
                } else {
                    stmt.K(4, value.name);
                }
                if (value.originalMimeType == null) {
                    stmt.V(5);
                } else {
                    stmt.K(5, value.originalMimeType);
                }
                // contentType and storage go through the converters. A null converter result is
                // stored as SQL NULL, not as text.
                String _tmp = AttachmentDaoImpl2.this.__converters.contentTypeToString(value.contentType);
                if (_tmp == null) {
                    stmt.V(6);
                } else {
                    stmt.K(6, _tmp);
                }
                // length, created and modified are nullable Longs. A null value is stored as NULL
                // rather than 0, so "unknown" stays distinct from zero.
                if (value.length == null) {
                    stmt.V(7);
                } else {
                    stmt.G0(7, value.length.longValue());
                }
                if (value.created == null) {
                    stmt.V(8);
                } else {
                    stmt.G0(8, value.created.longValue());
                }
                if (value.modified == null) {
                    stmt.V(9);
                } else {
                    stmt.G0(9, value.modified.longValue());
                }
                if (value.downloadUrl == null) {
                    stmt.V(10);
                } else {
                    stmt.K(10, value.downloadUrl);
                }
                if (value.localUri == null) {
                    stmt.V(11);
                } else {
                    stmt.K(11, value.localUri);
                }
                if (value.fileId == null) {
                    stmt.V(12);
                } else {
                    stmt.K(12, value.fileId);
                }
                String _tmp2 = AttachmentDaoImpl2.this.__converters.storageToString(value.storage);
                if (_tmp2 == null) {
                    stmt.V(13);
                } else {
                    stmt.K(13, _tmp2);
                }
                // storageAvailable has three stored states: NULL, 0 and 1. This keeps an unset
                // value apart from false.
                Boolean _result = value.storageAvailable;
                Integer _tmp3 = _result == null ? null : Integer.valueOf(_result.booleanValue() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.V(14);
                } else {
                    stmt.G0(14, (long) _tmp3.intValue());
                }
                if (value.webViewLink == null) {
                    stmt.V(15);
                } else {
                    stmt.K(15, value.webViewLink);
                }
                // width and height are widened from int to long for binding, and every int fits.
                // For example, 1920 is stored as 1920.
                if (value.width == null) {
                    stmt.V(16);
                } else {
                    stmt.G0(16, (long) value.width.intValue());
                }
                if (value.height == null) {
                    stmt.V(17);
                } else {
                    stmt.G0(17, (long) value.height.intValue());
                }
                if (value.displayName == null) {
                    stmt.V(18);
                } else {
                    stmt.K(18, value.displayName);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAttachment = new r_2<Attachment>(__db) {
            @Override
            public String b() {
                // id is set to itself. A null id gives `id = NULL`, which matches no row, so the
                // update changes nothing.
                return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` = ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified` = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailable` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Attachment value) {
                if (value.id == null) {
                    stmt.V(1);
                } else {
                    stmt.K(1, value.id);
                }
                if (value.serverId == null) {
                    stmt.V(2);
                } else {
                    stmt.K(2, value.serverId);
                }
                if (value.channelId == null) {
                    stmt.V(3);
                } else {
                    stmt.K(3, value.channelId);
                }
                if (value.name == null) {
                    stmt.V(4);
                } else {
                    stmt.K(4, value.name);
                }
                if (value.originalMimeType == null) {
                    stmt.V(5);
                } else {
                    stmt.K(5, value.originalMimeType);
                }
                String _tmp = AttachmentDaoImpl2.this.__converters.contentTypeToString(value.contentType);
                if (_tmp == null) {
                    stmt.V(6);
                } else {
                    stmt.K(6, _tmp);
                }
                if (value.length == null) {
                    stmt.V(7);
                } else {
                    stmt.G0(7, value.length.longValue());
                }
                if (value.created == null) {
                    stmt.V(8);
                } else {
                    stmt.G0(8, value.created.longValue());
                }
                if (value.modified == null) {
                    stmt.V(9);
                } else {
                    stmt.G0(9, value.modified.longValue());
                }
                if (value.downloadUrl == null) {
                    stmt.V(10);
                } else {
                    stmt.K(10, value.downloadUrl);
                }
                if (value.localUri == null) {
                    stmt.V(11);
                } else {
                    stmt.K(11, value.localUri);
                }
                if (value.fileId == null) {
                    stmt.V(12);
                } else {
                    stmt.K(12, value.fileId);
                }
                String _tmp2 = AttachmentDaoImpl2.this.__converters.storageToString(value.storage);
                if (_tmp2 == null) {
                    stmt.V(13);
                } else {
                    stmt.K(13, _tmp2);
                }
                Boolean _result = value.storageAvailable;
                Integer _tmp3 = _result == null ? null : Integer.valueOf(_result.booleanValue() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.V(14);
                } else {
                    stmt.G0(14, (long) _tmp3.intValue());
                }
                if (value.webViewLink == null) {
                    stmt.V(15);
                } else {
                    stmt.K(15, value.webViewLink);
                }
                if (value.width == null) {
                    stmt.V(16);
                } else {
                    stmt.G0(16, (long) value.width.intValue());
                }
                if (value.height == null) {
                    stmt.V(17);
                } else {
                    stmt.G0(17, (long) value.height.intValue());
                }
                if (value.displayName == null) {
                    stmt.V(18);
                } else {
                    stmt.K(18, value.displayName);
                }
                // Slot 19 feeds the WHERE clause and reads value.id, the same value as slot 1.
                if (value.id == null) {
                    stmt.V(19);
                } else {
                    stmt.K(19, value.id);
                }
            }
        };
        this.__preparedStmtOfUpdateWebViewLink = new c0_2(__db) {
            @Override
            public String b() {
                // The new link is the first placeholder and the id the second, which is the
                // reverse of the method's parameter order.
                return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
            }
        };
    }

    @Override
    public long insertAndReturnId(Object item) {
        Attachment entity;
        entity = (Attachment) item;
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            long apply = this.__insertionAdapterOfAttachment.f(entity);
            this.__db.n();
            return apply;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public List<Long> insertAllIds(List<? extends Attachment> items) {
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            List<Long> list = this.__insertionAdapterOfAttachment.g(items);
            this.__db.n();
            return list;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void update(Object item) {
        Attachment entity;
        entity = (Attachment) item;
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            this.__updateAdapterOfAttachment.e(entity);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void updateAll(List<? extends Attachment> items) {
        this.__db.b();
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            this.__updateAdapterOfAttachment.f(items);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    /**
     * Delegates to the parent's upsertAll inside one outer i()/j() bracket. Returns the same list
     * object it was given.
     */
    @Override
    public List<Attachment> upsertAll(List<? extends Attachment> items) {
        y_2 appDatabase = this.__db;
        appDatabase.a();
        appDatabase.i();
        try {
            super.upsertAll(items);
            this.__db.n();
            return (List<Attachment>) items;
        } finally {
            this.__db.j();
        }
    }

    /**
     * The statement is fetched, bound and run inside call(), so each call() takes its own
     * statement from a() and hands it back before returning.
     */
    @Override
    public Object updateWebViewLink(final String id, final String webViewLink, d_2<? super Integer> completion) {
        return o_2.c(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                f_2 _stmt = AttachmentDaoImpl2.this.__preparedStmtOfUpdateWebViewLink.a();
                // A null webViewLink writes NULL into the column. A null id matches no row, so
                // nothing changes.
                if (webViewLink == null) {
                    _stmt.V(1);
                } else {
                    _stmt.K(1, webViewLink);
                }
                if (id == null) {
                    _stmt.V(2);
                } else {
                    _stmt.K(2, id);
                }
                y_2 appDatabase = AttachmentDaoImpl2.this.__db;
                appDatabase.a();
                appDatabase.i();
                try {
                    Integer valueOf = Integer.valueOf(_stmt.R());
                    AttachmentDaoImpl2.this.__db.n();
                    return valueOf;
                } finally {
                    AttachmentDaoImpl2.this.__db.j();
                    AttachmentDaoImpl2.this.__preparedStmtOfUpdateWebViewLink.c(_stmt);
                }
            }
        }, completion);
    }
}
