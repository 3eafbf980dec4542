package ir.zalnetia.air_quality;

public final class R {
}
