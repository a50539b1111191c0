// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.sentry.model.stacktrace.StackFrameModel (not served): one stack frame of a Sentry event (Gson).
package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

public class StackFrameModel {
    @SerializedName("filename")
    private final String filename;
    @SerializedName("function")
    private final String function;
    @SerializedName("lineno")
    private final int lineno;
    @SerializedName("module")
    private final String module;
    @SerializedName("in_app")
    private final boolean inApp;

    private StackFrameModel(Builder builder) {
        filename = builder.filename;
        function = builder.function;
        lineno = builder.lineno;
        module = builder.module;
        inApp = builder.inApp;
    }

    public static class Builder {
        private String filename;
        private String function;
        private int lineno;
        private String module;
        private boolean inApp;

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setFunction(String function) {
            this.function = function;
            return this;
        }

        public Builder setLineno(int lineno) {
            this.lineno = lineno;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setInApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }

        public StackFrameModel build() {
            return new StackFrameModel(this);
        }
    }
}
