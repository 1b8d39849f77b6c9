/*
 * Turns a view about its vertical axis from fromDegrees to toDegrees around (centerX, centerY)
 * while the camera moves along z by depth. Each frame builds the turn with a Camera, damps its
 * perspective by screen density, and shifts the result so the pivot stays put.
 */
package voice.mall;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final boolean reverse;
    public Camera camera;

    public float density = 1;

    public Flip3DAnimation(Context context, float fromDegrees, float toDegrees,
                           float centerX, float centerY, float depth,
                           boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here, so applyTransformation relies on the framework calling initialize first.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;

        // Linear in interpolated time: going from -90 to 0, time 0.5 gives -45.
        float degrees = fromDegrees
                + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse, the z offset grows from 0 to depth; otherwise it shrinks from depth to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        float[] values = {0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F};
        matrix.getValues(values);
        // Index 6 is the x perspective entry; on a density 3 screen it becomes a third.
        values[6] /= density;
        matrix.setValues(values);

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
