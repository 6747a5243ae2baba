/*
 * Row window: firstRow rows are skipped and at most rowCount are read, as SQLContext maps it to
 * OFFSET and LIMIT.
 */
package com.zoho.yali.core.ds.twodimensional;

public record Range(int firstRow, int rowCount)
{
}
