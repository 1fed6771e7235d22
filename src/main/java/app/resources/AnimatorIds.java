/*
 * Holds integer resource ids for four slide animations as mutable static fields.
 */
package app.resources;

/**
 * 动画资源标识符.
 */
public abstract class AnimatorIds {

    public static int slide_in_bottom = 2130772022;
    public static int slide_in_top = 2130772023;
    public static int slide_out_bottom = 2130772024;
    public static int slide_out_top = 2130772025;
}
