package cn.galbetec.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NOTIFY".
 */
public class SystemNotifyDao extends AbstractDao<SystemNotify, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFY";

    /**
     * Properties of entity SystemNotify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property BText = new Property(3, String.class, "bText", false, "B_TEXT");
        public final static Property MTitle = new Property(4, String.class, "mTitle", false, "M_TITLE");
        public final static Property AppUrl = new Property(5, String.class, "appUrl", false, "APP_URL");
        public final static Property Logo = new Property(6, String.class, "logo", false, "LOGO");
        public final static Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Date = new Property(9, String.class, "date", false, "DATE");
        public final static Property Isread = new Property(10, String.class, "isread", false, "ISREAD");
    }


    public SystemNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"B_TEXT\" TEXT," + // 3: bText
                "\"M_TITLE\" TEXT," + // 4: mTitle
                "\"APP_URL\" TEXT," + // 5: appUrl
                "\"LOGO\" TEXT," + // 6: logo
                "\"PHONE\" TEXT," + // 7: phone
                "\"TYPE\" TEXT," + // 8: type
                "\"DATE\" TEXT," + // 9: date
                "\"ISREAD\" TEXT);"); // 10: isread
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotify entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String bText = entity.getBText();
        if (bText != null) {
            stmt.bindString(4, bText);
        }

        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(5, mTitle);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(6, appUrl);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }

        String isread = entity.getIsread();
        if (isread != null) {
            stmt.bindString(11, isread);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotify entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String bText = entity.getBText();
        if (bText != null) {
            stmt.bindString(4, bText);
        }

        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(5, mTitle);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(6, appUrl);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(10, date);
        }

        String isread = entity.getIsread();
        if (isread != null) {
            stmt.bindString(11, isread);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemNotify readEntity(Cursor cursor, int offset) {
        SystemNotify entity = new SystemNotify( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // isread
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotify entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsread(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotify entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotify entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNotify entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
