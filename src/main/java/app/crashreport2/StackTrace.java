/*
 * Holds a crash report stack trace as a list of StackFrame objects plus a registers list, which
 * Gson serializes under "frames" and "registers". Built through StackTraceBuilder, whose build()
 * takes both lists by reference. registers has no setter and stays null unless the builder's
 * public field is assigned.
 */
package app.crashreport2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StackTrace {

    @SerializedName("frames")
    private List<StackFrame> frames;
    @SerializedName("registers")
    private List<?> registers;

    public StackTrace(StackTraceBuilder stackTraceBuilder) {
        frames = StackTraceBuilder.getFrames(stackTraceBuilder);
        registers = StackTraceBuilder.getRegisters(stackTraceBuilder);
    }

    public static class StackTraceBuilder {
        public List<StackFrame> frames;
        public List<?> registers;

        public StackTraceBuilder setFrames(List<StackFrame> stackFrames) {
            this.frames = stackFrames;
            return this;
        }


        public static List getRegisters(StackTraceBuilder stackTraceBuilder) {
            return stackTraceBuilder.registers;
        }

        public static List getFrames(StackTraceBuilder stackTraceBuilder) {
            return stackTraceBuilder.frames;
        }

        public StackTrace build() {
            return new StackTrace(this);
        }
    }
}
