package app.graphics;

/** A layer session drawn in one colour (ARGB), which its item's draw parameters carry. */
public interface RenderItemColor {
    int color();
}
