/*
 * Groups custom attribute IDs into the arrays that a view passes to obtainStyledAttributes, and
 * gives each attribute's index in the returned TypedArray. For example,
 * obtainStyledAttributes(attrs, ChartAttrs) returns values in array order, so
 * getColor(ChartAttrs_chart_axisColor, fallback) reads index 1, the chart_axisColor slot. Each
 * array lists its IDs in ascending numeric order, which the platform lookup relies on, and each
 * index constant equals its attribute's position in its array.
 */
package ir.zalnetia.air_quality;

public final class R$styleable {
    /**
     * Holds two entries, chart_barSpacing (2130772000) and then chart_setSpacing (2130772001); the
     * index constants below are 0 and 1 to match.
     */
    public static final int[] BarChartAttrs = {R$attr.chart_barSpacing, R$attr.chart_setSpacing};
    public static final int BarChartAttrs_chart_barSpacing = 0;
    public static final int BarChartAttrs_chart_setSpacing = 1;
    /**
     * Holds twelve attributes whose IDs run from 2130771988 to 2130771999 in array order, from
     * chart_axisThickness at index 0 to chart_shadowRadius at index 11.
     */
    public static final int[] ChartAttrs = {R$attr.chart_axisThickness, R$attr.chart_axisColor, R$attr.chart_axisBorderSpacing, R$attr.chart_axisTopSpacing, R$attr.chart_labels, R$attr.chart_labelColor, R$attr.chart_fontSize, R$attr.chart_typeface, R$attr.chart_shadowColor, R$attr.chart_shadowDx, R$attr.chart_shadowDy, R$attr.chart_shadowRadius};
    public static final int ChartAttrs_chart_axisBorderSpacing = 2;
    public static final int ChartAttrs_chart_axisColor = 1;
    public static final int ChartAttrs_chart_axisThickness = 0;
    public static final int ChartAttrs_chart_axisTopSpacing = 3;
    public static final int ChartAttrs_chart_fontSize = 6;
    public static final int ChartAttrs_chart_labelColor = 5;
    public static final int ChartAttrs_chart_labels = 4;
    public static final int ChartAttrs_chart_shadowColor = 8;
    public static final int ChartAttrs_chart_shadowDx = 9;
    public static final int ChartAttrs_chart_shadowDy = 10;
    public static final int ChartAttrs_chart_shadowRadius = 11;
    public static final int ChartAttrs_chart_typeface = 7;
    /**
     * Single-entry arrays such as ColorGuider, TextViewCustomFont and font still go through
     * obtainStyledAttributes, and their one value is at index 0.
     */
    public static final int[] ColorGuider = {R$attr.onColorClick};
    public static final int ColorGuider_onColorClick = 0;
    /**
     * Holds seven IDs, 2130771974 to 2130771980, in array order, from orientation at index 0 to
     * columnOrderPreserved at index 6.
     */
    public static final int[] GridLayout = {R$attr.orientation, R$attr.rowCount, R$attr.columnCount, R$attr.useDefaultMargins, R$attr.alignmentMode, R$attr.rowOrderPreserved, R$attr.columnOrderPreserved};
    /**
     * Indices 0 to 6 hold framework attribute IDs, 16842996 to 16843002 (package byte 0x01), named
     * by the android_layout_ index constants below, and indices 7 to 13 hold this app's layout_
     * attributes; the lower framework IDs come first, which keeps the array ascending.
     */
    public static final int[] GridLayout_Layout = {16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, R$attr.layout_row, R$attr.layout_rowSpan, R$attr.layout_rowWeight, R$attr.layout_column, R$attr.layout_columnSpan, R$attr.layout_columnWeight, R$attr.layout_gravity};
    public static final int GridLayout_Layout_android_layout_height = 1;
    public static final int GridLayout_Layout_android_layout_margin = 2;
    public static final int GridLayout_Layout_android_layout_marginBottom = 6;
    public static final int GridLayout_Layout_android_layout_marginLeft = 3;
    public static final int GridLayout_Layout_android_layout_marginRight = 5;
    public static final int GridLayout_Layout_android_layout_marginTop = 4;
    public static final int GridLayout_Layout_android_layout_width = 0;
    public static final int GridLayout_Layout_layout_column = 10;
    public static final int GridLayout_Layout_layout_columnSpan = 11;
    public static final int GridLayout_Layout_layout_columnWeight = 12;
    public static final int GridLayout_Layout_layout_gravity = 13;
    public static final int GridLayout_Layout_layout_row = 7;
    public static final int GridLayout_Layout_layout_rowSpan = 8;
    public static final int GridLayout_Layout_layout_rowWeight = 9;
    public static final int GridLayout_alignmentMode = 4;
    public static final int GridLayout_columnCount = 2;
    public static final int GridLayout_columnOrderPreserved = 6;
    public static final int GridLayout_orientation = 0;
    public static final int GridLayout_rowCount = 1;
    public static final int GridLayout_rowOrderPreserved = 5;
    public static final int GridLayout_useDefaultMargins = 3;
    /**
     * Holds map, fitImageToScreen, scaleFromOriginal and maxSizeFactor, IDs 2130771969 to
     * 2130771972, at indices 0 to 3.
     */
    public static final int[] ImageMap = {R$attr.map, R$attr.fitImageToScreen, R$attr.scaleFromOriginal, R$attr.maxSizeFactor};
    public static final int ImageMap_fitImageToScreen = 1;
    public static final int ImageMap_map = 0;
    public static final int ImageMap_maxSizeFactor = 3;
    public static final int ImageMap_scaleFromOriginal = 2;
    public static final int[] TextViewCustomFont = {R$attr.typeface};
    public static final int TextViewCustomFont_typeface = 0;
    public static final int[] font = {R$attr.font};
    public static final int font_font = 0;
}
