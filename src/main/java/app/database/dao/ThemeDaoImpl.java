/*
 * Maps ThemeDTO objects to and from the flat theme table through Room. The nested Texture, Mask
 * and ImageStyle objects are flattened into prefixed columns on write and rebuilt on read.
 * insertThemes writes a whole array in one transaction through the insertion adapter. getAllThemes
 * and getThemeCount are blocking reads that acquire a pooled query, walk the cursor, then close it
 * and release the query.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.midelin.app.shared.database.dto.ImageStyle;
import com.midelin.app.shared.database.dto.Mask;
import com.midelin.app.shared.database.dto.Texture;
import com.midelin.app.shared.database.dto.ThemeDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThemeDaoImpl implements ThemeDao {
    private final RoomDatabase database;
    /**
     * Binds each ThemeDTO to the fifteen-parameter INSERT OR REPLACE used by insertThemes.
     */
    private final EntityInsertionAdapter<ThemeDTO> themeDTOInsertionAdapter;
    /**
     * Reusable DELETE FROM theme statement, with no parameters.
     */
    private final SharedSQLiteStatement sharedSQLiteStatement;

    public ThemeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.themeDTOInsertionAdapter = new EntityInsertionAdapter<ThemeDTO>(database) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indexes: 1 id, 2 to 4 colors, 5 to 7 text
                // styles, 8 to 10 texture, 11 and 12 mask, 13 to 15 image style.
                return "INSERT OR REPLACE INTO `theme` (`id`,`color1`,`color2`,`color3`,`textStyle1`,`textStyle2`,`textStyle3`,`texture_name`,`texture_url`,`texture_opacity`,`mask_name`,`mask_url`,`has_gradient`,`desaturate`,`tint_blend_mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThemeDTO themeDTO) {
                // Each nullable String is bound as NULL rather than being passed to bindString.
                if (themeDTO.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, themeDTO.getId());
                }
                if (themeDTO.getColor1() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, themeDTO.getColor1());
                }
                if (themeDTO.getColor2() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, themeDTO.getColor2());
                }
                if (themeDTO.getColor3() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, themeDTO.getColor3());
                }
                if (themeDTO.getTextStyle1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, themeDTO.getTextStyle1());
                }
                if (themeDTO.getTextStyle2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, themeDTO.getTextStyle2());
                }
                if (themeDTO.getTextStyle3() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, themeDTO.getTextStyle3());
                }
                // A null Texture sets all three of its columns to NULL. A present Texture always
                // binds opacity as a non-NULL double, so even one with a null name and url is
                // stored with one non-NULL column and reads back as a Texture.
                Texture texture = themeDTO.getTexture();
                if (texture != null) {
                    if (texture.getName() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, texture.getName());
                    }
                    if (texture.getUrl() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, texture.getUrl());
                    }
                    statement.bindDouble(10, texture.getOpacity());
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                // A null Mask sets both of its columns to NULL. A Mask whose name and url are both
                // null is stored the same way, so getAllThemes returns it as a null mask.
                Mask mask = themeDTO.getMask();
                if (mask != null) {
                    if (mask.getName() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, mask.getName());
                    }
                    if (mask.getUrl() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, mask.getUrl());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                ImageStyle imageStyle = themeDTO.getImageStyle();
                if (imageStyle != null) {
                    long j;
                    // Booleans are stored as 1 or 0. For example, hasGradient true and desaturate
                    // false bind 1 and 0, which getAllThemes turns back into true and false
                    // through getInt != 0.
                    statement.bindLong(13, (long) (imageStyle.isHasGradient() ? 1 : 0));
                    if (imageStyle.getDesaturate()) {
                        j = 1;
                    } else {
                        j = 0;
                    }
                    statement.bindLong(14, j);
                    if (imageStyle.getTintBlendMode() == null) {
                        statement.bindNull(15);
                        // Returning after binding 15 skips the three bindNull calls at the end, so
                        // those run only when imageStyle is null.
                        return;
                    } else {
                        statement.bindString(15, imageStyle.getTintBlendMode());
                        return;
                    }
                }
                statement.bindNull(13);
                statement.bindNull(14);
                statement.bindNull(15);
            }
        };
        this.sharedSQLiteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM theme";
            }
        };
    }

    @Override
    public void insertThemes(final ThemeDTO... themes) {
        this.database.assertNotSuspendingTransaction();
        // An empty array still begins and commits a transaction that writes nothing.
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only after insert(themes) has returned for the
            // whole array. If any theme throws, it is skipped and endTransaction() still runs.
            this.themeDTOInsertionAdapter.insert(themes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ThemeDTO> getAllThemes() {
        // This read is blocking, so the pooled query is released in the finally right after the
        // cursor closes, since nothing runs it again.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM theme", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All fifteen indexes are resolved by name up front, so a missing column throws before
            // any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "color1");
            int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "color2");
            int _cursorIndexOfColor3 = CursorUtil.getColumnIndexOrThrow(_cursor, "color3");
            int _cursorIndexOfTextStyle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle1");
            int _cursorIndexOfTextStyle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle2");
            int _cursorIndexOfTextStyle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle3");
            int _cursorIndexOfTextureName = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_name");
            int _cursorIndexOfTextureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_url");
            int _cursorIndexOfTextureOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_opacity");
            int _cursorIndexOfMaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_name");
            int _cursorIndexOfMaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_url");
            int _cursorIndexOfHasGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "has_gradient");
            int _cursorIndexOfDesaturate = CursorUtil.getColumnIndexOrThrow(_cursor, "desaturate");
            int _cursorIndexOfTintBlendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tint_blend_mode");
            // The list is presized to the cursor's row count.
            List<ThemeDTO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String _tmpColor1 = _cursor.isNull(_cursorIndexOfColor1) ? null : _cursor.getString(_cursorIndexOfColor1);
                String _tmpColor2 = _cursor.isNull(_cursorIndexOfColor2) ? null : _cursor.getString(_cursorIndexOfColor2);
                String _tmpColor3 = _cursor.isNull(_cursorIndexOfColor3) ? null : _cursor.getString(_cursorIndexOfColor3);
                String _tmpTextStyle1 = _cursor.isNull(_cursorIndexOfTextStyle1) ? null : _cursor.getString(_cursorIndexOfTextStyle1);
                String _tmpTextStyle2 = _cursor.isNull(_cursorIndexOfTextStyle2) ? null : _cursor.getString(_cursorIndexOfTextStyle2);
                String _tmpTextStyle3 = _cursor.isNull(_cursorIndexOfTextStyle3) ? null : _cursor.getString(_cursorIndexOfTextStyle3);
                // An embedded object is null only when all of its columns are null
                Texture texture;
                // A theme saved with a null Texture has three NULL columns, so texture stays null.
                // Any single non-NULL column, such as opacity alone, is enough to build a Texture
                // whose name and url are null.
                if (_cursor.isNull(_cursorIndexOfTextureName) && _cursor.isNull(_cursorIndexOfTextureUrl) && _cursor.isNull(_cursorIndexOfTextureOpacity)) {
                    texture = null;
                } else {
                    String _tmpTextureName = _cursor.isNull(_cursorIndexOfTextureName) ? null : _cursor.getString(_cursorIndexOfTextureName);
                    String _tmpTextureUrl;
                    if (_cursor.isNull(_cursorIndexOfTextureUrl)) {
                        _tmpTextureUrl = null;
                    } else {
                        _tmpTextureUrl = _cursor.getString(_cursorIndexOfTextureUrl);
                    }
                    // Opacity was written with bindDouble and is read back here as a float.
                    float _tmpTextureOpacity = _cursor.getFloat(_cursorIndexOfTextureOpacity);
                    texture = new Texture(_tmpTextureName, _tmpTextureUrl, _tmpTextureOpacity);
                }
                Mask mask;
                if (_cursor.isNull(_cursorIndexOfMaskName) && _cursor.isNull(_cursorIndexOfMaskUrl)) {
                    mask = null;
                } else {
                    String _tmpMaskName = _cursor.isNull(_cursorIndexOfMaskName) ? null : _cursor.getString(_cursorIndexOfMaskName);
                    String _tmpMaskUrl = _cursor.isNull(_cursorIndexOfMaskUrl) ? null : _cursor.getString(_cursorIndexOfMaskUrl);
                    mask = new Mask(_tmpMaskName, _tmpMaskUrl);
                }
                ImageStyle imageStyle;
                // Because insert binds 13 and 14 as 0 or 1 whenever an ImageStyle exists, a stored
                // ImageStyle always reads back non-null, even when its tintBlendMode is null.
                if (_cursor.isNull(_cursorIndexOfHasGradient) && (_cursor.isNull(_cursorIndexOfDesaturate) && _cursor.isNull(_cursorIndexOfTintBlendMode))) {
                    imageStyle = null;
                } else {
                    boolean _tmpHasGradient = _cursor.getInt(_cursorIndexOfHasGradient) != 0;
                    boolean _tmpDesaturate = _cursor.getInt(_cursorIndexOfDesaturate) != 0;
                    String _tmpTintBlendMode;
                    if (_cursor.isNull(_cursorIndexOfTintBlendMode)) {
                        _tmpTintBlendMode = null;
                    } else {
                        _tmpTintBlendMode = _cursor.getString(_cursorIndexOfTintBlendMode);
                    }
                    imageStyle = new ImageStyle(_tmpHasGradient, _tmpDesaturate, _tmpTintBlendMode);
                }
                // The constructor order differs from the column order: texture comes after the
                // three colors and before the text styles, and mask and imageStyle come last.
                _result.add(new ThemeDTO(_tmpId, _tmpColor1, _tmpColor2, _tmpColor3, texture, _tmpTextStyle1, _tmpTextStyle2, _tmpTextStyle3, mask, imageStyle));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every theme column binds as a String, long or double, so no
     * TypeConverter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Integer getThemeCount() {
        Integer _result;
        // COUNT(*) yields one row, so the count is returned: with 4 themes stored the result is 4,
        // and with none it is 0 rather than null. The null fallback covers only a cursor with no
        // first row or a NULL cell.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM theme", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = Integer.valueOf(_cursor.getInt(0));
                    return _result;
                }
            }
            _result = null;
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the pooled query are both freed on every path, including when reading
            // throws.
            _statement.release();
        }
    }
}
