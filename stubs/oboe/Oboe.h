// Stand-in for the Oboe audio library, which is not served here. It holds only the Oboe members
// that the megadrone engine calls, under Oboe's names, so that the same engine source builds
// against the real Oboe on a phone. The "device" is a thread that pulls buffers through the data
// callback at the stream's sample rate; when the environment variable MEGADRONE_OUT names a file,
// every pulled buffer is appended to it as raw 32-bit float samples, interleaved by channel.
#ifndef OBOE_STAND_IN_H
#define OBOE_STAND_IN_H

#include <atomic>
#include <cstdint>
#include <memory>
#include <thread>

namespace oboe {

enum class Result { OK };

enum class AudioFormat { Float };

enum class DataCallbackResult { Continue };

class AudioStream;

class AudioStreamDataCallback {
public:
    virtual ~AudioStreamDataCallback() = default;
    virtual DataCallbackResult onAudioReady(AudioStream *stream, void *audioData,
                                            int32_t numFrames) = 0;
};

class AudioStream {
public:
    AudioStream(AudioStreamDataCallback *callback, int32_t channelCount)
            : mCallback(callback), mChannelCount(channelCount) {}
    ~AudioStream() { close(); }

    int32_t getSampleRate() const { return kSampleRate; }
    int32_t getChannelCount() const { return mChannelCount; }
    Result requestStart();
    Result requestStop();
    Result close() { return requestStop(); }

private:
    static constexpr int32_t kSampleRate = 48000;
    static constexpr int32_t kFramesPerBuffer = 192;

    void pull();

    AudioStreamDataCallback *mCallback;
    int32_t mChannelCount;
    std::atomic<bool> mRunning{false};
    std::thread mThread;
};

class AudioStreamBuilder {
public:
    AudioStreamBuilder *setFormat(AudioFormat) { return this; }
    AudioStreamBuilder *setChannelCount(int channelCount) {
        mChannelCount = channelCount;
        return this;
    }
    AudioStreamBuilder *setDataCallback(AudioStreamDataCallback *callback) {
        mCallback = callback;
        return this;
    }
    Result openStream(std::shared_ptr<AudioStream> &stream) {
        stream = std::make_shared<AudioStream>(mCallback, mChannelCount);
        return Result::OK;
    }

private:
    AudioStreamDataCallback *mCallback = nullptr;
    int32_t mChannelCount = 2;
};

} // namespace oboe

#endif
