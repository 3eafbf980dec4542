/*
 * Declares an empty final class with no fields or methods.
 */
package ir.zalnetia.air_quality.utils;

public final class UserEmailFetcher{

}
