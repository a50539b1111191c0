// Stand-in for a Tapsell Plus SDK 2.1.7 runner name (not served): the same main-thread runner as MainThreadRunner.
package ir.tapsell.plus;

public class w_2 extends MainThreadRunner {
}
