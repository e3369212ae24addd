#ifndef MEGADRONE_SYNTHENGINE_H
#define MEGADRONE_SYNTHENGINE_H

#include <oboe/Oboe.h>

#include <array>
#include <atomic>
#include <memory>
#include <mutex>
#include <vector>

/**
 * The synthesizer behind MainActivity: ten voices, one per pointer ID, each sounding the key
 * under its finger, mixed through an optional reverb into a mono float output stream. The UI
 * thread sets the voices and settings through atomics while the audio thread reads them.
 */
class SynthEngine : public oboe::AudioStreamDataCallback {
public:
    static constexpr int kVoiceCount = 10;
    static constexpr int kKeyTableSize = 14;

    SynthEngine();
    ~SynthEngine() override { stop(); }

    void start(const std::vector<int> &cpuIds);
    void stop();

    void setReverb(bool on) { mReverbOn = on; }
    void setWaveform(int mode) { mWaveform = mode; }
    void setKeyCount(int keys) { mKeyCount = keys; }
    void setBaseFrequency(double hz) { mBaseFrequency = hz; }
    void setScaleNote(int key, double peg, bool cents);
    void tap(bool motion, int x, int screenWidth, int pointerId, float y, int screenHeight,
             int pointerCount);
    void startVoice(int pointerId);
    void stopVoice(int pointerId);

    oboe::DataCallbackResult onAudioReady(oboe::AudioStream *stream, void *audioData,
                                          int32_t numFrames) override;

private:
    struct Voice {
        std::atomic<bool> sounding{false};
        std::atomic<int> key{0};
        std::atomic<float> level{0};
        // Audio thread only.
        float gain = 0;
        double phase = 0;
    };

    struct Comb {
        std::vector<float> line;
        size_t at = 0;
    };

    static bool isVoice(int pointerId) { return pointerId >= 0 && pointerId < kVoiceCount; }
    float wave(int mode, double phase) const;
    float nextSample();

    std::mutex mStreamLock;
    std::shared_ptr<oboe::AudioStream> mStream;
    std::vector<int> mCpuIds;
    bool mThreadBound = false;
    double mSampleRate = 48000;
    float mGainStep = 0;

    std::array<Voice, kVoiceCount> mVoices;
    std::array<std::atomic<double>, kKeyTableSize> mKeyRatios;
    std::atomic<double> mBaseFrequency{110};
    std::atomic<int> mKeyCount{13};
    std::atomic<int> mWaveform{2};
    std::atomic<bool> mReverbOn{true};
    std::atomic<float> mMixGain{1};
    std::array<Comb, 4> mCombs;
};

#endif
