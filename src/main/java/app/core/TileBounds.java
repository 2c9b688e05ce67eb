package app.core;

import android.graphics.Rect;

public class TileBounds {

    /**
     * Returns the bounds of the specified tile. The column is the tile index modulo the tile
     * dimension.
     */
    public static Rect getTileRect(int tile, int totalTileCount, int tileDimension) {
        int columnIndex = tile % tileDimension;

        return computeRect(tile, totalTileCount, tileDimension, columnIndex);
    }

    public static Rect computeRect(
            int tile, int totalTileCount, int tileDimension, int columnIndex) {
        Rect rect = new Rect();

        // Integer math with the multiplication done before the division. E.g. tile 5, total 100,
        // dimension 4 gives column 1, left 25, right 50. A dimension of 0 throws
        // ArithmeticException.
        rect.left = columnIndex * totalTileCount / tileDimension;
        rect.right = (columnIndex + 1) * totalTileCount / tileDimension;

        // Top is set only for the first row; other tiles keep the Rect default of 0.
        if (tile < tileDimension) {
            rect.top = totalTileCount;
        }

        rect.bottom = totalTileCount;

        return rect;
    }
}
