/*
 * Declares theme storage access: a row count, bulk insert and full read.
 */
package app.database.dao;

import com.midelin.app.shared.database.dto.ThemeDTO;

import java.util.List;

public interface ThemeDao {

    Integer getThemeCount();

    void insertThemes(ThemeDTO... themes);

    List<ThemeDTO> getAllThemes();

}
