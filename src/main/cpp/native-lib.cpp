// The JNI side of MainActivity's ten native methods: each hands its arguments to the one engine.
#include <jni.h>

#include <vector>

#include "SynthEngine.h"

static SynthEngine engine;

extern "C" {

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_setreverb(JNIEnv *, jobject, jboolean choice) {
    engine.setReverb(choice);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_wavemode(JNIEnv *, jobject, jint choice) {
    engine.setWaveform(choice);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_keycount(JNIEnv *, jobject, jint keys) {
    engine.setKeyCount(keys);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_setoctave(JNIEnv *, jobject, jint octave) {
    engine.setBaseFrequency(octave);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_setscale(JNIEnv *, jobject, jint keyi, jdouble peg,
                                                      jboolean centchoice) {
    engine.setScaleNote(keyi, peg, centchoice);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_tap(JNIEnv *, jobject, jboolean motion, jint x,
                                                 jint screenwidth, jint pointerID, jfloat y,
                                                 jint screenheight, jint pointerCount) {
    engine.tap(motion, x, screenwidth, pointerID, y, screenheight, pointerCount);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_startosc(JNIEnv *, jobject, jint pointerID) {
    engine.startVoice(pointerID);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_stoposc(JNIEnv *, jobject, jint pointerID) {
    engine.stopVoice(pointerID);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_startEngine(JNIEnv *env, jobject,
                                                         jintArray exclusiveCores) {
    std::vector<int> cpuIds;
    if (exclusiveCores != nullptr) {
        cpuIds.resize(env->GetArrayLength(exclusiveCores));
        env->GetIntArrayRegion(exclusiveCores, 0, cpuIds.size(), cpuIds.data());
    }
    engine.start(cpuIds);
}

JNIEXPORT void JNICALL
Java_com_example_oboe_megadrone_MainActivity_stopEngine(JNIEnv *, jobject) {
    engine.stop();
}

}
