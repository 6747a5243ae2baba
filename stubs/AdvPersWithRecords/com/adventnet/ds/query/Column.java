// Stand-in for the persistence library's Column: a select column's name and optional alias.
package com.adventnet.ds.query;

public record Column(String columnName, String columnAlias)
{
    public String getColumnName()
    {
        return columnName;
    }

    public String getColumnAlias()
    {
        return columnAlias;
    }
}
