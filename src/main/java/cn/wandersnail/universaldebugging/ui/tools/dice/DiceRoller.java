/*
 * Moves a caller-owned list of dice one frame per step. launch gives every die random directions,
 * path lengths and a face, and marks it rolling; step moves each rolling die by its path values,
 * shrinking them by one per frame, and turns it back at a border or away from a die it touches.
 * Once both paths are used up, a die crawls one unit per axis until it is inside both borders and
 * clear of contacts, and then it stops. Dices calls step under its own lock from its draw thread.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

import java.util.List;
import java.util.Random;

public class DiceRoller {
    /**
     * This is the list Dices clears and refills, not a copy, so every call sees the current dice.
     */
    private final List<Dice> dices;

    private final Random random = new Random();

    DiceRoller(List<Dice> dices) {
        this.dices = dices;
        launch();
    }

    //骰子碰撞方向 方法
    private int findCollision(int index) {
        for (int i = 0; i < dices.size(); i++) {
            // Skipping index stops a die from matching itself; the first match in list order wins,
            // using the same collidesWith test Dices uses to reject new dice.
            if (!dices.get(index).collidesWith(dices.get(i)) && (index != i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isInsideHorizontal(int index) {
        // Bounds the value Dices draws as the bitmap's top: with screen height 1000 and picture
        // height 100, it passes from 0 to 900 inclusive.
        return !(dices.get(index).getPicWidth() > (dices.get(index).getScreenHeight() - dices.get(index).getPicHeight()))
                && !(dices.get(index).getPicWidth() < 0);
    }

    // True if die is within the vertical borders
    private boolean isInsideVertical(int index) {
        //dices.get(index).getLeft() 表示的是骰子图片的宽度
        return !(dices.get(index).getTop() > (dices.get(index).getScreenWidth() - dices.get(index).getLeft()))
                && !(dices.get(index).getTop() < 0);
    }

    //停止的条件
    private boolean canStop(int index) {
        return (isInsideVertical(index) && isInsideHorizontal(index) && findCollision(index) == -1);
    }

    private void stepX(int index) {
        // here 应该就表示骰子的位置坐标了
        dices.get(index).setTop(dices.get(index).getPicWidth() + (dices.get(index).getOrientationY() * dices.get(index).getPathY()));
        // The path shrinks by one per call and is clamped at 0: pathY 3 gives moves of 3, 2, 1,
        // then 0.
        if (dices.get(index).getPathY() < 1) {
            dices.get(index).setPathY(0);
        } else {
            dices.get(index).setPathY(dices.get(index).getPathY() - 1);
        }
    }

    private void stepY(int index) {
        dices.get(index).setLeft(dices.get(index).getTop() + (dices.get(index).getOrientationX() * dices.get(index).getPathX()));
        if (dices.get(index).getPathX() < 1) {
            dices.get(index).setPathX(0);
        } else {
            dices.get(index).setPathX(dices.get(index).getPathX() - 1);
        }
    }

    // Methods for applying motion

    //骰子移动
    public void step() {
        for (int i = 0; i < dices.size(); i++) {
            // Paths used up: keep moving until the die can stop
            if (dices.get(i).getPathX() <= 0 && dices.get(i).getPathY() <= 0) {
                // Both paths are used up but the die has not settled, so each zero path is set to
                // 1 and the die crawls one unit per step in its current directions until canStop
                // holds.
                if (!canStop(i)) {
                    if (dices.get(i).getPathX() == 0) {
                        dices.get(i).setPathX(1);
                    }
                    if (dices.get(i).getPathY() == 0) {
                        dices.get(i).setPathY(1);
                    }
                } else {
                    // When can stop
                    dices.get(i).setRolling(false);
                }
            }

            if (dices.get(i).isRolling()) {

                stepY(i);

                // 表示骰子就在水平方向撞到边界了..
                if (!isInsideVertical(i)) {
                    // The direction is forced to +1 at or below 0 and to -1 at or past the far
                    // edge, rather than flipped, so a die that stays outside for several steps
                    // keeps heading inward.
                    if (dices.get(i).getTop() <= 0) {
                        dices.get(i).setOrientationX(1);
                    } else if (dices.get(i).getTop() >= dices.get(i).getScreenWidth() - dices.get(i).getLeft()) {
                        dices.get(i).setOrientationX(-1);
                    }
                } else {
                    // 针对骰子碰撞
                    if (findCollision(i) != -1) {
                        // The die with the smaller or equal getTop() takes -1 and the other takes
                        // +1, so a colliding pair moves apart on this axis.
                        if (dices.get(i).getTop() <= dices.get(findCollision(i)).getTop()) {
                            dices.get(i).setOrientationX(-1);
                        } else {
                            dices.get(i).setOrientationX(1);
                        }
                    }
                }

                stepX(i);

                // 表示骰子就在垂直方向撞到边界了..
                if (!isInsideHorizontal(i)) {
                    if (dices.get(i).getPicWidth() <= 0) {
                        dices.get(i).setOrientationY(1);
                    } else if (dices.get(i).getPicWidth() >= dices.get(i).getScreenHeight() - dices.get(i).getPicHeight()) {
                        dices.get(i).setOrientationY(-1);
                    }
                } else {
                    if (findCollision(i) != -1) {
                        if (dices.get(i).getPicWidth() <= dices.get(findCollision(i)).getPicWidth()) {
                            dices.get(i).setOrientationY(-1);
                        } else {
                            dices.get(i).setOrientationY(1);
                        }
                    }
                }

            }

        }

    }

    // Methods for rolling, initializes the dice rolls
    public void launch() {
        // nextInt(30) + 10 gives paths from 10 to 39; shrinking by one per step, a path of 10
        // covers 10 + 9 + ... + 1 = 55 units before the crawl phase.
        for (int i = 0; i < dices.size(); i++) {
            // Random direction
            dices.get(i).setOrientationX(random.nextInt(2) == 0 ? 1 : -1);
            dices.get(i).setOrientationY(random.nextInt(2) == 0 ? 1 : -1);

            // Randomize value for x and y path
            // 获取骰子图片水平移动的距离
            dices.get(i).setPathX(random.nextInt(30) + 10);
            // 获取骰子图片垂直移动的距离
            dices.get(i).setPathY(random.nextInt(30) + 10);
            // Randomize face shown

            dices.get(i).getFace().setFaceIndex(random.nextInt(6));

            dices.get(i).setRolling(true);
        }
    }

    // True if all dices are inside the borders and don't collide

    boolean allSettled() {
        for (int i = 0; i < dices.size(); i++) {
            if (!isInsideVertical(i) || !isInsideHorizontal(i)
                    || findCollision(i) != -1) {
                return false;
            }
        }
        return true;
    }

}
