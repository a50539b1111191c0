/*
 * Draws indicator shapes onto a Canvas by delegating to ten drawer objects built in the
 * constructor. All of them share one fill Paint and the same DrawStyle. Callers set the level and
 * x/y offsets through setValues, and each draw method passes the stored values on with its canvas
 * and, for all but drawBase, an AnimationValue. Which method to call is left to the caller.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import animdata.AnimationValue;
import indicator.DrawStyle;
import p4.ArcDrawer;
import p4.BaseDrawer;
import p4.CircleDrawer;
import p4.DiamondDrawer;
import p4.LineDrawer;
import p4.PillDrawer;
import p4.RingDrawer;
import p4.SquareDrawer;
import p4.TriangleDrawer;
import p4.WedgeDrawer;

public class ShapeRenderer {
    public BaseDrawer baseDrawer;
    public CircleDrawer circleDrawer;
    public WedgeDrawer wedgeDrawer;
    public SquareDrawer squareDrawer;
    public TriangleDrawer triangleDrawer;
    public ArcDrawer arcDrawer;
    public DiamondDrawer diamondDrawer;
    public RingDrawer ringDrawer;
    public PillDrawer pillDrawer;
    public LineDrawer lineDrawer;

    /**
     * Level goes to the base, circle, arc, wedge, line and pill drawers; the ring, triangle,
     * diamond and square drawers take only the offsets.
     */
    public int level;
    public int offsetX;
    public int offsetY;

    /**
     * Every drawer is built here, so the null guards in the draw methods pass unless a public
     * field is later set to null.
     */
    public ShapeRenderer(@NonNull DrawStyle styling) {
        // The same Paint instance, filled and anti-aliased, is handed to every drawer.
        final Paint styling1 = new Paint();
        styling1.setStyle(Paint.Style.FILL);
        styling1.setAntiAlias(true);

        baseDrawer = new BaseDrawer(styling1, styling);
        circleDrawer = new CircleDrawer(styling1, styling);
        wedgeDrawer = new WedgeDrawer(styling1, styling);
        squareDrawer = new SquareDrawer(styling1, styling);
        triangleDrawer = new TriangleDrawer(styling1, styling);
        arcDrawer = new ArcDrawer(styling1, styling);
        diamondDrawer = new DiamondDrawer(styling1, styling);
        ringDrawer = new RingDrawer(styling1, styling);
        pillDrawer = new PillDrawer(styling1, styling);
        lineDrawer = new LineDrawer(styling1, styling);

    }

    /**
     * Takes no AnimationValue and passes isSelected to the base drawer along with the level and
     * offsets.
     */
    public void drawBase(@NonNull Canvas canvas, boolean isSelected) {
        if (circleDrawer != null) {
            baseDrawer.draw(canvas, level, isSelected, offsetX, offsetY);
        }
    }

    public void drawCircle(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (circleDrawer != null) {
            circleDrawer.draw(canvas, animationValue, level, offsetX, offsetY);
        }
    }

    public void drawRing(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (ringDrawer != null) {
            ringDrawer.draw(canvas, animationValue, offsetX, offsetY);
        }
    }

    public void drawArc(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (arcDrawer != null) {
            arcDrawer.draw(canvas, animationValue, level, offsetX, offsetY);
        }
    }

    public void drawWedge(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (wedgeDrawer != null) {
            wedgeDrawer.draw(canvas, animationValue, level, offsetX, offsetY);
        }
    }

    public void drawLine(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (lineDrawer != null) {
            lineDrawer.draw(canvas, animationValue, level, offsetX, offsetY);
        }
    }

    public void drawTriangle(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (triangleDrawer != null) {
            triangleDrawer.draw(canvas, animationValue, offsetX, offsetY);
        }
    }

    public void drawPill(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (pillDrawer != null) {
            pillDrawer.draw(canvas, animationValue, level, offsetX, offsetY);
        }
    }

    public void drawDiamond(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (diamondDrawer != null) {
            diamondDrawer.draw(canvas, animationValue, offsetX, offsetY);
        }
    }

    public void drawSquare(@NonNull Canvas canvas, @NonNull AnimationValue animationValue) {
        if (squareDrawer != null) {
            squareDrawer.draw(canvas, animationValue, offsetX, offsetY);
        }
    }

    /**
     * The values stay until the next call. For example, setValues(2, 10, 20) makes every later
     * draw use level 2 at offset (10, 20).
     */
    public void setValues(int level, int offsetX, int offsetY) {
        this.level = level;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
