/*
 * Holds a fixed crop-frame layout as fractions: the frame's top-left corner, its width and height,
 * where the hint text goes, and the hint text itself. The fields are set only by their
 * initializers and read through getters, so every instance carries the same defaults.
 */
package com.callano.sport.picture;

/**
 * 剪裁框配置：左上角 xy、宽、高及提示文字位置均为相对比例，
 * 默认提示文字：请将车架号放入框内
 */
public class CropBean {
    /**
     * X轴占宽度比
     */
    private float leftPointX = 0f;

    /**
     * Y轴占比
     */
    private float leftPointY = 0.4f;

    /**
     * 宽占比
     */
    private float rectWidth = 1;

    /**
     * 高占比
     */
    private float rectHeight = 0.15f;

    /**
     * 文字横轴
     */
    private float namePositionX = 0.3f;

    /**
     * 文字纵轴
     */
    private float namePositionY = 0.62f;


    /**
     * 文字
     */
    private String hintName = "请将车架号放入框内";


    public String getHintName() {
        return hintName;
    }


    /**
     * Lists all seven fields, with the hint text in quotes.
     */
    @Override
    public String toString() {
        return "CropBean{" +
                "leftPointX=" + leftPointX +
                ", leftPointY=" + leftPointY +
                ", rectWidth=" + rectWidth +
                ", rectHeight=" + rectHeight +
                ", namePositionX=" + namePositionX +
                ", namePositionY=" + namePositionY +
                ", hintName='" + hintName + '\'' +
                '}';
    }

    /**
     * The default 0 with a width fraction of 1 makes the frame span the whole horizontal extent.
     */
    public float getLeftPointX() {
        return leftPointX;
    }

    /**
     * With the defaults the frame runs from 0.4 to 0.4 + 0.15 = 0.55 on the Y axis, so the hint at
     * 0.62 sits below it.
     */
    public float getLeftPointY() {
        return leftPointY;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public float getRectHeight() {
        return rectHeight;
    }

    public float getNamePositionX() {
        return namePositionX;
    }

    public float getNamePositionY() {
        return namePositionY;
    }
}
