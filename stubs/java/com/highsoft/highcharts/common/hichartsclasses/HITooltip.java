// Plain stand-in for Highcharts for Android's HITooltip (the library can't be had here), written
// from this app's calls: tooltip formats and switches. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

public class HITooltip {
    private String headerFormat;
    private String pointFormat;
    private String footerFormat;
    private Boolean shared;
    private Boolean useHTML;
    private Boolean enabled;
    private HICSSObject style;
    private HIFunction formatter;

    public void setHeaderFormat(String headerFormat) {
        this.headerFormat = headerFormat;
    }

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    public void setFooterFormat(String footerFormat) {
        this.footerFormat = footerFormat;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setUseHTML(Boolean useHTML) {
        this.useHTML = useHTML;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setFormatter(HIFunction formatter) {
        this.formatter = formatter;
    }
}
