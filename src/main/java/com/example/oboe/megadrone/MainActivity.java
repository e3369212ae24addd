/*
 * Runs a touch synthesizer screen: the sound comes from native methods in the "megadrone" library,
 * and the Java side builds the keyboard, tracks fingers and forwards settings. onCreate builds a
 * table of tuning scales and lists their names in a spinner. It inflates one equal-width key view
 * per key, and wires three spinners, a scale selector and a switch to the native setters for key
 * count, waveform, base octave, scale and reverb. Touch handling tracks each pointer by its ID: a
 * press starts that ID's oscillator and calls tap, a move re-sends tap, and a lift stops it, while
 * a translucent highlight per ID marks its key. The native engine starts in onStart and onResume
 * and stops in onPause and onStop. The scale list, the spinner's name list and the highlight list
 * are all looked up by index, so their orders must stay aligned.
 */
package com.example.oboe.megadrone;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.minitunes.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Container that the key views are inflated into; it is looked up by the same view id as
     * keyboardview, and the key-count listener rebuilds its children.
     */
    public LinearLayout keyboard;
    /**
     * Filled once by generateScales; a position here is the same position in scaleArray and in the
     * scale spinner, which is how the selection listener finds the notes.
     */
    public List<Scale> scales = new ArrayList<Scale> ();
    /**
     * Ten highlight views, indexed by touch pointer ID, so pointer 0 always moves the first one,
     * pointer 1 the second, and so on.
     */
    public List<View> highlights = new ArrayList<View> ();
    /**
     * Scale names in the same order as scales, used as the scale spinner's data.
     */
    public List<String> scaleArray = new ArrayList<String> ();
    /**
     * Set in onCreate to the display width plus 13; every key and highlight width is this value
     * divided by keycount with integer division.
     */
    public int screenwidth = 0;
    /**
     * Overwritten on every touch event with the keyboard view's current height before it is passed
     * to tap.
     */
    public int screenheight = 0;
    /**
     * Last known position of each pointer that is currently down, keyed by pointer ID; move events
     * only update pointers found here.
     */
    private SparseArray<PointF> mActivePointers;
    public View highlight;
    private final String TAG = MainActivity.class.toString();
    private AdView mAdView;
    /**
     * Same view as keyboard; touch handling reads its height and on-screen position to make y
     * relative to the keyboard.
     */
    public View keyboardview;
    /**
     * Number of keys drawn; starts at 13 and is replaced by the key spinner's position plus one.
     */
    public int keycount = 13;

    // Load native library on application startup.
    static {
        // Runs when the class loads, before onCreate, so every native method below has its library
        // loaded before any call; without it those calls fail with an UnsatisfiedLinkError.
        System.loadLibrary("megadrone");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run before fillSpinner, which copies names out of the list this fills.
        generateScales();

        fillSpinner();
        // The adapter wraps scaleArray, so spinner position i shows the name of scales.get(i).
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, scaleArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Example: a 1080-pixel-wide display gives 1093 here, and with 13 keys each key is 1093 /
        // 13 = 84 pixels wide.
        screenwidth = size.x+13;
        screenheight = size.y;
        keyboardview = findViewById(R.id.keyboard);
        mActivePointers = new SparseArray<>();
        // Must run before the loop below, which reads highlights at positions 0 through 9.
        fillhighlights();
        // Prepares all ten highlights once: width of one key, hidden until a finger lands, with
        // the touch drawable at 10 percent opacity.
        for(int q=0; q<10; q++) {
            View view = highlights.get(q);
            // Both operands are ints, so the division truncates before Math.ceil sees it; the
            // width is the same as in the key loop below.
            view.getLayoutParams().width = (int) Math.ceil(screenwidth / keycount);
            view.setVisibility(View.INVISIBLE);
            view.setBackground(getDrawable(R.drawable.rectangle_touch));
            view.setAlpha(0.1f);
        }

        // Holds the same view as keyboardview, now typed as a LinearLayout so key views can be
        // added.
        keyboard = findViewById(R.id.keyboard);

        LayoutInflater inflater = getLayoutInflater();
        // The initial keycount of 13 keys is built to match the key spinner's initial selection,
        // index 12, which maps to 13 keys.
        for(int w=0; w<keycount; w++) {
            // Inflating against the parent with attachToRoot false gives the new view LinearLayout
            // layout params, so its width can be set before addView.
            View view = inflater.inflate(R.layout.key, keyboard, false);
            view.getLayoutParams().width = (int) Math.ceil(screenwidth/keycount);
            keyboard.addView(view);
        }

        Spinner keyspinner = findViewById(R.id.spinner);
        // Position 12 means 13 keys in the listener (position plus one), matching the 13 keys just
        // built.
        keyspinner.setSelection(12);

        Spinner wavespinner = findViewById(R.id.spinner2);
        // The position is handed to wavemode unchanged, so position 2 is the starting waveform
        // mode.
        wavespinner.setSelection(2);

        Spinner baseoctave = findViewById(R.id.spinner3);
        // Position 1 maps to 110 in the octave listener's table.
        baseoctave.setSelection(1);

        Spinner scaleselector = findViewById(R.id.spinner4);
        scaleselector.setAdapter(adapter);
        // Spinners report their selection to the listener once laid out, so position 0 sends the
        // first scale's notes to the native side at startup.
        scaleselector.setSelection(0);

        // The switch is set on before its listener is attached, so this first setChecked does not
        // call setreverb.
        Switch reverbswitch = findViewById(R.id.switch1);
        // set the switch to ON
        reverbswitch.setChecked(true);
        // attach a listener to check for changes in state
        reverbswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every later toggle passes the new on or off state straight to the native reverb
                // setter.
                setreverb(isChecked);
            }

        });

        // The spinner position itself is the waveform code given to the native side; reordering
        // the spinner's entries changes which mode each entry selects.
        wavespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View arg1, int wavemodei, long id){
                wavemode(wavemodei);

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Rebuilds the visible keyboard whenever the key count changes: the native side is told
        // first, then the old key views are removed and new ones are inflated.
        keyspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View arg1, int keysi, long id){
                // Position 0 means one key; positions are shifted by one so that no count is zero.
                keycount(keysi+1);
                LinearLayout newkeys = findViewById(R.id.keyboard);
                LayoutInflater inflater = getLayoutInflater();
                // Removing the old keys first keeps the count of children equal to the new
                // keycount instead of adding to it.
                newkeys.removeAllViews();
                // The field is updated before the widths below are computed, because the widths
                // and the touch snapping both divide by it.
                keycount = keysi+1;
                for(int w=0; w<keycount; w++) {
                    View view = inflater.inflate(R.layout.key, newkeys, false);
                    // Example: position 7 gives 8 keys, and with a width of 1093 each key is 1093
                    // / 8 = 136 pixels.
                    view.getLayoutParams().width = screenwidth/keycount;
                    newkeys.addView(view);

                }
                // Every highlight is resized to the new key width and hidden, because a highlight
                // left visible would be placed on the old key grid.
                for(int q=0; q<10; q++) {
                    View view = highlights.get(q);
                    view.getLayoutParams().width = screenwidth / keycount;
                    view.setVisibility(View.INVISIBLE);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        baseoctave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View arg1, int octavei, long id){
                // Each entry doubles the previous one; the spinner position picks the value, so
                // position 3 sends 440, and the spinner must have no more than these seven
                // entries.
                int[] octavechoices = {55, 110, 220, 440, 880, 1760, 3520};
                setoctave(octavechoices[octavei]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        scaleselector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View arg1, int scalei, long id){
                // A true flag marks note values in cents, where 1200 is one octave; false marks
                // frequency ratios, where 2.0 is one octave.
                boolean usecents = scales.get(scalei).isCent;
                double[] selection = scales.get(scalei).notes;

                // setscale is called once per note, with the note's index as the key index, so a
                // scale with fewer notes than keys leaves the higher indices unchanged by this
                // call.
                for(int i = 0; i < selection.length; i++) {
                    setscale(i, selection[i], usecents);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the native engine whenever the activity becomes visible, passing the CPU cores
        // reserved for this process, or an empty array when none are reported.
        startEngine(getExclusiveCores());
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopEngine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also starts the engine on resume, so a normal launch calls startEngine from both onStart
        // and onResume.
        startEngine(getExclusiveCores());
    }

    @Override
    protected void onPause() {
        // The engine is stopped before the superclass handles the pause, so audio ends as soon as
        // the activity leaves the foreground.
        stopEngine();
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pointer-down and pointer-up events name a specific pointer through the action
        // index; move events carry changes for all pointers and are handled by looping over them.
        int pointerIndex = event.getActionIndex();
        int pointerID = event.getPointerId(pointerIndex);
        int pointerCount = event.getPointerCount();
        int maskedAction = event.getActionMasked();
        // Picked by pointer ID, so each finger keeps the same highlight from press to lift even
        // when other fingers go down or lift in between.
        View highlight = highlights.get(pointerID);
        int location[] = new int[2];
        // Re-read on each event so tap always gets the keyboard's current laid-out height.
        screenheight = keyboardview.getHeight();
        // Fills location with the keyboard's x and y on screen; only the y value is used, to shift
        // touch y so that 0 is the keyboard's top edge.
        keyboardview.getLocationOnScreen(location);
        float pointerx;
        float pointery;

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {

                PointF f = new PointF();
                f.x = event.getX(pointerIndex);
                // Stored y is relative to the keyboard's top, matching the height passed as
                // screenheight.
                f.y = event.getY(pointerIndex)-location[1];
                // Recording the pointer makes later move events for this ID update its position
                // and re-send tap.
                mActivePointers.put(pointerID, f);
                // The oscillator for this pointer ID is started before tap reports where it
                // landed.
                startosc(pointerID);
                // The first argument is true for a press or a move and false for a lift; x is
                // rounded to whole pixels.
                tap(true, Math.round(f.x), screenwidth, pointerID, f.y, screenheight, pointerCount);
                // Snaps the highlight to the left edge of the key under the finger: with 84-pixel
                // keys and x = 200, 200 % 84 = 32, so it moves to 168, the start of the third key.
                highlight.setX(f.x-(f.x%(screenwidth/keycount)));
                highlight.setVisibility(View.VISIBLE);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the whole gesture: every pointer but the first is released here,
                // and the first falls through to the lift below.
                for (int i = 1; i < pointerCount; i++) {
                    int id = event.getPointerId(i);
                    mActivePointers.remove(id);
                    stoposc(id);
                    tap(false, Math.round(event.getX(i)), screenwidth, id, event.getY(i)-location[1], screenheight, pointerCount);
                    highlights.get(id).setVisibility(View.INVISIBLE);
                }
            // Reached directly for a lift, or by falling through from a cancel after the other
            // pointers were released.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted pointer's own coordinates, with y relative to the keyboard's top edge
                // as at down time.
                pointerx = event.getX(pointerIndex);
                pointery = event.getY(pointerIndex)-location[1];


                // Forgetting the pointer stops later move events from updating it or sending tap
                // for it.
                mActivePointers.remove(pointerID);
                // The oscillator is stopped before tap reports the lift position, the reverse of
                // the press order.
                stoposc(pointerID);
                tap(false, Math.round(pointerx), screenwidth, pointerID, pointery, screenheight, pointerCount);
                highlight.setVisibility(View.INVISIBLE);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // a pointer was moved
                for (int i = 0; i < pointerCount; i++) {
                    // Pointers not in the active map are skipped, so only fingers that were seen
                    // going down send tap on a move.
                    PointF point = mActivePointers.get(event.getPointerId(i));
                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i)-location[1];
                        // A move is reported as a press-state tap at the new position, so sliding
                        // between keys goes through the same native call as landing on one.
                        tap(true, Math.round(point.x), screenwidth, event.getPointerId(i), point.y, screenheight, pointerCount);
                        // Snaps this pointer's highlight to the left edge of the key now under it,
                        // using the same modulo step as on press.
                        highlights.get(event.getPointerId(i)).setX(point.x-(point.x%(screenwidth/keycount)));
                        
                    }
                }
                break;
            }
        }
        // The event is still passed to the superclass after handling, and its result is what this
        // method returns.
        return super.onTouchEvent(event);
    }


    /**
     * The native methods below come from the library loaded in the static block; the Java side
     * only forwards values to them.
     */
    private native void setreverb(boolean choice);

    private native  void wavemode(int choice);

    private native void keycount(int keys);

    private native void setoctave(int octave);

    private native void setscale(int keyi, double peg, boolean centchoice);

    /**
     * Takes both the raw pixel position and the screen and keyboard sizes, plus how many pointers
     * the event holds, so the native side can map the position onto a key.
     */
    private native void tap(boolean motion, int x, int screenwidth, int pointerID, float y, int screenheight, int pointerCount);

    private native void startosc(int pointerID);

    private native void stoposc(int pointerID);

    /**
     * Receives the result of getExclusiveCores, which is an empty array on API levels below 24 or
     * when the platform call fails.
     */
    private native void startEngine(int[] exclusiveCores);

    private native void stopEngine();

    /**
     * Builds the fixed scale table in spinner order; each entry has a name, its note values above
     * the base note, and a flag for cents or ratios.
     */
    public void generateScales() {

        // A cents entry: the values rise to 1200, an octave, so seven values give seven steps
        // within one octave above the base note.
        scales.add(new Scale("MidEast-Mohajira",new double[]{153.26216, 348.91261, 502.17478, 697.82522, 851.08739, 1046.73784, 1200.00000},true));
        scales.add(new Scale("MidEast-Mohajira_Bayati",new double[]{150.00000, 350.00000, 500.00000, 700.00000, 850.00000, 1000.00000, 1200.00000},true));
        // A ratio entry: each value multiplies the base frequency, so 1.5 is a fifth above it and
        // 2.0 is the octave.
        scales.add(new Scale("MidEast-Mohajira II",new double[]{ 1.0833333333333333, 1.2291666666666667, 1.3333333333333333, 1.5, 1.625, 1.8333333333333333, 2.0},false));
        scales.add(new Scale("MidEast-Iraq",new double[]{ 1.1098591549295775, 1.2485901539399482, 1.3333333333333333, 1.479809976247031, 1.6647887323943662, 1.7777777777777777, 1.9730769230769232, 2.0},false));
        scales.add(new Scale("MidEast-Rast_Mohajira",new double[]{200.00000, 350.00000, 500.00000, 700.00000, 850.00000, 1050.00000, 1200.00000},true));
        scales.add(new Scale("MidEast-Saba",new double[]{ 1.10000, 1.20000, 1.25000, 1.50000, 1.60000, 1.80000, 1.90000, 2.00000},false));
        scales.add(new Scale("MidEast-Sabbagh",new double[]{203.77358, 356.60377, 498.11321, 701.88679, 854.71698, 996.22642, 1200.00000},true));
        scales.add(new Scale("MidEast-Santur",new double[]{129.99971, 345.00000, 490.00034, 630.00051, 849.99952, 1034.99975, 1137.00011, 1200.00000},true));
        scales.add(new Scale("MidEast-Santur II",new double[]{125.00000, 335.00000, 480.00000, 625.00000, 835.00000, 1034.99975, 1115.00000, 1200.00000},true));
        scales.add(new Scale("MidEast-Segah", new double[]{206.06061, 351.51515, 496.96970, 703.03030, 909.09091, 1054.54545, 1200.00000},true));
        scales.add(new Scale("MidEast-Segah II",new double[]{200.00000, 340.00000, 500.00000, 700.00000, 840.00000, 1000.00000, 1200.00000},true));
        scales.add(new Scale("MidEast-Segah III",new double[]{ 1.125, 1.2222222222222223, 1.3333333333333333, 1.5, 1.6875, 1.8333333333333333, 2.0},false));
        scales.add(new Scale("MidEast-Octony",new double[]{ 1.125, 1.2, 1.25, 1.3333333333333333, 1.5, 1.6, 1.875, 2.0},false));
        scales.add(new Scale("MidEast-Turkish",new double[]{ 1.0666666666666667, 1.25, 1.3333333333333333, 1.5, 1.6666666666666667, 1.7777777777777777, 2.0},false));
        scales.add(new Scale("MidEast-al_Urmawi",new double[]{ 1.125, 1.2485901539399482, 1.3333333333333333, 1.5, 1.6875, 1.802032470703125, 2.0},false));
        scales.add(new Scale("MidEast-Zalzal",new double[]{ 1.125, 1.2272727272727273, 1.3333333333333333, 1.5, 1.6363636363636365, 1.7777777777777777, 2.0},false));
        scales.add(new Scale("MidEast-Zalzal II",new double[]{ 1.125, 1.265625, 1.3333333333333333, 1.4814814814814814, 1.6049382716049383, 1.7777777777777777, 2.0},false));
        // Cent lists may have more values than the default key count; the scale selector sends
        // each one by its index no matter how many keys are shown.
        scales.add(new Scale("Asia-Chinese4thCent.",new double[]{ 99.20000, 199.50000, 296.70000, 398.00000, 492.90000, 595.20000, 699.00000, 790.90000, 896.10000, 984.90000, 1091.40000, 1200.00000},true));
        scales.add(new Scale("Asia-ChineseZhou",new double[]{ 1.125, 1.3333333333333333, 1.5, 1.6875, 2.0},false));
        scales.add(new Scale("Asia-Chinese7tone",new double[]{ 1.125, 1.265625, 1.3333333333333333, 1.5, 1.6875, 1.8984375, 2.0},false));
        // Cent values here pass 1200, so the notes span more than one octave above the base note.
        scales.add(new Scale("Asia-BianzhongBells",new double[]{ 104.00000, 308.00000, 624.00000, 820.00000, 1012.00000, 1144.00000, 1329.00000, 1515.00000, 1857.00000, 2039.00000, 2231.00000, 2674.00000},true));
        scales.add(new Scale("Asia-BianzhongBells II",new double[]{ 147.00000, 308.00000, 612.00000, 792.00000, 931.00000, 1092.00000, 1326.00000, 1581.00000, 1693.00000, 2068.00000, 2252.00000, 2598.00000},true));
        scales.add(new Scale("Asia-BianzhongBells III",new double[]{ 114.98540, 308.99317, 624.99652, 812.98131, 1009.98545, 1138.97957, 1323.94786, 1506.01750, 1852.96990, 2039.00232, 2206.96993, 2658.99308},true));
        scales.add(new Scale("Asia-ChineseAncient",new double[]{ 1.1428571428571428, 1.2, 1.25, 1.3333333333333333, 1.5, 1.6666666666666667, 2.0},false));
        scales.add(new Scale("Asia-StoneChimes",new double[]{ 88.00000, 550.50000, 790.50000, 1370.50000, 1660.50000, 1827.00000, 1991.50000, 2201.50000, 2207.00000, 2396.50000, 2484.00000, 2898.00000},true));
        scales.add(new Scale("Asia-ChineseDi",new double[]{ 229.46929, 329.97080, 555.03167, 777.52793, 875.24684, 1213.57835},true));
        scales.add(new Scale("Asia-ChineseDi II",new double[]{ 178.00000, 339.00000, 448.00000, 662.00000, 888.00000, 1103.00000, 1196.00000},true));
        // Ratio values may also pass 2.0; this list reaches about 2.53, beyond one octave.
        scales.add(new Scale("Asia-HuangZhong",new double[]{ 1.265625, 1.5, 1.6875, 2.0, 2.25, 2.53125},false));
        scales.add(new Scale("Asia-LiuAn",new double[]{ 1.0657894736842106, 1.125, 1.1911764705882353, 1.265625, 1.35, 1.4210526315789473, 1.5, 1.588235294117647, 1.6875, 1.8, 1.9285714285714286},false));
        scales.add(new Scale("Asia-ChineseLü",new double[]{ 1.0588235294117647, 1.125, 1.2, 1.255813953488372, 1.3333333333333333, 1.4210526315789473, 1.5, 1.588235294117647, 1.6875, 1.8, 1.894736842105263, 2.0},false));
        scales.add(new Scale("Asia-ChineseLü II",new double[]{ 1.06787109375, 1.125, 1.20135498046875, 1.265625, 1.3515243530273438, 1.423828125, 1.5, 1.601806640625, 1.6875, 1.802032470703125, 1.8984375, 2.0},false));
        scales.add(new Scale("Asia-ChineseLü III",new double[]{ 101.00000, 200.00000, 297.00000, 398.00000, 493.00000, 596.00000, 699.00000, 791.00000, 897.00000, 985.00000, 1092.00000, 1200.00000},true));
        scales.add(new Scale("Asia-ChineseLü IV",new double[]{ 1.0589956342815754, 1.122169775284785, 1.1869551321351683, 1.2584834516746959, 1.3293610666586622, 1.4094409878586318, 1.4974861840506355, 1.5791148606005285, 1.6779685580403192, 1.766292290778811, 1.8774123806394862, 2.0},false));
        scales.add(new Scale("Asia-ChineseLü V",new double[]{ 101.07013, 198.52522, 301.36509, 398.82018, 499.89031, 599.11513, 700.18527, 799.41009, 900.48022, 999.70504, 1100.77518, 1198.23000},true));
        scales.add(new Scale("Asia-Lusheng",new double[]{ 329.00000, 498.00000, 688.00000, 1003.00000, 1191.00000},true));
        scales.add(new Scale("Asia-ChinesePipa",new double[]{ 145.00000, 351.00000, 647.00000, 874.00000, 1195.00000},true));
        scales.add(new Scale("Asia-ChineseSheng",new double[]{ 210.00000, 338.00000, 498.00000, 715.00000, 908.00000, 1040.00000, 1199.00000},true));
        scales.add(new Scale("Asia-Sientsu",new double[]{ 189.00000, 386.00000, 702.00000, 893.00000, 1200.00000},true));
        scales.add(new Scale("Asia-Sona",new double[]{ 145.00000, 297.00000, 440.00000, 637.00000, 813.00000, 1014.00000, 1216.00000},true));
        scales.add(new Scale("Asia-YangQin",new double[]{ 169.00000, 274.00000, 491.00000, 661.00000, 878.00000, 996.00000, 1198.00000},true));
        scales.add(new Scale("Asia-Yün_Lo",new double[]{ 169.00000, 367.00000, 586.00000, 674.00000, 775.00000, 1062.00000, 1208.00000},true));
        scales.add(new Scale("Asia-Hirajoshi",new double[]{ 185.00000, 337.00000, 683.00000, 790.00000, 1200.00000},true));
        scales.add(new Scale("Asia-Hirajoshi II",new double[]{ 1.12500, 1.20000, 1.50000, 1.60000, 2.00000},false));
        scales.add(new Scale("Asia-Hirajoshi III",new double[]{ 193.00000, 357.00000, 719.00000, 801.00000, 1199.00000},true));
        scales.add(new Scale("Asia-Korean5tone",new double[]{ 1.125, 1.3333333333333333, 1.5, 1.8, 2.0},false));
        scales.add(new Scale("Gamelan-Degung",new double[]{ 155.00300, 344.80500, 693.98800, 823.19900, 1200.00000},true));
        scales.add(new Scale("Gamelan-Degung II",new double[]{ 96.85400, 380.80900, 692.77100, 799.89200, 1200.00000},true));
        scales.add(new Scale("Gamelan-Degung III",new double[]{ 134.97000, 351.65600, 705.66500, 847.88200, 1200.00000},true));
        scales.add(new Scale("Gamelan-Degung IV",new double[]{ 146.01400, 344.25700, 645.65000, 800.65300, 1200.00000},true));
        scales.add(new Scale("Gamelan-Degung V",new double[]{ 143.54400, 337.08100, 685.69900, 861.55800, 1200.00000},true));
        scales.add(new Scale("Gamelan-Degung VI",new double[]{ 75.54200, 228.12300, 644.10400, 773.60200, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog",new double[]{ 153.00000, 315.00000, 552.00000, 706.00000, 848.00000, 1058.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog II",new double[]{ 150.00000, 321.00000, 483.00000, 685.00000, 838.00000, 1003.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog III",new double[]{ 152.00000, 326.00000, 692.00000, 825.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog IV",new double[]{ 184.00000, 334.00000, 518.00000, 669.00000, 880.00000, 1016.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog V",new double[]{ 146.00000, 299.00000, 544.00000, 695.00000, 850.00000, 1008.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog VI",new double[]{ 130.00000, 326.00000, 526.00000, 675.00000, 792.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog VII",new double[]{ 125.00000, 256.00000, 523.00000, 668.00000, 788.00000, 934.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog VIII",new double[]{ 125.00000, 266.00000, 563.00000, 676.00000, 800.00000, 965.00000, 1220.00000, 1360.00000, 1503.00000, 1778.00000, 1905.00000, 2021.00000, 2225.00000, 2447.00000},true));
        scales.add(new Scale("Gamelan-Pelog IX",new double[]{ 179.25315, 294.52841, 466.27835, 670.18835, 813.68629, 909.35892, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog X",new double[]{ 172.96917, 386.31371, 516.76123, 685.14677, 906.79403, 1045.93815, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog XI",new double[]{ 144.57645, 282.75390, 546.23355, 671.91114, 774.85984, 1023.79033, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog XII",new double[]{ 177.06863, 368.10694, 512.63227, 710.81044, 954.30653, 1101.35872, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog XIII",new double[]{ 164.25817, 293.62212, 489.82059, 626.48975, 747.83606, 851.22404, 1200.00000},true));
        scales.add(new Scale("Gamelan-Pelog XIV",new double[]{ 147.77788, 280.28666, 476.48514, 626.03713, 769.19584, 849.73288, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati",new double[]{ 149.45400, 343.21000, 458.57500, 663.69400, 838.34300, 1008.90300, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati II",new double[]{ 171.55000, 334.24300, 539.62000, 707.29000, 820.68500, 1011.79800, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati III",new double[]{ 189.58100, 283.66800, 597.85600, 750.91600, 841.71300, 1032.94000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati IV",new double[]{ 63.26800, 171.63100, 464.42800, 642.22600, 778.97400, 898.05100, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati V",new double[]{ 85.03300, 301.05400, 531.39600, 627.75800, 724.26000, 874.02800, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati VI",new double[]{ 145.56800, 298.19800, 543.01500, 694.70800, 850.18000, 1007.50000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati VII",new double[]{ 158.29400, 339.01600, 605.16600, 693.75000, 828.20600, 991.48000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati VIII",new double[]{ 160.50200, 326.59900, 507.91000, 654.03200, 842.30200, 929.27800, 1200.00000},true));
        scales.add(new Scale("Gamelan-Sekati IX",new double[]{ 120.23300, 298.76100, 487.63800, 629.30500, 786.79900, 958.63200, 1200.00000},true));
        scales.add(new Scale("Gamelan-Selisir",new double[]{ 110.00000, 350.00000, 650.00000, 810.00000, 1205.00000},true));
        scales.add(new Scale("Gamelan-Selisir II",new double[]{ 115.00000, 235.00000, 630.00000, 770.00000, 1190.00000},true));
        scales.add(new Scale("Gamelan-Selisir III",new double[]{ 148.05890, 268.63657, 638.99410, 762.70629, 1200.00000},true));
        scales.add(new Scale("Gamelan-Selisir IV",new double[]{ 100.30396, 211.31852, 629.59439, 732.06418, 1200.00000},true));
        scales.add(new Scale("Gamelan-Selisir V",new double[]{ 91.94554, 289.20972, 661.61786, 761.76534, 1200.00000},true));
        scales.add(new Scale("Gamelan-Selisir VI",new double[]{ 133.70554, 306.13769, 718.72253, 800.20741, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro",new double[]{ 228.00000, 484.00000, 728.00000, 960.00000, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro II",new double[]{ 231.94000, 471.80200, 717.20800, 939.24700, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro III",new double[]{ 227.96513, 449.27462, 697.67506, 952.25895, 1196.79104},true));
        scales.add(new Scale("Gamelan-Slendro IV",new double[]{ 204.96083, 476.62740, 736.29981, 1004.93638, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro V",new double[]{ 1.1428571428571428, 1.2857142857142858, 1.5, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro VI",new double[]{ 1.1666666666666667, 1.3333333333333333, 1.5, 1.75, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro VII",new double[]{ 1.125, 1.3333333333333333, 1.5, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro VIII",new double[]{ 208.17939, 461.59662, 727.41478, 982.51162, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro IX",new double[]{ 1.1428571428571428, 1.3061224489795917, 1.5, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro X",new double[]{ 1.125, 1.3125, 1.5, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro XI",new double[]{ 1.125, 1.2857142857142858, 1.5, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro XII",new double[]{ 1.12500, 1.31250, 1.50000, 1.75000, 2.00000},false));
        scales.add(new Scale("Gamelan-Slendro XIII",new double[]{ 1.1666666666666667, 1.3125, 1.53125, 1.7864583333333333, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro XIV",new double[]{ 1.1428571428571428, 1.3061224489795917, 1.4927113702623906, 1.7414965986394557, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro XV",new double[]{ 292.92561, 507.68978, 762.15035, 1005.73478, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro XVI",new double[]{ 1.1428571428571428, 1.2857142857142858, 1.4857142857142858, 1.7142857142857142, 2.0},false));
        scales.add(new Scale("Gamelan-Slendro XVII",new double[]{ 261.10972, 465.01972, 698.59664, 991.68081, 1200.00000},true));
        scales.add(new Scale("Gamelan-Slendro XVIII",new double[]{ 231.81996, 472.01091, 679.41483, 950.27017, 1200.00000},true));
        scales.add(new Scale("Equal-05-19", new double[]{ 252.63158, 505.26316, 757.89474, 1010.52632, 1200.00000},true));
        scales.add(new Scale("Equal-05-22", new double[]{ 272.72727, 545.45455, 709.09091, 981.81818, 1200.00000},true));
        scales.add(new Scale("Equal-05-24", new double[]{ 100.00000, 550.00000, 650.00000, 1100.00000, 1200.00000},true));
        scales.add(new Scale("Equal-06-41", new double[]{ 321.95122, 380.48780, 702.43902, 760.97561, 1141.46341, 1200.00000},true));
        scales.add(new Scale("Equal-07-19", new double[]{ 189.47368, 378.94737, 505.26316, 694.73684, 884.21053, 1073.68421, 1200.00000},true));
        scales.add(new Scale("Equal-07-37", new double[]{ 162.16216, 324.32432, 486.48649, 648.64865, 810.81081, 972.97297, 1200.00000},true));
        scales.add(new Scale("Equal-08_11", new double[]{ 218.18182, 327.27273, 436.36364, 654.54545, 763.63636, 872.72727, 1090.90909, 1200.00000},true));
        scales.add(new Scale("Equal-08-13", new double[]{ 92.30769, 276.92308, 461.53846, 553.84615, 738.46154, 830.76923, 1015.38462, 1200.00000},true));
        scales.add(new Scale("Equal-08-19", new double[]{ 126.31579, 315.78947, 442.10526, 568.42105, 757.89474, 884.21053, 1010.52632, 1200.00000},true));
        scales.add(new Scale("Equal-08-37", new double[]{ 162.16216, 324.32432, 486.48649, 648.64865, 810.81081, 972.97297, 1135.13514, 1200.00000},true));
        scales.add(new Scale("Equal-09-15", new double[]{ 160.00000, 320.00000, 400.00000, 560.00000, 720.00000, 800.00000, 960.00000, 1120.00000, 1200.00000},true));
        scales.add(new Scale("Equal-09-19", new double[]{ 126.31579, 252.63158, 442.10526, 568.42105, 694.73684, 821.05263, 947.36842, 1073.68421, 1200.00000},true));
        scales.add(new Scale("Equal-09-19a", new double[]{ 126.31579, 315.78947, 378.94737, 568.42105, 694.73684, 821.05263, 947.36842, 1073.68421, 1200.00000},true));
        scales.add(new Scale("Equal-09-22", new double[]{ 109.09091, 272.72727, 381.81818, 545.45455, 709.09091, 818.18182, 981.81818, 1036.36364, 1200.00000},true));
        scales.add(new Scale("Equal-09-23", new double[]{ 156.52174, 260.86957, 417.39130, 521.73913, 678.26087, 782.60870, 939.13043, 1043.47826, 1200.00000},true));
        scales.add(new Scale("Equal-09-29", new double[]{ 124.13793, 248.27586, 372.41379, 496.55172, 620.68966, 744.82759, 868.96552, 993.10345, 1200.00000},true));
        scales.add(new Scale("Equal-10-13", new double[]{ 184.61538, 276.92308, 369.23077, 553.84615, 646.15385, 738.46154, 923.07692, 1015.38462, 1107.69231, 1200.00000},true));
        scales.add(new Scale("Equal-10-19", new double[]{ 126.31579, 252.63158, 315.78947, 442.10526, 568.42105, 694.73684, 821.05263, 947.36842, 1073.68421, 1200.00000},true));
        scales.add(new Scale("Equal-10-29", new double[]{ 124.13793, 248.27586, 372.41379, 455.17241, 579.31034, 703.44828, 827.58621, 951.72414, 1075.86207, 1200.00000},true));
        scales.add(new Scale("Equal-11-19-gould", new double[]{ 126.31579, 252.63158, 315.78947, 442.10526, 568.42105, 694.73684, 757.89474, 884.21053, 1010.52632, 1136.84211, 1200.00000},true));
        scales.add(new Scale("Equal-11-19-krantz", new double[]{ 126.31579, 252.63158, 378.94737, 505.26316, 631.57895, 694.73684, 821.05263, 884.21053, 1010.52632, 1136.84211, 1200.00000},true));
        scales.add(new Scale("Equal-11-19-mclaren", new double[]{ 189.47368, 252.63158, 315.78947, 505.26316, 568.42105, 631.57895, 694.73684, 757.89474, 947.36842, 1010.52632, 1200.00000},true));
        scales.add(new Scale("Equal-11-23", new double[]{ 104.34783, 208.69565, 313.04348, 417.39130, 521.73913, 678.26087, 782.60870, 886.95652, 991.30435, 1095.65217, 1200.00000},true));
        scales.add(new Scale("Equal-11-31", new double[]{ 116.12903, 232.25806, 387.09677, 503.22581, 541.93548, 658.06452, 774.19355, 929.03226, 1045.16129, 1161.29032, 1200.00000},true));
        scales.add(new Scale("Equal-12-19", new double[]{ 63.15789, 189.47368, 252.63158, 378.94737, 505.26316, 568.42105, 694.73684, 757.89474, 884.21053, 947.36842, 1073.68421, 1200.00000},true));
        scales.add(new Scale("Equal-12-22", new double[]{ 163.63636, 218.18182, 381.81818, 436.36364, 490.90909, 654.54545, 709.09091, 872.72727, 927.27273, 1090.90909, 1145.45455, 1200.00000},true));
        scales.add(new Scale("Equal-12-27", new double[]{ 133.33333, 222.22222, 311.11111, 400.00000, 533.33333, 622.22222, 711.11111, 800.00000, 933.33333, 1022.22222, 1111.11111, 1200.00000},true));
        scales.add(new Scale("Equal-12-31", new double[]{ 77.41935, 193.54839, 309.67742, 387.09677, 503.22581, 580.64516, 696.77419, 774.19355, 890.32258, 1006.45161, 1083.87097, 1200.00000},true));
        scales.add(new Scale("Equal-12-43", new double[]{ 83.72093, 195.34884, 306.97674, 390.69767, 502.32558, 586.04651, 697.67442, 781.39535, 893.02326, 1004.65116, 1088.37209, 1200.00000},true));
        scales.add(new Scale("Equal-12-46", new double[]{ 104.34783, 208.69565, 286.95652, 391.30435, 495.65217, 600.00000, 704.34783, 808.69565, 886.95652, 991.30435, 1095.65217, 1200.00000},true));
        scales.add(new Scale("Equal-12-50", new double[]{ 72.00000, 192.00000, 312.00000, 384.00000, 504.00000, 576.00000, 696.00000, 768.00000, 888.00000, 1008.00000, 1080.00000, 1200.00000},true));
        scales.add(new Scale("Equal-13-19", new double[]{ 126.31579, 189.47368, 315.78947, 378.94737, 505.26316, 568.42105, 694.73684, 757.89474, 884.21053, 947.36842, 1073.68421, 1136.84211, 1200.00000},true));
        scales.add(new Scale("Equal-13-31", new double[]{ 154.83871, 193.54839, 348.38710, 387.09677, 541.93548, 580.64516, 735.48387, 774.19355, 929.03226, 967.74194, 1122.58065, 1161.29032, 1200.00000},true));
        // The flag must match the values: a ratio list marked as cents, or the reverse, would send
        // values in the wrong unit to setscale.
        scales.add(new Scale("India-Gunkali", new double[]{ 1.0546875, 1.08, 1.3333333333333333, 1.5, 1.5625, 1.6, 2.0},false));
        scales.add(new Scale("India-DarbariKanada",new double[]{ 1.125, 1.1666666666666667, 1.2, 1.3333333333333333, 1.5, 1.5555555555555556, 1.6, 1.7777777777777777, 2.0},false));
        scales.add(new Scale("India-HrdayaNarayana",new double[]{ 1.08, 1.125, 1.2, 1.255813953488372, 1.3333333333333333, 1.4336283185840708, 1.5, 1.6363636363636365, 1.6875, 1.8, 1.8837209302325582, 2.0},false));
        scales.add(new Scale("India-HrdayaNarayana II",new double[]{ 1.08, 1.125, 1.2, 1.263157894736842, 1.3333333333333333, 1.44, 1.5, 1.6363636363636365, 1.7142857142857142, 1.8, 1.894736842105263, 2.0},false));
        scales.add(new Scale("India-NorthInverted",new double[]{ 1.024, 1.0666666666666667, 1.2, 1.25, 1.28, 1.3333333333333333, 1.5, 1.6, 1.7066666666666668, 1.875, 1.92, 2.0},false));
        scales.add(new Scale("India-Ma-grama", new double[]{ 1.12500, 1.25000, 1.40625, 1.50000, 1.68750, 1.87500, 2.00000},false));
        scales.add(new Scale("India-Rajasthan", new double[]{ 1.125, 1.25, 1.3333333333333333, 1.5, 1.875, 2.0},false));
        scales.add(new Scale("India-Sa-grama", new double[]{ 1.125, 1.25, 1.3333333333333333, 1.5, 1.6875, 1.875, 2.0},false));
        scales.add(new Scale("India-Vina", new double[]{ 97.00000, 195.00000, 312.00000, 397.00000, 515.00000, 596.00000, 692.00000, 782.00000, 883.00000, 997.00000, 1092.00000, 1207.00000},true));
        scales.add(new Scale("India-Vina II",new double[]{ 1.0534979423868314, 1.125, 1.1851851851851851, 1.25, 1.3333333333333333, 1.40625, 1.5, 1.5802469135802468, 1.6875, 1.7777777777777777, 1.875, 2.0},false));
        scales.add(new Scale("India-North",new double[]{ 1.0666666666666667, 1.125, 1.2, 1.25, 1.3333333333333333, 1.40625, 1.5, 1.6, 1.6875, 1.8, 1.875, 2.0},false));
        scales.add(new Scale("India-Carnatic",new double[]{ 1.0588235294117647, 1.125, 1.2, 1.255813953488372, 1.3333333333333333, 1.411764705882353, 1.5, 1.588235294117647, 1.6875, 1.8, 1.8837209302325582, 2.0},false));
        scales.add(new Scale("India I",new double[]{ 183.00000, 342.00000, 533.00000, 685.00000, 871.00000, 1074.00000, 1200.00000},true));
        scales.add(new Scale("India II",new double[]{ 183.00000, 271.00000, 534.00000, 686.00000, 872.00000, 983.00000, 1200.00000},true));
        scales.add(new Scale("India III",new double[]{ 111.00000, 314.00000, 534.00000, 686.00000, 828.00000, 1017.00000, 1200.00000},true));
        scales.add(new Scale("India IV",new double[]{ 174.00000, 350.00000, 477.00000, 697.00000, 908.00000, 1070.00000, 1200.00000},true));
        scales.add(new Scale("India V",new double[]{ 90.00000, 366.00000, 493.00000, 707.00000, 781.00000, 1080.00000, 1200.00000},true));
        scales.add(new Scale("India-NorthRotated", new double[]{ 1.0416666666666667, 1.0666666666666667, 1.171875, 1.25, 1.3333333333333333, 1.5, 1.5625, 1.6, 1.6666666666666667, 1.875, 1.953125, 2.0},false));
        scales.add(new Scale("India-Balafon", new double[]{ 187.00000, 356.00000, 526.00000, 672.00000, 856.00000, 985.00000, 1222.00000},true));
        scales.add(new Scale("Byzantine I", new double[]{ 133.33333, 333.33333, 500.00000, 700.00000, 833.33333, 1033.33333, 1200.00000},true));
        scales.add(new Scale("Byzantine II", new double[]{ 133.33333, 400.00000, 500.00000, 700.00000, 833.33333, 1100.00000, 1200.00000},true));
        scales.add(new Scale("Byzantine-Chromatic", new double[]{ 133.33333, 366.66667, 500.00000, 700.00000, 833.33333, 1066.66667, 1200.00000},true));
        scales.add(new Scale("Byzantine-Diatonic", new double[]{ 166.66667, 300.00000, 500.00000, 700.00000, 866.66667, 1000.00000, 1200.00000},true));
        scales.add(new Scale("Byzantine-Palace", new double[]{ 100.00000, 433.33333, 500.00000, 700.00000, 800.00000, 1133.33333, 1200.00000},true));
        scales.add(new Scale("Africa-Balafon", new double[]{ 152.00000, 287.00000, 533.00000, 724.00000, 890.00000, 1039.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Balafon II", new double[]{ 195.00000, 289.00000, 513.00000, 686.00000, 796.00000, 1008.00000, 1209.00000},true));
        scales.add(new Scale("Africa-Mandinka", new double[]{ 151.00000, 345.00000, 526.00000, 660.00000, 861.00000, 1025.00000, 1141.00000},true));
        scales.add(new Scale("Africa-Bapere", new double[]{ 599.00000, 813.00000, 1011.00000, 1217.00000, 1510.00000},true));
        scales.add(new Scale("Africa-Bushmen", new double[]{ 489.00000, 710.00000, 954.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Kora", new double[]{ 200.00000, 385.00000, 500.00000, 700.00000, 900.00000, 1085.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Kora II", new double[]{ 230.00000, 325.00000, 500.00000, 700.00000, 930.00000, 1025.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Kora III", new double[]{ 185.00000, 405.00000, 500.00000, 700.00000, 885.00000, 1105.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Kora IV", new double[]{ 185.00000, 405.00000, 605.00000, 700.00000, 885.00000, 1105.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Kukuya", new double[]{ 279.00000, 562.00000, 789.00000, 980.00000},true));
        scales.add(new Scale("Africa-Yaswa", new double[]{ 209.00000, 416.00000, 686.00000, 926.00000, 1144.00000, 1213.00000, 1377.00000, 1530.00000, 1826.00000, 2025.00000},true));
        scales.add(new Scale("Africa-Banyoro", new double[]{ 193.00000, 494.00000, 701.95500, 909.00000, 1200.00000},true));
        scales.add(new Scale("Africa-Bapare", new double[]{ 128.00000, 317.00000, 502.00000, 699.00000, 888.00000, 1141.00000, 1345.00000, 1431.00000, 1604.00000, 1744.00000},true));
    }

    /**
     * Copies each scale name in list order, so the spinner position and the scales index always
     * point to the same scale; it must run after generateScales.
     */
    public void fillSpinner() {
        for(int i = 0; i < scales.size(); i++) {
            scaleArray.add(scales.get(i).name);
        }
    }

    /**
     * Adds the ten highlight views in a fixed order, so list index n is the view used for pointer
     * ID n.
     */
    public void fillhighlights() {
        highlights.add(findViewById(R.id.highlight));
        highlights.add(findViewById(R.id.highlight2));
        highlights.add(findViewById(R.id.highlight3));
        highlights.add(findViewById(R.id.highlight4));
        highlights.add(findViewById(R.id.highlight5));
        highlights.add(findViewById(R.id.highlight6));
        highlights.add(findViewById(R.id.highlight7));
        highlights.add(findViewById(R.id.highlight8));
        highlights.add(findViewById(R.id.highlight9));
        highlights.add(findViewById(R.id.highlight10));
    }

    /**
     * Asks the platform for CPU cores reserved for this process, to pass to the native engine.
     */
    private int[] getExclusiveCores() {
        int[] cpuIds = new int[0];
        // The platform call exists only from API 24, so older devices log a warning and keep the
        // empty array.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.w(TAG, "getExclusiveCores() not supported. Only available on API 24+");
        } else {
            try {
                // May throw a RuntimeException on devices that do not support it; the catch logs a
                // warning and leaves the empty array in place.
                cpuIds = android.os.Process.getExclusiveCores();
            } catch (RuntimeException e) {
                Log.w(TAG, "getExclusiveCores() is not supported on this device.");
            }
        }
        // Either the reported core IDs or an empty array, never null.
        return cpuIds;
    }
}
