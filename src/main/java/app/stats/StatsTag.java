package app.stats;

import com.google.android.gms.stats.zzd;

/**
 * Final type that implements zzd and declares no members of its own.
 */
public final class StatsTag implements zzd {
}
