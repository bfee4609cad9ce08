package cn.wandersnail.universaldebugging.ui.tools.dice;

import android.graphics.Bitmap;

import java.util.Random;

public class DiceBounds {
    private int height;
    private int width;
    private int x, y;
    // To generate random start position
    private static final Random random = new Random();

    // Init the bounds with the photo dimensions
    DiceBounds(int screenWidth, int screenHeight, Bitmap dicePic) {
        // Position is drawn at random so the whole picture fits on screen. nextInt needs a
        // positive bound, so the screen must be larger than the picture in each direction.
        width = dicePic.getWidth();
        height = dicePic.getHeight();
        // 随机生成骰子的位置
        x = random.nextInt(screenWidth - width);
        y = random.nextInt(screenHeight - height);
    }

    public void setY(int coordY) {
        y = coordY;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    // Check for collision, return true if no collision occurs, return false if collides
    boolean overlaps(DiceBounds location) {
        // diffX represents the difference in the x values
        // diffY represents the difference in the y values
        int diffX = Math.abs(x - location.x);
        int diffY = Math.abs(y - location.y);

        // Uses only this box's size. With width 100 and height 100, diffX 80 and diffY 40 give
        // false, while diffY 150 gives true.
        return !(diffX < width && diffY < height);
    }

    void setHeight(int h) {
        height = h;
    }

    public void setX(int coordX) {
        x = coordX;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    void setWidth(int w) {
        width = w;
    }
}
