/**
 * Exports the SQL context, and needs java.sql, AdvPersWithRecords for Column and the
 * two-dimensional interfaces.
 */
module com.zoho.yali.core.ds.mickey.sql
{
	requires java.sql;

	requires AdvPersWithRecords;
	requires com.zoho.yali.core.ds.twodimensional;

	exports com.zoho.yali.core.ds.mickey.sql;
}
