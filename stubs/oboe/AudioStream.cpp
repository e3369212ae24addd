// Stand-in for the Oboe audio library's output stream (see Oboe.h): a thread takes the place of
// the audio device and pulls buffers through the data callback in real time.
#include "oboe/Oboe.h"

#include <chrono>
#include <cstdio>
#include <cstdlib>
#include <vector>

namespace oboe {

Result AudioStream::requestStart() {
    if (!mRunning.exchange(true)) {
        mThread = std::thread(&AudioStream::pull, this);
    }
    return Result::OK;
}

Result AudioStream::requestStop() {
    mRunning = false;
    if (mThread.joinable()) {
        mThread.join();
    }
    return Result::OK;
}

void AudioStream::pull() {
    const char *path = std::getenv("MEGADRONE_OUT");
    FILE *out = path != nullptr ? std::fopen(path, "ab") : nullptr;
    std::vector<float> buffer(kFramesPerBuffer * mChannelCount);
    const auto period = std::chrono::duration_cast<std::chrono::steady_clock::duration>(
            std::chrono::duration<double>(double(kFramesPerBuffer) / kSampleRate));
    auto due = std::chrono::steady_clock::now();
    while (mRunning) {
        mCallback->onAudioReady(this, buffer.data(), kFramesPerBuffer);
        if (out != nullptr) {
            std::fwrite(buffer.data(), sizeof(float), buffer.size(), out);
            std::fflush(out);
        }
        due += period;
        std::this_thread::sleep_until(due);
    }
    if (out != nullptr) {
        std::fclose(out);
    }
}

} // namespace oboe
