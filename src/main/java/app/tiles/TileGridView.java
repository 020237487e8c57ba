/*
 * Lays out a grid of 4 columns by rowCount square cells centered in a screen-sized rectangle,
 * creates one button view per cell through ButtonFactory, and draws everything itself. onDraw
 * paints a rounded black panel, a translucent tint and an outline in the launcher's button color,
 * then draws each button view, scaled into its cell, directly onto the canvas. The constructor
 * computes cells, scale and offset once; buildTiles clears and refills tiles, so calling it again
 * recreates the views with the current theme while the cell geometry stays fixed.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.lw.hitechlauncher3.Launcher;

import java.util.ArrayList;
import java.util.List;

import buttons.ButtonFactory;
import themes.ItemInfo;

public final class TileGridView extends View {
    /**
     * One RectF per grid slot in row-major order; index i here pairs with index i in tiles during
     * onDraw.
     */
    public final ArrayList cells;
    public final ArrayList tiles;
    public final Paint paint;
    public final RectF bounds;

    /**
     * Ratio of the cell size to the launcher tile size; offset is half the size lost when a
     * launcher tile is shrunk by that ratio.
     */
    public final float scale;
    public final float offset;

    public final int columns;
    public final int rows;
    public final List items;
    public final Context context;

    /**
     * Read by buildTiles, so replacing it takes effect only after buildTiles runs again.
     */
    public ItemInfo theme;

    public TileGridView(Context context, int screenWidth, int screenHeight, ArrayList tileLabels, ItemInfo themeInfo, int rowCount) {
        super(context);
        this.items = tileLabels;
        this.theme = themeInfo;
        this.rows = rowCount;
        columns = 4;

        setWillNotDraw(false);

        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.RED);

        this.cells = new ArrayList<>();

        bounds = new RectF(0f, 0f, screenWidth, screenHeight);

        // Example for a 1000x1000 screen: grid width 850, left padding 75, gap 42.5 and tile size
        // 159.375.
        int gridWidth = screenWidth * 85 / 100;
        int leftPadding = (screenWidth - gridWidth) / 2;

        float gap = gridWidth * 0.05f;
        // Four tiles and five gaps (an outer margin on each side plus three between tiles) fill
        // the grid width.
        float tileSize = (gridWidth - 5 * gap) / 4;

        // Calculate total height
        int totalHeight = (int)(rowCount * tileSize + (rowCount + 1) * gap);
        // Calculate top padding
        int topPadding = (screenHeight - totalHeight) / 2;

        // Continuing the example with 2 rows: total height 446, top padding 277; a grid taller
        // than the screen makes the padding negative and the grid overflows both edges.
        float currentY = topPadding + gap;
        for (int row = 0; row < rowCount; row++) {
            // Start each row at the left edge of the grid
            float currentX = leftPadding + gap;
            for (int col = 0; col < 4; col++) {
                RectF tile = new RectF();
                tile.left = currentX;
                tile.top = currentY;
                tile.right = currentX + tileSize;
                tile.bottom = currentY + tileSize;
                this.cells.add(tile);
                currentX = tile.right + gap;
            }
            currentY = currentY + tileSize + gap;
        }

        //Get the scale factor and offsets for the tile content
        scale = tileSize / Launcher.instance.getTileSize();
        // With a launcher tile size of 200 and the example tile size, scale is 0.796875 and offset
        // is 20.3125.
        offset = (Launcher.instance.getTileSize() - (Launcher.instance.getTileSize() * scale)) / 2f;

        this.tiles = new ArrayList();
        this.buildTiles();
    }

    public final void buildTiles(){
        tiles.clear();
        // Gradient colors of the current theme
        int[] drawColors = new int[2];
        // The selected color theme must have at least two hex color strings, or indexing or
        // parsing fails.
        String[] colors = this.theme.colorThemes
                .get(this.theme.themeIndex).colors;
        drawColors[0] = Color.parseColor("#" + colors[0]);
        drawColors[1] = Color.parseColor("#" + colors[1]);
        float[] positions = { 0f, 1f };

        // The gradient is created but not applied to the paint
        new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, drawColors, positions, Shader.TileMode.CLAMP);

        // Create the Views and add them to the grid tile container
        for (int index = 0; index < rows * columns; index++) {
            // items must hold at least rows*4 String labels, otherwise get throws
            // IndexOutOfBoundsException or the cast fails.
            View tile = ButtonFactory.createButton((String) items.get(index), context, this.theme);
            tiles.add(tile);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // The same rounded rectangle, with corners at 7% of its width, is drawn three times: an
        // opaque black base, a tint with 0x33 alpha, then a 2-pixel outline in full color.
        canvas.drawRoundRect(bounds,
                bounds.width() * 0.07f,
                bounds.width() * 0.07f,
                this.paint);

        this.paint.setColor(Color.parseColor("#33" + Launcher.instance.getButtonColorCode()));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds,
                bounds.width() * 0.07f,
                bounds.width() * 0.07f,
                this.paint);

        this.paint.setColor(Color.parseColor("#" + Launcher.instance.getButtonColorCode()));
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds,
                bounds.width() * 0.07f,
                bounds.width() * 0.07f,
                this.paint);

        // For each cell the canvas is scaled about the cell center and then translated by the
        // cell's corner minus offset before the button view draws itself.
        for (int i = 0; i < cells.size(); i++) {
            canvas.save();

            float cellCenterX = ((RectF)cells.get(i)).centerX();
            float cellCenterY = ((RectF)cells.get(i)).centerY();

            canvas.scale(scale, scale, cellCenterX, cellCenterY);

            float x = ((RectF)cells.get(i)).left - offset;
            float y = ((RectF)cells.get(i)).top - offset;

            canvas.translate(x, y);
            View tile = (View)tiles.get(i);
            tile.draw(canvas);
            // Restoring drops this cell's scale and translation so the next cell starts from the
            // untransformed canvas.
            canvas.restore();
        }
    }
}
