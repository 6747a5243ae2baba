package com.zoho.yali.core.ds.twodimensional;

/**
 * A source of rows and columns that a view reads, optionally limited to a range of rows.
 */
public interface TwoDContext
{
    void setRange(Range range);
}
