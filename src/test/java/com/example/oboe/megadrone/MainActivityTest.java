/*
 * Robolectric tests that drive MainActivity with spinner selections and synthetic touch events,
 * then check the views it updates and the audio it produces. The audio is checked through the file
 * named by MEGADRONE_OUT, which the audio device keeps extending with 32-bit floats at RATE
 * samples per second. Each test starts from launch, which records the keyboard's top and bottom
 * screen rows, and the touch helpers place fingers on those rows. Tests that measure pitch first
 * call quietSine, so that the output is a dry sine that zero-crossing counting can read. The
 * pitch, peak and power helpers analyse a block that samples returns after skipping SETTLE
 * samples.
 */
package com.example.oboe.megadrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.minitunes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The environment variable must be set: new File(null) throws NullPointerException, which
     * fails the class before any test runs.
     */
    private static final File OUT = new File(System.getenv("MEGADRONE_OUT"));
    private static final int RATE = 48000;
    // Samples skipped after an action: the buffer in flight and the voices' 5 ms glide.
    private static final int SETTLE = 960;
    /**
     * In the tests below, highlight follows the first finger and highlight2 the second; all ten
     * are checked together where every one must be hidden.
     */
    private static final int[] HIGHLIGHTS = {R.id.highlight, R.id.highlight2, R.id.highlight3,
            R.id.highlight4, R.id.highlight5, R.id.highlight6, R.id.highlight7, R.id.highlight8,
            R.id.highlight9, R.id.highlight10};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Screen rows of the keyboard's first and last pixel; bottom is kept inside the keys by the
     * minus one, and the level test expects a finger there to be louder than one at top.
     */
    private float top;
    private float bottom;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume; idle then runs the
        // main-looper tasks that these posted, so sizes and spinner callbacks are settled before
        // anything is measured.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        int[] location = new int[2];
        activity.keyboard.getLocationOnScreen(location);
        top = location[1];
        bottom = top + activity.keyboard.getHeight() - 1;
    }

    @Test
    public void appStartsWithThirteenKeysAndFirstSelections() {
        assertEquals(13, activity.keyboard.getChildCount());
        // The key width is screenwidth / 13 in integer division, checked on the last key, index
        // 12.
        assertEquals(activity.screenwidth / 13, activity.keyboard.getChildAt(12).getWidth());
        assertEquals("13", spinner(R.id.spinner).getSelectedItem());
        assertEquals("Sawtooth", spinner(R.id.spinner2).getSelectedItem());
        assertEquals("110 Hz", spinner(R.id.spinner3).getSelectedItem());
        assertEquals("MidEast-Mohajira", spinner(R.id.spinner4).getSelectedItem());
        assertTrue(((Switch) activity.findViewById(R.id.switch1)).isChecked());
        for (int id : HIGHLIGHTS) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void choosingKeyCountRebuildsKeyboardAndHidesHighlights() {
        // A finger is held down first, so the test shows that rebuilding the keyboard also hides a
        // highlight that was showing.
        touch(MotionEvent.ACTION_DOWN, bottom, 60);
        select(R.id.spinner, 4);
        assertEquals(5, activity.keyboard.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.screenwidth / 5, activity.keyboard.getChildAt(i).getWidth());
        }
        for (int id : HIGHLIGHTS) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void eachFingerMovesItsOwnHighlight() {
        // With a key width of 24, as screenwidth 320 would give, x = 60, 110 and 210 fall on keys
        // 2, 4 and 8, which are the highlight positions asserted below.
        int key = activity.screenwidth / 13;
        View first = activity.findViewById(R.id.highlight);
        View second = activity.findViewById(R.id.highlight2);
        touch(MotionEvent.ACTION_DOWN, bottom, 60);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(2 * key, first.getX(), 0);
        touch(MotionEvent.ACTION_MOVE, bottom, 110);
        assertEquals(4 * key, first.getX(), 0);
        // The event carries both pointers; the first stays at 110, so its highlight must not move.
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), bottom, 110, 210);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(8 * key, second.getX(), 0);
        assertEquals(4 * key, first.getX(), 0);
        touch(pointer(MotionEvent.ACTION_POINTER_UP, 1), bottom, 110, 210);
        assertEquals(View.INVISIBLE, second.getVisibility());
        assertEquals(View.VISIBLE, first.getVisibility());
        touch(MotionEvent.ACTION_UP, bottom, 110);
        assertEquals(View.INVISIBLE, first.getVisibility());
    }

    @Test
    public void scaleSpinnerListsEveryScaleInOrder() {
        Spinner scales = spinner(R.id.spinner4);
        // The count and the item-by-item loop tie the spinner's entries to activity.scales, in the
        // same order.
        assertEquals(168, scales.getCount());
        for (int i = 0; i < 168; i++) {
            assertEquals(activity.scales.get(i).name, scales.getItemAtPosition(i));
        }
        assertEquals("Africa-Bapare", scales.getItemAtPosition(167));
        // Every key stays below the 48 kHz stream's Nyquist frequency at the highest base, 3520 Hz.
        for (Scale scale : activity.scales) {
            for (double note : scale.notes) {
                // Cents become a ratio as 2^(c/1200), so 1200 cents gives 2; the bound 3520 *
                // ratio < 24000 allows ratios up to about 6.8.
                double ratio = scale.isCent ? Math.pow(2, note / 1200) : note;
                assertTrue(scale.name, ratio > 1 && 3520 * ratio < RATE / 2);
            }
        }
    }

    @Test
    public void fingerSoundsKeyPitchOfCentsAndRatioScales() throws Exception {
        quietSine();
        select(R.id.spinner3, 3);
        select(R.id.spinner4, 0);
        // The expected frequency is the selected scale's note for the key under x = 60, placed
        // above the 440 Hz base.
        assertEquals(440 * Math.pow(2, 502.17478 / 1200), pitchOfFingerAt(60), 0.5);
        // With reverb off, the output is exactly zero once SETTLE samples have passed after the
        // finger lifts.
        assertEquals(0, peak(samples(960)), 0);
        select(R.id.spinner4, 2);
        // Scale 2 holds ratios, so the same key gives 440 * 4/3, about 586.7 Hz.
        assertEquals(440 * 1.3333333333333333, pitchOfFingerAt(60), 0.5);
    }

    @Test
    public void keyAndLevelFollowTheFinger() throws Exception {
        quietSine();
        select(R.id.spinner3, 3);
        select(R.id.spinner4, 129);
        // Past the last key's width, but on the screen: the last key, 1200 cents up.
        touch(MotionEvent.ACTION_DOWN, top, activity.screenwidth - 3);
        float[] atTop = samples(4800);
        // Base 440 Hz at 1200 cents above gives 880 Hz.
        assertEquals(880, pitch(atTop), 0.5);
        touch(MotionEvent.ACTION_MOVE, bottom, activity.screenwidth - 3);
        float[] atBottom = samples(4800);
        touch(MotionEvent.ACTION_UP, bottom, activity.screenwidth - 3);
        assertTrue(peak(atTop) > 0.1);
        // Moving the same finger to the bottom row must more than double the peak, so the vertical
        // position sets the level.
        assertTrue(peak(atBottom) > 2 * peak(atTop));
    }

    @Test
    public void baseFrequencyAndKeyCountMoveThePitch() throws Exception {
        quietSine();
        select(R.id.spinner4, 0);
        select(R.id.spinner3, 2);
        double at220 = pitchOfFingerAt(60);
        select(R.id.spinner3, 3);
        // Selection 2 of the base spinner must be half of selection 3, so the same key doubles in
        // pitch.
        assertEquals(2 * at220, pitchOfFingerAt(60), 0.5);
        // With 5 keys, x = 60 lies on the first key instead of the third.
        select(R.id.spinner, 4);
        assertEquals(440 * Math.pow(2, 153.26216 / 1200), pitchOfFingerAt(60), 0.5);
    }

    @Test
    public void waveformsDifferAndReverbLeavesATail() throws Exception {
        quietSine();
        select(R.id.spinner3, 1);
        touch(MotionEvent.ACTION_DOWN, bottom, 60);
        // Each wave by its ratio of RMS to peak, and by its largest step between two samples.
        double[][] expected = {{Math.sqrt(0.5), 0}, {Math.sqrt(1 / 3.0), 0}, {Math.sqrt(1 / 3.0), 1},
                {1, 1}};
        for (int mode = 0; mode < 4; mode++) {
            select(R.id.spinner2, mode);
            float[] s = samples(4800);
            double sum = 0;
            double step = 0;
            for (int i = 1; i < s.length; i++) {
                sum += s[i] * s[i];
                step = Math.max(step, Math.abs(s[i] - s[i - 1]));
            }
            assertEquals("wave " + mode, expected[mode][0], Math.sqrt(sum / s.length) / peak(s), 0.02);
            // A step larger than the peak counts as a jump (1), so only a discontinuous wave
            // passes as 1.
            assertEquals("wave " + mode, expected[mode][1], step / peak(s) > 1 ? 1 : 0, 0);
        }
        touch(MotionEvent.ACTION_UP, bottom, 60);
        assertEquals(0, peak(samples(960)), 0);
        Switch reverb = activity.findViewById(R.id.switch1);
        // With reverb on, the signal must still be above 0.01 after release, where the dry case
        // above was exactly 0.
        reverb.setChecked(true);
        touch(MotionEvent.ACTION_DOWN, bottom, 60);
        samples(4800);
        touch(MotionEvent.ACTION_UP, bottom, 60);
        assertTrue(peak(samples(960)) > 0.01);
    }

    @Test
    public void twoFingersSoundBothPitchesWithinRange() throws Exception {
        quietSine();
        select(R.id.spinner3, 3);
        select(R.id.spinner4, 2);
        // x = 10 is key 0 (ratio 1.0833, about 476.7 Hz) and x = 160 is the seventh key (ratio 2,
        // 880 Hz); 660 Hz is a frequency neither finger plays.
        touch(MotionEvent.ACTION_DOWN, bottom, 10);
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), bottom, 10, 160);
        float[] s = samples(4800);
        touch(pointer(MotionEvent.ACTION_POINTER_UP, 1), bottom, 10, 160);
        touch(MotionEvent.ACTION_UP, bottom, 10);
        // The summed voices must stay within full scale.
        assertTrue(peak(s) <= 1);
        double first = power(s, 440 * 1.0833333333333333);
        double seventh = power(s, 880);
        double neither = power(s, 660);
        assertTrue(first + " " + seventh + " " + neither,
                first > 0.3 && seventh > 0.3 && neither < 0.05);
        // A cancelled gesture releases every finger, not only the first.
        touch(MotionEvent.ACTION_DOWN, bottom, 10);
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), bottom, 10, 160);
        touch(MotionEvent.ACTION_CANCEL, bottom, 10, 160);
        // ACTION_CANCEL must silence the output and hide the second finger's highlight as well.
        assertEquals(0, peak(samples(960)), 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.highlight2).getVisibility());
    }

    @Test
    public void stoppingAndStartingAgainKeepsTheSettings() throws Exception {
        quietSine();
        select(R.id.spinner3, 4);
        select(R.id.spinner4, 2);
        controller.pause().stop();
        // A file length that stays the same 50 ms after stop shows that the audio device stopped
        // writing.
        long stopped = OUT.length();
        Thread.sleep(50);
        assertEquals(stopped, OUT.length());
        controller.restart().resume();
        // Base selection 4 with scale 2 gives 880 * 4/3, about 1173.3 Hz, so both settings must
        // survive the restart.
        assertEquals(880 * 1.3333333333333333, pitchOfFingerAt(60), 0.5);
    }

    private void quietSine() {
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        select(R.id.spinner2, 0);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so that UI work posted by the activity
        // completes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void select(int id, int index) {
        spinner(id).setSelection(index);
        idle();
    }

    private static int pointer(int action, int index) {
        // The pointer index goes into the action's index bits; for example, ACTION_POINTER_DOWN
        // (5) with index 1 becomes 5 | 256 = 261.
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** Sends one touch event whose pointer i has ID i and x xs[i], all at height y. */
    private void touch(int action, float y, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        // All pointers share one timestamp of zero and no meta state, buttons, flags or source;
        // the event goes back to the pool after dispatch, and idle lets the resulting UI updates
        // run.
        MotionEvent event = MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0,
                1, 1, 0, 0, 0, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Puts a finger down at x on the keys' bottom edge, measures its pitch and lifts it. */
    private double pitchOfFingerAt(float x) throws Exception {
        touch(MotionEvent.ACTION_DOWN, bottom, x);
        double pitch = pitch(samples(4800));
        touch(MotionEvent.ACTION_UP, bottom, x);
        return pitch;
    }

    /** Waits for the audio device to write the count samples that follow the settle time. */
    private static float[] samples(int count) throws Exception {
        // The length is rounded down to a whole float before SETTLE floats are skipped; for
        // example, a length of 10002 gives 10000 + 3840 = 13840. The loop polls every 2 ms and
        // fails after 10 s.
        long from = OUT.length() / 4 * 4 + SETTLE * 4L;
        long deadline = System.currentTimeMillis() + 10000;
        while (OUT.length() < from + count * 4L) {
            assertTrue("the audio device wrote nothing", System.currentTimeMillis() < deadline);
            Thread.sleep(2);
        }
        byte[] bytes = new byte[count * 4];
        try (RandomAccessFile file = new RandomAccessFile(OUT, "r")) {
            file.seek(from);
            file.readFully(bytes);
        }
        float[] samples = new float[count];
        // The bytes are read in the host's byte order, so the writer must use the same order.
        ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asFloatBuffer().get(samples);
        return samples;
    }

    /** The frequency of a sine, from the spacing of its rising zero crossings. */
    private static double pitch(float[] s) {
        double first = -1;
        double last = -1;
        int crossings = 0;
        for (int i = 1; i < s.length; i++) {
            if (s[i - 1] < 0 && s[i] >= 0) {
                // Linear interpolation between the two samples: -0.2 then 0.6 gives a fraction of
                // 0.25, so the crossing lies a quarter of a sample past i - 1.
                last = i - 1 + s[i - 1] / (s[i - 1] - s[i]);
                first = first < 0 ? last : first;
                crossings++;
            }
        }
        assertTrue("no pitch", crossings > 2);
        // The crossings span crossings - 1 periods; for example, 11 crossings from 5.0 to 1205.0
        // give 10 * 48000 / 1200 = 400 Hz. At least three crossings are required.
        return (crossings - 1) * RATE / (last - first);
    }

    private static double peak(float[] s) {
        double peak = 0;
        for (float v : s) {
            peak = Math.max(peak, Math.abs(v));
        }
        return peak;
    }

    /** The amplitude of one frequency in the samples. */
    private static double power(float[] s, double hz) {
        double re = 0;
        double im = 0;
        for (int i = 0; i < s.length; i++) {
            re += s[i] * Math.cos(2 * Math.PI * hz * i / RATE);
            im += s[i] * Math.sin(2 * Math.PI * hz * i / RATE);
        }
        // One term of a discrete Fourier transform, scaled by 2/N so that a full-scale sine at hz
        // gives about 1, with some leakage when the block does not hold a whole number of cycles.
        return 2 * Math.hypot(re, im) / s.length;
    }
}
