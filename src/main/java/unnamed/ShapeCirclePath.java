/*
 * Builds a rounded corner as a quarter circle. The radius is f times f2, and the arc sweeps 90
 * degrees from 180 inside a square whose side is twice the radius.
 */
package unnamed;

public final class ShapeCirclePath extends BaseUtils {
    @Override // unnamed.BaseUtils
    public final void buildCorner(PathBuilder pb, float f, float f2) {
        float f3 = f * f2;
        pb.startCorner(f3, 180.0f, 90.0f);
        float f4 = 2.0f * f3;
        PathBuilder.ArcSegment arcSegment = new PathBuilder.ArcSegment(0.0f, 0.0f, f4, f4);
        arcSegment.startAngle = 180.0f;
        arcSegment.sweepAngle = 90.0f;
        pb.arcs.add(arcSegment);
        PathBuilder.PathOperation pathOperation = new PathBuilder.PathOperation(arcSegment);
        float f5 = 180.0f + 90.0f;
        float f6 = 90.0f;
        boolean z = f6 < 0.0f;
        float f7 = z ? (180.0f + f5) % 360.0f : f5;
        pb.setAngle(z ? (180.0f + 180.0f) % 360.0f : 180.0f);
        pb.operations.add(pathOperation);
        pb.startAngle = f7;
        double radians = Math.toRadians((180.0f + f6) % 360.0f);
        // The end angle is 270 degrees, so the end point is the top centre of the arc's box. For
        // example, radius 5 gives about (5, 0).
        pb.endX = ((f4 - 0.0f) / 2.0f) * ((float) Math.cos(radians)) + ((0.0f + f4) * 0.5f);
        pb.endY = (((f4 - 0.0f) / 2.0f) * ((float) Math.sin(radians))) + ((0.0f + f4) * 0.5f);
    }
}
