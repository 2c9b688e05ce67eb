package app.database.dao;

import android.database.Cursor;

import androidx.room.i0_2;

import com.midelin.app.shared.database.dto.ImageStyle;
import com.midelin.app.shared.database.dto.Mask;
import com.midelin.app.shared.database.dto.Texture;
import com.midelin.app.shared.database.dto.ThemeDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p0.g_2;
import p0.l_2;
import p0.m_2;

/**
 * Implements ThemeDao over the `theme` table. Texture, Mask and ImageStyle are each flattened into
 * prefixed columns of the same row.
 */
public final class ThemeDaoImpl implements ThemeDao {
    private final i0_2 database;
    private final g_2<ThemeDTO> themeDTOInsertionAdapter;
    private final m_2 sharedSQLiteStatement;

    public ThemeDaoImpl(i0_2 database) {
        this.database = database;
        this.themeDTOInsertionAdapter = new g_2<ThemeDTO>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `theme` (`id`,`color1`,`color2`,`color3`,`textStyle1`,`textStyle2`,`textStyle3`,`texture_name`,`texture_url`,`texture_opacity`,`mask_name`,`mask_url`,`has_gradient`,`desaturate`,`tint_blend_mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(t0.m_2 statement, ThemeDTO themeDTO) {
                if (themeDTO.getId() == null) {
                    statement.w0(1);
                } else {
                    statement.V(1, themeDTO.getId());
                }
                if (themeDTO.getColor1() == null) {
                    statement.w0(2);
                } else {
                    statement.V(2, themeDTO.getColor1());
                }
                if (themeDTO.getColor2() == null) {
                    statement.w0(3);
                } else {
                    statement.V(3, themeDTO.getColor2());
                }
                if (themeDTO.getColor3() == null) {
                    statement.w0(4);
                } else {
                    statement.V(4, themeDTO.getColor3());
                }
                if (themeDTO.getTextStyle1() == null) {
                    statement.w0(5);
                } else {
                    statement.V(5, themeDTO.getTextStyle1());
                }
                if (themeDTO.getTextStyle2() == null) {
                    statement.w0(6);
                } else {
                    statement.V(6, themeDTO.getTextStyle2());
                }
                if (themeDTO.getTextStyle3() == null) {
                    statement.w0(7);
                } else {
                    statement.V(7, themeDTO.getTextStyle3());
                }
                Texture texture = themeDTO.getTexture();
                if (texture != null) {
                    if (texture.getName() == null) {
                        statement.w0(8);
                    } else {
                        statement.V(8, texture.getName());
                    }
                    if (texture.getUrl() == null) {
                        statement.w0(9);
                    } else {
                        statement.V(9, texture.getUrl());
                    }
                    // opacity is a primitive float with no null branch. A present Texture
                    // therefore always gives texture_opacity a value and is read back as non-null.
                    statement.o(10, texture.getOpacity());
                } else {
                    statement.w0(8);
                    statement.w0(9);
                    statement.w0(10);
                }
                Mask mask = themeDTO.getMask();
                if (mask != null) {
                    if (mask.getName() == null) {
                        statement.w0(11);
                    } else {
                        statement.V(11, mask.getName());
                    }
                    if (mask.getUrl() == null) {
                        statement.w0(12);
                    } else {
                        statement.V(12, mask.getUrl());
                    }
                } else {
                    statement.w0(11);
                    statement.w0(12);
                }
                ImageStyle imageStyle = themeDTO.getImageStyle();
                if (imageStyle != null) {
                    long j;
                    // Booleans are stored as 1 or 0, and the reader treats any non-zero value as
                    // true. For example, desaturate true is stored as 1.
                    statement.g0(13, (long) (imageStyle.isHasGradient() ? 1 : 0));
                    if (imageStyle.getDesaturate()) {
                        j = 1;
                    } else {
                        j = 0;
                    }
                    statement.g0(14, j);
                    // Both branches return, skipping the null bindings below. Any binding added
                    // after the image style must also go before these returns.
                    if (imageStyle.getTintBlendMode() == null) {
                        statement.w0(15);
                        return;
                    } else {
                        statement.V(15, imageStyle.getTintBlendMode());
                        return;
                    }
                }
                // Reached only when imageStyle is null.
                statement.w0(13);
                statement.w0(14);
                statement.w0(15);
            }
        };
        this.sharedSQLiteStatement = new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM theme";
            }
        };
    }

    @Override
    public void insertThemes(final ThemeDTO... themes) {
        this.database.d();
        this.database.e();
        try {
            // D() is reached only after i(themes) has returned for the whole array. If any theme
            // throws, D() is skipped and i() still runs.
            this.themeDTOInsertionAdapter.i(themes);
            this.database.D();
        } finally {
            this.database.i();
        }
    }

    @Override
    public List<ThemeDTO> getAllThemes() {
        l_2 _statement = l_2.c("SELECT * FROM theme", 0);
        this.database.d();
        Cursor _cursor = r0.c_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r0.b_2.e(_cursor, "id");
            int _cursorIndexOfColor1 = r0.b_2.e(_cursor, "color1");
            int _cursorIndexOfColor2 = r0.b_2.e(_cursor, "color2");
            int _cursorIndexOfColor3 = r0.b_2.e(_cursor, "color3");
            int _cursorIndexOfTextStyle1 = r0.b_2.e(_cursor, "textStyle1");
            int _cursorIndexOfTextStyle2 = r0.b_2.e(_cursor, "textStyle2");
            int _cursorIndexOfTextStyle3 = r0.b_2.e(_cursor, "textStyle3");
            int _cursorIndexOfTextureName = r0.b_2.e(_cursor, "texture_name");
            int _cursorIndexOfTextureUrl = r0.b_2.e(_cursor, "texture_url");
            int _cursorIndexOfTextureOpacity = r0.b_2.e(_cursor, "texture_opacity");
            int _cursorIndexOfMaskName = r0.b_2.e(_cursor, "mask_name");
            int _cursorIndexOfMaskUrl = r0.b_2.e(_cursor, "mask_url");
            int _cursorIndexOfHasGradient = r0.b_2.e(_cursor, "has_gradient");
            int _cursorIndexOfDesaturate = r0.b_2.e(_cursor, "desaturate");
            int _cursorIndexOfTintBlendMode = r0.b_2.e(_cursor, "tint_blend_mode");
            // An empty table gives an empty list.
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
                    // If texture_opacity is NULL while name or url is set, getFloat still runs and
                    // the Texture gets whatever the cursor returns for NULL. hasGradient and
                    // desaturate behave the same way below.
                    float _tmpTextureOpacity = _cursor.getFloat(_cursorIndexOfTextureOpacity);
                    texture = new Texture(_tmpTextureName, _tmpTextureUrl, _tmpTextureOpacity);
                }
                Mask mask;
                // Round trip: a null Mask is written as two NULL columns and read back as null. A
                // Mask whose name and url are both null also comes back as null, not as an empty
                // Mask.
                if (_cursor.isNull(_cursorIndexOfMaskName) && _cursor.isNull(_cursorIndexOfMaskUrl)) {
                    mask = null;
                } else {
                    String _tmpMaskName = _cursor.isNull(_cursorIndexOfMaskName) ? null : _cursor.getString(_cursorIndexOfMaskName);
                    String _tmpMaskUrl = _cursor.isNull(_cursorIndexOfMaskUrl) ? null : _cursor.getString(_cursorIndexOfMaskUrl);
                    mask = new Mask(_tmpMaskName, _tmpMaskUrl);
                }
                ImageStyle imageStyle;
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
                // Constructor order differs from column order. Texture comes right after the three
                // colors, before the text styles, and mask and imageStyle come last.
                _result.add(new ThemeDTO(_tmpId, _tmpColor1, _tmpColor2, _tmpColor3, texture, _tmpTextStyle1, _tmpTextStyle2, _tmpTextStyle3, mask, imageStyle));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    /**
     * Empty because the nested objects are stored as plain columns rather than converted.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Integer getThemeCount() {
        Integer _result;
        // COUNT(*) always yields exactly one row, so the null path is only a fallback.
        l_2 _statement = l_2.c("SELECT COUNT(*) FROM theme", 0);
        this.database.d();
        Cursor _cursor = r0.c_2.b(this.database, _statement, false, null);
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
            _statement.p();
        }
    }
}
