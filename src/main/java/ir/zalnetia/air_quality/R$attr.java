/*
 * Lists the integer IDs of custom view attributes, all of the form 0x7F01xxxx; onColorClick, at
 * 2130771968, is 0x7F010000, entry 0. R$styleable builds its attribute arrays from these fields,
 * and those arrays are ordered by these numbers, not by the alphabetical order used here, so the
 * values decide each attribute's position in a TypedArray.
 */
package ir.zalnetia.air_quality;

public final class R$attr {
    public static final int alignmentMode = 2130771978;
    public static final int chart_axisBorderSpacing = 2130771990;
    public static final int chart_axisColor = 2130771989;
    public static final int chart_axisThickness = 2130771988;
    public static final int chart_axisTopSpacing = 2130771991;
    /**
     * chart_barSpacing and chart_setSpacing are 2130772000 and 2130772001, the two entries of
     * R$styleable.BarChartAttrs, in that order.
     */
    public static final int chart_barSpacing = 2130772000;
    public static final int chart_fontSize = 2130771994;
    public static final int chart_labelColor = 2130771993;
    public static final int chart_labels = 2130771992;
    public static final int chart_setSpacing = 2130772001;
    public static final int chart_shadowColor = 2130771996;
    public static final int chart_shadowDx = 2130771997;
    public static final int chart_shadowDy = 2130771998;
    public static final int chart_shadowRadius = 2130771999;
    public static final int chart_typeface = 2130771995;
    public static final int columnCount = 2130771976;
    public static final int columnOrderPreserved = 2130771980;
    public static final int fitImageToScreen = 2130771970;
    public static final int font = 2130771973;
    public static final int layout_column = 2130771984;
    public static final int layout_columnSpan = 2130771985;
    public static final int layout_columnWeight = 2130771986;
    public static final int layout_gravity = 2130771987;
    public static final int layout_row = 2130771981;
    public static final int layout_rowSpan = 2130771982;
    public static final int layout_rowWeight = 2130771983;
    public static final int map = 2130771969;
    public static final int maxSizeFactor = 2130771972;
    public static final int onColorClick = 2130771968;
    public static final int orientation = 2130771974;
    public static final int rowCount = 2130771975;
    public static final int rowOrderPreserved = 2130771979;
    public static final int scaleFromOriginal = 2130771971;
    /**
     * typeface (2130772002) and chart_typeface (2130771995) are separate attributes with separate
     * IDs, so a value set under one is not returned when the other is read.
     */
    public static final int typeface = 2130772002;
    public static final int useDefaultMargins = 2130771977;
}
