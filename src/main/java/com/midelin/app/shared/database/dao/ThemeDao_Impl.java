/*
 * Implements ThemeDao on a Room database: it stores themes, empties the table, reads every row
 * back into ThemeDTO objects and counts rows. Each ThemeDTO is flattened into the fifteen columns
 * of the theme table, with its nested Texture, Mask and ImageStyle spread across prefixed columns,
 * and getThemes reverses that mapping. Writes run inside a transaction that commits only if no
 * exception escapes. Reads close their cursor and release the pooled query in a finally block.
 * Every method first asserts it is not running inside a suspending transaction.
 */
package com.midelin.app.shared.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midelin.app.shared.database.dto.ImageStyle;
import com.midelin.app.shared.database.dto.Mask;
import com.midelin.app.shared.database.dto.Texture;
import com.midelin.app.shared.database.dto.ThemeDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThemeDao_Impl implements ThemeDao {
  // The database every statement runs against; it also owns the transactions opened by insert and
  // clearTable.
  private final RoomDatabase db;

  // Reused by every insert call; it supplies the INSERT statement and copies a ThemeDTO's fields
  // into its placeholders.
  private final EntityInsertionAdapter<ThemeDTO> __insertionAdapterOfThemeDTO;

  // Shared DELETE statement that clearTable acquires and then releases, so the compiled statement
  // can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ThemeDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfThemeDTO = new EntityInsertionAdapter<ThemeDTO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique constraint
        // overwrite it instead of failing the insert. The column order here fixes the 1-based
        // placeholder positions that bind uses below.
        return "INSERT OR REPLACE INTO `theme` (`id`,`color1`,`color2`,`color3`,`textStyle1`,`textStyle2`,`textStyle3`,`texture_name`,`texture_url`,`texture_opacity`,`mask_name`,`mask_url`,`has_gradient`,`desaturate`,`tint_blend_mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeDTO value) {
        // Placeholders are 1-based. Each nullable string is bound as SQL NULL when absent, so
        // bindString is never handed null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getColor1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor1());
        }
        if (value.getColor2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor2());
        }
        if (value.getColor3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor3());
        }
        if (value.getTextStyle1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTextStyle1());
        }
        if (value.getTextStyle2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextStyle2());
        }
        if (value.getTextStyle3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextStyle3());
        }
        // Texture is embedded in columns 8 to 10. A null Texture writes NULL to all three, which
        // is how getThemes later recognises that there is no texture.
        final Texture _tmpTexture = value.getTexture();
        if (_tmpTexture != null) {
          if (_tmpTexture.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpTexture.getName());
          }
          if (_tmpTexture.getUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpTexture.getUrl());
          }
          // Opacity is a primitive, so it is bound whenever a Texture exists. For example, 0.5 is
          // stored as REAL 0.5.
          stmt.bindDouble(10, _tmpTexture.getOpacity());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Mask maps to columns 11 and 12 the same way, and both are NULL when there is no Mask.
        final Mask _tmpMask = value.getMask();
        if (_tmpMask != null) {
          if (_tmpMask.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpMask.getName());
          }
          if (_tmpMask.getUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpMask.getUrl());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The two booleans are stored as integers. For example, hasGradient true and desaturate
        // false bind 1 and 0 into columns 13 and 14.
        final ImageStyle _tmpImageStyle = value.getImageStyle();
        if (_tmpImageStyle != null) {
          final int _tmp;
          _tmp = _tmpImageStyle.isHasGradient() ? 1 : 0;
          stmt.bindLong(13, _tmp);
          final int _tmp_1;
          _tmp_1 = _tmpImageStyle.getDesaturate() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          if (_tmpImageStyle.getTintBlendMode() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpImageStyle.getTintBlendMode());
          }
        } else {
          // NULL in all three columns marks an absent ImageStyle for the read path.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM theme";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ThemeDTO... themes) {
    // Fails fast if called inside a suspending transaction, because this blocking write would
    // otherwise run outside it.
    db.assertNotSuspendingTransaction();
    // All the given themes are written in one transaction, so a failure partway through leaves
    // none of them stored.
    db.beginTransaction();
    try {
      __insertionAdapterOfThemeDTO.insert(themes);
      // Reached only if every insert succeeded. Without this mark, endTransaction rolls the whole
      // batch back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    db.beginTransaction();
    try {
      // Removes every row of theme. The affected-row count is ignored.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ThemeDTO> getThemes() {
    final String _sql = "SELECT * FROM theme";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing, this
      // throws rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "color1");
      final int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "color2");
      final int _cursorIndexOfColor3 = CursorUtil.getColumnIndexOrThrow(_cursor, "color3");
      final int _cursorIndexOfTextStyle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle1");
      final int _cursorIndexOfTextStyle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle2");
      final int _cursorIndexOfTextStyle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyle3");
      final int _cursorIndexOfTextureName = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_name");
      final int _cursorIndexOfTextureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_url");
      final int _cursorIndexOfTextureOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_opacity");
      final int _cursorIndexOfMaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_name");
      final int _cursorIndexOfMaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_url");
      final int _cursorIndexOfHasGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "has_gradient");
      final int _cursorIndexOfDesaturate = CursorUtil.getColumnIndexOrThrow(_cursor, "desaturate");
      final int _cursorIndexOfTintBlendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tint_blend_mode");
      // Sized to the row count. An empty table yields an empty list, not null.
      final List<ThemeDTO> _result = new ArrayList<ThemeDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThemeDTO _item;
        final String _tmpId;
        // Each string column becomes null when the stored value is SQL NULL, mirroring how bind
        // wrote absent strings.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpColor1;
        if (_cursor.isNull(_cursorIndexOfColor1)) {
          _tmpColor1 = null;
        } else {
          _tmpColor1 = _cursor.getString(_cursorIndexOfColor1);
        }
        final String _tmpColor2;
        if (_cursor.isNull(_cursorIndexOfColor2)) {
          _tmpColor2 = null;
        } else {
          _tmpColor2 = _cursor.getString(_cursorIndexOfColor2);
        }
        final String _tmpColor3;
        if (_cursor.isNull(_cursorIndexOfColor3)) {
          _tmpColor3 = null;
        } else {
          _tmpColor3 = _cursor.getString(_cursorIndexOfColor3);
        }
        final String _tmpTextStyle1;
        if (_cursor.isNull(_cursorIndexOfTextStyle1)) {
          _tmpTextStyle1 = null;
        } else {
          _tmpTextStyle1 = _cursor.getString(_cursorIndexOfTextStyle1);
        }
        final String _tmpTextStyle2;
        if (_cursor.isNull(_cursorIndexOfTextStyle2)) {
          _tmpTextStyle2 = null;
        } else {
          _tmpTextStyle2 = _cursor.getString(_cursorIndexOfTextStyle2);
        }
        final String _tmpTextStyle3;
        if (_cursor.isNull(_cursorIndexOfTextStyle3)) {
          _tmpTextStyle3 = null;
        } else {
          _tmpTextStyle3 = _cursor.getString(_cursorIndexOfTextStyle3);
        }
        final Texture _tmpTexture;
        // A Texture is left null only when all three of its columns are NULL. If any one holds a
        // value, an object is built, and opacity is read with getFloat without a NULL check.
        if (_cursor.isNull(_cursorIndexOfTextureName) && _cursor.isNull(_cursorIndexOfTextureUrl) && _cursor.isNull(_cursorIndexOfTextureOpacity)) {
          _tmpTexture = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfTextureName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfTextureName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfTextureUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfTextureUrl);
          }
          final float _tmpOpacity;
          _tmpOpacity = _cursor.getFloat(_cursorIndexOfTextureOpacity);
          _tmpTexture = new Texture(_tmpName,_tmpUrl,_tmpOpacity);
        }
        final Mask _tmpMask;
        // A Mask is null only when both of its columns are NULL. A row with a name and a NULL url
        // still yields a Mask with a null url.
        if (_cursor.isNull(_cursorIndexOfMaskName) && _cursor.isNull(_cursorIndexOfMaskUrl)) {
          _tmpMask = null;
        } else {
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfMaskName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfMaskName);
          }
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfMaskUrl)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfMaskUrl);
          }
          _tmpMask = new Mask(_tmpName_1,_tmpUrl_1);
        }
        final ImageStyle _tmpImageStyle;
        // Same rule for ImageStyle: it is null only if all three columns are NULL.
        if (_cursor.isNull(_cursorIndexOfHasGradient) && _cursor.isNull(_cursorIndexOfDesaturate) && _cursor.isNull(_cursorIndexOfTintBlendMode)) {
          _tmpImageStyle = null;
        } else {
          final boolean _tmpHasGradient;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasGradient);
          // Any nonzero integer decodes as true, so the stored 1 and 0 read back as true and
          // false.
          _tmpHasGradient = _tmp != 0;
          final boolean _tmpDesaturate;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDesaturate);
          _tmpDesaturate = _tmp_1 != 0;
          final String _tmpTintBlendMode;
          if (_cursor.isNull(_cursorIndexOfTintBlendMode)) {
            _tmpTintBlendMode = null;
          } else {
            _tmpTintBlendMode = _cursor.getString(_cursorIndexOfTintBlendMode);
          }
          _tmpImageStyle = new ImageStyle(_tmpHasGradient,_tmpDesaturate,_tmpTintBlendMode);
        }
        // The constructor order differs from the column order: texture comes after color3 and
        // before the text styles, and mask and imageStyle come last.
        _item = new ThemeDTO(_tmpId,_tmpColor1,_tmpColor2,_tmpColor3,_tmpTexture,_tmpTextStyle1,_tmpTextStyle2,_tmpTextStyle3,_tmpMask,_tmpImageStyle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception alike, closing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getThemesCount() {
    // COUNT(*) returns exactly one row, so the null branches below only matter if the cursor
    // unexpectedly has no row or holds NULL.
    final String _sql = "SELECT COUNT(*) FROM theme";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters, since every column is a plain string, number
  // or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
