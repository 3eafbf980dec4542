/*
 * Holds the ID of the units array resource, which Resources array getters read.
 */
package ir.zalnetia.air_quality;

public final class R$array {
    public static final int units = 2131165184;
}
