/*
 * Contract for a data context that accepts a row window; SQLContext implements it.
 */
package com.zoho.yali.core.ds.twodimensional;

public interface TwoDContext
{
    void setRange(Range range);
}
