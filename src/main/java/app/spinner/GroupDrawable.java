/*
 * Builds a spinner drawable out of child drawables that the subclass creates at construction. Each
 * child gets this group as its callback, receives the group's bounds and base color, and is drawn
 * after the group's own content. Children are started and stopped along with the group. The group
 * creates no animator and draws nothing of its own, and it reports running while it or any child
 * is running.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.anim.AnimatorHelper;

public abstract class GroupDrawable extends SpinnerBaseDrawable {

     /**
      * Holds the value given to setBaseColor, which getBaseColor returns.
      */
     public int alpha;
    public SpinnerBaseDrawable[] children;


    /**
     * createChildren runs from this constructor before subclass field initializers, so it must not
     * rely on subclass fields.
     */
    public GroupDrawable(){
        children=createChildren();
        attachChildren();
        onChildrenCreated(children);
    }

    public void onChildrenCreated(SpinnerBaseDrawable... children) {

    }
    public abstract SpinnerBaseDrawable[] createChildren();

    public final void attachChildren() {
        if (children == null) return;
        // Setting this group as each child's Drawable callback lets a child's invalidate redraw
        // the group.
        for (SpinnerBaseDrawable child : children)
            child.setCallback(this);
    }

    @Override
    public void drawContent(Canvas c) {

    }

    public void drawChildren(Canvas canvas) {
        if (children == null) return;
        for (int i = 0; i < children.length; i++) {
            SpinnerBaseDrawable child = children[i];

            // Save and restore stop any canvas transform a child applies from leaking into the
            // next child.
            int saveCount = canvas.save();

            child.draw(canvas);

            canvas.restoreToCount(saveCount);

        }
    }

    public SpinnerBaseDrawable getChild(int index) {
        return children == null ? null : children[index];
    }
    public int getChildCount() {
        return children == null ? 0 : children.length;
    }
    @Override
    public int getBaseColor() {
        return alpha;
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        drawChildren(canvas);
    }

    @Override
    public boolean isRunning() {
        return AnimatorHelper.anyRunning(children) || super.isRunning();
    }


    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Requires children to be non-null, and gives every child the full group bounds.
        for (SpinnerBaseDrawable child : children)
            child.setBounds(bounds);
    }
    @Override
    public ValueAnimator createAnimator() {
        // The group has no motion of its own; the children's animators, started in start, supply
        // it.
        return null;
    }
    @Override
    public void start() {
        super.start();
        AnimatorHelper.startAll(children);
    }
    @Override
    public void stop() {
        super.stop();
        AnimatorHelper.stopAll(children);
    }
    @Override
    public void setBaseColor(int baseColor) {
        alpha = baseColor;
        for (int i = 0; i < getChildCount(); i++) {
            // Passes the color to every child so the whole spinner changes color together.
            getChild(i).setBaseColor(baseColor);
        }
    }
}
