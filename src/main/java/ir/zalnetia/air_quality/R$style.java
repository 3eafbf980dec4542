/*
 * Maps style and theme names to IDs of the form 0x7F0Bxxxx, for Activity.setTheme or a view's
 * style lookup.
 */
package ir.zalnetia.air_quality;

public final class R$style {
    public static final int AppTheme = 2131427328;
    public static final int AppTheme_Full = 2131427332;
    public static final int MyActionBarTabText = 2131427329;
    public static final int MyTheme_ActionBarStyle = 2131427330;
    public static final int MyTheme_ActionBar_TitleTextStyle = 2131427331;
}
