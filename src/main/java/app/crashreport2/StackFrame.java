/*
 * Holds one stack frame for a crash report, with each field mapped by Gson @SerializedName to a
 * snake_case key such as "lineno" or "abs_path". Frames are made through the nested builder: set
 * the wanted values, then call build(). build() runs the constructor, which reads every builder
 * field through the builder's static getters. vars is always left null.
 */
package app.crashreport2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class StackFrame {

    @SerializedName("filename")
    private String filename;
    @SerializedName("function")
    private String function;
    /**
     * Stays null unless the builder's public rawFunction field is assigned, because the builder
     * has no setter for it.
     */
    @SerializedName("raw_function")
    private String rawFunction;
    @SerializedName("module")
    private String module;
    /**
     * Holds 0 when the builder's lineno was never set.
     */
    @SerializedName("lineno")
    private int lineno;
    /**
     * Stays 0 unless the builder's public colno field is assigned directly, because the builder
     * has no setter for it.
     */
    @SerializedName("colno")
    private int colno;
    @SerializedName("abs_path")
    private String absPath;
    @SerializedName("context_line")
    private String contextLine;
    /**
     * The same list object the builder holds, not a copy. Like postContext, it stays null unless
     * the public builder field is assigned.
     */
    @SerializedName("pre_context")
    private List<String> preContext;
    @SerializedName("post_context")
    private List<String> postContext;
    /**
     * Defaults to false when setInApp was never called.
     */
    @SerializedName("in_app")
    private boolean inApp;
    @SerializedName("vars")
    private FrameVariables vars;

    /**
     * Public, so it can also be called directly with a builder. The builder must be non-null, or
     * the first getter throws NullPointerException.
     */
    public StackFrame(StackFrameBuilder stackFrameBuilder) {
        filename = StackFrameBuilder.getFilename(stackFrameBuilder);
        function = StackFrameBuilder.getFunction(stackFrameBuilder);
        rawFunction = StackFrameBuilder.getRawFunction(stackFrameBuilder);
        module = StackFrameBuilder.getModule(stackFrameBuilder);
        lineno = StackFrameBuilder.getLineno(stackFrameBuilder);
        colno = StackFrameBuilder.getColno(stackFrameBuilder);
        absPath = StackFrameBuilder.getAbsPath(stackFrameBuilder);
        contextLine = StackFrameBuilder.getContextLine(stackFrameBuilder);
        preContext = StackFrameBuilder.getPreContext(stackFrameBuilder);
        postContext = StackFrameBuilder.getPostContext(stackFrameBuilder);
        inApp = StackFrameBuilder.isInApp(stackFrameBuilder);
        // vars is never filled in; the result is discarded
        StackFrameBuilder.getVars(stackFrameBuilder);
    }

    /**
     * Mutable and reusable: build() can be called many times, and each frame shares the list
     * objects the builder holds at that moment. Setters return this for chaining. Example: new
     * StackFrameBuilder().setFilename("A.java").setLineno(42).setInApp(true).build() gives a frame
     * with colno 0 and null context lists.
     */
    public static class StackFrameBuilder {
        public String filename;
        public String function;
        public String rawFunction;
        public String module;
        public int lineno;
        public int colno;
        public String absPath;
        public String contextLine;
        public List<String> preContext;
        public List<String> postContext;
        public boolean inApp;

        public StackFrameBuilder setFilename(final String filename) {
            this.filename = filename;
            return this;
        }

        public StackFrameBuilder setFunction(final String function) {
            this.function = function;
            return this;
        }

        public StackFrameBuilder setModule(final String module) {
            this.module = module;
            return this;
        }

        public StackFrameBuilder setLineno(final int lineno) {
            this.lineno = lineno;
            return this;
        }

        public StackFrameBuilder setInApp(final boolean isInApp) {
            this.inApp = isInApp;
            return this;
        }

        /**
         * These static accessors read the builder passed in, not this instance, and a null
         * argument throws NullPointerException.
         */
        public static String getFilename(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.filename;
        }

        public static String getFunction(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.function;
        }

        public static String getRawFunction(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.rawFunction;
        }

        public static String getModule(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.module;
        }

        public static int getLineno(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.lineno;
        }

        public static int getColno(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.colno;
        }

        public static String getAbsPath(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.absPath;
        }

        public static String getContextLine(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.contextLine;
        }

        /**
         * Returns a raw List. Assigning it to the List<String> field in the constructor is an
         * unchecked conversion, so element types are not checked there.
         */
        public static List getPreContext(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.preContext;
        }

        public static List getPostContext(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.postContext;
        }

        public static boolean isInApp(StackFrameBuilder stackFrameBuilder) {
            return stackFrameBuilder.inApp;
        }

        /**
         * Checks only that the builder is non-null, throwing NullPointerException otherwise, and
         * always returns null.
         */
        public static FrameVariables getVars(StackFrameBuilder stackFrameBuilder) {
            Objects.requireNonNull(stackFrameBuilder);
            return null;
        }

        public StackFrame build() {
            return new StackFrame(this);
        }
    }
}
