package cn.galbetec;

/**
 * Build-time values; Company is the company id every request carries.
 */
public final class BuildConfig {
    public static final int Company = 1;
}
