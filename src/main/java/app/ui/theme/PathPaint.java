package app.ui.theme;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Class to hold a path and the paint to draw it.
 */
public class PathPaint {
  public Path path;
  public Paint paint;

  /**
   * alpha must be in 0–255.
   */
  public PathPaint(Path path, int paintColor, int alpha) {
    this.path = path;
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(paintColor);
    // Must follow setColor, which also replaces alpha with the color's own alpha byte.
    this.paint.setAlpha(alpha);
    this.paint.setStrokeWidth(0);
  }
}
