/*
 * Tracks vertical movement of two pointers. c() averages their Y positions in the previous and
 * current events, adds the change to panOffsetY and reports it to the listener, starting the
 * gesture through onMoveBegin once b() allows it. e() adds an angle test on the pointers'
 * movement, i() reports onMoveEnd, and g() clears the offset.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.HashSet;

public final class TwoFingerMoveGesture extends b54<TwoFingerMoveGesture.TwoFingerMoveListener>
{
    /**
     * Holds the single value 3, which j() returns.
     */
    public static final HashSet<Integer> SUPPORTED_POINTERS;

    static
    {
        SUPPORTED_POINTERS = new HashSet<>();
        TwoFingerMoveGesture.SUPPORTED_POINTERS.add(3);
    }

    public float angleThreshold;
    public float panThreshold;
    public float panOffsetY;

    public TwoFingerMoveGesture(Context context, kb input)
    {
        super(context, input);
    }

    @Override
    public final HashSet<Integer> j()
    {
        return TwoFingerMoveGesture.SUPPORTED_POINTERS;
    }

    @Override
    public final boolean b(int pointerCount)
    {
        // The pointerCount argument is ignored and super.b always receives 3; the accumulated
        // offset must reach panThreshold in either direction.
        return (Math.abs(panOffsetY) >= panThreshold) && super.b(3);
    }

    @Override
    public final boolean e()
    {
        boolean valid = super.e();
        if ( ! valid)
        {
            p14<Integer, Integer> pointerIds = new p14<>((Integer) l.get(0), (Integer) l.get(1));
            zg3 vectorDelta = m.get(pointerIds);
            // atan2 followed by abs gives 0 to 180 degrees. Example with angleThreshold 20: a
            // delta of c 1, d 1 is 45 degrees and passes, while c 5, d 0 is 0 degrees and fails.
            double angle = Math.abs(Math.atan2(vectorDelta.d, vectorDelta.c));
            angle = Math.toDegrees(angle);
            valid = (angle > angleThreshold) && (180 - angle > angleThreshold);
        }
        return valid;
    }

    @Override
    public final boolean c()
    {
        final MotionEvent curr = e;
        final MotionEvent prev = d;

        final float centerYCurr = (curr.getY(curr.findPointerIndex((Integer) l.get(0))) +
                curr.getY(curr.findPointerIndex((Integer) l.get(1)))) / 2;

        final float centerYPrev = (prev.getY(prev.findPointerIndex((Integer) l.get(0))) +
                prev.getY(prev.findPointerIndex((Integer) l.get(1)))) / 2;

        // Example: previous Ys of 100 and 200 center at 150, and current Ys of 90 and 190 center
        // at 140, so deltaY is 10. Upward motion gives positive values because screen Y grows
        // downward.
        final float deltaY = centerYPrev - centerYCurr;
        panOffsetY += deltaY;

        boolean handled = false;
        if (q && deltaY != 0)
        {
            h.onMove(this, deltaY);
            handled = true;
        }
        else if (b(3))
        {
            handled = h.onMoveBegin(this);
            if (handled) h();
        }
        return handled;
    }

    @Override
    public final void i()
    {
        super.i();
        h.onMoveEnd(this);
    }

    @Override
    public final void g()
    {
        panOffsetY = 0;
    }

    public static class SimpleTwoFingerMoveListener implements TwoFingerMoveListener
    {
        @Override
        public boolean onMoveBegin(TwoFingerMoveGesture detector)
        {
            // Accepts every begin, so the default listener never blocks the gesture.
            return true;
        }

        @Override
        public void onMove(TwoFingerMoveGesture detector, float deltaY)
        {
        }

        @Override
        public void onMoveEnd(TwoFingerMoveGesture detector)
        {
        }
    }

    public interface TwoFingerMoveListener
    {
        boolean onMoveBegin(TwoFingerMoveGesture detector);

        void onMove(TwoFingerMoveGesture detector, float deltaY);

        void onMoveEnd(TwoFingerMoveGesture detector);
    }
}
