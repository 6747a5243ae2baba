/*
 * Builds and runs one SQL statement that computes the configured SUM, MIN, MAX, AVG or COUNT
 * aggregates (optionally DISTINCT) over a view's query, then copies the single result row into the
 * view model. The context's generated SQL is wrapped as a derived table. Each configured column
 * key is checked against the context's select columns. Each aggregate expression is aliased
 * through getColumnAlias, and the read loop repeats that call with the same arguments, so the two
 * loops must stay in step. Identifier quoting follows the database type reported by the relational
 * API.
 */
package com.zoho.yali.component.table.aggregation.mickeysql;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.QueryConstructionException;
import com.zoho.yali.component.table.aggregation.AggregationController;
import com.zoho.yali.component.table.aggregation.AggregationViewModel;
import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.defs.single_ds.AggregationConfig;
import com.zoho.yali.config.defs.single_ds.aggregation.TypeConfig;
import com.zoho.yali.core.ds.mickey.sql.SQLContext;
import com.zoho.yali.core.ds.twodimensional.TwoDContext;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class AggregationSQLController extends AggregationController {

    public AggregationSQLController(UicontrolConfig uiControlConfig)
    {
        super(uiControlConfig);
    }
    /**
     * Field initializers run in textual order after the superclass constructor, so relationalAPI
     * must stay above dbType, which in turn feeds openQuote and closeQuote.
     */
    private final RelationalAPI relationalAPI = RelationalAPI.getInstance();
    private final String dbType = relationalAPI.getDBAdapter().getDBType().toLowerCase();

    // Identifier quote characters for the underlying database dialect
    private final char openQuote = dbType.contains("mysql") ? '`' : (dbType.contains("microsoft") || dbType.contains("mssql") ? '[' : '"');
    private final char closeQuote = (dbType.contains("microsoft") || dbType.contains("mssql")) ? ']' : openQuote;

    @Override
    protected void fetchDataAndConstructModel(Map<String, List<AggregationConfig>> aggrConfig, TwoDContext twoDContext, AggregationViewModel aggregationViewModel)
    {
        String subQueryAlias = "derivedQuery";
        SQLContext sqlContext = ( SQLContext )twoDContext;

        // The range is cleared before sql() is called, so the generated view query is built
        // without it and the aggregates run over that query as a whole.
        sqlContext.setRange(null);
        String viewQuery = sqlContext.sql();

        StringBuilder aggregationQuery = new StringBuilder();
        aggregationQuery.append("SELECT ");

        for(String columnName : aggrConfig.keySet())
        {
            // A key matches a select column by its alias, or by its column name when the alias is
            // null; a key with no match aborts the build with IllegalArgumentException before any
            // SQL runs.
            boolean columnFound = false;
            for(Column selectColumn : sqlContext.selectColumns())
            {
                String alias = selectColumn.getColumnAlias();

                if (alias == null)
                {
                    alias = selectColumn.getColumnName();
                }

                if(alias.equals(columnName))
                {
                    columnFound = true;
                    break;
                }
            }

            if(!columnFound)
            {
                throw new IllegalArgumentException("The column-alias["+columnName+"] configured for aggregation is not found in the Query Select Columns");
            }

            List<AggregationConfig> configs = aggrConfig.get(columnName);

            for (AggregationConfig config : configs)
            {
                TypeConfig type = config.type();
                boolean isDistinct = config.distinct();


                switch (type)
                {
                    case sum:
                        aggregationQuery.append("SUM(");
                        break;
                    case min:
                        aggregationQuery.append("MIN(");
                        break;
                    case max:
                        aggregationQuery.append("MAX(");
                        break;
                    case avg:
                        aggregationQuery.append("AVG(");
                        break;
                    case count:
                        aggregationQuery.append("COUNT(");
                        break;
                }

                // With distinct set the text becomes, for example,
                // SUM(DISTINCT(`derivedQuery`.`amt`) ) when the type contains mysql; the closing
                // parenthesis appended after the space balances the DISTINCT wrapper.
                if (isDistinct)
                {
                    aggregationQuery.append("DISTINCT(");
                }

                aggregationQuery.append(wrapQuotes(subQueryAlias)).append(".").append(wrapQuotes(columnName)).append(") ");

                if (isDistinct)
                {
                    aggregationQuery.append(")");
                }

                // Every expression ends with a comma and a space, and the deletion after the loops
                // relies on that exact two-character tail.
                aggregationQuery.append("AS ").append(wrapQuotes(getColumnAlias(columnName, type.name(), isDistinct))).append(", ");
            }
        }

        // Remove the trailing comma left after the last select expression
        aggregationQuery.deleteCharAt(aggregationQuery.length() - 2);
        aggregationQuery.append("FROM (").append(viewQuery).append(") AS ").append(wrapQuotes(subQueryAlias)).append(";");

        // The DataSet is closed by try-with-resources, and the query runs on the connection held
        // by the SQL context.
        try (DataSet ds = relationalAPI.executeQuery(aggregationQuery.toString(), sqlContext.getConnection())) {

            // Only the first row is read; values are fetched by the same alias computed in the
            // build loop, and null aggregates, such as SUM over no rows, are left out of the
            // model.
            if (ds.next())
            {
                for(String columnName : aggrConfig.keySet())
                {
                    List<AggregationConfig> configs = aggrConfig.get(columnName);

                    for (AggregationConfig config : configs)
                    {
                        boolean isDistinct = config.distinct();
                        TypeConfig type = config.type();

                        Object value = ds.getValue(getColumnAlias(columnName, type.name(), isDistinct));

                        if (value != null)
                        {
                            aggregationViewModel.addValue(columnName, config.displayName(), value);
                        }
                    }
                }
            }

        } catch (SQLException | QueryConstructionException e) {
            // Both checked exceptions are rethrown unchecked, with the full generated SQL in the
            // message.
            throw new RuntimeException("Exception occurred during construction and execution of query: \""+aggregationQuery+"\"", e);
        }

    }

    /**
     * For example amt becomes `amt` when the type contains mysql, [amt] when it contains microsoft
     * or mssql, and "amt" otherwise.
     */
    private String wrapQuotes(String text)
    {
        return String.format("%c%s%c", openQuote, text, closeQuote);
    }
}
