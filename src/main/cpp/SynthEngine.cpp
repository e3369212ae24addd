#include "SynthEngine.h"

#include <algorithm>
#include <cmath>
#include <sched.h>

namespace {
constexpr double kTwoPi = 6.283185307179586;
// Voices glide to a new level over this long, so that a start or release makes no click.
constexpr double kGlideSeconds = 0.005;
// The lowest level, at the keys' top edge; the bottom edge gives 1.
constexpr float kMinLevel = 0.25f;
// The reverb: parallel feedback combs of these lengths, and the share of them in the mix.
constexpr double kCombSeconds[] = {0.0297, 0.0371, 0.0411, 0.0437};
constexpr float kCombFeedback = 0.84f;
constexpr float kWetShare = 0.35f;
}

SynthEngine::SynthEngine() {
    for (auto &ratio : mKeyRatios) ratio = 1.0;
}

void SynthEngine::start(const std::vector<int> &cpuIds) {
    std::lock_guard<std::mutex> lock(mStreamLock);
    if (mStream) return;
    oboe::AudioStreamBuilder builder;
    builder.setFormat(oboe::AudioFormat::Float);
    builder.setChannelCount(1);
    builder.setDataCallback(this);
    std::shared_ptr<oboe::AudioStream> stream;
    if (builder.openStream(stream) != oboe::Result::OK) return;
    mSampleRate = stream->getSampleRate();
    mGainStep = float(1.0 / (kGlideSeconds * mSampleRate));
    for (size_t i = 0; i < mCombs.size(); i++) {
        size_t length = size_t(kCombSeconds[i] * mSampleRate);
        if (mCombs[i].line.size() != length) {
            mCombs[i].line.assign(length, 0.0f);
            mCombs[i].at = 0;
        }
    }
    mCpuIds = cpuIds;
    mThreadBound = false;
    mStream = stream;
    mStream->requestStart();
}

void SynthEngine::stop() {
    std::lock_guard<std::mutex> lock(mStreamLock);
    if (!mStream) return;
    mStream->requestStop();
    mStream->close();
    mStream.reset();
}

void SynthEngine::setScaleNote(int key, double peg, bool cents) {
    if (key < 0 || key >= kKeyTableSize) return;
    mKeyRatios[key] = cents ? std::pow(2.0, peg / 1200.0) : peg;
}

void SynthEngine::tap(bool motion, int x, int screenWidth, int pointerId, float y,
                      int screenHeight, int pointerCount) {
    if (!isVoice(pointerId)) return;
    Voice &voice = mVoices[pointerId];
    if (!motion) {
        voice.sounding = false;
        return;
    }
    // The same key width as the Java side's highlight snapping, in integer arithmetic.
    int keys = mKeyCount;
    int key = x / (screenWidth / keys);
    voice.key = std::clamp(key, 0, std::min(keys, kKeyTableSize) - 1);
    float height = screenHeight > 0 ? std::clamp(y / screenHeight, 0.0f, 1.0f) : 1.0f;
    voice.level = kMinLevel + (1.0f - kMinLevel) * height;
    // Every voice is divided by the latest pointer count, so that the mix stays within -1 to 1.
    if (pointerCount > 0) mMixGain = 1.0f / pointerCount;
}

void SynthEngine::startVoice(int pointerId) {
    if (isVoice(pointerId)) mVoices[pointerId].sounding = true;
}

void SynthEngine::stopVoice(int pointerId) {
    if (isVoice(pointerId)) mVoices[pointerId].sounding = false;
}

float SynthEngine::wave(int mode, double phase) const {
    switch (mode) {
        case 0: return float(std::sin(kTwoPi * phase));
        case 1: return float(1.0 - 4.0 * std::fabs(phase - 0.5));
        case 3: return phase < 0.5 ? 1.0f : -1.0f;
        default: return float(2.0 * phase - 1.0);
    }
}

float SynthEngine::nextSample() {
    const int mode = mWaveform;
    const double base = mBaseFrequency;
    const float mixGain = mMixGain;
    float dry = 0;
    for (Voice &voice : mVoices) {
        float target = voice.sounding ? voice.level * mixGain : 0.0f;
        voice.gain += std::clamp(target - voice.gain, -mGainStep, mGainStep);
        if (voice.gain == 0) continue;
        voice.phase += base * mKeyRatios[voice.key] / mSampleRate;
        voice.phase -= std::floor(voice.phase);
        dry += voice.gain * wave(mode, voice.phase);
    }
    // Each comb's input is scaled by (1 - feedback), so its output stays within the input's bounds.
    float wet = 0;
    for (Comb &comb : mCombs) {
        float delayed = comb.line[comb.at];
        comb.line[comb.at] = dry * (1.0f - kCombFeedback) + delayed * kCombFeedback;
        comb.at = (comb.at + 1) % comb.line.size();
        wet += delayed / mCombs.size();
    }
    return mReverbOn ? (1.0f - kWetShare) * dry + kWetShare * wet : dry;
}

oboe::DataCallbackResult SynthEngine::onAudioReady(oboe::AudioStream *stream, void *audioData,
                                                   int32_t numFrames) {
    if (!mThreadBound) {
        mThreadBound = true;
        if (!mCpuIds.empty()) {
            cpu_set_t cpus;
            CPU_ZERO(&cpus);
            for (int cpu : mCpuIds) CPU_SET(cpu, &cpus);
            sched_setaffinity(0, sizeof(cpus), &cpus);
        }
    }
    auto *out = static_cast<float *>(audioData);
    const int channels = stream->getChannelCount();
    for (int frame = 0; frame < numFrames; frame++) {
        float sample = nextSample();
        for (int channel = 0; channel < channels; channel++) *out++ = sample;
    }
    return oboe::DataCallbackResult::Continue;
}
