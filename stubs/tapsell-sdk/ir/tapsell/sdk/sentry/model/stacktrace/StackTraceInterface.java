// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface (not served): a stack trace of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StackTraceInterface {
    @SerializedName("frames")
    private final List<StackFrameModel> frames;

    private StackTraceInterface(Builder builder) {
        frames = builder.frames;
    }

    public static class Builder {
        private List<StackFrameModel> frames;

        public Builder setFrames(List<StackFrameModel> frames) {
            this.frames = frames;
            return this;
        }

        public StackTraceInterface build() {
            return new StackTraceInterface(this);
        }
    }
}
