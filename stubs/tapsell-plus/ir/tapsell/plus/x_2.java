// Stand-in for a Tapsell Plus SDK 2.1.7 utility name (not served): the same utilities as SdkUtils.
package ir.tapsell.plus;

public class x_2 extends SdkUtils {
}
